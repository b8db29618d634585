package eu.kanade.tachiyomi.animesource.model

/** One search filter a source offers, holding the value the user picked. */
sealed class AnimeFilter<T>(val name: String, var state: T) {
    /** A label with no value. */
    open class Header(name: String) : AnimeFilter<Any>(name, 0)

    /** A line between filters. */
    open class Separator(name: String = "") : AnimeFilter<Any>(name, 0)

    /** One of [values], by index. */
    abstract class Select<V>(name: String, val values: Array<V>, state: Int = 0) : AnimeFilter<Int>(name, state)

    /** Free text. */
    abstract class Text(name: String, state: String = "") : AnimeFilter<String>(name, state)

    abstract class CheckBox(name: String, state: Boolean = false) : AnimeFilter<Boolean>(name, state)

    /** Ignored, included or excluded. */
    abstract class TriState(name: String, state: Int = STATE_IGNORE) : AnimeFilter<Int>(name, state) {
        fun isIgnored() = state == STATE_IGNORE
        fun isIncluded() = state == STATE_INCLUDE
        fun isExcluded() = state == STATE_EXCLUDE

        companion object {
            const val STATE_IGNORE = 0
            const val STATE_INCLUDE = 1
            const val STATE_EXCLUDE = 2
        }
    }

    /** Filters shown together, such as one checkbox a genre. */
    abstract class Group<V>(name: String, state: List<V>) : AnimeFilter<List<V>>(name, state)

    /** One of [values] to order by, ascending or not; null when none is picked. */
    abstract class Sort(name: String, val values: Array<String>, state: Selection? = null) :
        AnimeFilter<Sort.Selection?>(name, state) {
        data class Selection(val index: Int, val ascending: Boolean)
    }
}
