/*
 * Partial-image listener that returns true for every decode error. This tells ImageDecoder to keep
 * the partially decoded image instead of throwing.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return true;
    }
}
