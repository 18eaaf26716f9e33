package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Primitive kind of a submesh. Wire numbers run 1..6, so 0 is not valid and valueOf(0) returns
 * null.
 */
public enum NMLPackage$Submesh$Type
    implements Internal.EnumLite {
  POINTS(0, 1),
  LINES(1, 2),
  LINE_STRIPS(2, 3),
  TRIANGLES(3, 4),
  TRIANGLE_STRIPS(4, 5),
  TRIANGLE_FANS(5, 6),
  ;
  
  public static final int POINTS_VALUE = 1;
  public static final int LINES_VALUE = 2;
  public static final int LINE_STRIPS_VALUE = 3;
  public static final int TRIANGLES_VALUE = 4;
  public static final int TRIANGLE_STRIPS_VALUE = 5;
  public static final int TRIANGLE_FANS_VALUE = 6;
  
  
  @Override
  public final int getNumber() { return value; }
  
  /**
   * Maps a wire number back to its constant, e.g. 4 gives TRIANGLES; unknown numbers give null
   * instead of throwing.
   */
  public static NMLPackage$Submesh$Type valueOf(int value) {
    switch (value) {
      case 1: return POINTS;
      case 2: return LINES;
      case 3: return LINE_STRIPS;
      case 4: return TRIANGLES;
      case 5: return TRIANGLE_STRIPS;
      case 6: return TRIANGLE_FANS;
      default: return null;
    }
  }
  
  public static Internal.EnumLiteMap<NMLPackage$Submesh$Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<NMLPackage$Submesh$Type>
      internalValueMap = new NMLPackage$Submesh$Type$1();
  
  private final int value;
  
  /**
   * Only the wire number is kept; index is not stored.
   */
  private NMLPackage$Submesh$Type(int index, int value) {
    this.value = value;
  }
}
