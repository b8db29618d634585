/*
 * Draws the app-theme setting as a TextPreference row whose subtitle names the current theme, plus
 * an AlertDialog listing the themes. The dialog's open flag is remembered state inside
 * AppThemePreference. Picking a theme, tapping Cancel or dismissing the dialog each clear that
 * flag, but only picking a theme calls onItemClick. AppThemeDialog builds one row per AppTheme
 * entry and marks the entry equal to value. Each row also gets a small circular swatch built from
 * that theme's seed colour.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.presentation.theme.seedColor
import eu.kanade.presentation.anime.components.PreferenceWidgetLambda
import eu.kanade.presentation.theme.seedColorScheme
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The app-theme row: shows the current theme; a click opens a dialog listing the themes
 * (AppThemeDialog, drawn through AppThemePreferenceLambda), and picking one closes it.
 */
@Composable
fun AppThemePreference(
    value: AppTheme,
    amoled: Boolean,
    onItemClick: (AppTheme) -> Unit,
) {
    // Plain remember, not rememberSaveable, so the flag survives recomposition but starts false
    // whenever this row enters composition again.
    var isDialogShown by remember { mutableStateOf(false) }
    TextPreference(
        title = stringResource(MR.strings.pref_app_theme),
        subtitle = stringResource(value.titleRes),
        onPreferenceClick = { isDialogShown = true },
    )
    // The dialog is composed only while the flag is set, so clearing the flag removes it from
    // composition.
    if (isDialogShown) {
        AlertDialog(
            onDismissRequest = { isDialogShown = false },
            title = { Text(text = stringResource(MR.strings.pref_app_theme)) },
            text = {
                AppThemePreferenceLambda(value, amoled, { theme: AppTheme ->
                    isDialogShown = false
                    // The flag is cleared before onItemClick runs, so the dialog is gone on the
                    // next frame whatever the callback does with the chosen theme.
                    onItemClick(theme)
                }, 0, 1).invoke(currentComposer, 0)
            },
            confirmButton = {
                TextButton(onClick = { isDialogShown = false }) {
                    // Cancel only closes the dialog; no theme is reported.
                    Text(text = stringResource(MR.strings.action_cancel))
                }
            },
        )
    }
}

/** The themes, each with a swatch of its dark scheme's primary colour ([amoled]: on black). */
@Composable
fun AppThemeDialog(
    value: AppTheme,
    amoled: Boolean,
    onItemClick: (AppTheme) -> Unit,
) {
    LazyColumn {
        // AppTheme.entries yields every enum constant in declaration order, so the list follows
        // the enum's order.
        items(AppTheme.entries) { theme ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(theme) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick = null keeps the RadioButton from taking taps itself, so the Row's
                // clickable makes the whole line one target.
                RadioButton(selected = theme == value, onClick = null)
                // The swatch always uses the dark variant of the scheme, whatever mode the app is
                // in; amoled is passed through so the outer ring matches a black background when
                // that option is on.
                val scheme = seedColorScheme(theme.seedColor(), dark = true, amoled = amoled)
                // Two nested circles: a 24dp disc in scheme.background, padded 4dp on each side,
                // holds a 16dp disc (24 − 2×4) in scheme.primary.
                Box(
                    Modifier.padding(start = 16.dp).size(24.dp).clip(CircleShape)
                        .background(scheme.background).padding(4.dp).clip(CircleShape).background(scheme.primary),
                )
                Text(
                    text = stringResource(theme.titleRes),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }
    }
}

/** A theme's pick button: a radio mark, off once [checked] (the theme in use); drawn by PreferenceWidgetLambda. */
@Composable
fun AppThemeToggleItem(checked: Boolean, onClick: () -> Unit) {
    // The cast is unchecked, so only the Function2 interface is tested at runtime, not its type
    // arguments; the result is then invoked with the current composer.
    @Suppress("UNCHECKED_CAST")
    (PreferenceWidgetLambda(checked, onClick) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
}
