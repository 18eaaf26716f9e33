package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Wire numbers start at 1, so valueOf(0) returns null; wrap_s and wrap_t share this type.
 */
public enum NMLPackage$Sampler$WrapMode
    implements Internal.EnumLite {
  CLAMP(0, 1),
  REPEAT(1, 2),
  MIRROR(2, 3),
  ;
  
  public static final int CLAMP_VALUE = 1;
  public static final int REPEAT_VALUE = 2;
  public static final int MIRROR_VALUE = 3;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Maps a wire number back to its constant; unknown numbers give null instead of throwing.
   */
  public static NMLPackage$Sampler$WrapMode valueOf(int value) {
    switch (value) {
      case 1: return CLAMP;
      case 2: return REPEAT;
      case 3: return MIRROR;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<NMLPackage$Sampler$WrapMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<NMLPackage$Sampler$WrapMode>
      internalValueMap = new NMLPackage$Sampler$WrapMode$1();
  
  private final int value;
  
  /**
   * Only the wire number is kept; index is not stored.
   */
  private NMLPackage$Sampler$WrapMode(int index, int value) {
    this.value = value;
  }
}
