package eu.kanade.tachiyomi.ui.player.controls.components.panels

import eu.kanade.tachiyomi.ui.download.KeySelectorLambda
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager

/**
 * LazyRow content of the Anime4K card: [kind] 0 lists the modes, any other value the qualities.
 */
class Anime4KLazyRowContent(
    preferences: DecoderPreferences,
    manager: Anime4KManager,
    state: t1.b1_2,
    kind: Int,
) : Function1<Any?, Any?> {
    val kind: Int = kind
    val preferences: DecoderPreferences = preferences
    val manager: Anime4KManager = manager
    /**
     * The assignment compiles only because t1.b1_2 is a t1.f3_2.
     */
    val state: t1.f3_2 = state

    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val listScope = o as l0.h_2
        // Kind 0 lists the modes; every other value lists the qualities.
        return when (kind) {
            0 -> {
                val modes = Anime4KManager.Mode.entries
                val keySelector = PanelKeyLambda(0)
                // size, key and contentType all come from the same entries list, so index i maps
                // to the same entry in each.
                val size = modes.size
                val key = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$2`(keySelector, modes)
                val contentType = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$3`(modes)
                val itemContent = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$4`(
                    modes,
                    preferences,
                    this.manager,
                    this.state,
                )
                listScope.o(size, key, contentType, b2.u_2(true, 802480018, itemContent))
                Unit
            }
            else -> {
                val qualities = Anime4KManager.Quality.entries
                // Qualities use their own key selector, separate from the one for modes.
                val keySelector = KeySelectorLambda(29)
                val size = qualities.size
                val key = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$2`(keySelector, qualities)
                val contentType = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$3`(qualities)
                val itemContent = `VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$4`(
                    qualities,
                    preferences,
                    this.manager,
                    this.state,
                )
                // Both branches pass the same number 802480018 alongside their item content.
                listScope.o(size, key, contentType, b2.u_2(true, 802480018, itemContent))
                Unit
            }
        }
    }
}
