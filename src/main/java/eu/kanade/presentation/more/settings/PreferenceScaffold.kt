/*
 * Wraps a list of preferences in a Scaffold whose top bar shows the title resource, the up action
 * and the given actions. The bar receives the scaffold's scroll behavior. itemsProvider is called
 * inside the body, so the list is built there and laid out with the scaffold's content padding.
 */
package eu.kanade.presentation.more.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import eu.kanade.presentation.components.AppBar
import dev.icerock.moko.resources.StringResource
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/** A settings screen: the bar with its title, up button and actions over the preference list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceScaffold(
    titleRes: StringResource,
    actions: @Composable RowScope.() -> Unit = `ComposableSingletons$PreferenceScaffoldKt`.`lambda-1371782631`,
    onBackPressed: (() -> Unit)? = null,
    itemsProvider: @Composable () -> List<Preference>,
) {
    Scaffold(
        topBar = { scrollBehavior ->
            AppBar(
                title = stringResource(titleRes),
                navigateUp = onBackPressed,
                actions = actions,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { contentPadding ->
        PreferenceScreen(
            items = itemsProvider(),
            contentPadding = contentPadding,
        )
    }
}
