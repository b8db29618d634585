/*
 * Stores buttons in a table created by the constructor and reads them with raw SQL on the
 * SqlDriver. Each write runs inside write, which increments a StateFlow counter. subscribeAll maps
 * that counter to a fresh getAll, so collectors get the list at start and again after writes.
 * Which button is primary and what sort_index it gets are decided in SQL at insert time; after
 * that only togglePrimary and move change them.
 */
package tachiyomi.data.custombuttons

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import tachiyomi.domain.custombuttons.model.CustomButton

/**
 * The player's custom buttons in the custom_buttons table (made on first use), in their order;
 * at most one is primary.
 */
class CustomButtonRepository(private val driver: SqlDriver) {

    /** Bumped after each write, so [subscribeAll] reads again. */
    private val changes = MutableStateFlow(0)

    /**
     * IF NOT EXISTS leaves an existing table and its rows as they are when the repository is built
     * again.
     */
    init {
        driver.execute(
            null,
            """
            CREATE TABLE IF NOT EXISTS custom_buttons(
                _id INTEGER NOT NULL PRIMARY KEY,
                name TEXT NOT NULL,
                is_primary INTEGER NOT NULL,
                sort_index INTEGER NOT NULL,
                content TEXT NOT NULL,
                long_press_content TEXT NOT NULL,
                on_startup TEXT NOT NULL
            )
            """.trimIndent(),
            0,
        )
    }

    fun getAll(): List<CustomButton> = driver.executeQuery(
        null,
        "SELECT _id, name, is_primary, sort_index, content, long_press_content, on_startup FROM custom_buttons ORDER BY sort_index",
        { cursor ->
            QueryResult.Value(
                buildList {
                    // is_primary counts as true only when it equals exactly 1.
                    while (cursor.next().value) {
                        add(
                            CustomButton(
                                cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getLong(2)!! == 1L, cursor.getLong(3)!!,
                                cursor.getString(4)!!, cursor.getString(5)!!, cursor.getString(6)!!,
                            ),
                        )
                    }
                },
            )
        },
        0,
    ).value

    /**
     * A StateFlow keeps only its latest value, so a slow collector may see several writes as one
     * re-read. getAll runs on the collector's context.
     */
    fun subscribeAll(): Flow<List<CustomButton>> = changes.map { getAll() }

    /** Adds a button after the others; the first one added is primary. */
    fun insert(name: String, content: String, longPressContent: String, onStartup: String) = write {
        // Example: with sort indexes 0 and 3 already stored, the new button gets 4 and is_primary
        // 0. In an empty table it gets sort_index 0 and is_primary 1.
        driver.execute(
            null,
            """
            INSERT INTO custom_buttons(name, is_primary, sort_index, content, long_press_content, on_startup)
            VALUES (?, (SELECT COUNT(*) = 0 FROM custom_buttons), (SELECT COALESCE(MAX(sort_index) + 1, 0) FROM custom_buttons), ?, ?, ?)
            """.trimIndent(),
            4,
        ) {
            bindString(0, name)
            bindString(1, content)
            bindString(2, longPressContent)
            bindString(3, onStartup)
        }
    }

    fun update(button: CustomButton) = write {
        // Only the name and content fields change; is_primary and sort_index stay as they are.
        driver.execute(null, "UPDATE custom_buttons SET name = ?, content = ?, long_press_content = ?, on_startup = ? WHERE _id = ?", 5) {
            bindString(0, button.name)
            bindString(1, button.content)
            bindString(2, button.longPressContent)
            bindString(3, button.onStartup)
            bindLong(4, button.id)
        }
    }

    fun delete(id: Long) = write {
        // Deleting the primary button leaves no button primary, and its sort_index stays as a gap.
        driver.execute(null, "DELETE FROM custom_buttons WHERE _id = ?", 1) { bindLong(0, id) }
    }

    /** Makes button [id] the primary one, or none primary when it already is. */
    fun togglePrimary(id: Long) = write {
        // Every row is rewritten: the row with this id becomes 1 only if it was 0, and all others
        // become 0. Example: with button 1 primary, toggling 2 makes 2 primary and clears 1;
        // toggling 2 again clears all.
        driver.execute(null, "UPDATE custom_buttons SET is_primary = (_id = ? AND is_primary = 0)", 1) { bindLong(0, id) }
    }

    /** Swaps button [id]'s place with the one before ([up]) or after it. */
    fun move(id: Long, up: Boolean) {
        val all = getAll()
        val index = all.indexOfFirst { it.id == id }
        val other = all.getOrNull(if (up) index - 1 else index + 1) ?: return
        write {
            // The two sort indexes are swapped by two UPDATEs inside one write, so subscribers get
            // one signal. Example: with indexes 0, 1 and 2, moving the button at index 1 up gives
            // it 0 and gives the one before it 1.
            listOf(id to other.sortIndex, other.id to all[index].sortIndex).forEach { (which, sort) ->
                driver.execute(null, "UPDATE custom_buttons SET sort_index = ? WHERE _id = ?", 2) {
                    bindLong(0, sort)
                    bindLong(1, which)
                }
            }
        }
    }

    private fun write(block: () -> Unit) {
        block()
        // The counter is incremented only after the block returns, so a write that throws sends no
        // signal.
        changes.value++
    }
}
