package tachiyomi.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import tachiyomi.data.data.newInstance
import tachiyomi.data.data.schema

public interface Database : Transacter {
  public val ai_chatQueries: Ai_chatQueries

  public val feed_categoriesQueries: Feed_categoriesQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = Database::class.schema

    public operator fun invoke(driver: SqlDriver): Database = Database::class.newInstance(driver)
  }
}
