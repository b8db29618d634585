package tachiyomi.data.`data`

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import tachiyomi.`data`.Ai_chatQueries
import tachiyomi.`data`.Database
import tachiyomi.`data`.Feed_categoriesQueries

internal val KClass<Database>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = DatabaseImpl.Schema

internal fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)

private class DatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), Database {
  override val ai_chatQueries: Ai_chatQueries = Ai_chatQueries(driver)

  override val feed_categoriesQueries: Feed_categoriesQueries = Feed_categoriesQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE ai_chat_sessions(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    title TEXT NOT NULL,
          |    created_at INTEGER NOT NULL,
          |    is_pinned INTEGER NOT NULL DEFAULT 0,
          |    last_message_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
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
      driver.execute(null, """
          |CREATE TABLE feed_categories(
          |    _id INTEGER NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    sort INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX ai_chat_messages_session_id_index ON ai_chat_messages(session_id)", 0)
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
