/*
 * Hands a LazyListScope one item per enum entry for the Anime4K card: either every
 * Anime4KManager.Mode or every Anime4KManager.Quality, depending on kind. Each branch builds the
 * same helpers: a key function, a content-type function and an item renderer. The renderer shares
 * the preferences, the manager and the single string state held by this instance, so every item
 * reads and writes the same state.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import eu.kanade.tachiyomi.ui.download.KeySelectorLambda
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager

/**
 * LazyRow content of the Anime4K card: [kind] 0 lists the modes, any other value the qualities.
 */
class Anime4KLazyRowContent(
    preferences: DecoderPreferences,
    manager: Anime4KManager,
    state: MutableState<String>,
    kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Fixed at construction, so a given instance always renders the same list.
     */
    val kind: Int = kind
    val preferences: DecoderPreferences = preferences
    val manager: Anime4KManager = manager
    /**
     * The assignment compiles only because a MutableState is a State.
     */
    val state: State<String> = state

    /**
     * Casts the argument to LazyListScope, so any other argument throws ClassCastException; both
     * branches register their items and return Unit rather than a value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val listScope = o as LazyListScope
        return when (kind) {
            0 -> {
                // The item order is the declaration order of Mode, and the item count equals the
                // number of entries.
                val modes = Anime4KManager.Mode.entries
                // Stable item keys come from PanelKeyLambda(0) applied to each mode, so items keep
                // their identity when the list recomposes.
                val keySelector = PanelKeyLambda(0)
                val size = modes.size
                val key = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$2`(keySelector, modes)
                val contentType = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$3`(modes)
                val itemContent = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$4`(
                    modes,
                    preferences,
                    this.manager,
                    this.state as MutableState<String>,
                )
                // Each item forwards its item-scope receiver and index to the renderer, together
                // with the current composer and a changed value of 0.
                listScope.items(size, key, contentType) { itemContent.invoke(this, it, currentComposer, 0) }
                Unit
            }
            else -> {
                val qualities = Anime4KManager.Quality.entries
                // The quality list uses a different key selector, KeySelectorLambda(29), but
                // otherwise follows the same path as the mode branch.
                val keySelector = KeySelectorLambda(29)
                val size = qualities.size
                val key = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$2`(keySelector, qualities)
                val contentType = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$3`(qualities)
                val itemContent = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$4`(
                    qualities,
                    preferences,
                    this.manager,
                    this.state as MutableState<String>,
                )
                listScope.items(size, key, contentType) { itemContent.invoke(this, it, currentComposer, 0) }
                Unit
            }
        }
    }
}
