/*
 * Groups the query objects for each set of tables and views behind one Transacter, so statements
 * from several groups can share a transaction. The companion exposes the schema and an invoke
 * factory; both delegate to schema and newInstance on the class, so the interface can be built as
 * Database(driver, ...).
 */
package tachiyomi.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import tachiyomi.data.data.newInstance
import tachiyomi.data.data.schema
import tachiyomi.view.LibraryViewQueries
import tachiyomi.view.UpdatesViewQueries

public interface Database : Transacter {
  public val ai_chatQueries: Ai_chatQueries

  public val anime_syncQueries: Anime_syncQueries

  public val animesQueries: AnimesQueries

  public val categoriesQueries: CategoriesQueries

  public val episodesQueries: EpisodesQueries

  public val extensionReposQueries: Extension_reposQueries

  public val feed_categoriesQueries: Feed_categoriesQueries

  public val feed_saved_searchQueries: Feed_saved_searchQueries

  public val historyQueries: HistoryQueries

  public val mergedQueries: MergedQueries

  public val saved_searchQueries: Saved_searchQueries

  public val sourcesQueries: SourcesQueries

  public val libraryViewQueries: LibraryViewQueries

  public val updatesViewQueries: UpdatesViewQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = Database::class.schema

    /**
     * The adapters carry the column converters; Animes.Adapter defaults to the genre and
     * update-strategy adapters.
     */
    public operator fun invoke(
      driver: SqlDriver,
      animesAdapter: Animes.Adapter,
      historyAdapter: History.Adapter,
    ): Database = Database::class.newInstance(driver, animesAdapter, historyAdapter)
  }
}
