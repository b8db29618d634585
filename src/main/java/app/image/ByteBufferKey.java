package app.image;

import java.nio.ByteBuffer;

import app.ui.util2.ComposeUtils;

/**
 * Stores the ByteBuffer reference itself; its contents are not copied.
 */
public final class ByteBufferKey extends ComposeUtils {
    public final ByteBuffer buffer;

    public ByteBufferKey(ByteBuffer val) {
        this.buffer = val;
    }
}
