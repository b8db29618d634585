package tachiyomi.presentation.widget.components

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import grid.EmptyStateContent
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.glance.ComposeModifier

/**
 * The updates widget's content: a progress mark while [data] (library anime ids with their covers,
 * latest update first) loads, the empty text when there are none, else a grid of covers that fits
 * the widget's size less [topPadding] and [bottomPadding].
 */
@Composable
@JvmName("UpdatesWidget")
fun UpdatesWidget(
    data: ImmutableList<Pair<Long, Bitmap?>>?,
    contentColor: ColorProvider,
    topPadding: Dp,
    bottomPadding: Dp,
    modifier: GlanceModifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        EmptyStateContent(data, contentColor, topPadding.value, bottomPadding.value).invoke(currentComposer, 0)
    }
}

/** One anime's cover in the widget's grid; a plain box where it has none. */
@Composable
fun UpdatesAnimeCover(cover: Bitmap?, modifier: GlanceModifier = GlanceModifier) {
    val sized = modifier.size(58.dp, 87.dp)
    if (cover != null) {
        Image(ImageProvider(cover), contentDescription = null, modifier = sized)
    } else {
        Box(sized.then(ComposeModifier(androidx.compose.ui.Modifier.background(Color.LightGray)))) {}
    }
}
