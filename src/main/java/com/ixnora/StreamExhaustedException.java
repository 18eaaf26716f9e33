package com.ixnora;

import java.io.IOException;

/** Thrown by ByteDecoder.decodeAtom when the input is used up; it ends the decoding. */
public class StreamExhaustedException extends IOException {
}
