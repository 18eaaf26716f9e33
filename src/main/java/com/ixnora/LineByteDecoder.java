package com.ixnora;

/**
 * ByteDecoder with the pair's atom and line sizes. It keeps ByteDecoder's own decodeAtom, which
 * ends the stream: the hidden strings stay hidden (no working coder).
 */
class LineByteDecoder extends ByteDecoder {
    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }
}
