// Stand-in for Jetpack Glance's layouts (androidx.glance.layout; see Glance.kt for why it stands in):
// Column, Row and Box with their alignments and the size and padding modifiers, drawn with
// Compose UI's layouts.
package androidx.glance.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight as composeFillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize as composeFillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth as composeFillMaxWidth
import androidx.compose.foundation.layout.padding as composePadding
import androidx.compose.foundation.layout.size as composeSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ComposeModifier
import androidx.glance.GlanceModifier
import androidx.compose.ui.Alignment as ComposeAlignment

class Alignment(val horizontal: Horizontal, val vertical: Vertical) {
    class Horizontal internal constructor(internal val compose: ComposeAlignment.Horizontal) {
        companion object {
            val Start = Horizontal(ComposeAlignment.Start)
            val CenterHorizontally = Horizontal(ComposeAlignment.CenterHorizontally)
            val End = Horizontal(ComposeAlignment.End)
        }
    }

    class Vertical internal constructor(internal val compose: ComposeAlignment.Vertical) {
        companion object {
            val Top = Vertical(ComposeAlignment.Top)
            val CenterVertically = Vertical(ComposeAlignment.CenterVertically)
            val Bottom = Vertical(ComposeAlignment.Bottom)
        }
    }

    /**
     * Only TopStart and Center are defined in this stub, unlike Glance, whose Alignment also
     * offers the other seven corner and edge combinations such as BottomEnd.
     */
    companion object {
        val TopStart = Alignment(Horizontal.Start, Vertical.Top)
        val Center = Alignment(Horizontal.CenterHorizontally, Vertical.CenterVertically)
    }
}

interface ColumnScope
interface RowScope
private object Scope : ColumnScope, RowScope

@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Vertical.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Horizontal.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    val arrangement = when (verticalAlignment) {
        Alignment.Vertical.CenterVertically -> Arrangement.Center
        Alignment.Vertical.Bottom -> Arrangement.Bottom
        else -> Arrangement.Top
    }
    androidx.compose.foundation.layout.Column(modifier.compose, arrangement, horizontalAlignment.compose) { Scope.content() }
}

@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Horizontal.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Vertical.Top,
    content: @Composable RowScope.() -> Unit,
) {
    val arrangement = when (horizontalAlignment) {
        Alignment.Horizontal.CenterHorizontally -> Arrangement.Center
        Alignment.Horizontal.End -> Arrangement.End
        else -> Arrangement.Start
    }
    androidx.compose.foundation.layout.Row(modifier.compose, arrangement, verticalAlignment.compose) { Scope.content() }
}

@Composable
fun Box(
    modifier: GlanceModifier = GlanceModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    // Only a vertically and horizontally centred alignment keeps its meaning in this stub; every
    // other contentAlignment, for example Alignment(End, Bottom), draws at the top start. Glance's
    // Box places its content at whichever of the nine alignments it is given.
    val alignment = ComposeAlignment.Companion.let {
        when (contentAlignment.vertical to contentAlignment.horizontal) {
            Alignment.Vertical.CenterVertically to Alignment.Horizontal.CenterHorizontally -> it.Center
            else -> it.TopStart
        }
    }
    androidx.compose.foundation.layout.Box(modifier.compose, alignment) { content() }
}

fun GlanceModifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): GlanceModifier =
    then(ComposeModifier(androidx.compose.ui.Modifier.composePadding(horizontal, vertical)))

fun GlanceModifier.fillMaxWidth(): GlanceModifier = then(ComposeModifier(androidx.compose.ui.Modifier.composeFillMaxWidth()))

fun GlanceModifier.fillMaxHeight(): GlanceModifier = then(ComposeModifier(androidx.compose.ui.Modifier.composeFillMaxHeight()))

fun GlanceModifier.fillMaxSize(): GlanceModifier = then(ComposeModifier(androidx.compose.ui.Modifier.composeFillMaxSize()))

fun GlanceModifier.size(width: Dp, height: Dp): GlanceModifier = then(ComposeModifier(androidx.compose.ui.Modifier.composeSize(width, height)))
