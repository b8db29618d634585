package eu.kanade.tachiyomi.ui.player.controls.components.panels

import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager

/** Item keys of the player's panels: [kind] 0 keys an Anime4K mode by its name. */
class PanelKeyLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> (value as Anime4KManager.Mode).name
    }
}
