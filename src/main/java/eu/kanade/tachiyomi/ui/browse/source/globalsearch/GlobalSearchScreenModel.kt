package eu.kanade.tachiyomi.ui.browse.source.globalsearch

/** Global search: the enabled sources searched for what the user types (or [initialQuery]). */
class GlobalSearchScreenModel(
    initialQuery: String = "",
) : SearchScreenModel(State(searchQuery = initialQuery)) {

    init {
        if (initialQuery.isNotBlank()) search()
    }
}
