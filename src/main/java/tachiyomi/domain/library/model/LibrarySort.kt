package tachiyomi.domain.library.model

/** The order of the anime in one library category: what is compared, and which way. */
data class LibrarySort(
    val type: Type,
    val direction: Direction,
) {
    enum class Type {
        Alphabetical,
        LastSeen,
        LatestEpisode,
        UnseenCount,
        TotalEpisodes,
        DateAdded,
    }

    enum class Direction {
        Ascending,
        Descending,
    }

    val isAscending: Boolean
        get() = direction == Direction.Ascending

    fun serialize(): String = "${type.name},${direction.name}"

    companion object {
        val default = LibrarySort(Type.Alphabetical, Direction.Ascending)

        /** The sort stored by [serialize], or [default] when [value] names no known type and direction. */
        fun deserialize(value: String): LibrarySort {
            val parts = value.split(",")
            val type = Type.entries.firstOrNull { it.name == parts.getOrNull(0) } ?: return default
            val direction = Direction.entries.firstOrNull { it.name == parts.getOrNull(1) } ?: return default
            return LibrarySort(type, direction)
        }
    }
}
