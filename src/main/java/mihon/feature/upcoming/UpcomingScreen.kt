/*
 * Shows the upcoming calendar as a Voyager screen. It keeps one UpcomingScreenModel, collects its
 * state, and wires month changes to the model, anime clicks to an AnimeScreen pushed by id, and
 * back navigation to the navigator.
 */
package mihon.feature.upcoming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.ui.anime.AnimeScreen

/** The calendar of episodes expected for the library's ongoing anime. */
class UpcomingScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps the same model across recompositions, so the database
        // subscription started in its init runs once rather than on every redraw.
        val screenModel = rememberScreenModel { UpcomingScreenModel() }
        val state by screenModel.state.collectAsState()

        UpcomingScreenContent(
            state = state,
            setSelectedYearMonth = screenModel::setSelectedYearMonth,
            onClickUpcoming = { navigator.push(AnimeScreen(it.id)) },
            onNavigateUp = navigator::pop,
        )
    }
}
