/*
 * Stores extension repositories, each found by base URL or by signing key fingerprint. The two
 * lookups return Query objects built on inner classes that listen on extension_repos, and findAll
 * lists every row; insert and delete each run one statement and then notify extension_repos, so
 * all of these reads re-run after any change.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class Extension_reposQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The Extension_repos constructor fits as mapper because its parameters follow the selected
   * column order.
   */
  public fun findOne(baseUrl: String): Query<Extension_repos> = findOne(baseUrl, ::Extension_repos)

  /**
   * All three columns are read with !!, so a NULL in any of them fails when the row is mapped.
   */
  public fun <T : Any> findOne(baseUrl: String, mapper: (
    base_url: String,
    name: String,
    signing_key_fingerprint: String,
  ) -> T): Query<T> = FindOneQuery(baseUrl) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun findOneBySigningKeyFingerprint(signingKeyFingerprint: String): Query<Extension_repos> =
      findOneBySigningKeyFingerprint(signingKeyFingerprint, ::Extension_repos)

  /**
   * Matches the fingerprint by plain equality against the stored text.
   */
  public fun <T : Any> findOneBySigningKeyFingerprint(signingKeyFingerprint: String, mapper: (
    base_url: String,
    name: String,
    signing_key_fingerprint: String,
  ) -> T): Query<T> = FindOneBySigningKeyFingerprintQuery(signingKeyFingerprint) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Binds the three values in column order and returns the driver's result; it checks nothing
   * against existing rows itself.
   */
  public fun insert(
    base_url: String,
    name: String,
    signing_key_fingerprint: String,
  ): QueryResult<Long> {
    val result = driver.execute(653195496, """
        |INSERT INTO extension_repos(base_url, name, signing_key_fingerprint)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, base_url)
          bindString(1, name)
          bindString(2, signing_key_fingerprint)
        }
    notifyQueries(653195496) { emit ->
      emit("extension_repos")
    }
    return result
  }

  /**
   * Listens on extension_repos as a whole, so inserting or deleting any repo re-runs a lookup for
   * a different base URL too.
   */
  public inner class FindOneQuery<out T : Any>(
    public val baseUrl: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("extension_repos", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("extension_repos", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(258853278, """
    |SELECT extension_repos.base_url, extension_repos.name, extension_repos.signing_key_fingerprint
    |FROM extension_repos
    |WHERE base_url = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 19))

    override fun toString(): String = "extension_repos.sq:findOne"
  }

  public inner class FindOneBySigningKeyFingerprintQuery<out T : Any>(
    public val signingKeyFingerprint: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("extension_repos", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("extension_repos", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-822836779, """
    |SELECT extension_repos.base_url, extension_repos.name, extension_repos.signing_key_fingerprint
    |FROM extension_repos
    |WHERE signing_key_fingerprint = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 18))

    override fun toString(): String = "extension_repos.sq:findOneBySigningKeyFingerprint"
  }

  /** Every repo, by base URL. */
  public fun findAll(): Query<Extension_repos> = Query(
    -1839071563,
    arrayOf("extension_repos"),
    driver,
    "extension_repos.sq",
    "findAll",
    "SELECT extension_repos.base_url, extension_repos.name, extension_repos.signing_key_fingerprint FROM extension_repos ORDER BY base_url"
  ) { cursor ->
    Extension_repos(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
  }

  /**
   * A base URL with no row removes nothing, yet extension_repos is still notified.
   */
  public fun delete(base_url: String) {
    driver.execute(1203517040, "DELETE FROM extension_repos WHERE base_url = ?", 1) {
      bindString(0, base_url)
    }
    notifyQueries(1203517040) { emit -> emit("extension_repos") }
  }
}
