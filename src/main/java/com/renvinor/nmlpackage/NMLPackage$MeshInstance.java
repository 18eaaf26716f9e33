package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Immutable mesh instance message: required mesh id (field 1), repeated materials (field 2) and
 * optional transform (field 3).
 */
public final class NMLPackage$MeshInstance extends GeneratedMessageLite implements NMLPackage$MeshInstanceOrBuilder
{
  public static final int MATERIALS_FIELD_NUMBER = 2;
  public static final int MESH_ID_FIELD_NUMBER = 1;
  public static final int TRANSFORM_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  private static final NMLPackage$MeshInstance defaultInstance = new NMLPackage$MeshInstance(true);
  /**
   * Presence bits: 0x1 marks meshId as set and 0x2 marks transform as set. The repeated materials
   * need no bit.
   */
  int bitField0_;
  List materials_;
  /**
   * Holds either a String or its UTF-8 ByteString. The getters swap one form for the other on
   * first use.
   */
  Object meshId_;
  NMLPackage$Matrix4 transform_;
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. The cached size stays valid only because the fields never change
   * after construction.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    // Defaults are an empty id, an empty material list and the default Matrix4. No presence bits
    // are set, so this instance reports isInitialized as false.
    defaultInstance.initFields();
  }
  
  private NMLPackage$MeshInstance(NMLPackage$MeshInstance$Builder builder)
  {
    super(builder);
  }
  
  // Used only for the shared default instance.
  private NMLPackage$MeshInstance(boolean noInit) {}
  
  public static NMLPackage$MeshInstance getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private ByteString getMeshIdBytes()
  {
    Object value = this.meshId_;
    // Encodes once and stores the bytes, so repeated size and write calls don't re-encode the
    // string.
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.meshId_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }
  
  private void initFields()
  {
    this.meshId_ = "";
    this.materials_ = Collections.emptyList();
    this.transform_ = NMLPackage$Matrix4.getDefaultInstance();
  }
  
  public static NMLPackage$MeshInstance$Builder newBuilder()
  {
    return NMLPackage$MeshInstance$Builder.create();
  }
  
  public static NMLPackage$MeshInstance$Builder newBuilder(NMLPackage$MeshInstance instance)
  {
    return newBuilder().mergeFrom(instance);
  }
  
  public static NMLPackage$MeshInstance parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    NMLPackage$MeshInstance$Builder builder = newBuilder();
    // A false result means the stream ended before a message began. That case returns null rather
    // than throwing.
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$MeshInstance parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    NMLPackage$MeshInstance$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$MeshInstance parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$MeshInstance parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshInstance$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  @Override
  public NMLPackage$MeshInstance getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$Material getMaterials(int index)
  {
    return (NMLPackage$Material)this.materials_.get(index);
  }
  
  @Override
  public int getMaterialsCount()
  {
    return this.materials_.size();
  }
  
  @Override
  public List getMaterialsList()
  {
    // Returns the stored list itself, not a copy.
    return this.materials_;
  }
  
  public NMLPackage$MaterialOrBuilder getMaterialsOrBuilder(int index)
  {
    return (NMLPackage$MaterialOrBuilder)this.materials_.get(index);
  }
  
  public List getMaterialsOrBuilderList()
  {
    return this.materials_;
  }
  
  @Override
  public String getMeshId()
  {
    Object value = this.meshId_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    // Caches the decoded String only for valid UTF-8, so malformed bytes keep their original form
    // and serialize back unchanged.
    if (Internal.isValidUtf8(bytes)) {
      this.meshId_ = str;
    }
    return str;
  }
  
  @Override
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int i;
    if ((this.bitField0_ & 0x1) == 1) {
      // For example, an id "ab" costs 4 bytes: one tag byte, one length byte and two data bytes.
      i = CodedOutputStream.computeBytesSize(1, getMeshIdBytes()) + 0;
    } else {
      i = 0;
    }
    j = i;
    // Every material counts, each with its own tag and length prefix. An empty list adds nothing.
    for (i = 0; i < this.materials_.size(); i++) {
      j += CodedOutputStream.computeMessageSize(2, (MessageLite)this.materials_.get(i));
    }
    i = j;
    if ((this.bitField0_ & 0x2) == 2) {
      i = j + CodedOutputStream.computeMessageSize(3, this.transform_);
    }
    this.memoizedSerializedSize = i;
    return i;
  }
  
  @Override
  public NMLPackage$Matrix4 getTransform()
  {
    return this.transform_;
  }
  
  @Override
  public boolean hasMeshId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  @Override
  public boolean hasTransform()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1) {
      return state == 1;
    }
    // meshId is required. Each material must be complete, and transform is checked only when
    // present.
    if (!hasMeshId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getMaterialsCount(); i++) {
      if (!getMaterials(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    if ((hasTransform()) && (!getTransform().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public NMLPackage$MeshInstance$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public NMLPackage$MeshInstance$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace()
  {
    return super.writeReplace();
  }
  
  @Override
  public void writeTo(CodedOutputStream stream)
    throws IOException
  {
    // Fills the memoized sizes first, since writeMessage prefixes each nested message with its
    // length.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      stream.writeBytes(1, getMeshIdBytes());
    }
    for (int i = 0; i < this.materials_.size(); i++) {
      stream.writeMessage(2, (MessageLite)this.materials_.get(i));
    }
    if ((this.bitField0_ & 0x2) == 2) {
      stream.writeMessage(3, this.transform_);
    }
  }
}
