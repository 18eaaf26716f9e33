package com.renvinor.nmlpackage;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Lets protobuf map wire numbers to Type; unknown numbers yield null.
 */
final class NMLPackage$Material$Type$1 implements Internal$EnumLiteMap
{
  @Override
  public NMLPackage$Material$Type findValueByNumber(int number)
  {
    return NMLPackage$Material$Type.valueOf(number);
  }
}
