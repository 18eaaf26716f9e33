package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Node of a level-of-detail tree: id, bounds and model are required, and children are referenced
 * by id in childrenIds_ rather than nested as messages.
 */
public final class NMLPackage$ModelLODTreeNode extends GeneratedMessageLite
    implements NMLPackage$ModelLODTreeNodeOrBuilder {
  // Use NMLPackage$ModelLODTreeNode.newBuilder() to construct.
  private NMLPackage$ModelLODTreeNode(NMLPackage$ModelLODTreeNode$Builder builder) {
    super(builder);
  }
  /**
   * Used only for defaultInstance; its fields stay unset until the static block calls
   * initFields().
   */
  private NMLPackage$ModelLODTreeNode(boolean noInit) {}
  
  private static final NMLPackage$ModelLODTreeNode defaultInstance = new NMLPackage$ModelLODTreeNode(true);
  public static NMLPackage$ModelLODTreeNode getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$ModelLODTreeNode getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits: 0x1 id, 0x2 bounds, 0x4 model. The repeated field has no bit; an empty list
   * means no children.
   */
  int bitField0_;
  
  // required int32 id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public int getId() {
    return id_;
  }
  
  // required Bounds3 bounds = 2;
  public static final int BOUNDS_FIELD_NUMBER = 2;
  NMLPackage$Bounds3 bounds_;
  @Override
  public boolean hasBounds() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public NMLPackage$Bounds3 getBounds() {
    return bounds_;
  }
  
  // required Model model = 3;
  public static final int MODEL_FIELD_NUMBER = 3;
  NMLPackage$Model model_;
  @Override
  public boolean hasModel() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public NMLPackage$Model getModel() {
    return model_;
  }
  
  // repeated int32 children_ids = 4;
  public static final int CHILDREN_IDS_FIELD_NUMBER = 4;
  /**
   * Starts as Collections.emptyList(), which is immutable, so the default instance reports zero
   * children.
   */
  List<Integer> childrenIds_;
  @Override
  public List<Integer> getChildrenIdsList() {
    return childrenIds_;
  }
  @Override
  public int getChildrenIdsCount() {
    return childrenIds_.size();
  }
  @Override
  public int getChildrenIds(int index) {
    return childrenIds_.get(index);
  }
  
  private void initFields() {
    id_ = 0;
    bounds_ = NMLPackage$Bounds3.getDefaultInstance();
    model_ = NMLPackage$Model.getDefaultInstance();
    childrenIds_ = Collections.emptyList();
  }
  /**
   * Cache of isInitialized(): -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Presence of all three required fields is checked first; only then are the nested messages
    // asked for their own required fields.
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasModel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getModel().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache first, so later length computations reuse the stored value.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, bounds_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, model_);
    }
    // Each child id goes out as its own tagged varint under field 4, not as one packed block.
    for (int i = 0; i < childrenIds_.size(); i++) {
      output.writeInt32(4, childrenIds_.get(i));
    }
  }
  
  /**
   * -1 means the size has not been computed yet; after that the stored value is returned as is.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, bounds_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, model_);
    }
    {
      // Varint bytes of all child ids without tags, e.g. ids [5, 300] give 1 + 2 = 3 bytes.
      int dataSize = 0;
      for (int i = 0; i < childrenIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(childrenIds_.get(i));
      }
      size += dataSize;
      // Field 4 with varint wire type has a one-byte tag, written once per element; the [5, 300]
      // example totals 3 + 2 = 5 bytes.
      size += 1 * getChildrenIdsList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() {
    return super.writeReplace();
  }
  
  public static NMLPackage$ModelLODTreeNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each parse starts from a fresh builder, so nothing carries over between calls.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseDelimitedFrom(InputStream input)
      throws IOException {
    NMLPackage$ModelLODTreeNode$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so null here means
    // no further message, not an empty one.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$ModelLODTreeNode parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    NMLPackage$ModelLODTreeNode$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$ModelLODTreeNode parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static NMLPackage$ModelLODTreeNode$Builder newBuilder() { return NMLPackage$ModelLODTreeNode$Builder.create(); }
  @Override
  public NMLPackage$ModelLODTreeNode$Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts as a copy of prototype's fields.
   */
  public static NMLPackage$ModelLODTreeNode$Builder newBuilder(NMLPackage$ModelLODTreeNode prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public NMLPackage$ModelLODTreeNode$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs after defaultInstance is built, giving it id 0, default bounds and model, and no
    // children.
    defaultInstance.initFields();
  }
}
