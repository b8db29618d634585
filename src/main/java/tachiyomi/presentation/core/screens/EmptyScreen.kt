/*
 * Shows a centred message for a screen with nothing to list, optionally followed by a row of
 * outlined buttons. The StringResource overload resolves its text during composition and hands it
 * to the String overload, which does the layout. Each EmptyScreenAction supplies one button's
 * label, icon and click handler.
 */
package tachiyomi.presentation.core.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** A button under an empty screen's message: its label, icon and what it does. */
data class EmptyScreenAction(
    val stringRes: StringResource,
    val icon: ImageVector,
    val onClick: () -> Unit,
)

/**
 * Overload for a message held as a resource.
 */
@Composable
fun EmptyScreen(
    stringRes: StringResource,
    modifier: Modifier = Modifier,
    actions: ImmutableList<EmptyScreenAction>? = null,
) {
    EmptyScreen(
        message = stringResource(stringRes),
        modifier = modifier,
        actions = actions,
    )
}

/** The [message] in the middle of the screen, with a row of [actions] under it when there are any. */
@Composable
fun EmptyScreen(
    message: String,
    modifier: Modifier = Modifier,
    actions: ImmutableList<EmptyScreenAction>? = null,
) {
    // Fills the space it is given and centres its children both ways, keeping 24dp from each side.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Centre-aligned, so wrapped lines stay centred in the column.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )

        // A null list and an empty list both skip the spacer and the button row, leaving only the
        // message.
        if (!actions.isNullOrEmpty()) {
            Spacer(Modifier.height(MaterialTheme.padding.medium))
            // Buttons appear in list order, 8dp apart.
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.padding.small)) {
                actions.forEach {
                    OutlinedButton(onClick = it.onClick) {
                        // The icon has no content description; the button's text label sits beside
                        // it.
                        Icon(imageVector = it.icon, contentDescription = null)
                        // Makes a 4dp gap between icon and label by putting start padding on an
                        // empty spacer.
                        Spacer(Modifier.padding(start = MaterialTheme.padding.extraSmall))
                        Text(text = stringResource(it.stringRes))
                    }
                }
            }
        }
    }
}
