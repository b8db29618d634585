package app.image;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

import app.ui.util2.ComposeUtils;

/**
 * Closeable handle exposing a file path and a buffered source.
 */
public interface SourceHandle extends AutoCloseable {
    FileSystem getFileSystem();

    Path getPath();

    BufferedSource peekSource();

    Path getRawPath();

    ComposeUtils getMetadata();

    BufferedSource source();
}
