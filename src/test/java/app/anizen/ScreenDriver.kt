package app.anizen

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Drives a started activity (MainActivity, PlayerActivity) through its own content: the ComposeView that the activity set as
 * its content view. Reads the text on screen, presses controls and types into fields by their
 * label, and draws the screen to a PNG. Each step lets the main looper and the frames run on until
 * the screen is still.
 */
class ScreenDriver(val host: android.app.Activity) {
    val activity: MainActivity
        get() = host as MainActivity

    val view: ComposeView = host.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        .getChildAt(0) as ComposeView

    val scene: ImageComposeScene
        get() = checkNotNull(view.scene) { "MainActivity's ComposeView has no composition" }

    /**
     * Runs posted work and frames until nothing is pending for a quarter second of real time, so
     * work on other threads (database, network) can post its results (at most about ten seconds).
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (frame in 0 until 600) {
            looper.idleFor(Duration.ofMillis(16))
            view.render()
            quiet = if (scene.hasInvalidations()) 0 else quiet + 1
            if (quiet >= 25) return
            Thread.sleep(10)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The text on screen, one line per node, in layout order. */
    fun texts(): List<String> = nodes().mapNotNull { node ->
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        val shown = texts.ifEmpty { node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        shown.filter { it.isNotBlank() }.joinToString(" ").ifEmpty { null }
    }

    /** The labels of the selected items (tabs, chips...) on screen. */
    fun selected(): List<String> = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text } }

    private fun find(label: String, what: String, accept: (SemanticsNode) -> Boolean): SemanticsNode {
        val candidates = nodes().filter(accept)
        return candidates.firstOrNull { node -> node.labels().any { it == label } }
            ?: candidates.firstOrNull { node -> node.labels().any { it.equals(label, ignoreCase = true) } }
            ?: candidates.firstOrNull { node -> node.labels().any { it.contains(label, ignoreCase = true) } }
            ?: error("No $what labelled \"$label\" on screen; the screen shows: ${texts()}")
    }

    /** Presses the control (button, item, tab) labelled [label] at its centre, as a finger would. */
    fun click(label: String) {
        val node = find(label, "control") { SemanticsActions.OnClick in it.config }
        tap(node.boundsInRoot.center)
        settle()
    }

    /** Long-presses the control labelled [label] (selects a list item), through its long-click action. */
    fun longClick(label: String) {
        val node = find(label, "control") { SemanticsActions.OnLongClick in it.config }
        checkNotNull(node.config[SemanticsActions.OnLongClick].action).invoke()
        settle()
    }

    /** Turns the list (a wheel picker) showing the item labelled [item] to its item [index], by its scroll action. */
    fun turn(item: String, index: Int) {
        // Unmerged: a clickable sheet merges the texts of all its lists into one node.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun SemanticsNode.shows(): Boolean = labels().any { it == item } || children.any { it.shows() }
        val list = scene.semanticsOwners.flatMap { it.unmergedRootSemanticsNode.all() }
            .firstOrNull { SemanticsActions.ScrollToIndex in it.config && it.shows() }
            ?: error("No list showing \"$item\" on screen; the screen shows: ${texts()}")
        checkNotNull(list.config[SemanticsActions.ScrollToIndex].action).invoke(index)
        settle()
    }

    /** The point at [x] and [y], shares of the screen's width and height, in pixels. */
    fun at(x: Float, y: Float): Offset =
        host.resources.displayMetrics.let { Offset(it.widthPixels * x, it.heightPixels * y) }

    /** Taps twice at [position], the second tap 100 ms after the first, then draws [frames] frames. */
    fun doubleTap(position: Offset, frames: Int) {
        tap(position)
        val time = view.frameTimeNanos / 1_000_000 + 100
        scene.sendPointerEvent(PointerEventType.Press, position, timeMillis = time, type = PointerType.Touch)
        scene.sendPointerEvent(PointerEventType.Release, position, timeMillis = time + 50, type = PointerType.Touch)
        repeat(frames) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.render()
        }
    }

    /** Presses at [position] and keeps the finger down (a long press once time passes) until [release]. */
    fun hold(position: Offset) {
        scene.sendPointerEvent(PointerEventType.Press, position, timeMillis = view.frameTimeNanos / 1_000_000, type = PointerType.Touch)
        // Past the long-press timeout (half a second) before the screen is let settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settle()
    }

    /** Lifts the finger [hold] put down at [position]. */
    fun release(position: Offset) {
        scene.sendPointerEvent(PointerEventType.Release, position, timeMillis = view.frameTimeNanos / 1_000_000, type = PointerType.Touch)
        settle()
    }

    private fun tap(position: Offset) {
        val time = view.frameTimeNanos / 1_000_000
        scene.sendPointerEvent(PointerEventType.Press, position, timeMillis = time, type = PointerType.Touch)
        scene.sendPointerEvent(PointerEventType.Release, position, timeMillis = time + 50, type = PointerType.Touch)
    }

    /** Focuses the field labelled [label] (by its label, hint or current text) and enters [text]. */
    fun type(label: String, text: String) {
        val node = find(label, "text field") { SemanticsActions.SetText in it.config }
        tap(node.boundsInRoot.center)
        settle()
        val field = find(label, "text field") { SemanticsActions.SetText in it.config }
        checkNotNull(field.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
        settle()
    }

    /** Sets the slider labelled [label] to [value]. */
    fun slide(label: String, value: Float) {
        val node = find(label, "slider") { SemanticsActions.SetProgress in it.config }
        checkNotNull(node.config[SemanticsActions.SetProgress].action).invoke(value)
        settle()
    }

    /** The centre, in pixels, of the control labelled [label]. */
    fun centerOf(label: String): Offset = find(label, "control") { SemanticsActions.OnClick in it.config }.boundsInRoot.center

    /** Draws the screen to [file] as a PNG. */
    fun png(file: File): File = view.writePng(file)
}
