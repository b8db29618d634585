package eu.kanade.tachiyomi.ui.browse.migration.sources

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.components.TabContent
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.screens.EmptyScreen

/** Browse's migration tab: the sources that hold library anime, to move them to another source. */
@Composable
fun migrateSourceTab(navigator: Navigator): TabContent = TabContent(titleRes = MR.strings.label_migration) { contentPadding ->
    EmptyScreen(stringRes = MR.strings.migration_selection_prompt, modifier = Modifier.padding(contentPadding))
}
