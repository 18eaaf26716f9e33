package com.renvinor.nmlpackage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Lite protocol buffer message holding a 4x4 float matrix as sixteen separate fields numbered 1 to
 * 16 in the order m00, m01, m02, m03, m10, and so on to m33.
 */
public final class NMLPackage$Matrix4 extends GeneratedMessageLite implements NMLPackage$Matrix4OrBuilder {
  private static final NMLPackage$Matrix4 defaultInstance;
  /**
   * Three-state cache for isInitialized: -1 not yet checked, 0 false, 1 true. Nothing here resets
   * it, so the fields must not change once it has been set.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached byte length from getSerializedSize, with -1 meaning not computed yet. Like the flag
   * above, it goes stale if the fields change afterwards.
   */
  private int memoizedSerializedSize = -1;
  // presence bits of the sixteen matrix elements, one per field number
  int bitField0_;
  public static final int M00_FIELD_NUMBER = 1;
  float m00_;
  public static final int M01_FIELD_NUMBER = 2;
  float m01_;
  public static final int M02_FIELD_NUMBER = 3;
  float m02_;
  public static final int M03_FIELD_NUMBER = 4;
  float m03_;
  public static final int M10_FIELD_NUMBER = 5;
  float m10_;
  public static final int M11_FIELD_NUMBER = 6;
  float m11_;
  public static final int M12_FIELD_NUMBER = 7;
  float m12_;
  public static final int M13_FIELD_NUMBER = 8;
  float m13_;
  public static final int M20_FIELD_NUMBER = 9;
  float m20_;
  public static final int M21_FIELD_NUMBER = 10;
  float m21_;
  public static final int M22_FIELD_NUMBER = 11;
  float m22_;
  public static final int M23_FIELD_NUMBER = 12;
  float m23_;
  public static final int M30_FIELD_NUMBER = 13;
  float m30_;
  public static final int M31_FIELD_NUMBER = 14;
  float m31_;
  public static final int M32_FIELD_NUMBER = 15;
  float m32_;
  public static final int M33_FIELD_NUMBER = 16;
  float m33_;

  private NMLPackage$Matrix4(NMLPackage$Matrix4$Builder builder) {
    super(builder);
  }
  private NMLPackage$Matrix4(boolean noInit) { }

  private void initFields() {
    m00_ = 0F;
    m01_ = 0F;
    m02_ = 0F;
    m03_ = 0F;
    m10_ = 0F;
    m11_ = 0F;
    m12_ = 0F;
    m13_ = 0F;
    m20_ = 0F;
    m21_ = 0F;
    m22_ = 0F;
    m23_ = 0F;
    m30_ = 0F;
    m31_ = 0F;
    m32_ = 0F;
    m33_ = 0F;
  }
  public static NMLPackage$Matrix4 getDefaultInstance() {
    return defaultInstance;
  }

  public NMLPackage$Matrix4 getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Field n uses bit 1 << (n - 1): m00 is field 1 and bit 0x1, m10 is field 5 and bit 0x10, m33 is
   * field 16 and bit 0x8000.
   */
  public boolean hasM00() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Returns 0 when the element is absent, as do all the element getters, so use the matching has
   * method to tell a stored zero from a missing one.
   */
  public float getM00() {
    return m00_;
  }

  public boolean hasM01() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public float getM01() {
    return m01_;
  }

  public boolean hasM02() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public float getM02() {
    return m02_;
  }

  public boolean hasM03() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public float getM03() {
    return m03_;
  }

  public boolean hasM10() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public float getM10() {
    return m10_;
  }

  public boolean hasM11() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public float getM11() {
    return m11_;
  }

  public boolean hasM12() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public float getM12() {
    return m12_;
  }

  public boolean hasM13() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public float getM13() {
    return m13_;
  }

  public boolean hasM20() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public float getM20() {
    return m20_;
  }

  public boolean hasM21() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public float getM21() {
    return m21_;
  }

  public boolean hasM22() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  public float getM22() {
    return m22_;
  }

  public boolean hasM23() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public float getM23() {
    return m23_;
  }

  public boolean hasM30() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public float getM30() {
    return m30_;
  }

  public boolean hasM31() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }

  public float getM31() {
    return m31_;
  }

  public boolean hasM32() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }

  public float getM32() {
    return m32_;
  }

  public boolean hasM33() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }

  public float getM33() {
    return m33_;
  }

  /**
   * Every one of the sixteen elements is required, so a matrix missing any one is not initialized
   * even though its getter would still return 0. Presence comes from bitField0_, not from the
   * value, so an explicitly stored 0 counts as present. The answer is computed once and memoized.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasM00()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM01()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM02()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM03()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM10()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM11()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM12()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM13()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM20()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM21()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM22()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM23()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM30()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM31()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM32()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasM33()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Fills memoizedSerializedSize before anything is written, so the size an enclosing message
    // reads is already cached.
    getSerializedSize();
    // Elements are written in field-number order and only when their presence bit is set; an
    // element holding 0 is still written if its bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, m00_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeFloat(2, m01_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, m02_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeFloat(4, m03_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeFloat(5, m10_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeFloat(6, m11_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeFloat(7, m12_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeFloat(8, m13_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeFloat(9, m20_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeFloat(10, m21_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeFloat(11, m22_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeFloat(12, m23_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeFloat(13, m30_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeFloat(14, m31_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeFloat(15, m32_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeFloat(16, m33_);
    }
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object rather than through these
   * fields directly.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each present float costs a tag plus 4 fixed bytes. Tags for fields 1 to 15 fit in one byte and
   * field 16 needs two, so a complete matrix takes 15 * 5 + 6 = 81 bytes and one with no elements
   * takes 0.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeFloatSize(1, m00_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeFloatSize(2, m01_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeFloatSize(3, m02_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeFloatSize(4, m03_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeFloatSize(5, m10_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeFloatSize(6, m11_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeFloatSize(7, m12_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeFloatSize(8, m13_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeFloatSize(9, m20_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeFloatSize(10, m21_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeFloatSize(11, m22_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeFloatSize(12, m23_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeFloatSize(13, m30_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream
        .computeFloatSize(14, m31_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream
        .computeFloatSize(15, m32_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream
        .computeFloatSize(16, m33_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload reads into a fresh builder and finishes with buildParsed; when a
   * field appears twice in the input, the last value wins.
   */
  public static NMLPackage$Matrix4 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null instead of a message when mergeDelimitedFrom reports false, which happens when
   * the stream ends before a length prefix is read.
   */
  public static NMLPackage$Matrix4 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    NMLPackage$Matrix4$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Matrix4 parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    NMLPackage$Matrix4$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Matrix4 parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Matrix4 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static NMLPackage$Matrix4$Builder newBuilder() { return NMLPackage$Matrix4$Builder.create(); }
  public NMLPackage$Matrix4$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's present elements into a new builder through mergeFrom, leaving the
   * prototype unchanged.
   */
  public static NMLPackage$Matrix4$Builder newBuilder(NMLPackage$Matrix4 prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public NMLPackage$Matrix4$Builder toBuilder() { return newBuilder(this); }

  static {
    // Built with the no-init constructor and zeroed by initFields. bitField0_ stays 0, so the
    // default instance has no elements present and isInitialized returns false for it.
    defaultInstance = new NMLPackage$Matrix4(true);
    defaultInstance.initFields();
  }
}
