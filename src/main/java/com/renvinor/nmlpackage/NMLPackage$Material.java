package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class NMLPackage$Material extends GeneratedMessageLite
  implements NMLPackage$MaterialOrBuilder
{
  public static final int AMBIENT_FIELD_NUMBER = 5;
  public static final int CULLING_FIELD_NUMBER = 3;
  public static final int DIFFUSE_FIELD_NUMBER = 6;
  public static final int EMISSION_FIELD_NUMBER = 4;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int TRANSLUCENT_FIELD_NUMBER = 7;
  public static final int TYPE_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  private static final NMLPackage$Material defaultInstance = new NMLPackage$Material(true);
  NMLPackage$ColorOrTexture ambient_;
  /**
   * Presence bits: 0x1 id, 0x2 type, 0x4 culling, 0x8 emission, 0x10 ambient, 0x20 diffuse, 0x40
   * translucent. For example, id and culling set gives 0x5. The has-methods, the size and the
   * write all read these bits.
   */
  int bitField0_;
  NMLPackage$Material$Culling culling_;
  NMLPackage$ColorOrTexture diffuse_;
  NMLPackage$ColorOrTexture emission_;
  /**
   * Holds either a String or a ByteString; each accessor converts and caches its own form.
   */
  Object id_;
  /**
   * -1 means not yet computed, 0 false, 1 true; once set it is never reset here.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  boolean translucent_;
  NMLPackage$Material$Type type_;
  
  /**
   * The default instance is built without fields, so they stay null until this runs.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  private NMLPackage$Material(NMLPackage$Material$Builder builder)
  {
    super(builder);
  }
  
  /**
   * Leaves every field null; only the default instance uses it, followed by initFields.
   */
  private NMLPackage$Material(boolean noInit) {}
  
  public static NMLPackage$Material getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Replaces a cached String with its UTF-8 bytes so later size and write calls do not re-encode.
   */
  private ByteString getIdBytes()
  {
    Object id = this.id_;
    if ((id instanceof String))
    {
      id = ByteString.copyFromUtf8((String)id);
      this.id_ = id;
      return (ByteString)id;
    }
    return (ByteString)id;
  }
  
  /**
   * Defaults match the first wire value of each enum and empty nested messages; they are not
   * marked present in bitField0_.
   */
  private void initFields()
  {
    this.id_ = "";
    this.type_ = NMLPackage$Material$Type.CONSTANT;
    this.culling_ = NMLPackage$Material$Culling.NONE;
    this.emission_ = NMLPackage$ColorOrTexture.getDefaultInstance();
    this.ambient_ = NMLPackage$ColorOrTexture.getDefaultInstance();
    this.diffuse_ = NMLPackage$ColorOrTexture.getDefaultInstance();
    this.translucent_ = false;
  }
  
  public static NMLPackage$Material$Builder newBuilder()
  {
    return NMLPackage$Material$Builder.create();
  }
  
  public static NMLPackage$Material$Builder newBuilder(NMLPackage$Material material)
  {
    return newBuilder().mergeFrom(material);
  }
  
  /**
   * Returns null when mergeDelimitedFrom reports no message, such as at end of stream.
   */
  public static NMLPackage$Material parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    NMLPackage$Material$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$Material parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    NMLPackage$Material$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$Material parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$Material parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$Material$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  
  @Override
  public NMLPackage$ColorOrTexture getAmbient()
  {
    return this.ambient_;
  }
  
  @Override
  public NMLPackage$Material$Culling getCulling()
  {
    return this.culling_;
  }
  
  @Override
  public NMLPackage$Material getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$ColorOrTexture getDiffuse()
  {
    return this.diffuse_;
  }
  
  @Override
  public NMLPackage$ColorOrTexture getEmission()
  {
    return this.emission_;
  }
  
  @Override
  public String getId()
  {
    // Caches the decoded String only when the bytes are valid UTF-8, so invalid input keeps its
    // original bytes for re-serialization.
    Object id = this.id_;
    if ((id instanceof String)) {
      return (String)id;
    }
    ByteString bytes = (ByteString)id;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.id_ = str;
    }
    return str;
  }
  
  @Override
  public int getSerializedSize()
  {
    // The size is computed once and reused.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      size += CodedOutputStream.computeEnumSize(2, this.type_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      size += CodedOutputStream.computeEnumSize(3, this.culling_.getNumber());
    }
    if ((0x8 & this.bitField0_) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.emission_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      size += CodedOutputStream.computeMessageSize(5, this.ambient_);
    }
    if ((0x20 & this.bitField0_) == 32) {
      size += CodedOutputStream.computeMessageSize(6, this.diffuse_);
    }
    if ((0x40 & this.bitField0_) == 64) {
      size += CodedOutputStream.computeBoolSize(7, this.translucent_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public boolean getTranslucent()
  {
    return this.translucent_;
  }
  
  @Override
  public NMLPackage$Material$Type getType()
  {
    return this.type_;
  }
  
  @Override
  public boolean hasAmbient()
  {
    return (0x10 & this.bitField0_) == 16;
  }
  
  @Override
  public boolean hasCulling()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  @Override
  public boolean hasDiffuse()
  {
    return (0x20 & this.bitField0_) == 32;
  }
  
  @Override
  public boolean hasEmission()
  {
    return (0x8 & this.bitField0_) == 8;
  }
  
  @Override
  public boolean hasId()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  public boolean hasTranslucent()
  {
    return (0x40 & this.bitField0_) == 64;
  }
  
  @Override
  public boolean hasType()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // id, type and culling are required; nested messages are checked only when present.
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCulling())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasEmission()) && (!getEmission().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasAmbient()) && (!getAmbient().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasDiffuse()) && (!getDiffuse().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public NMLPackage$Material$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public NMLPackage$Material$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace()
  {
    return super.writeReplace();
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the memoized sizes, including nested ones, before length-prefixed fields are written.
    getSerializedSize();
    // Fields are written in field-number order, and only when their presence bit is set.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeEnum(2, this.type_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeEnum(3, this.culling_.getNumber());
    }
    if ((0x8 & this.bitField0_) == 8) {
      output.writeMessage(4, this.emission_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      output.writeMessage(5, this.ambient_);
    }
    if ((0x20 & this.bitField0_) == 32) {
      output.writeMessage(6, this.diffuse_);
    }
    if ((0x40 & this.bitField0_) == 64) {
      output.writeBool(7, this.translucent_);
    }
  }
}
