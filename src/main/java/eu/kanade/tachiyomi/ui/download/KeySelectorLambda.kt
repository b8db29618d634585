package eu.kanade.tachiyomi.ui.download

import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager

/** Item key selectors: [kind] 29 keys an Anime4K quality by its name. */
class KeySelectorLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> (value as Anime4KManager.Quality).name
    }
}
