package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Wire numbers start at 1, so 0 is not a valid filter and valueOf(0) returns null.
 */
public enum NMLPackage$Sampler$Filter
    implements Internal.EnumLite {
  NEAREST(0, 1),
  BILINEAR(1, 2),
  TRILINEAR(2, 3),
  ;
  
  public static final int NEAREST_VALUE = 1;
  public static final int BILINEAR_VALUE = 2;
  public static final int TRILINEAR_VALUE = 3;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Maps a wire number back to its constant; unknown numbers give null instead of throwing.
   */
  public static NMLPackage$Sampler$Filter valueOf(int value) {
    switch (value) {
      case 1: return NEAREST;
      case 2: return BILINEAR;
      case 3: return TRILINEAR;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<NMLPackage$Sampler$Filter>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<NMLPackage$Sampler$Filter>
      internalValueMap = new NMLPackage$Sampler$Filter$1();
  
  private final int value;
  
  /**
   * Only the wire number is kept; index is not stored.
   */
  private NMLPackage$Sampler$Filter(int index, int value) {
    this.value = value;
  }
}
