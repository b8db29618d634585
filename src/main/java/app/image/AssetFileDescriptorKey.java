package app.image;

import android.content.res.AssetFileDescriptor;

import app.ui.util2.ComposeUtils;

/**
 * Holds the descriptor reference; this class never opens or closes it.
 */
public final class AssetFileDescriptorKey extends ComposeUtils {
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorKey(AssetFileDescriptor targetDescriptor) {
        this.descriptor = targetDescriptor;
    }
}
