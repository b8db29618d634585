// Stand-in for androidx.compose.ui.platform.ComposeView (Android's Compose host view, in
// compose-ui's Android AAR, served, but this app composes with Compose's desktop build (PLAN)). An android.view.View that, once attached to a window,
// composes its content in an androidx.compose.ui.ImageComposeScene (ui-desktop) sized to the
// display, with the view's Context and the view tree's lifecycle and saved-state owners provided.
// render() draws a frame; writePng() saves it; scene hands the scene out to find nodes, type, click.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import android.content.res.Configuration
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.LocalSystemTheme
import androidx.compose.ui.SystemTheme

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var content: (@Composable () -> Unit)? = null

    /** The scene the content is composed in; null until the view is attached with content. */
    var scene: ImageComposeScene? = null
        private set

    /** Time of the last frame drawn, in nanoseconds; each render moves it on by one frame. */
    var frameTimeNanos = 0L
        private set

    /** There is one composition per view here; a parent context is not joined. */
    fun setParentCompositionContext(parent: CompositionContext?) = Unit

    val hasComposition: Boolean
        get() = scene != null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        if (isAttachedToWindow) createComposition()
    }

    @OptIn(InternalComposeUiApi::class)
    fun createComposition() {
        val body = content ?: return
        val locals = buildList<ProvidedValue<*>> {
            add(LocalContext provides context)
            // The system theme is Android's night mode, as on a device, not the desktop host's.
            val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            add(LocalSystemTheme provides if (night == Configuration.UI_MODE_NIGHT_YES) SystemTheme.Dark else SystemTheme.Light)
            findViewTreeLifecycleOwner()?.let { add(LocalLifecycleOwner provides it) }
            findViewTreeSavedStateRegistryOwner()?.let { add(LocalSavedStateRegistryOwner provides it) }
        }.toTypedArray()
        val wrapped: @Composable () -> Unit = { CompositionLocalProvider(*locals) { body() } }
        val current = scene
        if (current != null) {
            current.setContent(wrapped)
        } else {
            val metrics = resources.displayMetrics
            scene = ImageComposeScene(
                width = metrics.widthPixels,
                height = metrics.heightPixels,
                density = Density(metrics.density, resources.configuration.fontScale),
                coroutineContext = Dispatchers.Main,
                content = wrapped,
            )
        }
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createComposition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }

    /** Draws the next frame, running pending recompositions, effects and animations first. */
    fun render(frameNanos: Long = 16_000_000L): Image {
        val current = checkNotNull(scene) { "ComposeView has no composition: not attached or no content" }
        frameTimeNanos += frameNanos
        return current.render(frameTimeNanos)
    }

    /** Draws a frame and writes it to [file] as a PNG. */
    fun writePng(file: File): File {
        val data = checkNotNull(render().encodeToData(EncodedImageFormat.PNG)) { "PNG encoding failed" }
        file.parentFile?.mkdirs()
        file.writeBytes(data.bytes)
        return file
    }
}
