/*
 * Creates the database schema and holds one query object per table or view, all on one driver. The
 * two KClass<Database> extensions hand callers the schema and a way to build the database.
 * DatabaseImpl passes the same driver to every query object, the Animes adapter to the three that
 * take it, and the History adapter to HistoryQueries. Schema.create runs the table statements
 * first, then the indexes, then the two views.
 */
package tachiyomi.data.`data`

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import tachiyomi.`data`.Ai_chatQueries
import tachiyomi.`data`.Anime_syncQueries
import tachiyomi.`data`.Animes
import tachiyomi.`data`.AnimesQueries
import tachiyomi.`data`.CategoriesQueries
import tachiyomi.`data`.Database
import tachiyomi.`data`.EpisodesQueries
import tachiyomi.`data`.Extension_reposQueries
import tachiyomi.`data`.Feed_categoriesQueries
import tachiyomi.`data`.Feed_saved_searchQueries
import tachiyomi.`data`.History
import tachiyomi.`data`.HistoryQueries
import tachiyomi.`data`.MergedQueries
import tachiyomi.`data`.Saved_searchQueries
import tachiyomi.`data`.SourcesQueries
import tachiyomi.view.LibraryViewQueries
import tachiyomi.view.UpdatesViewQueries

/**
 * Returns the single Schema object, so the version and create steps both come from DatabaseImpl.
 */
internal val KClass<Database>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = DatabaseImpl.Schema

/**
 * Each call builds a new DatabaseImpl with new query objects. The adapters are required because
 * AnimesQueries, MergedQueries, LibraryViewQueries and HistoryQueries take them.
 */
internal fun KClass<Database>.newInstance(
  driver: SqlDriver,
  animesAdapter: Animes.Adapter,
  historyAdapter: History.Adapter,
): Database = DatabaseImpl(driver, animesAdapter, historyAdapter)

private class DatabaseImpl(
  driver: SqlDriver,
  animesAdapter: Animes.Adapter,
  historyAdapter: History.Adapter,
) : TransacterImpl(driver), Database {
  // All query objects are built once at construction on the same driver. Since listeners live on
  // the driver, a write through one object can notify queries made by another.
  override val ai_chatQueries: Ai_chatQueries = Ai_chatQueries(driver)

  override val anime_syncQueries: Anime_syncQueries = Anime_syncQueries(driver)

  // The same animesAdapter also goes to MergedQueries and LibraryViewQueries.
  override val animesQueries: AnimesQueries = AnimesQueries(driver, animesAdapter)

  override val categoriesQueries: CategoriesQueries = CategoriesQueries(driver)

  override val episodesQueries: EpisodesQueries = EpisodesQueries(driver)

  override val extensionReposQueries: Extension_reposQueries = Extension_reposQueries(driver)

  override val feed_categoriesQueries: Feed_categoriesQueries = Feed_categoriesQueries(driver)

  override val feed_saved_searchQueries: Feed_saved_searchQueries = Feed_saved_searchQueries(driver)

  override val historyQueries: HistoryQueries = HistoryQueries(driver, historyAdapter)

  override val mergedQueries: MergedQueries = MergedQueries(driver, animesAdapter)

  override val saved_searchQueries: Saved_searchQueries = Saved_searchQueries(driver)

  override val sourcesQueries: SourcesQueries = SourcesQueries(driver)

  override val libraryViewQueries: LibraryViewQueries = LibraryViewQueries(driver, animesAdapter)

  override val updatesViewQueries: UpdatesViewQueries = UpdatesViewQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Uses plain CREATE TABLE, so it expects a database that has none of these tables yet.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Columns with a DEFAULT can be left out of an INSERT and then hold 0.
      driver.execute(null, """
          |CREATE TABLE animes(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    source INTEGER NOT NULL,
          |    url TEXT NOT NULL,
          |    artist TEXT,
          |    author TEXT,
          |    description TEXT,
          |    genre TEXT,
          |    title TEXT NOT NULL,
          |    status INTEGER NOT NULL,
          |    thumbnail_url TEXT,
          |    favorite INTEGER NOT NULL,
          |    last_update INTEGER,
          |    next_update INTEGER,
          |    initialized INTEGER NOT NULL,
          |    viewer INTEGER NOT NULL,
          |    episode_flags INTEGER NOT NULL,
          |    cover_last_modified INTEGER NOT NULL,
          |    date_added INTEGER NOT NULL,
          |    filtered_scanlators TEXT,
          |    update_strategy INTEGER NOT NULL DEFAULT 0,
          |    calculate_interval INTEGER NOT NULL DEFAULT 0,
          |    last_modified_at INTEGER NOT NULL DEFAULT 0,
          |    favorite_modified_at INTEGER,
          |    version INTEGER NOT NULL DEFAULT 0,
          |    is_syncing INTEGER NOT NULL DEFAULT 0,
          |    parent_id INTEGER,
          |    season_number REAL,
          |    season_order INTEGER
          |)
          """.trimMargin(), 0)
      // anime_id cascades on delete, so deleting an anime deletes its episodes. Their history rows
      // then go too through history's own cascade, when SQLite enforces foreign keys.
      driver.execute(null, """
          |CREATE TABLE episodes(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    anime_id INTEGER NOT NULL,
          |    url TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    scanlator TEXT,
          |    seen INTEGER NOT NULL,
          |    bookmark INTEGER NOT NULL,
          |    fillermark INTEGER NOT NULL,
          |    last_second_seen INTEGER NOT NULL,
          |    total_seconds INTEGER NOT NULL,
          |    episode_number REAL NOT NULL,
          |    source_order INTEGER NOT NULL,
          |    date_fetch INTEGER NOT NULL,
          |    date_upload INTEGER NOT NULL,
          |    last_modified_at INTEGER NOT NULL DEFAULT 0,
          |    version INTEGER NOT NULL DEFAULT 0,
          |    is_syncing INTEGER NOT NULL DEFAULT 0,
          |    FOREIGN KEY(anime_id) REFERENCES animes (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // episode_id is UNIQUE, so an episode has at most one history row. last_seen may be NULL,
      // which maps to a null Date.
      driver.execute(null, """
          |CREATE TABLE history(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    episode_id INTEGER NOT NULL UNIQUE,
          |    last_seen INTEGER,
          |    time_watch INTEGER NOT NULL,
          |    FOREIGN KEY(episode_id) REFERENCES episodes (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The table has no key, so the same anime_id and scanlator pair can be stored more than
      // once.
      driver.execute(null, """
          |CREATE TABLE excluded_scanlators(
          |    anime_id INTEGER NOT NULL,
          |    scanlator TEXT NOT NULL,
          |    FOREIGN KEY(anime_id) REFERENCES animes (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Nothing makes (anime_id, category_id) unique, so the same link can exist twice. Only
      // anime_id carries a foreign key.
      driver.execute(null, """
          |CREATE TABLE animes_categories(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    anime_id INTEGER NOT NULL,
          |    category_id INTEGER NOT NULL,
          |    FOREIGN KEY(anime_id) REFERENCES animes (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // anime_id is nullable with ON DELETE SET NULL. Deleting an anime keeps its merged row but
      // clears the link, leaving anime_url and anime_source.
      driver.execute(null, """
          |CREATE TABLE merged(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    info_anime INTEGER NOT NULL,
          |    get_episode_updates INTEGER NOT NULL,
          |    episode_sort_mode INTEGER NOT NULL,
          |    episode_priority INTEGER NOT NULL,
          |    download_episodes INTEGER NOT NULL,
          |    merge_id INTEGER NOT NULL,
          |    merge_url TEXT NOT NULL,
          |    anime_id INTEGER,
          |    anime_url TEXT NOT NULL,
          |    anime_source INTEGER NOT NULL,
          |    FOREIGN KEY(anime_id) REFERENCES animes (_id)
          |    ON DELETE SET NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE feed_categories(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    sort INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT stops SQLite from reusing the ids of deleted sessions. The key column here
      // is id, not _id.
      driver.execute(null, """
          |CREATE TABLE ai_chat_sessions(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    title TEXT NOT NULL,
          |    created_at INTEGER NOT NULL,
          |    is_pinned INTEGER NOT NULL DEFAULT 0,
          |    last_message_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Messages are deleted along with their session.
      driver.execute(null, """
          |CREATE TABLE ai_chat_messages(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    session_id INTEGER NOT NULL,
          |    role TEXT NOT NULL,
          |    content TEXT NOT NULL,
          |    created_at INTEGER NOT NULL,
          |    FOREIGN KEY(session_id) REFERENCES ai_chat_sessions (id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Because of ON CONFLICT REPLACE, inserting a second row for the same anime_id and sync_id
      // deletes the old row and stores the new one.
      driver.execute(null, """
          |CREATE TABLE anime_sync(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    anime_id INTEGER NOT NULL,
          |    sync_id INTEGER NOT NULL,
          |    remote_id INTEGER NOT NULL,
          |    title TEXT NOT NULL,
          |    library_id INTEGER,
          |    last_episode_seen REAL NOT NULL DEFAULT 0,
          |    total_episodes INTEGER NOT NULL DEFAULT 0,
          |    status INTEGER NOT NULL DEFAULT 0,
          |    score REAL NOT NULL DEFAULT 0,
          |    remote_url TEXT NOT NULL DEFAULT '',
          |    start_date INTEGER NOT NULL DEFAULT 0,
          |    finish_date INTEGER NOT NULL DEFAULT 0,
          |    UNIQUE (anime_id, sync_id) ON CONFLICT REPLACE,
          |    FOREIGN KEY(anime_id) REFERENCES animes (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE categories(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    sort INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // base_url is the key and signing_key_fingerprint is UNIQUE, so no two repositories can
      // share a fingerprint.
      driver.execute(null, """
          |CREATE TABLE extension_repos(
          |    base_url TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    signing_key_fingerprint TEXT NOT NULL UNIQUE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE saved_search(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    source INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    query TEXT
          |)
          """.trimMargin(), 0)
      // saved_search is nullable and cascades, so deleting a saved search deletes the feed entries
      // that point at it.
      driver.execute(null, """
          |CREATE TABLE feed_saved_search(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    source INTEGER NOT NULL,
          |    saved_search INTEGER,
          |    global INTEGER NOT NULL,
          |    feed_order INTEGER NOT NULL,
          |    search_type INTEGER NOT NULL,
          |    category INTEGER NOT NULL,
          |    FOREIGN KEY(saved_search) REFERENCES saved_search (_id)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE sources(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    lang TEXT NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Indexes are created after the tables they cover. animes_url_index serves lookups by source
      // first, then url.
      driver.execute(null, "CREATE INDEX animes_url_index ON animes(source, url)", 0)
      driver.execute(null, "CREATE INDEX episodes_anime_id_index ON episodes(anime_id)", 0)
      driver.execute(null, "CREATE INDEX merged_merge_id_index ON merged(merge_id)", 0)
      driver.execute(null, "CREATE INDEX ai_chat_messages_session_id_index ON ai_chat_messages(session_id)", 0)
      // Each anime once per category (category 0 when it has none), with its episode counts over
      // the scanlators not excluded for it.
      driver.execute(null, """
          |CREATE VIEW libraryView AS
          |SELECT
          |    A.*,
          |    coalesce(E.totalCount, 0) AS totalCount,
          |    coalesce(E.seenCount, 0) AS seenCount,
          |    coalesce(E.latestUpload, 0) AS latestUpload,
          |    coalesce(E.episodeFetchedAt, 0) AS episodeFetchedAt,
          |    coalesce(H.lastSeen, 0) AS lastSeen,
          |    coalesce(E.bookmarkCount, 0) AS bookmarkCount,
          |    coalesce(E.fillermarkCount, 0) AS fillermarkCount,
          |    coalesce(AC.category_id, 0) AS category
          |FROM animes A
          |LEFT JOIN (
          |    SELECT
          |        EP.anime_id,
          |        count(*) AS totalCount,
          |        sum(EP.seen) AS seenCount,
          |        max(EP.date_upload) AS latestUpload,
          |        max(EP.date_fetch) AS episodeFetchedAt,
          |        sum(EP.bookmark) AS bookmarkCount,
          |        sum(EP.fillermark) AS fillermarkCount
          |    FROM episodes EP
          |    LEFT JOIN excluded_scanlators ES
          |    ON EP.anime_id = ES.anime_id
          |    AND EP.scanlator = ES.scanlator
          |    WHERE ES.scanlator IS NULL
          |    GROUP BY EP.anime_id
          |) AS E
          |ON A._id = E.anime_id
          |LEFT JOIN (
          |    SELECT EP.anime_id, max(HI.last_seen) AS lastSeen
          |    FROM episodes EP
          |    JOIN history HI
          |    ON EP._id = HI.episode_id
          |    GROUP BY EP.anime_id
          |) AS H
          |ON A._id = H.anime_id
          |LEFT JOIN animes_categories AC
          |ON A._id = AC.anime_id
          """.trimMargin(), 0)
      // Episodes of library anime fetched after the anime joined the library, newest first.
      driver.execute(null, """
          |CREATE VIEW updatesView AS
          |SELECT
          |    animes._id AS animeId,
          |    animes.title AS animeTitle,
          |    episodes._id AS episodeId,
          |    episodes.name AS episodeName,
          |    episodes.scanlator,
          |    episodes.seen,
          |    episodes.bookmark,
          |    episodes.fillermark,
          |    episodes.last_second_seen,
          |    episodes.total_seconds AS totalSeconds,
          |    animes.source,
          |    animes.favorite,
          |    animes.thumbnail_url AS thumbnailUrl,
          |    animes.cover_last_modified AS coverLastModified,
          |    episodes.date_upload AS dateUpload,
          |    episodes.date_fetch AS datefetch
          |FROM animes
          |JOIN episodes
          |ON animes._id = episodes.anime_id
          |WHERE favorite = 1
          |AND date_fetch > date_added
          |ORDER BY date_fetch DESC
          """.trimMargin(), 0)
      // Reached once both views exist. In libraryView, an anime linked to categories 2 and 5 gives
      // two rows. An episode with a NULL scanlator is always counted, since NULL = NULL never
      // matches an excluded_scanlators row. lastSeen ignores scanlator exclusion.
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
