/*
 * Reader that detects a byte order mark at the start of a stream, picks the matching UTF-8, UTF-16
 * or UTF-32 charset, and keeps the mark out of the returned text. The constructor peeks at up to
 * four bytes and pushes back everything after the mark. It then wraps the stream in an
 * InputStreamReader, and read and close delegate to that reader.
 */
package com.ixreno;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class BomAwareReader extends Reader{

    private final InputStreamReader reader;

    public BomAwareReader(InputStream in,String charsetName) throws IOException {
        // A capacity of 4 equals the peek buffer, so any push-back below fits.
        PushbackInputStream internalIn = new PushbackInputStream(in,4);
        byte[] buffer = new byte[4];
        int read = internalIn.read(buffer,0,buffer.length);

        // unread is the count of peeked bytes after the mark; with a UTF-8 mark and read = 4 it is
        // 1, and buffer[3] is pushed back from offset 3.
        int unread = read;
        String endcoding = charsetName;
        if(buffer[0]== -17 && buffer[1] == -69 && buffer[2] == -65){
            endcoding = "UTF-8";
            unread = read-3;
        }else if(buffer[0] == -2 && buffer[1] == -1){
            endcoding = "UTF-16BE";
            unread  = read-2;
        }else  if (buffer[0] == -1 && buffer[1] == -2 && !(buffer[2] == 0 && buffer[3] == 0)) {
            endcoding = "UTF-16LE";
            unread = read - 2;
        } else if (buffer[0] == 0 && buffer[1] == 0 && buffer[2] == -2
                && buffer[3] == -1) {
            endcoding = "UTF-32BE";
            unread = read - 4;
        } else if (buffer[0] == -1 && buffer[1] == -2 && buffer[2] == 0
                && buffer[3] == 0) {
            endcoding = "UTF-32LE";
            unread = read - 4;
        }
        //回退
        if(unread>0){
            internalIn.unread(buffer,(read-unread),unread);
        }else if(unread<-1){
            internalIn.unread(buffer,0,0);
        }
        // With no mark and a null charsetName the platform default charset is used.
        if(endcoding == null){
            reader = new InputStreamReader(internalIn);
        }else{
            reader = new InputStreamReader(internalIn,endcoding);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        return reader.read(cbuf,off,len);
    }
}
