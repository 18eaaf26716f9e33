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
import java.util.Collections;
import java.util.List;

/**
 * Message with a required submesh type and material id plus any number of submesh operations.
 * Instances come from the builder or the parse methods. The shared empty instance comes from
 * getDefaultInstance.
 */
public final class NMLPackage$SubmeshOpList extends
    GeneratedMessageLite implements NMLPackage$SubmeshOpListOrBuilder {
  // Use NMLPackage$SubmeshOpList.newBuilder() to construct.
  private NMLPackage$SubmeshOpList(NMLPackage$SubmeshOpList$Builder builder) {
    super(builder);
  }
  /**
   * Used only for the default instance. Fields stay unset until initFields runs in the static
   * block.
   */
  private NMLPackage$SubmeshOpList(boolean noInit) {}
  
  private static final NMLPackage$SubmeshOpList defaultInstance;
  public static NMLPackage$SubmeshOpList getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$SubmeshOpList getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits: 0x1 marks type as set and 0x2 marks material_id. The repeated submesh_ops field
   * has no bit; an empty list means there are no ops.
   */
  int bitField0_;
  // required Submesh.Type type = 1;
  public static final int TYPE_FIELD_NUMBER = 1;
  NMLPackage$Submesh$Type type_;
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required Submesh.Type type = 1;</code>
   */
  @Override
  public NMLPackage$Submesh$Type getType() {
    return type_;
  }
  
  // required string material_id = 2;
  public static final int MATERIAL_ID_FIELD_NUMBER = 2;
  Object materialId_;
  /**
   * <code>required string material_id = 2;</code>
   */
  @Override
  public boolean hasMaterialId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string material_id = 2;</code>
   */
  @Override
  public String getMaterialId() {
    // Holds either a String or the raw ByteString read from the wire. Decoded text is cached only
    // when the bytes are valid UTF-8. Malformed input therefore keeps its original bytes for
    // re-serialization, and callers get a lossy decode on each call.
    Object ref = materialId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        materialId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string material_id = 2;</code>
   */
  private ByteString getMaterialIdBytes() {
    // Encodes to UTF-8 once and caches the ByteString in place of the String, so repeated size and
    // write calls do not encode again.
    Object ref = materialId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      materialId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // repeated SubmeshOp submesh_ops = 3;
  public static final int SUBMESH_OPS_FIELD_NUMBER = 3;
  List<NMLPackage$SubmeshOp> submeshOps_;
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public List<NMLPackage$SubmeshOp> getSubmeshOpsList() {
    // Returned without copying. The default is an immutable empty list.
    return submeshOps_;
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  public List<? extends NMLPackage$SubmeshOpOrBuilder> 
      getSubmeshOpsOrBuilderList() {
    return submeshOps_;
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public int getSubmeshOpsCount() {
    return submeshOps_.size();
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  @Override
  public NMLPackage$SubmeshOp getSubmeshOps(int index) {
    return submeshOps_.get(index);
  }
  /**
   * <code>repeated SubmeshOp submesh_ops = 3;</code>
   */
  public NMLPackage$SubmeshOpOrBuilder getSubmeshOpsOrBuilder(
      int index) {
    return submeshOps_.get(index);
  }
  
  private void initFields() {
    // Defaults returned when a field is absent: POINTS, an empty string and an empty list. hasType
    // and hasMaterialId still report false.
    type_ = NMLPackage$Submesh$Type.POINTS;
    materialId_ = "";
    submeshOps_ = Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true. The cached answer assumes fields do
   * not change after the first call.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaterialId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Each nested op must itself be initialized. One incomplete op makes the whole list
    // uninitialized.
    for (int i = 0; i < getSubmeshOpsCount(); i++) {
      if (!getSubmeshOps(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the sizes of this message and its ops first, because writeMessage
    // prefixes each op with its length.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getMaterialIdBytes());
    }
    for (int i = 0; i < submeshOps_.size(); i++) {
      output.writeMessage(3, submeshOps_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Cached after the first call, under the same assumption as memoizedIsInitialized.
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getMaterialIdBytes());
    }
    for (int i = 0; i < submeshOps_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, submeshOps_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static NMLPackage$SubmeshOpList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseDelimitedFrom(InputStream input)
      throws IOException {
    NMLPackage$SubmeshOpList$Builder builder = newBuilder();
    // Returns null instead of throwing when no message was read, such as at end of stream.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$SubmeshOpList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    NMLPackage$SubmeshOpList$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$SubmeshOpList parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$SubmeshOpList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static NMLPackage$SubmeshOpList$Builder newBuilder() { return NMLPackage$SubmeshOpList$Builder.create(); }
  @Override
  public NMLPackage$SubmeshOpList$Builder newBuilderForType() { return newBuilder(); }
  public static NMLPackage$SubmeshOpList$Builder newBuilder(NMLPackage$SubmeshOpList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public NMLPackage$SubmeshOpList$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Built without a builder, so every presence bit is zero and getters return the defaults set
    // by initFields.
    defaultInstance = new NMLPackage$SubmeshOpList(true);
    defaultInstance.initFields();
  }
}
