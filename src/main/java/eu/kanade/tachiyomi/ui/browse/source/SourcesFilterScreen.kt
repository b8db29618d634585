/*
 * Shows the sources filter through SourcesFilterScreenModel. Clicks on languages and sources go to
 * the model's toggles, and the back arrow pops the screen.
 */
package eu.kanade.tachiyomi.ui.browse.source

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.SourcesFilterScreen as SourcesFilterContent

/** The sources tab's filter action: which languages and which sources the sources list shows. */
class SourcesFilterScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps the model with this screen, so its state survives
        // recomposition.
        val screenModel = rememberScreenModel { SourcesFilterScreenModel() }
        val state by screenModel.state.collectAsState()

        SourcesFilterContent(
            navigateUp = navigator::pop,
            state = state,
            onClickLanguage = screenModel::toggleLanguage,
            onClickSource = screenModel::toggleSource,
        )
    }
}
