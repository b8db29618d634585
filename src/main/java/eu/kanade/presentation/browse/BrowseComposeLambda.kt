package eu.kanade.presentation.browse

import androidx.compose.ui.focus.FocusRequesterModifierKt
import blur.BlurState
import blur.BlurStyles
import blur.BlurTint
import dev.chrisbanes.haze.HazeChildKt
import eu.kanade.presentation.anime.IndexedCallback
import eu.kanade.presentation.anime.components.DropdownContentLambda
import eu.kanade.presentation.category.components.CategoryNameChangeLambda
import eu.kanade.presentation.category.components.CategoryTextFieldContent
import eu.kanade.presentation.category.components.`ComposableSingletons$CategoryDialogsKt`
import eu.kanade.presentation.components.ComponentsSlotLambda
import eu.kanade.presentation.components.`ComposableSingletons$AppBarKt`
import eu.kanade.presentation.components.DownloadDropdownMenuKt
import eu.kanade.presentation.components.DropdownMenuKt
import eu.kanade.presentation.library.LibrarySettingsDialogKt
import eu.kanade.presentation.library.components.LibraryPagerKt
import eu.kanade.presentation.more.settings.screen.player.editor.components.`ComposableSingletons$EditorScreenKt`
import eu.kanade.presentation.more.settings.widget.ConnectionsPreferenceWidgetKt
import eu.kanade.presentation.more.settings.widget.TrackingPreferenceWidgetKt
import eu.kanade.presentation.more.stats.StatsScreenContentKt
import eu.kanade.presentation.player.components.SwitchPreferenceKt
import eu.kanade.presentation.track.TrackerSearchKt
import eu.kanade.tachiyomi.data.connections.ConnectionsService
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.AudioTracksSheetKt
import app.focus.FocusRequester
import graphics.Color2
import helpers.ColumnMappers
import app.compose.ColumnStyle
import app.compose.ComposableLambda
import app.ui.compose4.BoxLayout
import app.ui.compose4.Dp4
import app.ui2.AlertDialogHost
import material.SlotScope
import material.TextFields
import node.ComposeNodeCompanion
import painter.IconPaint
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableState
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.source.model.Source
import tachiyomi.presentation.core.components.SettingsItemsKt
import tachiyomi.presentation.core.components.material.ScaffoldKt
import ui.AlignmentCompanion
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierComposer
import vector.VectorIcon

// Shared composable lambda; `kind` selects which call it makes
class BrowseComposeLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fixes kind 10, with arguments in TrackingPreferenceWidget's order. The flags value, here and
     * in every constructor that takes one, is never stored and has no effect on invoke.
     */
    constructor(
        third: Modifier?,
        first: Tracker?,
        enabled: Boolean,
        second: Function0<*>?,
        flags: Int,
    ) : this(10, enabled, first, second, third)

    /**
     * The caller's kind must match what first, second and third hold. invoke casts them by kind,
     * so a mismatch throws ClassCastException when the lambda runs, not when it is built.
     */
    constructor(
        first: Any?,
        enabled: Boolean,
        third: Modifier?,
        second: Function0<*>?,
        flags: Int,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    constructor(
        first: Any?,
        enabled: Boolean,
        second: Any?,
        third: Any?,
        flags: Int,
        kind: Int,
    ) : this(kind, enabled, first, second, third)

    /**
     * Fixes kind 15, with arguments in SettingsIconItem's order.
     */
    constructor(
        first: String?,
        second: IconPaint?,
        enabled: Boolean,
        third: Function0<*>?,
        flags: Int,
    ) : this(15, enabled, first, second, third)

    /**
     * Fixes kind 2. Both states must be non-null, because invoke casts them with non-null casts.
     */
    constructor(
        first: FocusRequester?,
        enabled: Boolean,
        second: MutableState<*>?,
        third: MutableState<*>?,
    ) : this(2, enabled, first, second, third)

    /**
     * Fixes kind 6, with arguments in LibrarySettingsDialog's order.
     */
    constructor(
        first: Function0<*>?,
        second: LibrarySettingsScreenModel?,
        third: Category?,
        enabled: Boolean,
        flags: Int,
    ) : this(6, enabled, first, second, third)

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
     * Fixes kind 12. first is passed as SwitchPreference's ComposableLambda argument, even though
     * second comes before it in that call.
     */
    constructor(
        enabled: Boolean,
        second: Function1<*, *>?,
        first: ComposableLambda?,
        third: Modifier?,
        flags: Int,
    ) : this(12, enabled, first, second, third)

    /**
     * Fixes kind 8. second receives the expanded-change callback, and first and third become the
     * two menu actions.
     */
    constructor(
        enabled: Boolean,
        second: Function1<*, *>?,
        first: Function0<*>?,
        third: Function0<*>?,
    ) : this(8, enabled, first, second, third)

    /**
     * Branches that only forward to another composable ignore changedArg and pass a fixed value
     * through updateChangedFlags. Only kinds 2, 3, 8 and the fallback read changedArg. Any kind
     * outside 0 to 15 lands in the blurred box branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        // The composer returns this sentinel for a remembered slot that was never filled. It is
        // compared by identity below.
        val empty = ComposerDefaults.empty
        var modifier: Modifier = ModifierCompanion.instance
        when (kind) {
            0 -> {
                SourcesFilterScreenKt.SourcesFilterHeader(
                    first as String?,
                    enabled,
                    second as Function1<*, *>?,
                    third as Modifier?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1,
                    )
                )
            }
            1 -> {
                SourcesFilterScreenKt.SourcesFilterItem(
                    first as Source?,
                    enabled,
                    second as Function1<*, *>?,
                    third as Modifier?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1,
                    )
                )
            }
            2 -> {
                val requester = first as FocusRequester?
                val nameState = second as MutableState<*>
                val errorState = third as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The body runs unless the caller's low two changed bits equal 2 and the composer
                // allows skipping. On a skip, the whole group is jumped over. Kinds 3, 8 and the
                // fallback use the same test.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val textFieldModifier = FocusRequesterModifierKt.focusRequester(modifier, requester)
                    val name = nameState.value as String?
                    val showError = (errorState.value as Boolean) && enabled
                    // This callback is built once for its slot and reused afterwards. It is not
                    // rebuilt when nameState or errorState change, so it keeps the states from the
                    // first composition.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = CategoryNameChangeLambda(nameState, errorState, 0)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The key must stay constant so each recomposition finds the same remembered
                    // lambda.
                    val supportingText = ColumnStyle.rememberComposableLambda(
                        -431533843,
                        CategoryTextFieldContent(enabled, errorState, 0),
                        composer
                    )
                    TextFields.OutlinedTextField(
                        name,
                        onValueChange as Function1<*, *>?,
                        textFieldModifier,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CategoryDialogsKt`.nameLabel,
                        null,
                        null,
                        null,
                        null,
                        supportingText,
                        showError,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1572912,
                        12583296,
                        8245176
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val onCloseClick = first as Function0<*>?
                val onNavigateClick = second as Function0<*>?
                val navigationIcon = third as VectorIcon?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // enabled selects the close button. Otherwise a navigation button is drawn
                    // only when onNavigateClick is non-null.
                    if (enabled) {
                        composer.startReplaceGroup(557536702)
                        AlertDialogHost.IconButton(
                            onCloseClick,
                            null,
                            false,
                            null,
                            null,
                            `ComposableSingletons$AppBarKt`.closeIcon,
                            composer,
                            196608,
                            30
                        )
                        // Every startReplaceGroup needs exactly one end(false). This one closes
                        // the group opened just above.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(557884429)
                        // A group is opened even for null, so both paths leave the same depth for
                        // the two ends below.
                        if (onNavigateClick == null) {
                            composer.startReplaceGroup(557884428)
                        } else {
                            composer.startReplaceGroup(557884429)
                            AlertDialogHost.IconButton(
                                onNavigateClick,
                                null,
                                false,
                                null,
                                null,
                                ColumnStyle.rememberComposableLambda(
                                    -1234173867,
                                    ComponentsSlotLambda(navigationIcon, 4),
                                    composer
                                ),
                                composer,
                                196608,
                                30
                            )
                        }
                        // The first end closes the inner null/non-null group, and the second
                        // closes the outer one.
                        composer.end(false)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                DownloadDropdownMenuKt
                    .DownloadDropdownMenu(
                        enabled,
                        first as Function0<*>?,
                        second as Function1<*, *>?,
                        third as Modifier?,
                        composerArg as Composer?,
                        ComposeRuntime.updateChangedFlags(
                            49
                        )
                    )
            }
            // The argument order differs from the other forwarding branches. The flag value comes
            // first and enabled last, and third is passed before second.
            5 -> {
                DropdownMenuKt
                    .DropdownMenuEntry(
                        ComposeRuntime.updateChangedFlags(
                            7
                        ),
                        first as ComposableLambda?,
                        third as Modifier?,
                        second as Function0<*>?,
                        composerArg as Composer?,
                        enabled
                    )
            }
            6 -> {
                LibrarySettingsDialogKt.LibrarySettingsDialog(
                    first as Function0<*>?,
                    second as LibrarySettingsScreenModel?,
                    third as Category?,
                    enabled,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            7 -> {
                LibraryPagerKt.LibraryPagerEmptyScreen(
                    first as String?,
                    enabled,
                    second as Dp4?,
                    third as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            8 -> {
                val onExpandedChange = second as Function1<*, *>?
                val firstMenuAction = first as Function0<*>?
                val secondMenuAction = third as Function0<*>?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The callback is rebuilt whenever onExpandedChange changes, so it never calls
                    // an outdated function.
                    val dismissChanged = composer.changed(onExpandedChange)
                    // Remembered slots are read in call order. This read belongs to the dismiss
                    // callback and the later one to the open callback, so swapping them would swap
                    // what each slot holds.
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = IndexedCallback(11, onExpandedChange)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val menuContent = ColumnStyle.rememberComposableLambda(
                        646070998,
                        DropdownContentLambda(firstMenuAction, onExpandedChange, secondMenuAction, 10),
                        composer
                    )
                    DropdownMenuKt.DropdownMenu(
                        enabled,
                        onDismiss as Function0<*>?,
                        null,
                        0L,
                        null,
                        null,
                        menuContent,
                        composer,
                        1572864,
                        60
                    )
                    val openChanged = composer.changed(onExpandedChange)
                    var onOpen = composer.rememberedValue()
                    if (openChanged || onOpen === empty) {
                        onOpen = IndexedCallback(12, onExpandedChange)
                        composer.updateRememberedValue(onOpen)
                    }
                    AlertDialogHost.IconButton(
                        onOpen as Function0<*>?,
                        null,
                        false,
                        null,
                        null,
                        `ComposableSingletons$EditorScreenKt`.overflowIcon,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                ConnectionsPreferenceWidgetKt.ConnectionsPreferenceWidget(
                    first as ConnectionsService?,
                    enabled,
                    third as Modifier?,
                    second as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            10 -> {
                TrackingPreferenceWidgetKt.TrackingPreferenceWidget(
                    third as Modifier?,
                    first as Tracker?,
                    enabled,
                    second as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            11 -> {
                StatsScreenContentKt.StatsScreenItem(
                    first as String?,
                    enabled,
                    second as Function0<*>?,
                    third as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            12 -> {
                SwitchPreferenceKt.SwitchPreference(
                    enabled,
                    second as Function1<*, *>?,
                    first as ComposableLambda?,
                    third as Modifier?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        385
                    )
                )
            }
            13 -> {
                TrackerSearchKt.TrackerSearchActions(
                    enabled,
                    first as Function0<*>?,
                    second as Function0<*>?,
                    third as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        49
                    )
                )
            }
            14 -> {
                AudioTracksSheetKt.AudioTrackItem(
                    first as String?,
                    enabled,
                    second as Function0<*>?,
                    third as Modifier?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            15 -> {
                SettingsItemsKt.SettingsIconItem(
                    first as String?,
                    second as IconPaint?,
                    enabled,
                    third as Function0<*>?,
                    composerArg as Composer?,
                    ComposeRuntime.updateChangedFlags(
                        1
                    )
                )
            }
            else -> {
                val blurState = first as BlurState?
                val content = second as Function3<Any?, Any?, Any?, Any?>
                val contentArgument = third as SlotScope?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val spacing = ScaffoldKt.defaultSpacing
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Blurred background behind the content when enabled
                    if (enabled) {
                        val blurRadius = BlurStyles.defaultBlurRadius
                        val tint = Color2.backgroundTint
                        // The default Modifier companion is replaced by a haze child fed from
                        // blurState. When enabled is false, the box uses the bare companion.
                        modifier = HazeChildKt.hazeChild(blurState, BlurStyles.style(tint, BlurTint(tint), 24, 8))
                    }
                    // Children are aligned to the top-start corner.
                    val measurePolicy = BoxLayout.boxMeasurePolicy(AlignmentCompanion.topStart, false)
                    // The key hash, the locals and the materialized modifier are captured before
                    // the node starts. They are then applied to it below.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierComposer.materialize(modifier, composer)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    // This order must hold: start the node, create or reuse it, set its
                    // properties, emit the content, then call end(true). Leaving out the end
                    // leaves the node open.
                    composer.startReusableNode()
                    // A new node is created from nodeFactory only while inserting. Later passes
                    // reuse the existing node.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(measurePolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    ComposeRuntime.set(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids a redundant update on every pass.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ColumnMappers.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(materialized, ComposeNodeCompanion.setModifier, composer)
                    // Content receives 0 as its changed value, so this call gives it no skipping
                    // hints.
                    content.invoke(
                        contentArgument,
                        composer,
                        0,
                    )
                    // true closes a node rather than a plain group, pairing with
                    // startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
