package eu.kanade.tachiyomi.ui.browse.source.globalsearch

/** Which sources a global search asks: every enabled one, or only the pinned ones. */
enum class SourceFilter {
    All,
    PinnedOnly,
}
