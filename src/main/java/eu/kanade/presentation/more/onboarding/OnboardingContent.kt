/*
 * Supplies three Compose bodies through one Function3 whose invoke takes a receiver scope, a
 * Composer and an Int of changed bits, and picks a branch by kind. Each branch checks the changed
 * bits with shouldExecute, then either builds its UI or skips to the end of its group. Some values
 * must outlive a single recomposition: the step transition, the picker callback and the timer
 * sheet's callback. These are kept in the composer's remembered slots and created when a slot
 * still holds Composer.Empty.
 */
package eu.kanade.presentation.more.onboarding

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import kotlinx.collections.immutable.toImmutableList
import eu.kanade.presentation.anime.ListItemContent
import eu.kanade.presentation.track.SelectionCallback
import eu.kanade.tachiyomi.ui.player.controls.StateAction
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.TimerSheet
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.WheelPicker
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.formattedStringResource
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable bodies selected by [kind]: the onboarding step container (0),
 * a wheel picker selector (1) and the timer button row (other values).
 */
class OnboardingContent(
    @JvmField val primary: Any?,
    @JvmField val selected: Int,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the picker variant with kind fixed to 1, so values is read back as primary and
     * onValueChange as secondary.
     */
    constructor(values: Iterable<*>, selected: Int, onValueChange: Function1<*, *>) :
        this(values, selected, onValueChange, 1)

    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // This is the sentinel that rememberedValue returns for a slot never written, and every
        // branch compares against it by identity.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val page = primary as IntState
                val steps = secondary as List<*>
                val step = p2 as Composer
                val changed = p3 as Int
                // The body runs unless the masked bits equal exactly 16. For example, changed = 16
                // gives 16 and leaves the skip to shouldExecute, while changed = 17 passes because
                // bit 0 is also set.
                if (step.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    val box: @Composable () -> Unit = {
                        Box(
                            Modifier.padding(vertical = Padding().small)
                                .clip(MaterialTheme.shapes.small)
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                        ) {
                            // Reading intValue during composition subscribes this box to the page
                            // state, so a page change recomposes it and starts the animation.
                            val currentStep = page.intValue
                            val composer = currentComposer
                            val changedStep = composer.changed(selected)
                            var transition = composer.rememberedValue()
                            // The transition is rebuilt only when selected changed or the slot is
                            // fresh. Inside OnboardingMapper kind 0, selected becomes the slide
                            // distance.
                            if (changedStep || transition === empty) {
                                transition = OnboardingMapper(selected, 0)
                                composer.updateRememberedValue(transition)
                            }
                            // ListItemContent over steps renders each target step index, while the
                            // transition spec picks the slide direction by comparing the old and
                            // new step.
                            AnimatedContent(
                                currentStep,
                                transitionSpec = transition as AnimatedContentTransitionScope<Int>.() -> ContentTransform,
                                label = "stepContent",
                            ) { target -> ListItemContent(steps, 2).invoke(this, target, currentComposer, 0) }
                        }
                    }
                    (box as Function2<Composer, Int, Unit>).invoke(step, 0)
                } else {
                    // Nothing relevant changed, so the earlier output of this group is kept.
                    step.skipToGroupEnd()
                }
            }
            1 -> {
                val values = primary as Iterable<*>
                val onValueChange = secondary as Function1<Int, Unit>
                val modifier = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When neither bit in mask 6 is set, they are filled from a comparison of the
                // ColumnScope: 4 if it changed since the last run, otherwise 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                // The 0x13 mask adds the scope bits to the check. With changed = 18 (scope
                // unchanged, bit 0 clear), the first argument is false.
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    // Values is copied into a new immutable list on every run of this body.
                    val items = values.toList().toImmutableList()
                    val aligned = with(modifier) { Modifier.align(Alignment.CenterHorizontally) }
                    val changedCallback = composer.changed(onValueChange)
                    var callback = composer.rememberedValue()
                    // The wrapper is rebuilt only when onValueChange differs or the slot is empty,
                    // so otherwise WheelPicker receives the same callback object across
                    // recompositions.
                    if (changedCallback || callback === empty) {
                        callback = SelectionCallback(onValueChange)
                        composer.updateRememberedValue(callback)
                    }
                    val picker: @Composable () -> Unit = {
                        WheelPicker(items, aligned, selected, androidx.compose.ui.unit.DpSize.Zero, callback as (Int) -> Unit, null)
                    }
                    (picker as Function2<Composer, Int, Unit>).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val onClick = primary as Function1<Int, Unit>
                val showFab = secondary as MutableState<Boolean>
                val composer = p2 as Composer
                val changed = p3 as Int
                // This uses the same check as kind 0: masked bits of exactly 16 leave the decision
                // to shouldExecute.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    val row: @Composable () -> Unit = {
                        Row(horizontalArrangement = Arrangement.spacedBy(Padding().medium), verticalAlignment = Alignment.CenterVertically) {
                            // Outlined.Timer icon
                            Icon(Icons.Outlined.Timer, null)
                            val title: String
                            // A selected value of 0 shows the custom buttons title with no time,
                            // and any other value is formatted as seconds.
                            if (selected == 0) {
                                title = stringResource(MR.strings.player_sheets_custom_buttons_title, currentComposer)
                            } else {
                                // DateUtils.formatElapsedTime renders seconds as MM:SS or H:MM:SS,
                                // so 90 becomes 01:30 and 3725 becomes 1:02:05.
                                val args = arrayOf<Any>(DateUtils.formatElapsedTime(selected.toLong()))
                                title = formattedStringResource(MR.strings.timer_title, args, currentComposer)
                            }
                            Text(title)
                            // Reading showFab.value here makes the row recompose when it flips,
                            // which adds or removes the sheet.
                            val fabVisible = showFab.value
                            if (fabVisible) {
                                val composer2 = currentComposer
                                var dismiss = composer2.rememberedValue()
                                // Unlike the other remembered values this one has no key, so it is
                                // built once from showFab and kept while the slot lives.
                                if (dismiss === empty) {
                                    dismiss = StateAction(2, showFab)
                                    composer2.updateRememberedValue(dismiss)
                                }
                                // The sheet receives onClick and the current selected value
                                // alongside the remembered callback.
                                TimerSheet(dismiss as () -> Unit, onClick, null, selected)
                            }
                        }
                    }
                    (row as Function2<Composer, Int, Unit>).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
