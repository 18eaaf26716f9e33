package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Wire-number lookup for Filter; numbers outside 1..3 give null.
 */
final class NMLPackage$Sampler$Filter$1 implements Internal.EnumLiteMap<NMLPackage$Sampler$Filter> {
  @Override
  public NMLPackage$Sampler$Filter findValueByNumber(int number) {
    return NMLPackage$Sampler$Filter.valueOf(number);
  }
}
