package com.ixnora;

import java.io.OutputStream;

/**
 * ByteEncoder with the pair's atom and line sizes. It writes nothing for an atom: the hidden
 * strings stay hidden (no working coder).
 */
class LineByteEncoder extends ByteEncoder {
    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream outputstream, byte buffer[], int i, int j) {
    }
}
