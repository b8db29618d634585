package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class Anime_syncQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getTrackById(id: Long): Query<Anime_sync> = getTrackById(id, ::Anime_sync)

  public fun <T : Any> getTrackById(id: Long, mapper: (
    _id: Long,
    anime_id: Long,
    sync_id: Long,
    remote_id: Long,
    title: String,
  ) -> T): Query<T> = GetTrackByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun getTracksByAnimeId(animeId: Long): Query<Anime_sync> =
      getTracksByAnimeId(animeId, ::Anime_sync)

  public fun <T : Any> getTracksByAnimeId(animeId: Long, mapper: (
    _id: Long,
    anime_id: Long,
    sync_id: Long,
    remote_id: Long,
    title: String,
  ) -> T): Query<T> = GetTracksByAnimeIdQuery(animeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  public inner class GetTrackByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("anime_sync", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("anime_sync", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-331459013, """
    |SELECT anime_sync._id, anime_sync.anime_id, anime_sync.sync_id, anime_sync.remote_id, anime_sync.title
    |FROM anime_sync
    |WHERE _id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 2))

    override fun toString(): String = "anime_sync.sq:getTrackById"
  }

  public inner class GetTracksByAnimeIdQuery<out T : Any>(
    public val animeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("anime_sync", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("anime_sync", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1233230674, """
    |SELECT anime_sync._id, anime_sync.anime_id, anime_sync.sync_id, anime_sync.remote_id, anime_sync.title
    |FROM anime_sync
    |WHERE anime_id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 3))

    override fun toString(): String = "anime_sync.sq:getTracksByAnimeId"
  }
}
