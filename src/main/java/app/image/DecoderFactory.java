/*
 * Creates a Decoder2 for a fetched SourceResult and its request options. Implementations may
 * return null.
 */
package app.image;

import app.fetch.SourceResult;
import app.loader.LoaderContext;
import app.request.RequestOptions;

public interface DecoderFactory {
    Decoder2 createDecoder(SourceResult result, RequestOptions options, LoaderContext debugTag);
}
