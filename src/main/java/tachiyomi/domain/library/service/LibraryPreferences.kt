/*
 * Each setting is read from the preference store under a fixed key. The enum and sort settings are
 * kept as plain strings and wrapped by mapped, which converts on every read and write, so the
 * store itself only holds text.
 */
package tachiyomi.domain.library.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.library.model.LibrarySort

/** The library's settings: layout, order per category, tabs and badges. */
class LibraryPreferences(
    val preferenceStore: PreferenceStore,
) {

    /**
     * Stored as the enum name; a stored string that names no mode reads as CompactGrid through
     * deserialize.
     */
    fun displayMode(): Preference<LibraryDisplayMode> = preferenceStore.getString(
        "pref_display_mode_library",
        LibraryDisplayMode.default.name,
    ).mapped(LibraryDisplayMode::deserialize) { it.name }

    /** The order of the anime in the category [categoryId]. */
    fun sortingMode(categoryId: Long): Preference<LibrarySort> = preferenceStore.getString(
        "library_sorting_mode_$categoryId",
        LibrarySort.default.serialize(),
    ).mapped(LibrarySort::deserialize, LibrarySort::serialize)

    fun categoryTabs(): Preference<Boolean> = preferenceStore.getBoolean("display_category_tabs", true)

    fun categoryNumberOfItems(): Preference<Boolean> = preferenceStore.getBoolean("display_number_of_items", false)

    fun unviewedBadge(): Preference<Boolean> = preferenceStore.getBoolean("display_unviewed_badge", true)

    /** Hours between automatic library updates; 0 turns them off. */
    fun autoUpdateInterval(): Preference<Int> = preferenceStore.getInt("pref_library_update_interval_key", 0)

    /** What swiping an episode to the start or the end does. */
    enum class EpisodeSwipeAction {
        ToggleSeen,
        ToggleBookmark,
        Download,
        Disabled,
    }

    /**
     * The start swipe defaults to ToggleBookmark, while the end swipe below defaults to
     * ToggleSeen.
     */
    fun swipeEpisodeStartAction(): Preference<EpisodeSwipeAction> = preferenceStore.getString(
        "pref_episode_swipe_start_action",
        EpisodeSwipeAction.ToggleBookmark.name,
    ).mapped(EpisodeSwipeAction::valueOf) { it.name }

    fun swipeEpisodeEndAction(): Preference<EpisodeSwipeAction> = preferenceStore.getString(
        "pref_episode_swipe_end_action",
        EpisodeSwipeAction.ToggleSeen.name,
    ).mapped(EpisodeSwipeAction::valueOf) { it.name }

    /**
     * Wraps a string preference as a typed one without storing anything itself: key, isSet and
     * delete go straight to the base, while get, defaultValue and changes run the string through
     * read, and set runs the value through write.
     */
    private fun <T> Preference<String>.mapped(read: (String) -> T, write: (T) -> String): Preference<T> {
        val base = this
        return object : Preference<T> {
            override fun key(): String = base.key()
            override fun get(): T = read(base.get())
            override fun set(value: T) = base.set(write(value))
            override fun isSet(): Boolean = base.isSet()
            override fun delete() = base.delete()
            /**
             * The default is derived from the base's default string; for example, the sort default
             * is stored as "Alphabetical,Ascending" and reads back as LibrarySort.default.
             */
            override fun defaultValue(): T = read(base.defaultValue())
            /**
             * Maps each emission of the base, so observers receive each stored string already
             * converted by read.
             */
            override fun changes(): Flow<T> = base.changes().map(read)
        }
    }
}
