// Stand-in for Jetpack Glance's ColorProvider (androidx.glance.unit, not served on Maven Central):
// a fixed colour.
package androidx.glance.unit

import androidx.compose.ui.graphics.Color

class ColorProvider(val color: Color)
