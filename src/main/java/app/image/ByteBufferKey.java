/*
 * SourceMetadata variant that carries a ByteBuffer in a final field.
 */
package app.image;

import java.nio.ByteBuffer;


public final class ByteBufferKey extends SourceMetadata {
    public final ByteBuffer buffer;

    public ByteBufferKey(ByteBuffer val) {
        this.buffer = val;
    }
}
