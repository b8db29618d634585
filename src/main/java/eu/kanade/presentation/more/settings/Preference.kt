package eu.kanade.presentation.more.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import tachiyomi.core.common.preference.Preference as PreferenceData

/**
 * One row of a settings screen, or a titled group of rows. Items bound to a stored preference
 * write it when the user changes them, after [PreferenceItem.onValueChanged] agrees.
 */
sealed class Preference {
    abstract val title: String
    abstract val enabled: Boolean

    sealed class PreferenceItem<T> : Preference() {
        abstract val subtitle: String?
        abstract val icon: ImageVector?

        /** Called with the value the user picked; false keeps the stored value as it was. */
        abstract val onValueChanged: suspend (newValue: T) -> Boolean

        /** An on/off switch over a stored boolean. */
        data class SwitchPreference(
            val pref: PreferenceData<Boolean>,
            override val title: String,
            override val subtitle: String? = null,
            override val icon: ImageVector? = null,
            override val enabled: Boolean = true,
            override val onValueChanged: suspend (newValue: Boolean) -> Boolean = { true },
        ) : PreferenceItem<Boolean>()

        /** One value out of [entries] (stored value to its label), picked in a dialog. */
        data class ListPreference<T>(
            val pref: PreferenceData<T>,
            override val title: String,
            override val subtitle: String? = "%s",
            val subtitleProvider: @Composable (value: T, entries: ImmutableMap<T, String>) -> String? =
                { v, e -> subtitle?.format(e[v]) },
            override val icon: ImageVector? = null,
            override val enabled: Boolean = true,
            override val onValueChanged: suspend (newValue: T) -> Boolean = { true },
            val entries: ImmutableMap<T, String>,
        ) : PreferenceItem<T>()

        /** Any of [entries] (stored value to its label), checked in a dialog. */
        data class MultiSelectListPreference(
            val pref: PreferenceData<Set<String>>,
            override val title: String,
            override val subtitle: String? = "%s",
            val subtitleProvider: @Composable (values: Set<String>, entries: ImmutableMap<String, String>) -> String? =
                { v, e -> subtitle?.format(v.mapNotNull { e[it] }.joinToString()) },
            override val icon: ImageVector? = null,
            override val enabled: Boolean = true,
            override val onValueChanged: suspend (newValue: Set<String>) -> Boolean = { true },
            val entries: ImmutableMap<String, String>,
        ) : PreferenceItem<Set<String>>()

        /** A stored text, edited in a dialog; [secret] texts (keys) show masked. */
        data class EditTextPreference(
            val pref: PreferenceData<String>,
            override val title: String,
            override val subtitle: String? = "%s",
            override val icon: ImageVector? = null,
            override val enabled: Boolean = true,
            val secret: Boolean = false,
            override val onValueChanged: suspend (newValue: String) -> Boolean = { true },
        ) : PreferenceItem<String>()

        /** A plain row that runs [onClick]. */
        data class TextPreference(
            override val title: String,
            override val subtitle: String? = null,
            override val icon: ImageVector? = null,
            override val enabled: Boolean = true,
            override val onValueChanged: suspend (newValue: String) -> Boolean = { true },
            val onClick: (() -> Unit)? = null,
        ) : PreferenceItem<String>()

        /** A row drawn by its own widget ([content]), which reads and writes its preference itself. */
        data class CustomPreference(
            override val title: String,
            val content: @Composable () -> Unit,
        ) : PreferenceItem<Unit>() {
            override val enabled: Boolean = true
            override val subtitle: String? = null
            override val icon: ImageVector? = null
            override val onValueChanged: suspend (newValue: Unit) -> Boolean = { true }
        }

        /** A note under the rows of a group. */
        data class InfoPreference(
            override val title: String,
        ) : PreferenceItem<String>() {
            override val enabled: Boolean = true
            override val subtitle: String? = null
            override val icon: ImageVector? = null
            override val onValueChanged: suspend (newValue: String) -> Boolean = { true }
        }
    }

    /** Rows under a header. */
    data class PreferenceGroup(
        override val title: String,
        override val enabled: Boolean = true,
        val preferenceItems: ImmutableList<PreferenceItem<out Any>>,
    ) : Preference()
}
