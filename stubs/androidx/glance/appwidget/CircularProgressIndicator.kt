// Stand-in for Jetpack Glance's CircularProgressIndicator (androidx.glance.appwidget; served as an
// AAR, but it draws through the launcher's RemoteViews host), drawn with material3's.
package androidx.glance.appwidget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator as ComposeProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

@Composable
fun CircularProgressIndicator(modifier: GlanceModifier = GlanceModifier, color: ColorProvider? = null) {
    Box(modifier.compose) {
        if (color != null) ComposeProgressIndicator(Modifier.size(24.dp), color.color) else ComposeProgressIndicator(Modifier.size(24.dp))
    }
}
