/*
 * InputStream wrapper that forwards reads, skip and close to a delegate. Its available() reports
 * 1073741824 (2^30) until any read overload returns -1, and 0 after that.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream inputStream;
    // Reported by available(): a large value until the end of the stream is reached, then 0.
    public int remaining;

    public LimitedInputStream(InputStream delegate) {
        this.inputStream = delegate;
        this.remaining = 1073741824;
    }

    @Override 
    public final int read() throws IOException {
        int val = this.inputStream.read();
        // Once end of stream is seen, available() stays at 0; no later read restores it.
        if (val == -1) {
            this.remaining = 0;
        }
        return val;
    }

    @Override 
    public final int read(byte[] buffer) throws IOException {
        int val = this.inputStream.read(buffer);
        if (val == -1) {
            this.remaining = 0;
        }
        return val;
    }

    @Override 
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int val = this.inputStream.read(buffer, offset, length);
        if (val == -1) {
            this.remaining = 0;
        }
        return val;
    }

    @Override 
    public final int available() {
        return this.remaining;
    }

    @Override 
    public final long skip(long n) throws IOException {
        // Skipping never changes remaining, even when it reaches the end of the stream.
        return this.inputStream.skip(n);
    }

    @Override 
    public final void close() throws IOException {
        this.inputStream.close();
    }
}
