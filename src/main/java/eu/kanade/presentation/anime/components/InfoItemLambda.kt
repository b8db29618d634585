package eu.kanade.presentation.anime.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Info row content. Kind 0 is a flow-row entry; kind 1 is a lazy list item.
 */
class InfoItemLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * Selects which branch of invoke runs. 0 comes from the Double/String constructor, and 1 comes
     * from the callback constructor.
     */
    val kind: Int
    val selector: Long
    val value: Any?
    val label: Any?
    val enabled: Boolean

    /**
     * Flow-row entry: the selector picks the status icon and text, value is an optional rating,
     * and label is the source name.
     */
    constructor(
        selector: Long,
        value: Double?,
        label: String,
        enabled: Boolean,
    ) {
        kind = 0
        this.selector = selector
        this.value = value
        this.label = label
        this.enabled = enabled
    }

    /**
     * List item: value is called with the selector when the row is clicked, and label is an
     * optional string resource for the title.
     */
    constructor(
        enabled: Boolean,
        value: (Long) -> Unit,
        selector: Long,
        label: dev.icerock.moko.resources.StringResource?,
    ) {
        kind = 1
        this.enabled = enabled
        this.value = value
        this.selector = selector
        this.label = label
    }

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val kind = this.kind
        val label = this.label
        val selector = this.selector
        val value = this.value
        val composer = composerArg as Composer
        when (kind) {
            0 -> {
                // The casts rely on the constructor that set kind 0. The other kind stores a
                // callback here instead.
                val rating = value as Double?
                val source = label as String
                composeIn(composer) { InfoItems(selector, rating, source, enabled) }
            }
            else -> {
                val onSelect = value as (Long) -> Unit
                val title = label as dev.icerock.moko.resources.StringResource?
                composeIn(composer) { SelectableItem(enabled, onSelect, selector, title) }
            }
        }
    }
}

/**
 * The status (by [selector], the status codes of SAnime), the rating and the source of the flow
 * row. The status icons are Compose's icons of the names the compiled code built them under where
 * it names them (AttachMoney, Block, Star); the others are picked by the status's meaning.
 */
@Composable
private fun InfoItems(selector: Long, rating: Double?, source: String, enabled: Boolean) {
    val statusIcon: ImageVector = when (selector) {
        1L -> Icons.Outlined.Schedule
        2L -> Icons.Outlined.DoneAll
        3L -> Icons.Outlined.AttachMoney
        4L -> Icons.Outlined.Done
        5L -> Icons.Outlined.Close
        6L -> Icons.Outlined.Pause
        else -> Icons.Outlined.Block
    }
    val statusText: String = when (selector) {
        1L -> stringResource(MR.strings.ongoing)
        2L -> stringResource(MR.strings.completed)
        3L -> stringResource(MR.strings.licensed)
        4L -> stringResource(MR.strings.publishing_finished)
        5L -> stringResource(MR.strings.cancelled)
        6L -> stringResource(MR.strings.on_hiatus)
        else -> stringResource(MR.strings.unknown)
    }
    AnimeInfoHeader(statusIcon, statusText, null, null)

    // Rating text is only shown for positive ratings. A rating of 8.46 gives "8.5", while null or
    // any value of 0.0 or less gives null and hides the star entry. The decimal separator follows
    // the default locale.
    val formattedRating = remember(rating) {
        if (rating != null && rating > 0.0) "%.1f".format(rating) else null
    }
    if (formattedRating != null) {
        Spacer(Modifier.width(4.dp))
        AnimeInfoHeader(Icons.Filled.Star, formattedRating, Color(0xFFFFD700), null)
    }
    Spacer(Modifier.width(4.dp))

    // Tapping the source entry toggles between the short and the full source name. The expanded
    // flag is created once, starting collapsed, and kept across recompositions.
    var expanded by remember { mutableStateOf(false) }
    // When expanded, the full source is always shown. When collapsed, enabled entries still show
    // the source. Disabled ones show a localized string for sources starting with "Local"
    // (case-sensitive) and "Global" for everything else.
    val sourceText = when {
        expanded -> source
        !enabled && source.startsWith("Local") -> stringResource(MR.strings.local_source)
        !enabled -> "Global"
        else -> source
    }
    // The icon follows the same rules as the text, except that it ignores the expanded flag.
    val sourceIcon = when {
        enabled -> Icons.Outlined.Warning
        source.startsWith("Local") -> Icons.Outlined.Folder
        else -> Icons.Outlined.Public
    }
    // Enabled entries take the error colour. Disabled entries take the primary colour only while
    // expanded, and otherwise pass null to keep the default tint.
    val tint: Color? = when {
        enabled -> MaterialTheme.colorScheme.error
        expanded -> MaterialTheme.colorScheme.primary
        else -> null
    }
    AnimeInfoHeader(sourceIcon, sourceText, tint, remember { { expanded = !expanded } })
}

/** A row with a radio button and [title]; clicking it calls [onSelect] with [selector]. */
@Composable
private fun SelectableItem(enabled: Boolean, onSelect: (Long) -> Unit, selector: Long, title: dev.icerock.moko.resources.StringResource?) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .selectable(selected = enabled, onClick = { onSelect(selector) })
            .fillMaxWidth()
            .minimumInteractiveComponentSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = enabled, onClick = null)
        // A null title renders as an empty string, so the row keeps its layout.
        Text(
            text = title?.let { stringResource(it) } ?: "",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = 24.dp),
        )
    }
}
