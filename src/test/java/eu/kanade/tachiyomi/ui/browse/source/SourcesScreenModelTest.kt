/*
 * Exercises the pure SourcesScreenModel.sourceItems grouping with no Android runtime. The sources
 * are minimal Named catalogues, and rows flattens the result into strings, "# key" for headers and
 * the name for items, so that a single assertion compares the whole order.
 */
package eu.kanade.tachiyomi.ui.browse.source

import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel.Companion.LAST_USED_KEY
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel.Companion.PINNED_KEY
import org.junit.Assert.assertEquals
import org.junit.Test

class SourcesScreenModelTest {
    /**
     * Only id, name and lang affect grouping; every fetch returns an empty page.
     */
    private class Named(override val id: Long, override val name: String, override val lang: String) : AnimeCatalogueSource {
        override val supportsLatest = false
        override suspend fun getPopularAnime(page: Int) = AnimesPage(emptyList())
        override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList) = AnimesPage(emptyList())
        override suspend fun getLatestUpdates(page: Int) = AnimesPage(emptyList())
        override suspend fun getAnimeDetails(anime: SAnime) = anime
        override fun getFilterList() = AnimeFilterList()
    }

    private fun rows(items: List<SourceUiModel>) = items.map {
        when (it) {
            is SourceUiModel.Header -> "# ${it.language}"
            is SourceUiModel.Item -> it.source.name
        }
    }

    @Test
    fun sourcesGroupByEnabledLanguageAfterTheLastUsedAndPinnedOnes() {
        val sources = listOf(
            Named(1, "Zeta", "en"), Named(2, "Alpha", "en"), Named(3, "Gamma", "ja"),
            Named(4, "Hidden", "en"), Named(5, "Deutsch", "de"), Named(0, "Local source", "other"),
        )
        // Trace of the expected rows: Hidden (id 4) is dropped as disabled, and Deutsch is dropped
        // because "de" is not enabled. Local source still appears under "# other" although "other"
        // is not in enabledLanguages. Gamma (id 3, last used) and Zeta (pinned) each appear in
        // their special section and again under their language. Within "en", Alpha precedes Zeta
        // by name.
        val items = SourcesScreenModel.sourceItems(
            sources,
            enabledLanguages = setOf("en", "ja"),
            disabledSources = setOf("4"),
            pinnedSources = setOf("1"),
            lastUsedSource = 3,
        )

        assertEquals(
            listOf(
                "# $LAST_USED_KEY", "Gamma",
                "# $PINNED_KEY", "Zeta",
                "# en", "Alpha", "Zeta",
                "# ja", "Gamma",
                "# other", "Local source",
            ),
            rows(items),
        )
    }
}
