/*
 * Builds and runs the SQL for chat sessions and their messages through a SqlDriver. Read methods
 * return Query objects that turn each cursor row into whatever the caller's mapper builds; the two
 * filtered reads use inner query classes that register listeners on the table they read. Each
 * write executes one statement with positional bindings and then notifies the tables it changed,
 * so live queries on those tables re-run. Inserts do not hand back the new row id;
 * selectLastInsertedRowId supplies it.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * TransacterImpl supplies transactions and notifyQueries, which each write here calls after its
 * statement.
 */
public class Ai_chatQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Pinned sessions first, then the most recently active.
   */
  public fun <T : Any> getSessions(mapper: (
    id: Long,
    title: String,
    created_at: Long,
    is_pinned: Long,
    last_message_at: Long,
  ) -> T): Query<T> = Query(
    -1405203271,
    arrayOf("ai_chat_sessions"),
    driver,
    "ai_chat.sq",
    "getSessions",
    """
    |SELECT ai_chat_sessions.id, ai_chat_sessions.title, ai_chat_sessions.created_at, ai_chat_sessions.is_pinned, ai_chat_sessions.last_message_at
    |FROM ai_chat_sessions
    |ORDER BY is_pinned DESC, last_message_at DESC
    """.trimMargin()
  ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Reads the same five columns in the same order as getSessions, so one mapper can serve both
   * queries.
   */
  public fun <T : Any> getSessionById(id: Long, mapper: (
    id: Long,
    title: String,
    created_at: Long,
    is_pinned: Long,
    last_message_at: Long,
  ) -> T): Query<T> = GetSessionByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Messages of one session, oldest first; messages written in the same millisecond keep their
   * insertion order.
   */
  public fun <T : Any> getMessagesBySessionId(sessionId: Long, mapper: (
    id: Long,
    session_id: Long,
    role: String,
    content: String,
    created_at: Long,
  ) -> T): Query<T> = GetMessagesBySessionIdQuery(sessionId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Row id of the last insert on this connection; read it in the same transaction as the insert.
   */
  public fun selectLastInsertedRowId(): ExecutableQuery<Long> = Query(
    -1693108612,
    driver,
    "ai_chat.sq",
    "selectLastInsertedRowId",
    "SELECT last_insert_rowid()"
  ) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A new session starts with last_message_at equal to created_at.
   */
  public fun insertSession(title: String, created_at: Long): QueryResult<Long> {
    // Only three placeholders: is_pinned is fixed at 0 in the SQL, and created_at is bound to both
    // created_at and last_message_at.
    val result = driver.execute(1112458201, """
        |INSERT INTO ai_chat_sessions(title, created_at, is_pinned, last_message_at)
        |VALUES (?, ?, 0, ?)
        """.trimMargin(), 3) {
          bindString(0, title)
          bindLong(1, created_at)
          bindLong(2, created_at)
        }
    // Only ai_chat_sessions is notified; no message row changes, so message queries are left as
    // they are.
    notifyQueries(1112458201) { emit ->
      emit("ai_chat_sessions")
    }
    return result
  }

  public fun updateSessionTitle(title: String, id: Long): QueryResult<Long> {
    val result = driver.execute(-1553245620, """
        |UPDATE ai_chat_sessions
        |SET title = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, title)
          bindLong(1, id)
        }
    notifyQueries(-1553245620) { emit ->
      emit("ai_chat_sessions")
    }
    return result
  }

  /**
   * getSessions orders by this column within each pin state, so raising it moves the session up:
   * unpinned sessions at 100 and 200 list the 200 one first, and setting the other to 300 puts it
   * ahead. insertMessage does not call this; the two are separate calls.
   */
  public fun updateSessionLastMessageAt(last_message_at: Long, id: Long): QueryResult<Long> {
    val result = driver.execute(877131563, """
        |UPDATE ai_chat_sessions
        |SET last_message_at = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, last_message_at)
          bindLong(1, id)
        }
    notifyQueries(877131563) { emit ->
      emit("ai_chat_sessions")
    }
    return result
  }

  /**
   * The session's messages go with it (ON DELETE CASCADE).
   */
  public fun deleteSession(id: Long): QueryResult<Long> {
    val result = driver.execute(-1873623207, """
        |DELETE FROM ai_chat_sessions
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    // ai_chat_messages is emitted as well, since the cascade removes the session's messages and
    // queries on that table must re-run.
    notifyQueries(-1873623207) { emit ->
      emit("ai_chat_messages")
      emit("ai_chat_sessions")
    }
    return result
  }

  public fun deleteSessions(ids: Collection<Long>): QueryResult<Long> {
    // createArguments yields one placeholder per id, e.g. three ids give (?, ?, ?), and the loop
    // below binds each id to its index in iteration order.
    val idsIndexes = createArguments(count = ids.size)
    // No statement identifier is passed because the SQL text changes with the number of ids.
    val result = driver.execute(null, """
        |DELETE FROM ai_chat_sessions
        |WHERE id IN $idsIndexes
        """.trimMargin(), ids.size) {
          ids.forEachIndexed { index, ids_ ->
            bindLong(index, ids_)
          }
        }
    notifyQueries(-1211390430) { emit ->
      emit("ai_chat_messages")
      emit("ai_chat_sessions")
    }
    return result
  }

  public fun insertMessage(
    session_id: Long,
    role: String,
    content: String,
    created_at: Long,
  ): QueryResult<Long> {
    // Leaves the session's last_message_at unchanged; moving it is a separate
    // updateSessionLastMessageAt call.
    val result = driver.execute(-1046934779, """
        |INSERT INTO ai_chat_messages(session_id, role, content, created_at)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(0, session_id)
          bindString(1, role)
          bindString(2, content)
          bindLong(3, created_at)
        }
    // Only message queries are notified, so getSessions re-sorts only once the session's timestamp
    // is updated too.
    notifyQueries(-1046934779) { emit ->
      emit("ai_chat_messages")
    }
    return result
  }

  /**
   * Listens on the whole ai_chat_sessions table, so a change to any session, not only this one,
   * re-runs it.
   */
  inner class GetSessionByIdQuery<out T : Any>(
    public val sessionId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ai_chat_sessions", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ai_chat_sessions", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-259395021, """
    |SELECT ai_chat_sessions.id, ai_chat_sessions.title, ai_chat_sessions.created_at, ai_chat_sessions.is_pinned, ai_chat_sessions.last_message_at
    |FROM ai_chat_sessions
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, sessionId)
    }

    override fun toString(): String = "ai_chat.sq:getSessionById"
  }

  /**
   * Listens only on ai_chat_messages: renaming or re-timing a session leaves it alone, but
   * deleteSession and deleteSessions re-run it because they also emit ai_chat_messages.
   */
  inner class GetMessagesBySessionIdQuery<out T : Any>(
    public val sessionId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ai_chat_messages", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ai_chat_messages", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1633760530, """
    |SELECT ai_chat_messages.id, ai_chat_messages.session_id, ai_chat_messages.role, ai_chat_messages.content, ai_chat_messages.created_at
    |FROM ai_chat_messages
    |WHERE session_id = ?
    |ORDER BY created_at ASC, id ASC
    """.trimMargin(), mapper, 1) {
      bindLong(0, sessionId)
    }

    override fun toString(): String = "ai_chat.sq:getMessagesBySessionId"
  }
}
