/*
 * Draws the feed screen's top bar or one of its action buttons, depending on kind. Kind 0 draws an
 * AppBar titled with the feed string. Any other kind draws an IconButton showing FeedTabIcon,
 * which calls FeedManageNavigationLambda with the same navigator when clicked.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.components.AppBar
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.i18n.stringResource

class FeedAppBarLambda(
    val model: Navigator,
    val kind: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The actions slot builds this class again with kind 1, so the bar gets a single
                // icon button.
                return AppBar(
                    title = stringResource(SYMR.strings.feed_title),
                    actions = {
                        FeedAppBarLambda(model, 1).invoke()
                    },
                )
            }
            else -> {
                return IconButton(
                    onClick = { FeedManageNavigationLambda(model, 1).invoke() },
                    content = FeedTabIcon,
                )
            }
        }
    }
}
