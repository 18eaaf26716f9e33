package com.renvinor.nmlpackage;

import com.google.protobuf.Internal;

/**
 * Lookup used when parsing format fields. It delegates to valueOf, so a number without a constant
 * yields null.
 */
final class NMLPackage$Texture$Format$1 implements Internal.EnumLiteMap<NMLPackage$Texture$Format> {
  
  @Override
  public NMLPackage$Texture$Format findValueByNumber(int number) {
    return NMLPackage$Texture$Format.valueOf(number);
  }
}
