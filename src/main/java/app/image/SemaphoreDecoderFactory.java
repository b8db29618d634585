/*
 * Decoder factory that returns a new SemaphoreDecoder for the result's source every time, passing
 * on its shared semaphore and marker. Unlike HardwareDecoderFactory it never returns null, and it
 * ignores debugTag.
 */
package app.image;

import app.fetch.SourceResult;
import app.loader.LoaderContext;
import app.request.RequestOptions;

import kotlinx.coroutines.sync.Semaphore;

public final class SemaphoreDecoderFactory implements DecoderFactory {
    public final Semaphore semaphore;
    public final Marker marker;

    public SemaphoreDecoderFactory(Semaphore semaphore, Marker marker) {
        this.semaphore = semaphore;
        this.marker = marker;
    }

    @Override // app.image.DecoderFactory
    public final Decoder2 createDecoder(SourceResult result, RequestOptions options, LoaderContext debugTag) {
        return new SemaphoreDecoder(result.source, options, semaphore, marker);
    }
}
