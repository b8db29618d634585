/*
 * File-backed SourceHandle that exposes an Okio path and lazily opens a single buffered source
 * over it. The closed flag and the cached source are both read and written under one lock. close
 * marks the handle closed, then closes the cached source and the optional closeable. After close,
 * getPath, getRawPath, source and peekSource throw IllegalStateException, while getFileSystem and
 * getMetadata still answer.
 */
package app.image;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.RealBufferedSource;



public final class FileBackedSource implements SourceHandle {
    public final Path path;
    /**
     * Set to true by close and never reset; it is only read while holding lock.
     */
    public boolean closed;
    public final String key;
    public final FileSystem fileSystem;
    /**
     * Guards closed and bufferedSource, so opening and closing cannot interleave.
     */
    public final Object lock;
    /**
     * Null until the first source() call; later calls return this same instance.
     */
    public RealBufferedSource bufferedSource;
    /**
     * May be null. It is closed after the buffered source.
     */
    public final AutoCloseable closeable;

    public FileBackedSource(Path path, FileSystem fileSystem, String key, AutoCloseable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
        this.lock = new Object();
    }

    @Override 
    public final FileSystem getFileSystem() {
        return this.fileSystem;
    }

    /**
     * Throws IllegalStateException once closed, even though the path itself is final.
     */
    @Override 
    public final Path getPath() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            return this.path;
        }
    }

    @Override 
    public final BufferedSource source() {
        try {
            BufferedSource result;
            synchronized (this.lock) {
                boolean wasClosed = this.closed;
                if (wasClosed) {
                    throw new IllegalStateException("closed");
                }
                RealBufferedSource realBufferedSource = this.bufferedSource;
                if (realBufferedSource == null) {
                    // Opening the file can throw a checked IOException. That exception is caught
                    // below and rethrown without being wrapped.
                    result = Okio.buffer(this.fileSystem.source(this.path));
                    this.bufferedSource = (RealBufferedSource) result;
                } else {
                    result = realBufferedSource;
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged. The null return that follows only
            // satisfies the compiler and is never reached.
            rethrow(throwable);
            return null;
        }
    }

    @Override
    public final BufferedSource peekSource() {
        BufferedSource result;
        synchronized (this.lock) {
            boolean wasClosed = this.closed;
            if (wasClosed) {
                throw new IllegalStateException("closed");
            }
            result = this.bufferedSource;
        }
        return result;
    }

    /**
     * Delegates to getPath, so it also throws once the handle is closed.
     */
    @Override
    public final Path getRawPath() {
        return getPath();
    }

    @Override
    public final SourceMetadata getMetadata() {
        // File-backed handles carry no metadata.
        return null;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            RealBufferedSource realBufferedSource = this.bufferedSource;
            if (realBufferedSource != null) {
                try {
                    realBufferedSource.close();
                } catch (RuntimeException e) {
                    // A runtime failure while closing the buffered source propagates, and the
                    // closeable below is then not closed. Checked exceptions are dropped.
                    throw e;
                } catch (Exception e) {
                }
            }
            AutoCloseable closeable = this.closeable;
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (RuntimeException e) {
                    // Runtime failures from the closeable propagate; checked ones are dropped.
                    throw e;
                } catch (Exception e) {
                }
            }
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
