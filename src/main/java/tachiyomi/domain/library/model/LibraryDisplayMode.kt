package tachiyomi.domain.library.model

/** How the library lays out its anime. */
enum class LibraryDisplayMode {
    /** Covers in a grid, the title drawn over the foot of the cover. */
    CompactGrid,

    /** Covers in a grid, the title under the cover. */
    ComfortableGrid,

    /** Covers alone in a grid. */
    CoverOnlyGrid,

    /** One row per anime: a small cover, then the title. */
    List,
    ;

    companion object {
        val default = CompactGrid

        /** The mode stored as [name], or [default] for anything else. */
        fun deserialize(value: String): LibraryDisplayMode = entries.firstOrNull { it.name == value } ?: default
    }
}
