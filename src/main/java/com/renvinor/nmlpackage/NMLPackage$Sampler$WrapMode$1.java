package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Wire-number lookup for WrapMode; numbers outside 1..3 give null.
 */
final class NMLPackage$Sampler$WrapMode$1 implements Internal.EnumLiteMap<NMLPackage$Sampler$WrapMode> {
  @Override
  public NMLPackage$Sampler$WrapMode findValueByNumber(int number) {
    return NMLPackage$Sampler$WrapMode.valueOf(number);
  }
}
