/*
 * Applies seven untyped values and a boolean flag to whatever receiver it is invoked on: a
 * SQLDelight prepared statement for variants 0 to 2, or a Compose LazyListScope otherwise. The
 * statement variants cast the values to String and bind them to fixed parameter slots. The list
 * variant treats the same fields as entries, month, event map and callbacks, and emits one
 * calendar card followed by one row per entry. Callers must supply values whose types match the
 * variant, or a cast fails at invocation.
 */
package tachiyomi.data

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.cash.sqldelight.db.SqlPreparedStatement
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableMap
import mihon.feature.upcoming.UpcomingCalendarCard
import mihon.feature.upcoming.UpcomingCalendarListRow
import mihon.feature.upcoming.UpcomingUIModel
import mihon.feature.upcoming.upcomingContentType
import mihon.feature.upcoming.upcomingItemKey

// Variants 0-2 bind statement parameters; any other variant fills the upcoming list.
internal class UpcomingEntryBinder(
    private val key: Any?,
    private val name: Any?,
    private val label: Any?,
    private val description: Any?,
    private val category: Any?,
    private val enabled: Boolean,
    private val note: Any?,
    private val variant: Int,
) : (Any?) -> Unit {
    /**
     * The suppression covers the generic casts in the list branch, which the JVM cannot check past
     * the raw type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Unit = when (variant) {
        // Binds 13 slots: all seven values at 0 to 6, then every value except category again at 7
        // to 12. A null in any field fails its String cast.
        0 -> {
            val statement = receiver as SqlPreparedStatement
            val key = key as String
            statement.bindString(0, key)
            val name = name as String
            statement.bindString(1, name)
            val label = label as String
            statement.bindString(2, label)
            val description = description as String
            statement.bindString(3, description)
            val category = category as String
            statement.bindString(4, category)
            statement.bindBoolean(5, enabled)
            val note = note as String
            statement.bindString(6, note)
            statement.bindString(7, key)
            statement.bindString(8, name)
            statement.bindString(9, label)
            statement.bindString(10, description)
            statement.bindBoolean(11, enabled)
            statement.bindString(12, note)
            Unit
        }

        // Binds only the seven values, at slots 0 to 6.
        1 -> {
            val statement = receiver as SqlPreparedStatement
            val key = key as String
            statement.bindString(0, key)
            val name = name as String
            statement.bindString(1, name)
            val label = label as String
            statement.bindString(2, label)
            val description = description as String
            statement.bindString(3, description)
            val category = category as String
            statement.bindString(4, category)
            statement.bindBoolean(5, enabled)
            val note = note as String
            statement.bindString(6, note)
            Unit
        }

        // Unlike variant 0, the repeat at 7 to 12 omits key instead of category, so slot 7 gets
        // name here but key there.
        2 -> {
            val statement = receiver as SqlPreparedStatement
            val key = key as String
            statement.bindString(0, key)
            val name = name as String
            statement.bindString(1, name)
            val label = label as String
            statement.bindString(2, label)
            val description = description as String
            statement.bindString(3, description)
            val category = category as String
            statement.bindString(4, category)
            statement.bindBoolean(5, enabled)
            val note = note as String
            statement.bindString(6, note)
            statement.bindString(7, name)
            statement.bindString(8, label)
            statement.bindString(9, description)
            statement.bindString(10, category)
            statement.bindBoolean(11, enabled)
            statement.bindString(12, note)
            Unit
        }

        else -> {
            // Because of erasure, only List, ImmutableMap and Function1 are checked here. A wrong
            // element type fails later, when the list or map is read.
            val entries = key as List<UpcomingUIModel>
            val selectedMonth = name as YearMonth
            val events = label as ImmutableMap<LocalDate, Int>
            val onSelectDate = description as (Any?) -> Unit
            val onChangeMonth = category as (Any?) -> Unit
            val onClickEntry = note as (Any?) -> Unit
            val scope = receiver as LazyListScope
            // The calendar card always comes first, under a fixed key. Entry keys must never equal
            // it, since Compose requires keys to be unique within a lazy list.
            scope.item(key = "upcoming-calendar") {
                UpcomingCalendarCard(
                    selectedMonth = selectedMonth,
                    events = events,
                    onSelectDate = onSelectDate,
                    onChangeMonth = onChangeMonth,
                )
            }
            // The enabled flag feeds every entry's key, so flipping it gives each row a new
            // identity. The content type lets Compose reuse row compositions of the same kind.
            // Each click lambda captures its own entry.
            scope.items(
                items = entries,
                key = { entry -> upcomingItemKey(entry, enabled) },
                contentType = { entry -> upcomingContentType(entry) },
            ) { entry ->
                UpcomingCalendarListRow(
                    entry = entry,
                    onClickEntry = { onClickEntry(entry) },
                )
            }
            Unit
        }
    }
}
