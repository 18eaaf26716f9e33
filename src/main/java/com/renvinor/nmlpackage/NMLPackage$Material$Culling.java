package com.renvinor.nmlpackage;

import com.google.protobuf.Internal$EnumLite;
import com.google.protobuf.Internal$EnumLiteMap;

public enum NMLPackage$Material$Culling
  implements Internal$EnumLite
{
  /**
   * The first argument is the ordinal and is discarded; the second is the wire number, so NONE is
   * 1, not 0.
   */
  NONE(0, 1),
  FRONT(1, 2),
  BACK(2, 3);
  
  public static final int BACK_VALUE = 3;
  public static final int FRONT_VALUE = 2;
  public static final int NONE_VALUE = 1;
  private static Internal$EnumLiteMap internalValueMap = new NMLPackage$Material$Culling$1();
  private final int value;
  
  NMLPackage$Material$Culling(int index, int value)
  {
    this.value = value;
  }
  
  public static Internal$EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  public static NMLPackage$Material$Culling valueOf(int number)
  {
    switch (number)
    {
    // Unknown wire numbers give null instead of throwing.
    default: 
      return null;
    case 1: 
      return NONE;
    case 2: 
      return FRONT;
    case 3: 
      return BACK;
    }
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }
}
