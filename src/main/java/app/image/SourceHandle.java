/*
 * Closeable handle on image data. It exposes the data as a path in an Okio FileSystem, as buffered
 * sources, and as metadata that may be null.
 */
package app.image;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;


public interface SourceHandle extends AutoCloseable {
    FileSystem getFileSystem();

    Path getPath();

    BufferedSource peekSource();

    Path getRawPath();

    SourceMetadata getMetadata();

    BufferedSource source();
}
