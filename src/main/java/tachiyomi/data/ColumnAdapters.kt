/*
 * Converts genre lists, update strategies and dates to and from the text and integer values stored
 * in SQLite columns.
 */
package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import java.util.Date

/** Genres are stored as one comma-separated string. */
object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    private const val SEPARATOR = ", "

    /**
     * An empty string decodes to an empty list, not a list with one blank genre; ["Action",
     * "Drama"] encodes as "Action, Drama" and decodes back.
     */
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(SEPARATOR)

    override fun encode(value: List<String>): String = value.joinToString(separator = SEPARATOR)
}

/** The update strategy is stored by its ordinal. */
object UpdateStrategyColumnAdapter : ColumnAdapter<AnimeUpdateStrategy, Long> {
    /**
     * An ordinal outside the enum's range decodes to ALWAYS_UPDATE instead of throwing.
     */
    override fun decode(databaseValue: Long): AnimeUpdateStrategy =
        AnimeUpdateStrategy.entries.getOrElse(databaseValue.toInt()) { AnimeUpdateStrategy.ALWAYS_UPDATE }

    override fun encode(value: AnimeUpdateStrategy): Long = value.ordinal.toLong()
}

/** Dates are stored as epoch milliseconds. */
object DateColumnAdapter : ColumnAdapter<Date, Long> {
    override fun decode(databaseValue: Long): Date = Date(databaseValue)

    override fun encode(value: Date): Long = value.time
}
