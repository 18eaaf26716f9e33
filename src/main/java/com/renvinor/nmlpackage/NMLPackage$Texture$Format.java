package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Texture storage formats. getNumber returns the wire number, not the declaration position, and
 * that number is what gets serialized.
 */
public enum NMLPackage$Texture$Format
    implements Internal.EnumLite {
  /**
   * <pre>
   * encoded image file format
   * </pre>
   *
   * <code>JPEG = -2;</code>
   */
  JPEG(0, -2),
  /**
   * <code>PNG = -1;</code>
   */
  PNG(1, -1),
  /**
   * <pre>
   * raw pixel format
   * </pre>
   *
   * <code>LUMINANCE8 = 1;</code>
   */
  LUMINANCE8(2, 1),
  /**
   * <code>RGB8 = 2;</code>
   */
  RGB8(3, 2),
  /**
   * <code>RGBA8 = 3;</code>
   */
  RGBA8(4, 3),
  /**
   * <pre>
   * compression format
   * </pre>
   *
   * <code>ETC1 = 4;</code>
   */
  ETC1(5, 4),
  /**
   * <code>PVRTC = 5;</code>
   */
  PVRTC(6, 5),
  ;
  
  /**
   * <pre>
   * encoded image file format
   * </pre>
   *
   * <code>JPEG = -2;</code>
   */
  public static final int JPEG_VALUE = -2;
  /**
   * <code>PNG = -1;</code>
   */
  public static final int PNG_VALUE = -1;
  /**
   * <pre>
   * raw pixel format
   * </pre>
   *
   * <code>LUMINANCE8 = 1;</code>
   */
  public static final int LUMINANCE8_VALUE = 1;
  /**
   * <code>RGB8 = 2;</code>
   */
  public static final int RGB8_VALUE = 2;
  /**
   * <code>RGBA8 = 3;</code>
   */
  public static final int RGBA8_VALUE = 3;
  /**
   * <pre>
   * compression format
   * </pre>
   *
   * <code>ETC1 = 4;</code>
   */
  public static final int ETC1_VALUE = 4;
  /**
   * <code>PVRTC = 5;</code>
   */
  public static final int PVRTC_VALUE = 5;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Maps a wire number back to its constant. Returns null for any number without one, including 0,
   * which falls between PNG (-1) and LUMINANCE8 (1).
   */
  public static NMLPackage$Texture$Format valueOf(int value) {
    switch (value) {
      case -2: return JPEG;
      case -1: return PNG;
      case 1: return LUMINANCE8;
      case 2: return RGB8;
      case 3: return RGBA8;
      case 4: return ETC1;
      case 5: return PVRTC;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<NMLPackage$Texture$Format>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<NMLPackage$Texture$Format>
      internalValueMap = new NMLPackage$Texture$Format$1();
  
  /**
   * Wire number, passed as the second constructor argument.
   */
  private final int value;
  
  private NMLPackage$Texture$Format(int index, int value) {
    this.value = value;
  }
}
