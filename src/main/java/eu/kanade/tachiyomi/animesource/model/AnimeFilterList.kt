package eu.kanade.tachiyomi.animesource.model

/** The search filters a source offers, passed back to it with a search. */
data class AnimeFilterList(val list: List<AnimeFilter<*>> = emptyList()) : List<AnimeFilter<*>> by list {
    constructor(vararg filters: AnimeFilter<*>) : this(filters.toList())
}
