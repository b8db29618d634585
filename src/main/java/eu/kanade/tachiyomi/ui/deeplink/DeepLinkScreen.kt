/*
 * Turns text sent to the app into a screen. The model waits for the sources to be ready, looks for
 * an HTTP source whose base address begins the text, then fetches and stores that anime and sets
 * Found or NotFound. Meanwhile the screen shows loading. It then replaces itself with the anime's
 * screen or with a global search, so going back does not return here.
 */
package eu.kanade.tachiyomi.ui.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.create
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.GlobalSearchScreen
import kotlinx.coroutines.flow.first
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * What a search or a shared text sent to the app opens: when [query] is an address on a source's
 * site, that anime's details; otherwise the global search for [query].
 */
class DeepLinkScreen(private val query: String) : Screen {

    /**
     * The key includes the query, so two deep links with different text are separate screens, each
     * with its own model.
     */
    override val key: ScreenKey = "deep-link-$query"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { Model(query) }
        val state by screenModel.state.collectAsState()

        when (val current = state) {
            State.Loading -> LoadingScreen()
            is State.Found -> LaunchedEffect(current) { navigator.replace(AnimeScreen(current.animeId)) }
            State.NotFound -> LaunchedEffect(current) { navigator.replace(GlobalSearchScreen(query)) }
        }
    }

    sealed interface State {
        data object Loading : State
        data class Found(val animeId: Long) : State
        data object NotFound : State
    }

    /** Looks [query] up as an address of the installed sources' sites; the anime found is stored. */
    class Model(
        query: String,
        private val sourceManager: SourceManager = Injekt.get(),
        private val networkToLocalAnime: NetworkToLocalAnime = Injekt.get(),
    ) : StateScreenModel<State>(State.Loading) {

        init {
            screenModelScope.launchIO {
                // Sources may still be loading when the link arrives; without this wait, the
                // lookup below could miss the site.
                sourceManager.isInitialized.first { it }
                val address = query.trim()
                val source = sourceManager.getCatalogueSources().filterIsInstance<AnimeHttpSource>()
                    .firstOrNull { address.startsWith(it.baseUrl + "/") }
                val anime = source?.let {
                    try {
                        // The rest of the address, including its leading slash, becomes the url
                        // the source is asked about.
                        val path = address.removePrefix(it.baseUrl)
                        val details = it.getAnimeDetails(SAnime.create().apply { url = path })
                        // The url is set again after the fetch, so the stored anime keeps this
                        // path whatever the fetched details carry.
                        details.url = path
                        networkToLocalAnime.await(details.toDomainAnime(it.id))
                    } catch (e: Exception) {
                        // An address the site doesn't know falls back to the search.
                        logcat(LogPriority.ERROR, e)
                        null
                    }
                }
                // No matching source, a failed fetch and a failed store all end in NotFound, which
                // opens the global search.
                mutableState.value = if (anime != null) State.Found(anime.id) else State.NotFound
            }
        }
    }
}
