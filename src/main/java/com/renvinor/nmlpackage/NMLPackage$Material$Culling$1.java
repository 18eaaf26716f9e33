package com.renvinor.nmlpackage;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Lets protobuf map wire numbers to Culling; unknown numbers yield null.
 */
final class NMLPackage$Material$Culling$1 implements Internal$EnumLiteMap
{
  @Override
  public NMLPackage$Material$Culling findValueByNumber(int number)
  {
    return NMLPackage$Material$Culling.valueOf(number);
  }
}
