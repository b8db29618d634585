/*
 * Defers an anime search until an Rx subscriber invokes it. call() asks the stored source for its
 * OkHttp client and for a search request built from the page, query and filters. It then passes
 * the new call to asObservableSuccess and returns the resulting observable.
 */
package eu.kanade.tachiyomi.animesource.online;

import eu.kanade.tachiyomi.animesource.model.AnimeFilterList;
import eu.kanade.tachiyomi.network.OkHttpExtensionsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.functions.Func0;

public final class SearchAnimeCall implements Func0 {
    public final AnimeHttpSource source$delegate;
    public final int page;
    public final String query;
    public final AnimeFilterList filters;

    public SearchAnimeCall(AnimeHttpSource animeHttpSource, int i, String str, AnimeFilterList animeFilterList) {
        this.source$delegate = animeHttpSource;
        this.page = i;
        this.query = str;
        this.filters = animeFilterList;
    }

    @Override
    public final Object call() {

        AnimeHttpSource source;
        source = this.source$delegate;

        try {
            OkHttpClient client = source.getClient();
            // The request and the OkHttp Call are built inside call(), so each invocation gets a
            // fresh Call; OkHttp lets a Call execute only once.
            Request r = source.searchAnimeRequest(this.page, this.query, this.filters);
            return OkHttpExtensionsKt.asObservableSuccess(client.newCall(r));
        } catch (NoClassDefFoundError e) {
            // Rethrow linkage errors from the source as an unchecked exception
            throw new RuntimeException(e);
        }
    }
}
