/*
 * Draws a dialog card as a composable function object whose `kind` picks the layer. Kind 0 draws a
 * full-width surface with the extra-large shape and 1 dp tonal elevation. Inside it, a new
 * instance with the same arguments and kind 1 draws the column of title, optional subtitle and
 * action buttons. Each layer asks the composer whether to execute and otherwise skips to the end
 * of its group, keeping what it last drew.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

class PlayerDialogContent(
    val title: String,
    val subtitleContent: Function2<Composer, Int, Unit>?,
    val onFirstAction: Function0<Unit>?,
    val onPrimaryAction: Function0<Unit>,
    val onSecondaryAction: Function0<Unit>,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // shouldExecute receives whether the low two bits of `changed` differ from 2, plus
                // its lowest bit. With changed = 2 the first argument is false, and a false result
                // skips the group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The surface is drawn by a composable lambda invoked with this composer.
                    val surface: @Composable () -> Unit = {
                        Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge, tonalElevation = 1.dp) {
                            // The inner content reuses every argument with kind 1, so the else
                            // branch below draws the column inside this surface, called with
                            // changed 0.
                            PlayerDialogContent(title, subtitleContent, onFirstAction, onPrimaryAction, onSecondaryAction, 1).invoke(currentComposer, 0)
                        }
                    }
                    (surface as Function2<Composer, Int, Unit>).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The column of title, subtitle and buttons, drawn by a composable lambda
                    // invoked with this composer.
                    val column: @Composable () -> Unit = {
                        Column(Modifier.padding(16.dp)) {
                            Text(title, color = LocalContentColor.current, style = MaterialTheme.typography.titleLarge)
                            val subtitleContent = this@PlayerDialogContent.subtitleContent
                            // The subtitle slot is drawn only when one was given; a null subtitle
                            // leaves just the title above the buttons.
                            subtitleContent?.invoke(currentComposer, 0)
                            // The button row appears only when onFirstAction is non-null; the
                            // buttons themselves call onPrimaryAction and onSecondaryAction.
                            if (onFirstAction != null) {
                                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                                    // Arrangement.End pushes both buttons to the right edge, with
                                    // the cancel-labelled primary action first and the OK-labelled
                                    // secondary action after it.
                                    TextButton(onPrimaryAction) { Text(stringResource(MR.strings.action_cancel)) }
                                    TextButton(onSecondaryAction) { Text(stringResource(MR.strings.action_ok)) }
                                }
                            }
                        }
                    }
                    (column as Function2<Composer, Int, Unit>).invoke(composer, 0)
                } else {
                    // When execution is skipped, the column keeps its last drawn content until
                    // inputs change.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
