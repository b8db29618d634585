/*
 * Fills the placeholders of a prepared statement for one generated query, chosen by index. index
 * tells invoke which generated query class to cast the stored query to. run then brings that
 * query's parameter properties into scope so they can be bound by zero-based slot. An index that
 * does not match the query's real class throws a ClassCastException, and an index outside 0..28
 * falls to the SourcesQueries.FindOneQuery branch.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.SqlPreparedStatement

/** Binds the parameters of a generated query, selected by [index], to a prepared statement. */
class QueryParamBinder(private val query: Query<*>, private val index: Int) : Function1<Any?, Unit> {
  /**
   * it must be the SqlPreparedStatement being executed. Slots are filled in the order the query's
   * placeholders appear.
   */
  override fun invoke(it: Any?): Unit = when(index) {
    0 -> (query as Ai_chatQueries.GetMessagesBySessionIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, sessionId)
      }
    1 -> (query as Ai_chatQueries.GetSessionByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, sessionId)
      }
    2 -> (query as Anime_syncQueries.GetTrackByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, id)
      }
    3 -> (query as Anime_syncQueries.GetTracksByAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, animeId)
      }
    4 -> (query as AnimesQueries.GetAnimeByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, animeId)
      }
    // After the first cast, it is smart-cast, so the second bind needs no cast. The url string
    // goes in slot 0 and sourceId in slot 1.
    5 -> (query as AnimesQueries.GetAnimeByUrlAndSourceQuery).run {
        (it as SqlPreparedStatement).bindString(0, url)
            it.bindLong(1, sourceId)
      }
    6 -> (query as AnimesQueries.GetDuplicateLibraryAnimeQuery).run {
        (it as SqlPreparedStatement).bindString(0, title)
            it.bindLong(1, excludedId)
      }
    7 -> (query as AnimesQueries.GetFavoriteBySourceIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, sourceId)
      }
    8 -> (query as AnimesQueries.GetIdByUrlAndSourceQuery).run {
        (it as SqlPreparedStatement).bindString(0, url)
            it.bindLong(1, sourceId)
      }
    9 -> (query as AnimesQueries.GetSeasonsByParentIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, parentId)
      }
    // next_update takes slot 0, and each element of statuses takes slot _index + 1. For example,
    // three statuses fill slots 1, 2 and 3, so the statement needs 1 + statuses.size placeholders.
    10 -> (query as AnimesQueries.GetUpcomingAnimeQuery).run {
        (it as SqlPreparedStatement).bindLong(0, next_update)
		statuses.forEachIndexed { _index, item ->
        (it as SqlPreparedStatement).bindLong(_index + 1, item)
		}
      }
    11 -> (query as CategoriesQueries.GetCategoriesByAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, animeId)
      }
    12 -> (query as CategoriesQueries.GetCategoryQuery).run {
        (it as SqlPreparedStatement).bindLong(0, categoryId)
      }
    13 -> (query as EpisodesQueries.GetEpisodeByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, episodeId)
      }
    14 -> (query as EpisodesQueries.GetEpisodeByUrlAndAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindString(0, episodeUrl)
            it.bindLong(1, animeId)
      }
    15 -> (query as EpisodesQueries.GetEpisodeByUrlQuery).run {
        (it as SqlPreparedStatement).bindString(0, episodeUrl)
      }
    // The two longs take slots 0 and 1 in that order.
    16 -> (query as EpisodesQueries.GetEpisodesByAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, animeId)
			it.bindLong(1, scanlatorFilter)
      }
    // The same mergeId value fills both slot 0 and slot 1, and scanlatorFilter follows in slot 2.
    17 -> (query as EpisodesQueries.GetMergedEpisodesByAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, mergeId)
			it.bindLong(1, mergeId)
			it.bindLong(2, scanlatorFilter)
      }
    18 -> (query as Extension_reposQueries.FindOneBySigningKeyFingerprintQuery).run {
        (it as SqlPreparedStatement).bindString(0, signingKeyFingerprint)
      }
    19 -> (query as Extension_reposQueries.FindOneQuery).run {
        (it as SqlPreparedStatement).bindString(0, baseUrl)
      }
    20 -> (query as Feed_categoriesQueries.SelectByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, id)
      }
    21 -> (query as Feed_saved_searchQueries.SelectBySourceQuery).run {
        (it as SqlPreparedStatement).bindLong(0, sourceId)
      }
    22 -> (query as Feed_saved_searchQueries.SelectGlobalByCategoryQuery).run {
        (it as SqlPreparedStatement).bindLong(0, categoryId)
      }
    23 -> (query as Feed_saved_searchQueries.SelectGlobalFeedSavedSearchByCategoryQuery).run {
        (it as SqlPreparedStatement).bindLong(0, categoryId)
      }
    24 -> (query as HistoryQueries.GetHistoryByAnimeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, animeId)
      }
    // This query binds a long in slot 0 and then the URL string in slot 1.
    25 -> (query as HistoryQueries.GetHistoryByEpisodeUrlQuery).run {
        (it as SqlPreparedStatement).bindLong(0, episodeId)
			it.bindString(1, episodeUrl)
      }
    26 -> (query as MergedQueries.SelectByMergeIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, mergeId)
      }
    27 -> (query as MergedQueries.SelectMergedAnimesByIdQuery).run {
        (it as SqlPreparedStatement).bindLong(0, mergeId)
      }
    28 -> (query as Saved_searchQueries.SelectBySourceQuery).run {
        (it as SqlPreparedStatement).bindLong(0, sourceId)
      }
    else -> (query as SourcesQueries.FindOneQuery).run {
        (it as SqlPreparedStatement).bindLong(0, id)
      }
  }
}
