package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Wire-number lookup for Type; numbers outside 1..6 give null.
 */
final class NMLPackage$Submesh$Type$1 implements Internal.EnumLiteMap<NMLPackage$Submesh$Type> {
  @Override
  public NMLPackage$Submesh$Type findValueByNumber(int number) {
    return NMLPackage$Submesh$Type.valueOf(number);
  }
}
