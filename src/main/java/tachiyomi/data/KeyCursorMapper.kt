/*
 * Maps one two-column row by passing its first two values to one of three singleton mapper
 * objects, chosen from the index when the instance is built.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlCursor

class KeyCursorMapper(val index: Int) : (SqlCursor) -> Any? {

    // Chosen once from the index; any index other than 1 or 2 uses the source-and-url mapper
    @Suppress("UNCHECKED_CAST")
    val mapper: (Any?, Any?) -> Any? = when (index) {
        1 -> AnimesQueriesGetSourceIdsWithNonLibraryAnime2.INSTANCE
        2 -> AnimesQueriesGetSourceIdWithFavoriteCount2.INSTANCE
        else -> AnimesQueriesGetAllAnimeSourceAndUrl2.INSTANCE
    } as (Any?, Any?) -> Any?

    override fun invoke(cursor: SqlCursor): Any? {
        // Index 0 reads column 1 as text, and every other index reads it as a Long. Both columns
        // are asserted non-null, so a null in either column throws.
        when (this.index) {
            0 -> {
                return mapper(
                    cursor.getLong(0)!!,
cursor.getString(1)!!
                )
            }
            1 -> {
                return mapper(
                    cursor.getLong(0)!!,
cursor.getLong(1)!!
                )
            }
            else -> {
                return mapper(
                    cursor.getLong(0)!!,
cursor.getLong(1)!!
                )
            }
        }
    }
}
