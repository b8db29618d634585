package eu.kanade.tachiyomi.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import eu.kanade.presentation.components.AppBar
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Kind 0 builds the titled bar; kind 1 is the action button placed inside it.
 */
class FeedAppBarLambda(
    val model: y8.a_2,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                return AppBar(
                    title = stringResource(SYMR.strings.feed_title),
                    actions = {
                        FeedAppBarLambda(model, 1).invoke()
                    },
                )
            }
            else -> {
                return IconButton(
                    onClick = FeedManageNavigationLambda(model, 1),
                    content = FeedTabIcon,
                )
            }
        }
    }
}
