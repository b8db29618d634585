// Stand-in for Jetpack Glance's core (androidx.glance:glance 1.1.1 is served as an AAR,
// but it draws through the launcher's RemoteViews host, which this app's host doesn't have): the
// members the app calls. Glance turns a widget's composables into RemoteViews for the launcher;
// here they are drawn with Compose UI (see androidx.glance.appwidget.GlanceAppWidget), so a
// GlanceModifier carries the Compose Modifier it stands for.
@file:JvmName("CompositionLocalsKt")

package androidx.glance

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize

interface GlanceModifier {
    /** The Compose Modifier this modifier draws with (stand-in only). */
    val compose: Modifier

    infix fun then(other: GlanceModifier): GlanceModifier = ComposeModifier(compose.then(other.compose))

    companion object : GlanceModifier {
        override val compose: Modifier get() = Modifier
    }
}

/** A GlanceModifier made of a Compose Modifier (stand-in only). */
class ComposeModifier(override val compose: Modifier) : GlanceModifier

/** Which widget a composition draws. */
class GlanceId internal constructor(val appWidgetId: Int)

val LocalSize = staticCompositionLocalOf<DpSize> { error("LocalSize not present") }
val LocalContext = staticCompositionLocalOf<Context> { error("LocalContext not present") }
val LocalGlanceId = staticCompositionLocalOf<GlanceId> { error("LocalGlanceId not present") }

class ImageProvider(internal val bitmap: Bitmap)

/** Draws [provider]'s bitmap from its pixels, or a grey box where it has none. */
@Composable
fun Image(provider: ImageProvider, contentDescription: String?, modifier: GlanceModifier = GlanceModifier) {
    val bitmap = provider.bitmap
    val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
    if (pixels.all { it == 0 }) {
        Box(modifier.compose.background(Color.LightGray))
        return
    }
    val skia = org.jetbrains.skia.Bitmap().apply {
        allocN32Pixels(bitmap.width, bitmap.height)
        installPixels(
            org.jetbrains.skia.ImageInfo.makeN32Premul(bitmap.width, bitmap.height),
            java.nio.ByteBuffer.allocate(pixels.size * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).also { b -> pixels.forEach(b::putInt) }.array(),
            bitmap.width * 4,
        )
    }
    Image(skia.asComposeImageBitmap(), contentDescription, modifier.compose, contentScale = ContentScale.Crop)
}
