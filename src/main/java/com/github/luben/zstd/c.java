package com.github.luben.zstd;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream filter that decompresses the data read from its source
 * using the Zstandard algorithm
 */
public class c extends FilterInputStream {

    /**
     * Reads, skips and available() go to this decoder instead of the inherited source, so their
     * counts refer to decompressed bytes.
     */
    public ZstdInputStreamNoFinalizer a;

    /**
     * Create a stream that reads compressed data from the underlying source input stream
     *
     * @param src the compressed source
     */
    public c(InputStream src) throws IOException {
        super(src);
        // The decoder reads from the same source that super() stored.
        a = new ZstdInputStreamNoFinalizer(src);
    }

    /**
     * @see java.io.InputStream#available()
     */
    @Override
    public int available() throws IOException {
        return a.available();
    }

    /**
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException {
        // Only the decoder is closed here. The inherited close is not called.
        a.close();
    }

    /**
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() throws Throwable {
        // Closes the decoder if the stream is collected without close(). A stream that was already
        // closed gets a second close.
        a.close();
    }

    /**
     * @see java.io.InputStream#markSupported()
     */
    @Override
    public boolean markSupported() {
        return a.markSupported();
    }

    /**
     * @see java.io.InputStream#read(byte[],int,int)
     */
    @Override
    public int read(byte[] dst, int offset, int len) throws IOException {
        return a.read(dst, offset, len);
    }

    /**
     * @see java.io.InputStream#skip(long)
     */
    @Override
    public long skip(long toSkip) throws IOException {
        // The count is in decompressed bytes.
        return a.skip(toSkip);
    }

    /**
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException {
        return a.read();
    }
}
