package com.renvinor.nmlpackage;

import com.google.protobuf.Internal$EnumLite;
import com.google.protobuf.Internal$EnumLiteMap;

public enum NMLPackage$Material$Type
  implements Internal$EnumLite
{
  /**
   * Wire numbers start at 1; the ordinal passed first is not stored.
   */
  CONSTANT(0, 1),
  LAMBERT(1, 2);
  
  public static final int CONSTANT_VALUE = 1;
  public static final int LAMBERT_VALUE = 2;
  private static Internal$EnumLiteMap internalValueMap = new NMLPackage$Material$Type$1();
  private final int value;
  
  NMLPackage$Material$Type(int index, int value)
  {
    this.value = value;
  }
  
  public static Internal$EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  public static NMLPackage$Material$Type valueOf(int number)
  {
    switch (number)
    {
    // Numbers other than 1 or 2 give null, so callers must check.
    default: 
      return null;
    case 1: 
      return CONSTANT;
    case 2: 
      return LAMBERT;
    }
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }
}
