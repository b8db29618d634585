/*
 * Decoder factory that builds a HardwareDecoder only when the requested bitmap config is ARGB_8888
 * or HARDWARE and y0_2.C produces an ImageDecoder.Source for the fetched source. In every other
 * case it returns null. Each decoder it creates receives the same semaphore.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.glance.appwidget.protobuf.y0_2;

import app.fetch.SourceResult;
import app.loader.LoaderContext;
import app.request.BitmapConfigs;
import app.request.RequestOptions;

import kotlinx.coroutines.sync.Semaphore;

public final class HardwareDecoderFactory implements DecoderFactory {
    public final Semaphore semaphore;

    public HardwareDecoderFactory(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final Decoder2 createDecoder(SourceResult result, RequestOptions options, LoaderContext debugTag) {
        Bitmap.Config config = BitmapConfigs.bitmapConfig(options);
        // Any other config, RGB_565 for example, skips straight to returning null.
        if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE) {
            ImageDecoder.Source source = y0_2.C(result.source, options, false);
            // A null source also ends in null.
            if (source != null) {
                return new HardwareDecoder(source, result.source, options, semaphore);
            }
        }
        return null;
    }
}
