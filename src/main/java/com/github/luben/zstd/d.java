package com.github.luben.zstd;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream filter that compresses the data using the Zstandard algorithm
 */
public class d extends FilterOutputStream {

    /**
     * Writes and flushes go to this encoder instead of the inherited stream, so data reaches the
     * destination compressed.
     */
    public ZstdOutputStreamNoFinalizer a;

    /**
     * Create a stream that wraps the given OutputStream object
     * @param src the destination of the compressed data
     */
    public d(OutputStream src) throws IOException {
        super(src);
        // Uses the shared default pool from b.
        a = new ZstdOutputStreamNoFinalizer(src, NoPool.INSTANCE);
    }

    /**
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException {
        // Only the encoder is closed here. The inherited close is not called.
        a.close();
    }

    /**
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() throws Throwable {
        // Closes the encoder if the stream is collected without close().
        a.close();
    }

    /**
     * @see java.io.OutputStream#flush()
     */
    @Override
    public void flush() throws IOException {
        a.flush();
    }

    /**
     * @see java.io.OutputStream#write(byte[],int,int)
     */
    @Override
    public void write(byte[] data, int offset, int len) throws IOException {
        a.write(data, offset, len);
    }

    /**
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int i) throws IOException {
        // FilterOutputStream's default would pass this byte straight through, so single bytes are
        // routed to the encoder too.
        a.write(i);
    }
}
