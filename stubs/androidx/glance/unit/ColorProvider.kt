// Stand-in for Jetpack Glance's ColorProvider (androidx.glance.unit; see Glance.kt for why it stands in):
// a fixed colour.
package androidx.glance.unit

import androidx.compose.ui.graphics.Color

class ColorProvider(val color: Color)
