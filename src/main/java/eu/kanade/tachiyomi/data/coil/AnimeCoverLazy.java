/*
 * Resolves one value for an AnimeCover, chosen by kind. Kind 0 gives the cache file named by a
 * disk hash of the cover URL, kind 1 gives the custom cover file for the anime id, and any other
 * kind gives the cover's source when it is an AnimeHttpSource. The factory's coverCache and
 * sourceManager are read through getValue() only inside the case that needs them.
 */
package eu.kanade.tachiyomi.data.coil;

import eu.kanade.tachiyomi.animesource.AnimeSource;
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource;
import eu.kanade.tachiyomi.data.cache.CoverCache;
import eu.kanade.tachiyomi.util.storage.DiskUtil;

import java.io.File;

import kotlin.jvm.functions.Function0;

import tachiyomi.domain.anime.model.AnimeCover;
import tachiyomi.domain.source.service.SourceManager;

public final class AnimeCoverLazy implements Function0 {
    public final int kind;
    public final AnimeCoverFetcher.AnimeCoverFactory factory;
    public final AnimeCover cover;

    public AnimeCoverLazy(AnimeCoverFetcher.AnimeCoverFactory animeCoverFactory, AnimeCover animeCover, int i) {
        this.kind = i;
        this.factory = animeCoverFactory;
        this.cover = animeCover;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoverCache coverCache = (CoverCache) this.factory.coverCache.getValue();
                String str = this.cover.url;
                coverCache.getClass();
                // A cover without a URL has no cache path, so null is returned instead of a File.
                if (str == null) {
                    return null;
                }
                return new File(coverCache.cacheDir, DiskUtil.hashKeyForDisk(str));
            case 1:
                return ((CoverCache) this.factory.coverCache.getValue()).getCustomCoverFile(this.cover.animeId);
            default:
                AnimeSource source = ((SourceManager) this.factory.sourceManager.getValue()).get(this.cover.sourceId);
                // A missing source fails instanceof just as a non-HTTP source does, so both yield
                // null.
                if (source instanceof AnimeHttpSource) {
                    return (AnimeHttpSource) source;
                }
                return null;
        }
    }
}
