/*
 * Encodes bytes into lines of text. encodeStream reads one line's worth of input at a time, calls
 * the line prefix hook, passes the chunk to the abstract encodeAtom in atoms of bytesPerAtom, and
 * ends each full line with the line suffix, which by default is a newline. A chunk shorter than a
 * line ends the loop without a line suffix, and then the buffer suffix hook runs. initStream must
 * create printStream before encodeLineSuffix writes to it, and encodeStream keeps that order.
 * encodeToString runs a byte array through the same path.
 */
package com.ixnora;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class ByteEncoder {
    /**
     * Replaced on each initStream call, so it always wraps the output of the current encodeStream
     * call.
     */
    protected PrintStream printStream;

    public ByteEncoder() {
    }

    /**
     * Fills buffer from index 0 until it is full or the stream ends, and returns the count. It
     * returns 0, never -1, when nothing is left.
     */
    protected int readInput(InputStream inputstream, byte buffer[])
            throws IOException {
        int i = 0;
        do {
            if (i >= buffer.length) {
                break;
            }
            int j = inputstream.read();
            if (j == -1) {
                break;
            }
            buffer[i] = (byte) j;
            i++;
        } while (true);
        return i;
    }

    public String encodeToString(byte buffer[]) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
                buffer);
        try {
            encodeStream(bytearrayinputstream, bytearrayoutputstream);
            // ISO 8859-1 maps each output byte to exactly one char.
            return bytearrayoutputstream.toString("8859_1");
        } catch (Exception e) {
            // Any failure, including an IOException from an encodeAtom override, becomes an Error.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encodeStream(InputStream inputstream, OutputStream outputstream)
            throws IOException {
        byte buffer[] = new byte[bytesPerLine()];
        initStream(outputstream);
        do {
            int i = readInput(inputstream, buffer);
            // When the input length is an exact multiple of bytesPerLine, the loop ends here after
            // an empty read, so the last full line has already got its suffix.
            if (i == 0) {
                break;
            }
            encodeLinePrefix(outputstream, i);
            int j = 0;
            while (j < i) {
                // For example, with bytesPerAtom 3 and i=7, atoms start at 0, 3 and 6, and the
                // last one gets only 1 byte.
                if (j + bytesPerAtom() <= i) {
                    encodeAtom(outputstream, buffer, j, bytesPerAtom());
                } else {
                    encodeAtom(outputstream, buffer, j, i - j);
                }
                j += bytesPerAtom();
            }
            // A short chunk means the input has ended. For example, 60 bytes with bytesPerLine 57
            // give a full first line with a suffix, then a 3-byte line with none.
            if (i < bytesPerLine()) {
                break;
            }
            encodeLineSuffix(outputstream);
        } while (true);
        encodeBufferSuffix(outputstream);
    }

    protected void initStream(OutputStream outputstream) {
        printStream = new PrintStream(outputstream);
    }

    protected void encodeBufferSuffix(OutputStream outputstream) {
    }

    protected void encodeLinePrefix(OutputStream outputstream, int i) {
    }

    /**
     * Relies on initStream having set printStream earlier in the same encodeStream call.
     */
    protected void encodeLineSuffix(OutputStream outputstream) {
        printStream.println();
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected abstract void encodeAtom(OutputStream outputstream,
            byte buffer[], int i, int j) throws IOException;
}
