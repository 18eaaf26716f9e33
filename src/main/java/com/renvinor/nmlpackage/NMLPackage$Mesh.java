package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.Collections;
import java.util.List;

public final class NMLPackage$Mesh extends GeneratedMessageLite implements NMLPackage$MeshOrBuilder {
  private static final NMLPackage$Mesh defaultInstance;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  // presence bits: 1 = id, 2 = bounds
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or its UTF-8 ByteString. getId and getIdBytes store back whichever form
   * they produce, so the conversion is not repeated.
   */
  Object id_;
  /**
   * Encodes a String id once and keeps the bytes in id_, so getSerializedSize and writeTo, which
   * both call this, share a single encoding.
   */
  private ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
        id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public static final int BOUNDS_FIELD_NUMBER = 2;
  NMLPackage$Bounds3 bounds_;
  public static final int SUBMESHES_FIELD_NUMBER = 3;
  /**
   * Raw list whose elements are NMLPackage$Submesh. getSubmeshes casts on each access, and an
   * index outside 0 to count - 1 throws from List.get.
   */
  List submeshes_;

  private NMLPackage$Mesh(NMLPackage$Mesh$Builder builder) {
    super(builder);
  }
  private NMLPackage$Mesh(boolean noInit) { }

  private void initFields() {
    id_ = "";
    bounds_ = NMLPackage$Bounds3.getDefaultInstance();
    // Shared immutable empty list, so nothing can be added to the default instance's submeshes.
    submeshes_ = Collections.emptyList();
  }
  public static NMLPackage$Mesh getDefaultInstance() {
    return defaultInstance;
  }

  public NMLPackage$Mesh getDefaultInstanceForType() {
    return defaultInstance;
  }

  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise id_ keeps
      // the raw bytes, so writeTo emits them unchanged and every getId call decodes them again.
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        id_ = s;
      }
      return s;
    }
  }

  public boolean hasBounds() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public NMLPackage$Bounds3 getBounds() {
    return bounds_;
  }

  public List getSubmeshesList() {
    return submeshes_;
  }
  public List getSubmeshesOrBuilderList() {
    return submeshes_;
  }
  public int getSubmeshesCount() { return submeshes_.size(); }
  public NMLPackage$Submesh getSubmeshes(int index) {
    return (NMLPackage$Submesh) submeshes_.get(index);
  }
  public NMLPackage$SubmeshOrBuilder getSubmeshesOrBuilder(
      int index) {
    return (NMLPackage$SubmeshOrBuilder) submeshes_.get(index);
  }

  /**
   * id and bounds must both be present, bounds must itself be initialized, and so must every
   * submesh; an empty submesh list passes. The result is cached after the first call.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBounds().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getSubmeshesCount(); i++) {
      if (!getSubmeshes(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, bounds_);
    }
    // Each submesh goes out as its own length-prefixed field-3 entry in list order, and an empty
    // list writes nothing.
    for (int i = 0; i < submeshes_.size(); i++) {
      output.writeMessage(3, (MessageLite) submeshes_.get(i));
    }
  }

  private static final long serialVersionUID = 0L;
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A bytes field costs a tag, a length varint and the data, so an id of "m1" takes 1 + 1 + 2
      // = 4 bytes.
      size += CodedOutputStream
        .computeBytesSize(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, bounds_);
    }
    for (int i = 0; i < submeshes_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, (MessageLite) submeshes_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static NMLPackage$Mesh parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Mesh parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    NMLPackage$Mesh$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Mesh parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    NMLPackage$Mesh$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Mesh parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Mesh parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static NMLPackage$Mesh$Builder newBuilder() { return NMLPackage$Mesh$Builder.create(); }
  public NMLPackage$Mesh$Builder newBuilderForType() { return newBuilder(); }
  public static NMLPackage$Mesh$Builder newBuilder(NMLPackage$Mesh prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public NMLPackage$Mesh$Builder toBuilder() { return newBuilder(this); }

  static {
    // The default instance has no presence bits set, so it reports no id and no bounds and is not
    // initialized.
    defaultInstance = new NMLPackage$Mesh(true);
    defaultInstance.initFields();
  }
}
