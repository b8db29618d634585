package eu.kanade.tachiyomi.ui.browse.migration.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.browse.MigrateSourceScreen
import eu.kanade.presentation.components.TabContent
import eu.kanade.tachiyomi.ui.browse.migration.anime.MigrateAnimeScreen
import tachiyomi.i18n.MR

/**
 * Browse's migration tab: the sources that hold library anime, with how many; a source opens its
 * library anime, to move them to another source.
 */
@Composable
fun migrateSourceTab(navigator: Navigator): TabContent = TabContent(titleRes = MR.strings.label_migration) { contentPadding ->
    // The model lives as long as the screen holding the browse tab.
    val screenModel = navigator.lastItem.rememberScreenModel { MigrateSourceScreenModel() }
    val state by screenModel.state.collectAsState()
    MigrateSourceScreen(
        state = state,
        contentPadding = contentPadding,
        onClickItem = { source -> navigator.push(MigrateAnimeScreen(source.id)) },
    )
}
