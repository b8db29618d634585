/*
 * Chooses one of many composable calls at run time through a single function object that takes
 * (composer, changed). The integer kind, fixed when the object is built, picks a branch in invoke.
 * That branch casts the three stored values and the enabled flag to the parameter types of one
 * composable. The secondary constructors only reorder their arguments into first, second and
 * third: six of them set kind themselves and four take it from the caller. Most kinds forward
 * straight to another composable, while kinds 2, 3, 8 and the fallback build their UI inline and
 * can skip on recomposition. Because the fields are Any?, a value that does not fit its kind
 * throws only when invoke runs, not when the object is built.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter as IconPaint
import androidx.compose.ui.graphics.vector.ImageVector as VectorIcon
import androidx.compose.foundation.layout.PaddingValues as Dp4
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import dev.chrisbanes.haze.HazeState as BlurState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint as BlurTint
import dev.chrisbanes.haze.hazeChild
import eu.kanade.presentation.anime.DownloadAction
import eu.kanade.presentation.category.components.CategoryTextFieldContent
import eu.kanade.presentation.components.ComponentsSlotLambda
import eu.kanade.presentation.components.DownloadDropdownMenu
import eu.kanade.presentation.components.DropdownMenu
import eu.kanade.presentation.components.DropdownMenuEntry
import eu.kanade.presentation.components.actionIconContent
import eu.kanade.presentation.components.overflowIconContent
import eu.kanade.presentation.library.LibrarySettingsDialog
import eu.kanade.presentation.library.components.LibraryPagerEmptyScreen
import eu.kanade.presentation.more.settings.widget.ConnectionsPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TrackingPreferenceWidget
import eu.kanade.presentation.more.stats.StatsScreenItem
import eu.kanade.presentation.player.components.SwitchPreference
import eu.kanade.presentation.track.TrackerSearchActions
import eu.kanade.tachiyomi.data.connections.ConnectionsService
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.AudioTrackItem
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.SettingsIconItem
import tachiyomi.presentation.core.i18n.stringResource

// Shared composable lambda; `kind` selects which call it makes
class BrowseComposeLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Sets kind 10. The Modifier is the first parameter but is stored as third, which is where the
     * kind-10 branch reads it.
     */
    constructor(
        third: Modifier?,
        first: Tracker?,
        enabled: Boolean,
        second: Function0<*>?,
        flags: Int,
    ) : this(10, enabled, first, second, third)

    /**
     * Takes kind from the caller. The Modifier goes to third and the no-argument function to
     * second, swapped from their parameter order.
     */
    constructor(
        first: Any?,
        enabled: Boolean,
        third: Modifier?,
        second: Function0<*>?,
        flags: Int,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    /**
     * Takes kind from the caller and stores the three untyped values in the order given.
     */
    constructor(
        first: Any?,
        enabled: Boolean,
        second: Any?,
        third: Any?,
        flags: Int,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    /**
     * Sets kind 15: the label, painter and click callback that the SettingsIconItem branch reads.
     */
    constructor(
        first: String?,
        second: IconPaint?,
        enabled: Boolean,
        third: Function0<*>?,
        flags: Int,
    ) : this(15, enabled, first, second, third)

    /**
     * Sets kind 2: the focus requester, the name state and the error state for the inline text
     * field.
     */
    constructor(
        first: FocusRequester?,
        enabled: Boolean,
        second: MutableState<*>?,
        third: MutableState<*>?,
    ) : this(2, enabled, first, second, third)

    /**
     * Sets kind 6. The category is nullable here and in the branch that reads it.
     */
    constructor(
        first: Function0<*>?,
        second: LibrarySettingsScreenModel?,
        third: Category?,
        enabled: Boolean,
        flags: Int,
    ) : this(6, enabled, first, second, third)

    /**
     * Takes kind from the caller; only the position of enabled differs from the primary
     * constructor.
     */
    constructor(
        enabled: Boolean,
        first: Any?,
        second: Function<*>?,
        third: Any?,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    constructor(
        enabled: Boolean,
        first: Function0<*>?,
        second: Function<*>?,
        third: Any?,
        flags: Int,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    /**
     * Sets kind 12. The ComposableLambda becomes first and the Boolean callback second, the
     * reverse of their parameter order.
     */
    constructor(
        enabled: Boolean,
        second: Function1<*, *>?,
        first: ComposableLambda?,
        third: Modifier?,
        flags: Int,
    ) : this(12, enabled, first, second, third)

    /**
     * Sets kind 8: second toggles the menu's expanded flag, and first and third are the two entry
     * actions.
     */
    constructor(
        enabled: Boolean,
        second: Function1<*, *>?,
        first: Function0<*>?,
        third: Function0<*>?,
    ) : this(8, enabled, first, second, third)

    /**
     * Branches that only forward to another composable ignore changedArg. Only kinds 2, 3, 8 and
     * the fallback read changedArg. Any kind outside 0 to 15 lands in the blurred box branch.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        // Starts as the empty Modifier. Kind 2 chains a focus requester onto it, and the fallback
        // reassigns it to add the blur.
        var modifier: Modifier = Modifier
        // Each branch casts the stored values in its own order, so the same slot means different
        // things per kind; kind 5, for example, passes third before second.
        when (kind) {
            0 -> {
                composeIn(composerArg as Composer) {
                    SourcesFilterHeader(
                        first as String,
                        enabled,
                        second as (String) -> Unit,
                        third as Modifier,
                    )
                }
            }
            1 -> {
                composeIn(composerArg as Composer) {
                    SourcesFilterItem(
                        first as Source,
                        enabled,
                        second as (Source) -> Unit,
                        third as Modifier,
                    )
                }
            }
            2 -> {
                val requester = first as FocusRequester
                val nameState = second as MutableState<String>
                val errorState = third as MutableState<Boolean>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // With changed = 2, (2 and 3) = 2 gives false, so shouldExecute may skip. With
                // changed = 0, the expression is true and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Built outside composeIn, so it carries only the focus requester and no other
                    // modifiers.
                    val textFieldModifier = modifier.focusRequester(requester)
                    composeIn(composer) {
                        val name = nameState.value
                        // The error shows only when both flags are true; errorState true with
                        // enabled false shows no error.
                        val showError = errorState.value && enabled
                        // remember without keys keeps the first lambda for this slot, together
                        // with the state objects it captured at that time.
                        val onValueChange = remember {
                            { value: String ->
                                nameState.value = value
                                // Every edit sets errorState to true, so once the user types the
                                // error is visible whenever enabled is true.
                                errorState.value = true
                            }
                        }
                        OutlinedTextField(
                            value = name,
                            onValueChange = onValueChange,
                            modifier = textFieldModifier,
                            label = { Text(stringResource(MR.strings.name)) },
                            supportingText = { CategoryTextFieldContent(enabled, errorState, 0).invoke(currentComposer, 0) },
                            isError = showError,
                            singleLine = true,
                        )
                    }
                } else {
                    // Reached when shouldExecute returns false; the group's earlier output is kept
                    // as it is.
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val onCloseClick = first as () -> Unit
                val onNavigateClick = second as (() -> Unit)?
                val navigationIcon = third as VectorIcon?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composeIn(composer) {
                        // enabled picks the close button. When enabled is false and
                        // onNavigateClick is null, this branch draws nothing.
                        if (enabled) {
                            IconButton(onClick = onCloseClick) { actionIconContent() }
                        } else if (onNavigateClick != null) {
                            IconButton(onClick = onNavigateClick) {
                                // navigationIcon may be null and is passed on unchanged.
                                ComponentsSlotLambda(navigationIcon, 4).invoke(currentComposer, 0)
                            }
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                composeIn(composerArg as Composer) {
                    DownloadDropdownMenu(
                        enabled,
                        first as () -> Unit,
                        second as (DownloadAction) -> Unit,
                        third as Modifier,
                    )
                }
            }
            5 -> {
                composeIn(composerArg as Composer) {
                    // The argument order is first, third, second, so the function stored in second
                    // fills DropdownMenuEntry's third parameter.
                    DropdownMenuEntry(
                        first as @Composable () -> Unit,
                        third as Modifier,
                        second as () -> Unit,
                        enabled,
                    )
                }
            }
            6 -> {
                composeIn(composerArg as Composer) {
                    // The Category? cast lets a null third through, unlike the Modifier casts in
                    // other branches.
                    LibrarySettingsDialog(
                        first as () -> Unit,
                        second as LibrarySettingsScreenModel,
                        third as Category?,
                        enabled,
                    )
                }
            }
            7 -> {
                composeIn(composerArg as Composer) {
                    // second must be PaddingValues; first may be null.
                    LibraryPagerEmptyScreen(
                        first as String?,
                        enabled,
                        second as Dp4,
                        third as () -> Unit,
                    )
                }
            }
            8 -> {
                val onExpandedChange = second as (Boolean) -> Unit
                val firstMenuAction = first as () -> Unit
                val secondMenuAction = third as () -> Unit
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composeIn(composer) {
                        // The callbacks are rebuilt whenever onExpandedChange changes, so they never
                        // call an outdated function.
                        val onDismiss = remember(onExpandedChange) { { onExpandedChange(false) } }
                        // enabled serves as the expanded flag, so the caller controls visibility
                        // and the menu only reports changes through onExpandedChange.
                        DropdownMenu(expanded = enabled, onDismissRequest = onDismiss) {
                            // Each entry closes the menu, then runs its action.
                            DropdownMenuItem(
                                text = { Text(stringResource(MR.strings.editor_action_rename)) },
                                onClick = {
                                    onExpandedChange(false)
                                    firstMenuAction()
                                },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(MR.strings.editor_action_delete)) },
                                onClick = {
                                    onExpandedChange(false)
                                    secondMenuAction()
                                },
                            )
                        }
                        // Keyed like onDismiss, so the open callback also follows the current
                        // onExpandedChange.
                        val onOpen = remember(onExpandedChange) { { onExpandedChange(true) } }
                        // The overflow button never sets expanded itself; it asks the caller with
                        // true, and the menu appears once the caller passes enabled = true.
                        IconButton(onClick = onOpen) { overflowIconContent() }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                composeIn(composerArg as Composer) {
                    ConnectionsPreferenceWidget(
                        first as ConnectionsService,
                        enabled,
                        third as Modifier,
                        second as () -> Unit,
                    )
                }
            }
            10 -> {
                composeIn(composerArg as Composer) {
                    // Reached through the constructor that sets kind 10; the Modifier is this
                    // composable's first argument.
                    TrackingPreferenceWidget(
                        third as Modifier,
                        first as Tracker,
                        enabled,
                        second as () -> Unit,
                    )
                }
            }
            11 -> {
                composeIn(composerArg as Composer) {
                    StatsScreenItem(
                        first as String?,
                        enabled,
                        second as (() -> Unit)?,
                        third as (() -> Unit)?,
                    )
                }
            }
            12 -> {
                composeIn(composerArg as Composer) {
                    // The Boolean callback comes before the composable content here, the reverse
                    // of how first and second are stored.
                    SwitchPreference(
                        enabled,
                        second as (Boolean) -> Unit,
                        first as @Composable () -> Unit,
                        third as Modifier,
                    )
                }
            }
            13 -> {
                composeIn(composerArg as Composer) {
                    TrackerSearchActions(
                        enabled,
                        first as () -> Unit,
                        second as () -> Unit,
                        third as () -> Unit,
                    )
                }
            }
            14 -> {
                composeIn(composerArg as Composer) {
                    AudioTrackItem(
                        first as String,
                        enabled,
                        second as () -> Unit,
                        third as Modifier,
                    )
                }
            }
            15 -> {
                composeIn(composerArg as Composer) {
                    SettingsIconItem(
                        first as String,
                        second as IconPaint,
                        enabled,
                        third as () -> Unit,
                    )
                }
            }
            else -> {
                // The fallback needs first to be a HazeState, second a three-argument function and
                // third any value passed through to it.
                val blurState = first as BlurState
                val content = second as Function3<Any?, Any?, Any?, Any?>
                val contentArgument = third
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Blurred background behind the content when enabled
                    if (enabled) {
                        // Transparent is used for both the background and the tint, so the 24.dp
                        // effect adds blur but no color.
                        val tint = Color.Transparent
                        // Without enabled, the Box gets the plain Modifier and nothing is blurred.
                        modifier = modifier.hazeChild(blurState, HazeStyle(tint, BlurTint(tint), 24.dp))
                    }
                    composeIn(composer) {
                        // Children are aligned to the top-start corner. Content receives 0 as its
                        // changed value, so this call gives it no skipping hints.
                        Box(modifier, Alignment.TopStart, false) {
                            // content receives contentArgument first, then the current composer
                            // and the changed value.
                            content.invoke(contentArgument, currentComposer, 0)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
