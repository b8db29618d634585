package eu.kanade.tachiyomi.ui.player.controls.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

/** Milliseconds for the light to run over the three triangles once. */
private const val TRIANGLES_CYCLE_MILLIS = 750

/**
 * What a double-tap seek shows on its side: three triangles of [size] dp pointing forward, lit
 * one after another (mirror it for a seek back).
 */
@Composable
fun DoubleTapSeekTriangles(size: Float) {
    val phase by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(tween(TRIANGLES_CYCLE_MILLIS), RepeatMode.Restart),
    )
    Row {
        repeat(3) { index ->
            // The lit triangle is white; the other two are dim.
            val alpha = if (phase.toInt() == index) 1f else 0.3f
            Canvas(Modifier.size(size.dp)) {
                val path = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(this@Canvas.size.width, this@Canvas.size.height / 2)
                    lineTo(0f, this@Canvas.size.height)
                    close()
                }
                drawPath(path, Color.White.copy(alpha = alpha))
            }
        }
    }
}
