/*
 * Defines result rows for three aggregate or projection queries and, for each, a function object
 * that builds the row from its column values. Each function class keeps one shared INSTANCE, so
 * callers can pass it wherever a mapper of that shape is expected instead of allocating one per
 * call.
 */
package tachiyomi.data

/** Row of getSourceIdsWithNonLibraryAnime. */
data class GetSourceIdsWithNonLibraryAnime(
  val source: Long,
  val anime_count: Long,
)

/** Row of getSourceIdWithFavoriteCount. */
data class GetSourceIdWithFavoriteCount(
  val source: Long,
  val count: Long,
)

/** Row of getAllAnimeSourceAndUrl. */
data class GetAllAnimeSourceAndUrl(
  val source: Long,
  val url: String,
)

/** Reference to the GetSourceIdsWithNonLibraryAnime constructor. */
class AnimesQueriesGetSourceIdsWithNonLibraryAnime2 : (Long, Long) -> GetSourceIdsWithNonLibraryAnime {
  /**
   * p0 and p1 fill the row's fields in declaration order: (3, 12) gives source 3 and anime_count
   * 12.
   */
  override fun invoke(p0: Long, p1: Long): GetSourceIdsWithNonLibraryAnime = GetSourceIdsWithNonLibraryAnime(p0, p1)

  companion object {
    val INSTANCE = AnimesQueriesGetSourceIdsWithNonLibraryAnime2()
  }
}

/** Reference to the GetSourceIdWithFavoriteCount constructor. */
class AnimesQueriesGetSourceIdWithFavoriteCount2 : (Long, Long) -> GetSourceIdWithFavoriteCount {
  override fun invoke(p0: Long, p1: Long): GetSourceIdWithFavoriteCount = GetSourceIdWithFavoriteCount(p0, p1)

  companion object {
    val INSTANCE = AnimesQueriesGetSourceIdWithFavoriteCount2()
  }
}

/** Reference to the GetAllAnimeSourceAndUrl constructor. */
class AnimesQueriesGetAllAnimeSourceAndUrl2 : (Long, String) -> GetAllAnimeSourceAndUrl {
  override fun invoke(p0: Long, p1: String): GetAllAnimeSourceAndUrl = GetAllAnimeSourceAndUrl(p0, p1)

  companion object {
    val INSTANCE = AnimesQueriesGetAllAnimeSourceAndUrl2()
  }
}
