// Stand-in for Jetpack Glance's text (androidx.glance.text; Glance 1.1.1 is served as AARs, but it draws through the launcher's
// RemoteViews host, which this app's host doesn't have): Text and
// its style's colour, drawn with Compose UI's basic text.
package androidx.glance.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

class TextStyle(val color: ColorProvider? = null)

@Composable
fun Text(text: String, modifier: GlanceModifier = GlanceModifier, style: TextStyle? = null, maxLines: Int = Int.MAX_VALUE) {
    BasicText(
        text,
        modifier.compose,
        androidx.compose.ui.text.TextStyle(color = style?.color?.color ?: androidx.compose.ui.graphics.Color.Black),
        maxLines = maxLines,
    )
}
