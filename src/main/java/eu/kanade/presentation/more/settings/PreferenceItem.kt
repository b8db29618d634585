/*
 * Turns one Preference.PreferenceItem into its widget. For stored kinds it collects the preference
 * as state, so the row follows the stored value. On a user change it calls the item's
 * onValueChanged first, and it writes the preference only when the item is enabled and that call
 * returns true. Because the widget shows the stored value, a refused change leaves the row
 * unchanged.
 */
package eu.kanade.presentation.more.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import eu.kanade.presentation.more.settings.widget.EditTextPreferenceWidget
import eu.kanade.presentation.more.settings.widget.InfoWidget
import eu.kanade.presentation.more.settings.widget.SelectListLambda
import eu.kanade.presentation.more.settings.widget.ListPreferenceWidget
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TextPreference
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.util.collectAsState

/** Draws one preference row with the widget of its kind, bound to its stored value. */
@Composable
internal fun PreferenceItem(item: Preference.PreferenceItem<*>) {
    // Widget callbacks are not suspend functions, while onValueChanged is, so the checks run in
    // this scope. The scope is cancelled when the row leaves composition, and a check still
    // running then never writes.
    val scope = rememberCoroutineScope()
    when (item) {
        is Preference.PreferenceItem.SwitchPreference -> {
            val value by item.pref.collectAsState()
            SwitchPreferenceWidget(
                title = item.title,
                subtitle = item.subtitle,
                icon = item.icon,
                enabled = item.enabled,
                checked = value,
                onCheckedChanged = { newValue ->
                    scope.launch {
                        // For example, switching on when onValueChanged returns false leaves false
                        // stored, and the switch stays off.
                        if (item.enabled && item.onValueChanged(newValue)) item.pref.set(newValue)
                    }
                },
            )
        }
        is Preference.PreferenceItem.ListPreference<*> -> {
            // A star-projected ListPreference can't take a value back, so it is cast to Any? to
            // pass the picked key to onValueChanged and set.
            @Suppress("UNCHECKED_CAST")
            val listItem = item as Preference.PreferenceItem.ListPreference<Any?>
            val value by listItem.pref.collectAsState()
            ListPreferenceWidget(
                value = value,
                title = listItem.title,
                subtitle = listItem.subtitleProvider(value, listItem.entries),
                icon = listItem.icon,
                entries = listItem.entries,
                enabled = listItem.enabled,
                onValueChange = { newValue ->
                    scope.launch {
                        if (listItem.enabled && listItem.onValueChanged(newValue)) listItem.pref.set(newValue)
                    }
                },
            )
        }
        is Preference.PreferenceItem.MultiSelectListPreference -> {
            val values by item.pref.collectAsState()
            SelectListLambda(item, values, { newValues: Set<String> ->
                scope.launch {
                    if (item.enabled && item.onValueChanged(newValues)) item.pref.set(newValues)
                }
                // Returns Unit instead of the Job that launch gives back.
                Unit
            }, 0).invoke(currentComposer, 0)
        }
        is Preference.PreferenceItem.EditTextPreference -> {
            val value by item.pref.collectAsState()
            // onConfirm calls the suspend check directly, so the widget must call it from a
            // coroutine. It returns whether the text was stored.
            EditTextPreferenceWidget(
                title = item.title,
                subtitle = item.subtitle,
                icon = item.icon,
                value = value,
                secret = item.secret,
                enabled = item.enabled,
                onConfirm = { newValue ->
                    val accepted = item.enabled && item.onValueChanged(newValue)
                    if (accepted) item.pref.set(newValue)
                    accepted
                },
            )
        }
        is Preference.PreferenceItem.TextPreference -> {
            // A disabled row gets a null click handler instead of its onClick.
            TextPreference(
                title = item.title,
                subtitle = item.subtitle,
                icon = item.icon,
                onPreferenceClick = item.onClick?.takeIf { item.enabled },
            )
        }
        is Preference.PreferenceItem.InfoPreference -> InfoWidget(text = item.title)
        is Preference.PreferenceItem.CustomPreference -> item.content()
    }
}
