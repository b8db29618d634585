package tachiyomi.data

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.io.File
import java.util.Properties

/**
 * The app's database in [dir]: the driver, the queries and the handler that runs them.
 */
class DatabaseOpener private constructor(
    val driver: SqlDriver,
    val database: Database,
    val handler: DatabaseHandler,
) {
    companion object {
        const val FILE_NAME = "library.db"

        /**
         * Opens (or creates, with the whole schema) [FILE_NAME] in [dir].
         */
        fun open(dir: File): DatabaseOpener {
            dir.mkdirs()
            // Registers the SQLite JDBC driver from this class loader, so DriverManager finds it
            // also where the app runs in its own class loader.
            Class.forName("org.sqlite.JDBC")
            val driver = JdbcSqliteDriver(
                "jdbc:sqlite:" + File(dir, FILE_NAME).absolutePath,
                Properties().apply { put("foreign_keys", "true") },
                Database.Schema,
            )
            val database = Database(driver, Animes.Adapter(), History.Adapter())
            return DatabaseOpener(driver, database, DatabaseHandlerImpl(database))
        }
    }
}
