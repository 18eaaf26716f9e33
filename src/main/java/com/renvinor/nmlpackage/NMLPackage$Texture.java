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
 * <pre>
 * texture related data
 * </pre>
 */
public final class NMLPackage$Texture extends
    GeneratedMessageLite implements NMLPackage$TextureOrBuilder {
  // Use NMLPackage$Texture.newBuilder() to construct.
  private NMLPackage$Texture(NMLPackage$Texture$Builder builder) {
    super(builder);
  }
  /**
   * Used only for the default instance. Fields stay unset until initFields runs in the static
   * block.
   */
  private NMLPackage$Texture(boolean noInit) {}
  
  private static final NMLPackage$Texture defaultInstance;
  public static NMLPackage$Texture getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public NMLPackage$Texture getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits: 0x1 id, 0x2 format, 0x4 width, 0x8 height, 0x10 sampler. All five must be set
   * for isInitialized to pass. Mipmaps carry no bit.
   */
  int bitField0_;
  // required string id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  Object id_;
  /**
   * <code>required string id = 1;</code>
   */
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string id = 1;</code>
   */
  @Override
  public String getId() {
    // Holds a String or the raw wire ByteString. The decode is cached only for valid UTF-8, so
    // malformed bytes are kept as read and decoded lossily on each call.
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        id_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string id = 1;</code>
   */
  private ByteString getIdBytes() {
    // Encodes once and caches the ByteString in place of the String for later size and write
    // calls.
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // required Texture.Format format = 2;
  public static final int FORMAT_FIELD_NUMBER = 2;
  /**
   * Format numbers can be negative. JPEG (-2) and PNG (-1) are written as ten-byte varints because
   * negative int32 values are sign-extended.
   */
  NMLPackage$Texture$Format format_;
  /**
   * <code>required Texture.Format format = 2;</code>
   */
  @Override
  public boolean hasFormat() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required Texture.Format format = 2;</code>
   */
  @Override
  public NMLPackage$Texture$Format getFormat() {
    return format_;
  }
  
  // required int32 width = 3;
  public static final int WIDTH_FIELD_NUMBER = 3;
  int width_;
  /**
   * <code>required int32 width = 3;</code>
   */
  @Override
  public boolean hasWidth() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required int32 width = 3;</code>
   */
  @Override
  public int getWidth() {
    return width_;
  }
  
  // required int32 height = 4;
  public static final int HEIGHT_FIELD_NUMBER = 4;
  int height_;
  /**
   * <code>required int32 height = 4;</code>
   */
  @Override
  public boolean hasHeight() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>required int32 height = 4;</code>
   */
  @Override
  public int getHeight() {
    return height_;
  }
  
  // required Sampler sampler = 5;
  public static final int SAMPLER_FIELD_NUMBER = 5;
  NMLPackage$Sampler sampler_;
  /**
   * <code>required Sampler sampler = 5;</code>
   */
  @Override
  public boolean hasSampler() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>required Sampler sampler = 5;</code>
   */
  @Override
  public NMLPackage$Sampler getSampler() {
    return sampler_;
  }
  
  // repeated bytes mipmaps = 6;
  public static final int MIPMAPS_FIELD_NUMBER = 6;
  List<ByteString> mipmaps_;
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public List<ByteString>
      getMipmapsList() {
    // Returned without copying. The list is empty when the message has no mipmaps.
    return mipmaps_;
  }
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public int getMipmapsCount() {
    return mipmaps_.size();
  }
  /**
   * <code>repeated bytes mipmaps = 6;</code>
   *
   * <pre>
   * mipmap, sub-lod images
   * </pre>
   */
  @Override
  public ByteString getMipmaps(int index) {
    return mipmaps_.get(index);
  }
  
  private void initFields() {
    id_ = "";
    // JPEG is the default because it is the first constant declared, not because its number is
    // zero. Zero has no constant.
    format_ = NMLPackage$Texture$Format.JPEG;
    width_ = 0;
    height_ = 0;
    // The sampler default is its shared empty instance, never null, so getSampler works even when
    // hasSampler is false.
    sampler_ = NMLPackage$Sampler.getDefaultInstance();
    mipmaps_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFormat()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSampler()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches sizes first, because writeMessage prefixes the sampler with its length.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, format_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, width_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, height_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, sampler_);
    }
    // Each mipmap is written as its own field 6 entry, in list order.
    for (int i = 0; i < mipmaps_.size(); i++) {
      output.writeBytes(6, mipmaps_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Example: JPEG costs 1 tag byte plus 10 varint bytes, 11 in all. RGB8 (2) costs 2.
      size += CodedOutputStream
        .computeEnumSize(2, format_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // Width and height use int32 encoding. A negative value costs 10 bytes plus the tag, and 0
      // costs 1 byte plus the tag.
      size += CodedOutputStream
        .computeInt32Size(3, width_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, height_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, sampler_);
    }
    {
      // Payload sizes include each entry's length prefix. Tags are added separately below.
      int dataSize = 0;
      for (int i = 0; i < mipmaps_.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(mipmaps_.get(i));
      }
      size += dataSize;
      // Field 6 with wire type 2 has tag (6 << 3) | 2 = 50, which is below 128, so each tag is one
      // byte. Example: mipmaps of 100 and 300 bytes add (1+100) + (2+300) + 2 = 405.
      size += 1 * getMipmapsList().size();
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
  
  public static NMLPackage$Texture parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parse variant starts from an empty builder, so fields absent from the data keep their
    // defaults.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Texture parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Texture parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static NMLPackage$Texture parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Texture parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Texture parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static NMLPackage$Texture parseDelimitedFrom(InputStream input)
      throws IOException {
    NMLPackage$Texture$Builder builder = newBuilder();
    // Returns null instead of throwing when no message was read, such as at end of stream.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Texture parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    NMLPackage$Texture$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static NMLPackage$Texture parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static NMLPackage$Texture parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static NMLPackage$Texture$Builder newBuilder() { return NMLPackage$Texture$Builder.create(); }
  @Override
  public NMLPackage$Texture$Builder newBuilderForType() { return newBuilder(); }
  public static NMLPackage$Texture$Builder newBuilder(NMLPackage$Texture prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public NMLPackage$Texture$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Built without a builder, so every presence bit is zero and getters return the defaults set
    // by initFields.
    defaultInstance = new NMLPackage$Texture(true);
    defaultInstance.initFields();
  }
}
