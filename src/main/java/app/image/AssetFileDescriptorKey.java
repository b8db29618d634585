/*
 * SourceMetadata variant that carries an AssetFileDescriptor in a final field set by the
 * constructor.
 */
package app.image;

import android.content.res.AssetFileDescriptor;


public final class AssetFileDescriptorKey extends SourceMetadata {
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorKey(AssetFileDescriptor targetDescriptor) {
        this.descriptor = targetDescriptor;
    }
}
