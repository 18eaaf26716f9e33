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
 * Immutable message: required id (field 1), required bounds (field 2) and repeated submesh op
 * lists (field 3).
 */
public final class NMLPackage$MeshOp extends GeneratedMessageLite implements NMLPackage$MeshOpOrBuilder
{
  public static final int BOUNDS_FIELD_NUMBER = 2;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int SUBMESH_OP_LISTS_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  private static final NMLPackage$MeshOp defaultInstance = new NMLPackage$MeshOp(true);
  /**
   * Presence bits: 0x1 marks id as set and 0x2 marks bounds as set. The repeated lists need no
   * bit.
   */
  int bitField0_;
  NMLPackage$Bounds3 bounds_;
  /**
   * Holds either a String or its UTF-8 ByteString, converted lazily by getId and getIdBytes.
   */
  Object id_;
  List submeshOpLists_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until first computed. The cached size relies on the fields being fixed after construction.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    // The default instance has no presence bits, so it fails isInitialized for lacking both id and
    // bounds.
    defaultInstance.initFields();
  }
  
  private NMLPackage$MeshOp(NMLPackage$MeshOp$Builder builder)
  {
    super(builder);
  }
  
  // Used only for the shared default instance.
  private NMLPackage$MeshOp(boolean noInit) {}
  
  public static NMLPackage$MeshOp getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private ByteString getIdBytes()
  {
    Object value = this.id_;
    if ((value instanceof String))
    {
      // Stores the encoded bytes so later size and write calls reuse them instead of re-encoding.
      value = ByteString.copyFromUtf8((String)value);
      this.id_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }
  
  private void initFields()
  {
    this.id_ = "";
    this.bounds_ = NMLPackage$Bounds3.getDefaultInstance();
    this.submeshOpLists_ = Collections.emptyList();
  }
  
  public static NMLPackage$MeshOp$Builder newBuilder()
  {
    return NMLPackage$MeshOp$Builder.create();
  }
  
  public static NMLPackage$MeshOp$Builder newBuilder(NMLPackage$MeshOp op)
  {
    return newBuilder().mergeFrom(op);
  }
  
  public static NMLPackage$MeshOp parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    NMLPackage$MeshOp$Builder builder = newBuilder();
    // False means the stream was already at its end, and callers get null instead of an exception.
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$MeshOp parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    NMLPackage$MeshOp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static NMLPackage$MeshOp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  
  public static NMLPackage$MeshOp parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((NMLPackage$MeshOp$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }
  
  @Override
  public NMLPackage$Bounds3 getBounds()
  {
    return this.bounds_;
  }
  
  @Override
  public NMLPackage$MeshOp getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public String getId()
  {
    Object value = this.id_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    // Only valid UTF-8 replaces the bytes, so a malformed id is written back byte for byte.
    if (Internal.isValidUtf8(bytes)) {
      this.id_ = str;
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
      // For example, an id of "m1" adds 4 bytes: one tag byte, one length byte and two data bytes.
      i = CodedOutputStream.computeBytesSize(1, getIdBytes()) + 0;
    } else {
      i = 0;
    }
    j = i;
    if ((this.bitField0_ & 0x2) == 2) {
      j = i + CodedOutputStream.computeMessageSize(2, this.bounds_);
    }
    // Each list is counted with its own tag and length prefix. An empty list adds nothing.
    for (i = 0; i < this.submeshOpLists_.size(); i++) {
      j += CodedOutputStream.computeMessageSize(3, (MessageLite)this.submeshOpLists_.get(i));
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  @Override
  public NMLPackage$SubmeshOpList getSubmeshOpLists(int index)
  {
    return (NMLPackage$SubmeshOpList)this.submeshOpLists_.get(index);
  }
  
  @Override
  public int getSubmeshOpListsCount()
  {
    return this.submeshOpLists_.size();
  }
  
  @Override
  public List getSubmeshOpListsList()
  {
    // Returns the stored list itself, not a copy.
    return this.submeshOpLists_;
  }
  
  public NMLPackage$SubmeshOpListOrBuilder getSubmeshOpListsOrBuilder(int index)
  {
    return (NMLPackage$SubmeshOpListOrBuilder)this.submeshOpLists_.get(index);
  }
  
  public List getSubmeshOpListsOrBuilderList()
  {
    return this.submeshOpLists_;
  }
  
  @Override
  public boolean hasBounds()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  @Override
  public boolean hasId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1) {
      return state == 1;
    }
    // Unlike MeshInstance, both id and bounds are required here. Bounds must itself be complete
    // before any list is checked.
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSubmeshOpListsCount(); i++) {
      if (!getSubmeshOpLists(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public NMLPackage$MeshOp$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public NMLPackage$MeshOp$Builder toBuilder()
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
    // Computes and caches sizes before writing, since nested messages are written with a length
    // prefix.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      stream.writeBytes(1, getIdBytes());
    }
    // Fields are written as id, bounds, then lists, the same order getSerializedSize sums them.
    if ((this.bitField0_ & 0x2) == 2) {
      stream.writeMessage(2, this.bounds_);
    }
    for (int i = 0; i < this.submeshOpLists_.size(); i++) {
      stream.writeMessage(3, (MessageLite)this.submeshOpLists_.get(i));
    }
  }
}
