package eu.kanade.presentation.anime

import androidx.compose.runtime.Composer

/**
 * Composable content of an animated list slot: draws the item of [items] at the index it is given
 * (the item is itself composable content). [kind] is the content's kind; 2 is the one callers use.
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val item = items[p2 as Int] as Function2<Composer, Int, Unit>
        item.invoke(p3 as Composer, 0)
    }
}
