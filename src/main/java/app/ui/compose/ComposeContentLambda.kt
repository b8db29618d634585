/*
 * Packs a selector and up to eight untyped arguments into one Function2, so a single class can
 * serve as the content lambda of several screens. Callers use the ten-argument constructor for
 * kinds 0 to 7, or the eight-argument one, which fixes kind at 8 for the subtitle dialog buttons.
 * Later the runtime calls invoke with a composer and a changed value. invoke casts each stored
 * argument to the parameter type its branch expects and composes the target inside composeIn. The
 * fields are val, so the arguments given at construction decide what every later invocation
 * composes.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import com.mikepenz.aboutlibraries.ui.compose.LibraryPadding
import com.mikepenz.aboutlibraries.ui.compose.layout.LibraryScaffoldLayout
import eu.kanade.presentation.anime.EpisodeFilters
import eu.kanade.presentation.browse.ExtensionDetailsContent
import eu.kanade.presentation.category.CategoryScreenContent
import eu.kanade.presentation.history.HistoryScreenContent
import eu.kanade.presentation.more.settings.screen.player.custombutton.components.CustomButtonScreenContent
import eu.kanade.presentation.more.settings.screen.player.editor.EditorListType
import eu.kanade.presentation.more.settings.screen.player.editor.EditorScreenState
import eu.kanade.presentation.more.settings.screen.player.editor.components.CallbackLambda
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorScreenContent
import eu.kanade.presentation.webview.WebViewScreenContent
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import eu.kanade.tachiyomi.ui.category.CategoryScreenState
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import eu.kanade.tachiyomi.ui.player.cast.components.`ComposableSingletons$SubtitleSettingsDialogKt`
import eu.kanade.tachiyomi.ui.player.cast.components.ConfirmSubtitleSettingsAction
import eu.kanade.tachiyomi.ui.player.cast.components.settingsItems as subtitleSettingsItems
import java.io.File
import tachiyomi.core.common.preference.TriState
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.domain.history.model.HistoryWithRelations

/**
 * Composable content lambda shared by several screens. [kind] selects the composable that is
 * invoked with the captured arguments:
 * - 0: slot layout with six content slots, a modifier and its spacing settings
 * - 1: EpisodeSettingsDialogKt.EpisodeFilters
 * - 2: ExtensionDetailsScreenKt.ExtensionDetailsContent
 * - 3: CategoryScreenKt.CategoryScreenContent
 * - 4: HistoryScreenKt.HistoryScreenContent
 * - 5: CustomButtonScreenKt.CustomButtonScreenContent
 * - 6: EditorScreenKt.EditorScreenContent
 * - 7: WebViewScreenContentKt.WebViewScreenContent
 * - 8: the two buttons of the subtitle settings dialog
 */
class ComposeContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Set once by a constructor. invoke matches 0 through 7 exactly, and any other value goes to
     * the subtitle dialog branch, including the 8 that the second constructor sets.
     */
    val kind: Int
    /**
     * The meaning of arg1 to arg8 depends on kind. A value of the wrong class for the chosen kind
     * is not caught here; it fails only when invoke casts it.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?
    val arg6: Any?
    val arg7: Any?
    val arg8: Any?

    // flags is not used
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Function<*>?,
        arg5: Any?,
        arg6: Function<*>?,
        arg7: Any?,
        arg8: Any?,
        flags: Int,
        kind: Int,
    ) {
        // arg4 and arg6 arrive typed as Function but are stored as Any?. Branches 0 to 7 cast them
        // back to the concrete function types their targets take.
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg8 = arg8
    }

    /**
     * arg1 and arg2 are the callbacks that both dialog button actions capture. arg3 to arg8 are
     * the float and general states passed to ConfirmSubtitleSettingsAction in the same order.
     */
    constructor(
        arg1: Function1<*, *>?,
        arg2: Function0<*>?,
        arg3: MutableFloatState?,
        arg4: MutableState<*>?,
        arg5: MutableState<*>?,
        arg6: MutableFloatState?,
        arg7: MutableState<*>?,
        arg8: MutableState<*>?,
    ) {
        // Any value outside 0..7 reaches the else branch, so 8 is simply the value this
        // constructor picks.
        this.kind = 8
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
        this.arg7 = arg7
        this.arg8 = arg8
    }

    /**
     * In branches 0..7, changed is ignored and each target is composed in composer. Only
     * the last branch reads changed, which must be an Int, and composer, which must not be null
     * there.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            // arg1 to arg4 become BoxScope slots and arg5 and arg6 become FlowRowScope slots. arg7
            // and arg8 are the modifier and the padding settings.
            0 -> {
                composeIn(composer as Composer) {
                    LibraryScaffoldLayout(
                        arg1 as @Composable BoxScope.() -> Unit,
                        arg2 as @Composable BoxScope.() -> Unit,
                        arg3 as @Composable BoxScope.() -> Unit,
                        arg4 as @Composable BoxScope.() -> Unit,
                        arg5 as @Composable FlowRowScope.() -> Unit,
                        arg6 as @Composable FlowRowScope.() -> Unit,
                        arg7 as Modifier,
                        arg8 as LibraryPadding,
                    )
                }
            }
            // Four TriState values, each followed by its own callback: arg1 pairs with arg2, arg3
            // with arg4, arg5 with arg6 and arg7 with arg8.
            1 -> {
                composeIn(composer as Composer) {
                    EpisodeFilters(
                    arg1 as TriState,
                    arg2 as (TriState) -> Unit,
                    arg3 as TriState,
                    arg4 as (TriState) -> Unit,
                    arg5 as TriState,
                    arg6 as (TriState) -> Unit,
                    arg7 as TriState,
                    arg8 as (TriState) -> Unit,
                    )
                }
            }
            // Only arg2 is state. arg3 and arg8 take a Long, and the other five are no-argument
            // callbacks. Two of those could be swapped by a caller and still pass the casts, since
            // a cast to a function type checks only its arity.
            2 -> {
                composeIn(composer as Composer) {
                    ExtensionDetailsContent(
                    arg1 as () -> Unit,
                    arg2 as ExtensionDetailsScreenModel.State,
                    arg3 as (Long) -> Unit,
                    arg4 as () -> Unit,
                    arg5 as () -> Unit,
                    arg6 as () -> Unit,
                    arg7 as () -> Unit,
                    arg8 as (Long) -> Unit,
                    )
                }
            }
            // arg1 must already be the Success variant of CategoryScreenState; any other variant
            // fails at this cast.
            3 -> {
                composeIn(composer as Composer) {
                    CategoryScreenContent(
                    arg1 as CategoryScreenState.Success,
                    arg2 as () -> Unit,
                    arg3 as () -> Unit,
                    arg4 as (Category) -> Unit,
                    arg5 as (Category) -> Unit,
                    arg6 as (Category) -> Unit,
                    arg7 as (Category) -> Unit,
                    arg8 as () -> Unit,
                    )
                }
            }
            // arg5 takes two Long values, arg6 accepts a null dialog, and arg8 is a nullable
            // String passed through unchanged.
            4 -> {
                composeIn(composer as Composer) {
                    HistoryScreenContent(
                    arg1 as HistoryScreenModel.State,
                    arg2 as SnackbarHostState,
                    arg3 as (String?) -> Unit,
                    arg4 as (HistoryWithRelations) -> Unit,
                    arg5 as (Long, Long) -> Unit,
                    arg6 as (HistoryScreenModel.Dialog?) -> Unit,
                    arg7 as () -> Unit,
                    arg8 as String?,
                    )
                }
            }
            // The button list, the list state and the padding come first. arg4 to arg8 are five
            // callbacks, each receiving the CustomButton it concerns.
            5 -> {
                composeIn(composer as Composer) {
                    CustomButtonScreenContent(
                    arg1 as List<CustomButton>,
                    arg2 as LazyListState,
                    arg3 as PaddingValues,
                    arg4 as (CustomButton) -> Unit,
                    arg5 as (CustomButton) -> Unit,
                    arg6 as (CustomButton) -> Unit,
                    arg7 as (CustomButton) -> Unit,
                    arg8 as (CustomButton) -> Unit,
                    )
                }
            }
            // arg3 receives the list type to switch to, and arg4 to arg6 each receive a File.
            6 -> {
                composeIn(composer as Composer) {
                    EditorScreenContent(
                    arg1 as EditorScreenState,
                    arg2 as EditorListType,
                    arg3 as (EditorListType) -> Unit,
                    arg4 as (File) -> Unit,
                    arg5 as (File) -> Unit,
                    arg6 as (File) -> Unit,
                    arg7 as () -> Unit,
                    arg8 as () -> Unit,
                    )
                }
            }
            // arg2 may be null but arg3 must be a non-null String. arg7 is a map from String to
            // String.
            7 -> {
                composeIn(composer as Composer) {
                    WebViewScreenContent(
                    arg1 as () -> Unit,
                    arg2 as String?,
                    arg3 as String,
                    arg4 as (String) -> Unit,
                    arg5 as (String) -> Unit,
                    arg6 as (String) -> Unit,
                    arg7 as Map<String, String>,
                    arg8 as (String) -> Unit,
                    )
                }
            }
            else -> {
                // Subtitle settings dialog buttons, laid out with 8 spacing and remembered click callbacks
                val callback = arg1 as Function1<*, *>?
                val onClick = arg2 as Function0<*>?
                val c = composer as Composer
                // Example: flags = 2 gives (0, false) and flags = 3 gives (1, true). When
                // shouldExecute returns false, both buttons are skipped and only skipToGroupEnd runs.
                val flags = changed as Int
                val settingsItems = subtitleSettingsItems
                if (c.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // One f value feeds both the padding and the spacing, so changing the spacing
                    // means changing f.
                    val f = 8f
                    // Both buttons are composed inside one Row, so the TextButton comes first and
                    // the Button after it, f apart.
                    composeIn(c) {
                    Row(Modifier.padding(horizontal = f.dp), horizontalArrangement = Arrangement.spacedBy(f.dp)) {
                    // `or` does not short-circuit, so c.changed runs for both callbacks on every pass.
                    // `||` would skip the second call whenever the first returns true.
                    val callbacksChanged = c.changed(callback) or c.changed(onClick)
                    // rememberedValue reads the composer's current slot. The order of these reads
                    // must stay the same on every pass: the secondary action first, then the
                    // confirm action.
                    var secondaryAction = c.rememberedValue()
                    val empty = Composer.Empty
                    // A CallbackLambda is built only when a callback changed or the stored value
                    // is Composer.Empty. Otherwise the earlier one is reused with the callbacks it
                    // captured when it was built.
                    if (callbacksChanged || secondaryAction === empty) {
                        // updateRememberedValue writes the new lambda into the slot just read, so
                        // the next pass finds it there and compares it against Composer.Empty.
                        secondaryAction = CallbackLambda(callback, onClick, 2)
                        c.updateRememberedValue(secondaryAction)
                    }
                    TextButton(
                        secondaryAction as () -> Unit,
                        content = `ComposableSingletons$SubtitleSettingsDialogKt`.secondaryButtonContent,
                    )
                    // The two callbacks are checked again rather than reusing callbacksChanged,
                    // because each changed call reads its own slot. Dropping these calls would
                    // leave the slot reads out of step with earlier passes.
                    val confirmChanged = c.changed(callback) or c.changed(onClick)
                    var confirmAction = c.rememberedValue()
                    // Only callback and onClick are compared. New objects passed as arg3 to arg8
                    // alone do not rebuild the action, which keeps the states it captured when it
                    // was built.
                    if (confirmChanged || confirmAction === empty) {
                        val action = ConfirmSubtitleSettingsAction(
                            callback,
                            onClick,
                            arg3 as MutableFloatState?,
                            arg4 as MutableState<*>?,
                            arg5 as MutableState<*>?,
                            arg6 as MutableFloatState?,
                            arg7 as MutableState<*>?,
                            arg8 as MutableState<*>?
                        )
                        // The same instance is stored in the slot and in confirmAction, so the
                        // Button below gets exactly what later passes will reuse.
                        c.updateRememberedValue(action)
                        confirmAction = action
                    }
                    Button(
                        confirmAction as () -> Unit,
                        content = `ComposableSingletons$SubtitleSettingsDialogKt`.primaryButtonContent,
                    )
                    }
                    }
                } else {
                    // Nothing is emitted on this path. The composer moves past the group, so the
                    // buttons from the previous pass are left as they were.
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
