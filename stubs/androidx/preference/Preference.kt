// Stand-in for androidx.preference (its AAR 1.2.1 is served, but built on
// AppCompat's, fragment's and RecyclerView's Android AARs and their Android lifecycle): the few preference
// classes a source builds its settings from. The app's source-preferences screen shows them and
// writes their values to the source's SharedPreferences.
package androidx.preference

import android.content.Context

/** One setting: where it is stored, how it is titled, and its value when none is stored. */
open class Preference(val context: Context) {
    var key: String = ""
    var title: CharSequence? = null
    var summary: CharSequence? = null
    var defaultValue: Any? = null
        private set

    fun setDefaultValue(value: Any?) {
        defaultValue = value
    }
}

/** A text setting, edited in a dialog titled [dialogTitle]. */
open class EditTextPreference(context: Context) : Preference(context) {
    var dialogTitle: CharSequence? = null
}

/** The settings of one screen, in order. */
class PreferenceScreen(context: Context) : Preference(context) {
    private val children = mutableListOf<Preference>()

    val preferences: List<Preference> get() = children

    fun addPreference(preference: Preference): Boolean = children.add(preference)
}
