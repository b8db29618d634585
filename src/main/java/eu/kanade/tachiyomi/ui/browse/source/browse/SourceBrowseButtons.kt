/*
 * Builds one list of composable lambdas for buttons and controls, with different receiver and
 * parameter shapes mixed together. Each entry is wrapped by one of the private helpers below,
 * which fixes its function type. Because the list is typed as Any, a caller must cast each element
 * back to the shape used at that index before invoking it. Removing or inserting an entry shifts
 * every later index.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package eu.kanade.tachiyomi.ui.browse.source.browse

import android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.home.FeedTab
import tachiyomi.i18n.MR
import tachiyomi.i18n.ank.AMR
import tachiyomi.presentation.core.i18n.localize

/**
 * Returns its argument unchanged. The explicit parameter type lets a bare lambda literal compile
 * as a composable RowScope extension, so RowScope members are in scope inside it. Inside listOf
 * for a List<Any>, there is no expected type to infer that from.
 */
private fun rowContent(content: @Composable RowScope.() -> Unit) = content

/**
 * Same pass-through, typing the lambda as a composable that receives PaddingValues from its host.
 */
private fun paddingContent(content: @Composable (PaddingValues) -> Unit) = content

/**
 * Same pass-through, for composables that receive the SliderState of the slider they draw into.
 */
private fun sliderContent(content: @Composable (SliderState) -> Unit) = content

/**
 * Same pass-through, giving the lambda a LazyItemScope receiver so it can be used as a lazy list
 * item.
 */
private fun itemContent(content: @Composable LazyItemScope.() -> Unit) = content

/**
 * Same pass-through, giving the lambda a ColumnScope receiver.
 */
private fun columnContent(content: @Composable ColumnScope.() -> Unit) = content

/**
 * Composable contents of buttons and controls on the browse screens, selected by index
 */
val SourceBrowseButtons: List<Any> =
    listOf(
        rowContent { Text(localize(MR.strings.button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent { Text(localize(MR.strings.text_button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent { Text(localize(MR.strings.paired_text_button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent { Text(localize(MR.strings.single_text_button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent { Text(localize(MR.strings.paired_text_button_label)) },
        rowContent { Text(localize(MR.strings.common_text_button_label)) },
        rowContent {
            // A null content description means accessibility services announce only the Text after
            // it. The spacer separates the icon from the label by 8dp.
            Icon(Icons.Filled.Add, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text("Add Sources")
        },
        rowContent {
            // This entry has the same content as the previous one but keeps its own index.
            Icon(Icons.Filled.Add, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text("Add Sources")
        },
        paddingContent { contentPadding -> FeedTab.Content(contentPadding) },
        rowContent { Text(LocalContext.current.getString(R.string.cancel)) },
        rowContent { Text(LocalContext.current.getString(R.string.ok)) },
        rowContent {
            // The inner Row centers the icon and label on both axes within the RowScope it
            // receives.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description repeats the visible label. The 8dp end padding replaces
                // a separate Spacer.
                Icon(
                    Icons.AutoMirrored.Filled.ExitToApp,
                    contentDescription = localize(AMR.strings.exit_button_label),
                    modifier = Modifier.padding(end = 8.dp),
                )
                // Uses the same string resource as the icon description above.
                Text(localize(AMR.strings.exit_button_label))
            }
        },
        rowContent { Text(localize(AMR.strings.filled_tonal_button_label)) },
        rowContent { Text(localize(AMR.strings.secondary_tonal_button_label)) },
        sliderContent {
            // Draws a 16dp square in the primary color, clipped to the small shape. The
            // SliderState it receives is not read, so it looks the same at every slider position.
            Box(
                Modifier
                    .size(16.dp)
                    .background(MaterialTheme.colorScheme.primary, MaterialTheme.shapes.small),
            )
        },
        rowContent { Text(localize(AMR.strings.shared_text_button_label)) },
        itemContent {
            // A title-medium header with 8dp vertical padding, meant to be placed as an item in a
            // lazy list.
            Text(
                localize(AMR.strings.list_header_title),
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        },
        sliderContent { sliderState ->
            SliderDefaults.Track(
                sliderState = sliderState,
                modifier = Modifier.height(4.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.32f),
                ),
            )
        },
        rowContent { Text(localize(AMR.strings.primary_text_button_label)) },
        rowContent { Text(localize(AMR.strings.secondary_text_button_label)) },
        rowContent { Text(localize(AMR.strings.shared_text_button_label)) },
        rowContent { Text(localize(AMR.strings.shared_text_button_label)) },
        rowContent { Text(localize(AMR.strings.other_text_button_label)) },
        rowContent { Text(localize(AMR.strings.tonal_button_label)) },
        columnContent { },
    )
