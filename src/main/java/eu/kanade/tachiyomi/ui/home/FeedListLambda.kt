/*
 * Adds feed rows to a LazyListScope that arrives as an untyped argument, in one of two modes
 * picked by kind. Kind 0 adds one item per element and expects FeedScreenModel.FeedItem values
 * keyed by feed id. Any other kind expects Anime values, keeps only the first element for each id,
 * and keys rows by Anime id. Both modes pass the list and onClick to the FeedScreen helpers that
 * supply key, content type and item content.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import tachiyomi.domain.anime.model.Anime

class FeedListLambda(
    val kind: Int,
    val items: List<*>,
    val onClick: (Anime) -> Unit,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast throws if the caller passes anything other than a LazyListScope.
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    key = FeedScreenItems2({ (it as FeedScreenModel.FeedItem).feed.id }, items),
                    contentType = FeedScreenItems3(items),
                    itemContent = FeedScreenItems4(items, onClick),
                )
            }
            else -> {
                val scope = p1 as LazyListScope
                // Only the first entry for each id is shown
                val seen = java.util.HashSet<Any>()
                // Example: ids [5, 7, 5] give two rows, ids 5 and 7, in first-seen order. This
                // keeps the keys given to items unique.
                val filtered = buildList {
                    for (item in items) {
                        val element = item as tachiyomi.domain.anime.model.Anime
                        val key = element.id
                        if (seen.add(key)) {
                            add(element)
                        }
                    }
                }
                scope.items(
                    filtered.size,
                    key = FeedScreenIndexedItems1({ (it as Anime).id }, filtered),
                    contentType = FeedScreenIndexedItems2(filtered),
                    itemContent = FeedScreenIndexedItems3(filtered, onClick),
                )
            }
        }
    }
}
