/*
 * Supplies the collection serializers for download bookkeeping, chosen by kind. Kind 0 gives a
 * linked-hash set of strings, kind 1 gives a list of pending-deletion episode entries, and kind 2
 * gives a linked-hash map from longs to SourceDirectory. Any other kind gives a linked-hash map
 * from strings to AnimeDirectory.
 */
package eu.kanade.tachiyomi.data.download;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DownloadSerializerProvider implements Function0 {
    public final int kind;

    public DownloadSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The linked-hash serializers decode into LinkedHashSet and LinkedHashMap, which keep
        // entries in the order they were read.
        switch (this.kind) {
            case 0:
                AnimeDirectory.Companion companion = AnimeDirectory.Companion;
                return new LinkedHashSetSerializer(StringSerializer.INSTANCE);
            case 1:
                DownloadPendingDeleter.Entry.Companion companion2 = DownloadPendingDeleter.Entry.Companion;
                return new ArrayListSerializer(DownloadPendingDeleter.EpisodeEntry.Companion.serializer());
            case 2:
                RootDirectory.Companion companion3 = RootDirectory.Companion;
                return new LinkedHashMapSerializer(LongSerializer.INSTANCE, SourceDirectory.Companion.serializer());
            default:
                SourceDirectory.Companion companion4 = SourceDirectory.Companion;
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, AnimeDirectory.Companion.serializer());
        }
    }
}
