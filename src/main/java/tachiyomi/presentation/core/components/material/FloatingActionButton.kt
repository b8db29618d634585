package tachiyomi.presentation.core.components.material

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.anime.AnimeComposeLambda

/** An extended floating action button: [icon] and, while [expanded], [text]. */
@JvmName("FloatingActionButton")
@Composable
fun FloatingActionButton(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = FloatingActionButtonDefaults.extendedFabShape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
) {
    androidx.compose.material3.FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        // The row of the button (AnimeComposeLambda's kind 7): the icon, then the
        // text coming in or going out with [expanded], the width and padding following it.
        AnimeComposeLambda(7, icon, text, expanded).invoke(currentComposer, 0)
    }
}

/** The easing of the extended button's width, padding and text animations (Material's emphasized curve). */
val fabEasing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

/** The button's least width while collapsed to its icon. */
val fabMinWidth: Dp = 56.dp

/** The button's least width while extended. */
val extendedFabMinWidth: Dp = 80.dp

/** The extended button's padding, half of it before the icon. */
val extendedFabPadding: Dp = 16.dp

/** How the text comes in as the button extends: fading in while it widens from the icon. */
val textEnter: EnterTransition =
    fadeIn(tween(200, 100, LinearEasing)) + expandHorizontally(tween(500, 0, fabEasing), Alignment.Start)

/** How the text leaves as the button collapses: fading out while it narrows towards the icon. */
val textExit: ExitTransition =
    fadeOut(tween(100, 0, LinearEasing)) + shrinkHorizontally(tween(500, 0, fabEasing), Alignment.Start)
