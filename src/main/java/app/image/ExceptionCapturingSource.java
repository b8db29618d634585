/*
 * Okio forwarding source that records the most recent exception thrown by a read before rethrowing
 * it, so the failure can still be read from lastException afterwards.
 */
package app.image;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExceptionCapturingSource extends ForwardingSource {
    public Exception lastException;

    public ExceptionCapturingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // Only the latest failure is kept; any earlier one is overwritten.
            this.lastException = e;
            // The same exception is rethrown, so callers see the read fail as usual.
            throw e;
        }
    }
}
