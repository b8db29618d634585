// Stand-in for Jetpack Glance's app widgets (androidx.glance:glance-appwidget 1.1.1 is served as
// an AAR, but it draws through the launcher's RemoteViews host): a GlanceAppWidget's provideGlance sets its content with provideContent, and updateAll
// runs it again for each placed widget. There is no launcher here: GlanceAppWidgetManager.place is
// what a launcher does when the user adds a widget, and render draws a placed widget's content with
// Compose UI at its size, as the launcher would show it.
package androidx.glance.appwidget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image

abstract class GlanceAppWidget {
    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    suspend fun update(context: Context, id: GlanceId) {
        withContext(Session(id)) { provideGlance(context, id) }
    }
}

suspend fun GlanceAppWidget.updateAll(context: Context) {
    GlanceAppWidgetManager(context).getGlanceIds(javaClass).forEach { update(context, it) }
}

/** Sets the content of the widget being updated; unlike Glance's, returns once it is set. */
suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit) {
    val session = checkNotNull(coroutineContext[Session]) { "provideContent outside provideGlance" }
    GlanceAppWidgetManager.placed.getValue(session.id).content = content
}

private class Session(val id: GlanceId) : AbstractCoroutineContextElement(Session) {
    companion object Key : CoroutineContext.Key<Session>
}

class GlanceAppWidgetManager(private val context: Context) {
    internal class Placed(val provider: Class<out GlanceAppWidget>, val size: DpSize, var content: (@Composable () -> Unit)? = null)

    fun getGlanceIds(provider: Class<out GlanceAppWidget>): List<GlanceId> =
        placed.filterValues { it.provider == provider }.keys.toList()

    /** Places a widget of [provider] at [size] (stand-in only: the launcher's part). */
    fun place(provider: Class<out GlanceAppWidget>, size: DpSize): GlanceId =
        GlanceId(placed.size + 1).also { placed[it] = Placed(provider, size) }

    /** Draws the widget [id]'s content at its size (stand-in only: the launcher's part). */
    fun render(id: GlanceId): Image = withScene(id) { it.render() }

    /** The texts the widget [id] shows (stand-in only). */
    fun texts(id: GlanceId): List<String> = withScene(id) { scene ->
        scene.render()
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        out
    }

    private fun <T> withScene(id: GlanceId, use: (ImageComposeScene) -> T): T {
        val widget = placed.getValue(id)
        val metrics = context.resources.displayMetrics
        val scene = ImageComposeScene(
            width = (widget.size.width.value * metrics.density).toInt(),
            height = (widget.size.height.value * metrics.density).toInt(),
            density = Density(metrics.density),
        ) {
            CompositionLocalProvider(
                LocalContext provides context,
                androidx.compose.ui.platform.LocalContext provides context,
                LocalSize provides widget.size,
                LocalGlanceId provides id,
            ) {
                widget.content?.invoke()
            }
        }
        return try {
            use(scene)
        } finally {
            scene.close()
        }
    }

    companion object {
        internal val placed = LinkedHashMap<GlanceId, Placed>()
    }
}
