/*
 * Decodes lines of text-encoded data back into bytes through a fixed sequence of calls.
 * decodeStream wraps the input in a PushbackInputStream and calls the prefix hook. It then loops:
 * it asks for a line length, splits that length into atoms of bytesPerAtom, passes each atom to
 * decodeAtom, and calls the line suffix hook. The loop ends only when a StreamExhaustedException
 * escapes, and then the buffer suffix hook runs. Subclasses supply the sizes and decodeAtom;
 * decodeString runs a string through the same path.
 */
package com.ixnora;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class ByteDecoder {
    public ByteDecoder() {
    }

    /**
     * Reads up to j bytes one at a time into buffer, starting at offset i, and returns how many it
     * stored. If the stream ends before any byte is read, it returns -1. For example, j=4 with two
     * bytes left stores buffer[i] and buffer[i+1] and returns 2.
     */
    protected int readInto(InputStream inputstream, byte buffer[], int i,
            int j) throws IOException {
        int k;
        for (k = 0; k < j; k++) {
            int l = inputstream.read();
            if (l == -1) {
                return k != 0 ? k : -1;
            }
            buffer[k + i] = (byte) l;
        }

        return k;
    }

    public void decodeStream(InputStream inputstream, OutputStream outputstream)
            throws IOException {
        // Every hook gets this one wrapper, so a byte that one call unreads is seen by the next
        // call.
        PushbackInputStream pushbackinputstream = new PushbackInputStream(
                inputstream);
        decodeBufferPrefix(pushbackinputstream, outputstream);
        try {
            int i = 0;
            do {
                int j = decodeLineLength(pushbackinputstream, outputstream);
                int k = 0;
                // The strict < keeps the last atom of the line for the check below. For example,
                // with bytesPerAtom 3 and a line length of 8, this loop decodes at k=0 and k=3 and
                // stops at k=6; 6+3 is not 8, so the last atom is 2 bytes. A length of 0 still
                // makes one decodeAtom call with 0 bytes.
                while (k + bytesPerAtom() < j) {
                    decodeAtom(pushbackinputstream, outputstream,
                            bytesPerAtom());
                    k += bytesPerAtom();
                    i += bytesPerAtom();
                }
                if (k + bytesPerAtom() == j) {
                    decodeAtom(pushbackinputstream, outputstream,
                            bytesPerAtom());
                    i += bytesPerAtom();
                } else {
                    decodeAtom(pushbackinputstream, outputstream, j
                            - k);
                    i += j - k;
                }
                decodeLineSuffix(pushbackinputstream, outputstream);
            } while (true);
        } catch (StreamExhaustedException e) {
            // 数据读完，结束解码
            decodeBufferSuffix(pushbackinputstream, outputstream);
        }
    }

    protected void decodeBufferPrefix(PushbackInputStream pushbackinputstream,
            OutputStream outputstream) {
    }

    protected void decodeBufferSuffix(PushbackInputStream pushbackinputstream,
            OutputStream outputstream) {
    }

    /**
     * Every line is taken to be full length unless an override reads a length from the stream.
     */
    protected int decodeLineLength(PushbackInputStream pushbackinputstream,
            OutputStream outputstream) {
        return bytesPerLine();
    }

    protected void decodeLineSuffix(PushbackInputStream pushbackinputstream,
            OutputStream outputstream) {
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    // 默认实现视为数据已读完
    protected void decodeAtom(PushbackInputStream pushbackinputstream,
            OutputStream outputstream, int i) throws IOException {
        // decodeStream treats this exception as normal end of input. A subclass that doesn't
        // override decodeAtom decodes nothing, but it still gets its prefix and suffix hooks.
        throw new StreamExhaustedException();
    }

    public byte[] decodeString(String s) throws IOException {
        byte newbyte[] = new byte[s.length()];
        // This getBytes overload keeps only the low eight bits of each char, one byte per char, so
        // any char above 255 loses its high bits.
        s.getBytes(0, s.length(), newbyte, 0);
        ByteArrayInputStream in = new ByteArrayInputStream(newbyte);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        decodeStream(in, out);
        return out.toByteArray();
    }
}
