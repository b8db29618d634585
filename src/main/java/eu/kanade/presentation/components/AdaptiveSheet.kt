package eu.kanade.presentation.components

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/** How long the sheet takes to settle after a drag. */
@JvmField
val sheetAnimationSpec: TweenSpec<Float> = tween(durationMillis = 350)

/** The sheet's window: the full width of the screen. */
@JvmField
val sheetProperties = DialogProperties(usePlatformDefaultWidth = false)

/**
 * A sheet over the screen: a bottom sheet on phones (dismissed by a downward swipe when
 * [enableSwipeDismiss]), a centred dialog on tablets. Drawn through AdaptiveSheetLambda.
 */
@Composable
fun AdaptiveSheet(
    isTabletUi: Boolean,
    enableSwipeDismiss: Boolean = true,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    AdaptiveSheetLambda(isTabletUi, enableSwipeDismiss, onDismissRequest, modifier, content as (Composer, Int) -> Unit)
        .invoke(currentComposer, 0)
}
