package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Texture sampling settings: filter and wrap mode per axis, all optional.
 */
public final class NMLPackage$Sampler extends GeneratedMessageLite
    implements NMLPackage$SamplerOrBuilder {
  // Use NMLPackage$Sampler.newBuilder() to construct.
  private NMLPackage$Sampler(NMLPackage$Sampler$Builder builder) {
    super(builder);
  }
  private NMLPackage$Sampler(boolean noInit) {}
  
  private static final NMLPackage$Sampler defaultInstance = new NMLPackage$Sampler(true);
  public static NMLPackage$Sampler getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$Sampler getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits: 0x1 filter, 0x2 wrap_s, 0x4 wrap_t.
   */
  int bitField0_;
  
  // optional Sampler.Filter filter = 1;
  public static final int FILTER_FIELD_NUMBER = 1;
  NMLPackage$Sampler$Filter filter_;
  @Override
  public boolean hasFilter() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public NMLPackage$Sampler$Filter getFilter() {
    return filter_;
  }
  
  // optional Sampler.WrapMode wrap_s = 2;
  public static final int WRAP_S_FIELD_NUMBER = 2;
  NMLPackage$Sampler$WrapMode wrapS_;
  @Override
  public boolean hasWrapS() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public NMLPackage$Sampler$WrapMode getWrapS() {
    return wrapS_;
  }
  
  // optional Sampler.WrapMode wrap_t = 3;
  public static final int WRAP_T_FIELD_NUMBER = 3;
  NMLPackage$Sampler$WrapMode wrapT_;
  @Override
  public boolean hasWrapT() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public NMLPackage$Sampler$WrapMode getWrapT() {
    return wrapT_;
  }
  
  /**
   * Getters return these defaults (NEAREST, CLAMP, CLAMP) when a field is unset; only the has*
   * methods tell an unset field from one set to the default.
   */
  private void initFields() {
    filter_ = NMLPackage$Sampler$Filter.NEAREST;
    wrapS_ = NMLPackage$Sampler$WrapMode.CLAMP;
    wrapT_ = NMLPackage$Sampler$WrapMode.CLAMP;
  }
  /**
   * Cache of isInitialized(): -1 not yet computed, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // No field is required, so every instance counts as initialized.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache first, so later length computations reuse the stored value.
    getSerializedSize();
    // Unset fields are skipped even though their getters return defaults, so a parser sees them as
    // absent.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, filter_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, wrapS_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeEnum(3, wrapT_.getNumber());
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Enum numbers 1..3 take one varint byte plus a one-byte tag, so each set field adds 2 bytes;
    // all three set gives 6.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, filter_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, wrapS_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeEnumSize(3, wrapT_.getNumber());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() {
    return super.writeReplace();
  }
  
  public static NMLPackage$Sampler parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Sampler parseDelimitedFrom(InputStream input)
      throws IOException {
    NMLPackage$Sampler$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so null here means
    // no further message.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Sampler parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    NMLPackage$Sampler$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Sampler parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Sampler parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static NMLPackage$Sampler$Builder newBuilder() { return NMLPackage$Sampler$Builder.create(); }
  @Override
  public NMLPackage$Sampler$Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts as a copy of prototype's fields.
   */
  public static NMLPackage$Sampler$Builder newBuilder(NMLPackage$Sampler prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public NMLPackage$Sampler$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs after defaultInstance is built, giving it NEAREST, CLAMP, CLAMP with no presence bits
    // set.
    defaultInstance.initFields();
  }
}
