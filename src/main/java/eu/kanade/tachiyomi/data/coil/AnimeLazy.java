/*
 * Resolves one value for an Anime, chosen by kind. Kind 0 gives the cache file named by a disk
 * hash of the thumbnail URL, kind 1 gives the custom cover file keyed by the anime id, and any
 * other kind gives the anime's source when it is an AnimeHttpSource. The factory's coverCache and
 * sourceManager are read through getValue() only inside the case that needs them.
 */
package eu.kanade.tachiyomi.data.coil;

import eu.kanade.tachiyomi.animesource.AnimeSource;
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource;
import eu.kanade.tachiyomi.data.cache.CoverCache;
import eu.kanade.tachiyomi.util.storage.DiskUtil;

import java.io.File;

import kotlin.jvm.functions.Function0;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.domain.source.service.SourceManager;

public final class AnimeLazy implements Function0 {
    public final int kind;
    public final AnimeCoverFetcher.AnimeFactory factory;
    public final Anime anime;

    public AnimeLazy(AnimeCoverFetcher.AnimeFactory animeFactory, Anime anime, int i) {
        this.kind = i;
        this.factory = animeFactory;
        this.anime = anime;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoverCache coverCache = (CoverCache) this.factory.coverCache.getValue();
                String thumbnailUrl = this.anime.getThumbnailUrl();
                coverCache.getClass();
                // Without a thumbnail URL there is nothing to hash into a file name, so the result
                // is null.
                if (thumbnailUrl == null) {
                    return null;
                }
                return new File(coverCache.cacheDir, DiskUtil.hashKeyForDisk(thumbnailUrl));
            case 1:
                return ((CoverCache) this.factory.coverCache.getValue()).getCustomCoverFile(this.anime.id);
            default:
                AnimeSource source = ((SourceManager) this.factory.sourceManager.getValue()).get(this.anime.source);
                // Null comes back both when the source id is unknown and when the source is not
                // HTTP-based.
                if (source instanceof AnimeHttpSource) {
                    return (AnimeHttpSource) source;
                }
                return null;
        }
    }
}
