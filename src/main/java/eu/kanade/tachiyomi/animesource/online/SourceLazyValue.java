/*
 * Computes one of two values for an AnimeHttpSource, chosen by kind: kind 0 derives the source id
 * from its name, language and version id, and any other kind builds the source's headers from its
 * headers builder.
 */
package eu.kanade.tachiyomi.animesource.online;

import kotlin.jvm.functions.Function0;

import okhttp3.Headers;
import okhttp3.internal._HeadersCommonKt;

public final class SourceLazyValue implements Function0 {
    public final int kind;
    public final AnimeHttpSource source;

    public SourceLazyValue(AnimeHttpSource animeHttpSource, int i) {
        this.kind = i;
        this.source = animeHttpSource;
    }

    @Override
    public final Object invoke() {
        AnimeHttpSource source;
        // Only 0 is matched explicitly, so kinds 1, 2 or negative values all fall to default and
        // yield headers.
        switch (this.kind) {
            case 0:
                source = this.source;
                return source.generateId(source.getName(), source.getLang(), source.getVersionId());
            default:
                Headers.Builder builder = this.source.headersBuilder();
                // Dereferencing the builder makes a null builder fail here with a
                // NullPointerException before commonBuild runs.
                builder.getClass();
                return _HeadersCommonKt.commonBuild(builder);
        }
    }
}
