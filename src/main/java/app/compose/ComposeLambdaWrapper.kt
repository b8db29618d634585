/*
 * Stores a dispatch number, an integer and three untyped captured values, so one Function2 class
 * can stand in for many different restartable composable bodies. A caller builds an instance
 * through one of the constructors, which decide which captured value goes into first, second and
 * third. The composition runtime later calls invoke with a composer and a changed value. invoke
 * switches on kind across thirty branches (kinds 0 to 28 plus an else branch), casts the three
 * values back to the types that branch expects, and either forwards them to a screen or component
 * function or emits layout nodes itself. All fields are val and are set once in a constructor.
 */
package app.compose

import android.content.Context

import measure.BoxMeasurePolicy

import eu.kanade.presentation.anime.components.animeDialog
import eu.kanade.presentation.browse.extensionFilterScreen
import eu.kanade.presentation.components.appBar
import eu.kanade.presentation.library.components.commonAnimeItem
import eu.kanade.presentation.more.settings.preferenceScreen
import eu.kanade.presentation.more.settings.screen.SettingsDataScreen
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreenState
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.codeEditScreen
import eu.kanade.presentation.more.stats.statsSection
import eu.kanade.presentation.more.storage.storageItem
import eu.kanade.presentation.player.components.LeftSideOvalShape
import eu.kanade.presentation.player.components.RightSideOvalShape
import eu.kanade.presentation.track.trackInfoDialogHome
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionFilterState
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.cast.components.CastButton
import eu.kanade.tachiyomi.ui.player.controls.doubleTapSeekOverlay
import eu.kanade.tachiyomi.ui.player.controls.gestureHandler
import eu.kanade.tachiyomi.ui.player.controls.components.DoubleTapSeekTriangles
import eu.kanade.tachiyomi.ui.player.controls.components.panels.DispatchingFunction1
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.moreSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.subtitleTracksSheet

import state.ContainerState

import layout.AlignedBox
import app.ui.compose4.ArrangementSpec
import app.ui.compose4.BoxLayout
import app.ui.compose4.ColumnLayout
import layout.ContentPadding
import layout.ItemScope

import java.time.Instant
import java.time.LocalDate

import kotlin.jvm.internal.Ref

import graphics.Color2
import graphics.ComposeShape

import mihon.feature.upcoming.components.calendar.calendarDay

import app.ui2.ComposeTextField
import material.RippleFactory

import resources.ComposeStringRes

import runtime.ComposeContext
import runtime.ComposeRuntime
import runtime.ComposeStateHolder

import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.WheelPicker
import tachiyomi.presentation.core.i18n.localizedPlural

import ui.Alignments
import ui.ContentAlignment
import ui.ModifierMaterializer
import ui.ModifierRoot
import ui.UiModifier

import holder.ContentHolder
import panel.PanelContent
import panel.PanelState
import screen.ScreenData
import actions.ScreenActions
import interaction.InteractionSourceState
import nodes.ComposeNodeCompanion
import composition.CompositeKeys
import unit.ComposeDimens
import text.TextAlignment
import navigation.NavigatorState
import transition.TransitionContent
import animation.TransitionState
import container.ContainerLayout
import widgets.Widgets
import model.ItemModel
import config.ItemConfig
import labels.LabelContent
import style.LabelStyle
import picker.PickerState

/**
 * Restartable composable body shared by several call sites; [kind] selects which body runs
 * and the three captured values are handed to it.
 */
class ComposeLambdaWrapper : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own branch; any other value,
     * negative ones included, falls to the else branch, which expects a LocalDate, an onClick
     * lambda and a modifier.
     */
    val kind: Int
    /**
     * What this means depends on kind. Most branches OR it with 1 and pass it through
     * updateChangedFlags as the callee's changed mask. Kinds 3, 5, 13, 20, 21, 22 and the else
     * branch pass it as a separate argument instead. Kinds 7, 19 and 23 read it as data: a number
     * shown as a title, a seek amount, and the value to find in the picker list.
     */
    val flags: Int
    /**
     * first, second and third are untyped, so the constructor used must place each value in the
     * slot its kind's branch casts. A mismatch only shows up as a ClassCastException when invoke
     * runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(flags: Int, extraFlags: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        // General constructor that stores the three values in the order given, so the caller must
        // already pass them in the order the chosen kind's branch reads them.
        this.kind = kind
        this.flags = flags
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Puts the composable block in first, which suits the branches that cast first to
     * ComposableBlock, such as 0, 4, 24 and 26.
     */
    constructor(flags: Int, kind: Int, block: ComposableBlock, second: Any?, third: Any?) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = block
        this.flags = flags
    }

    /**
     * Puts the text in first and the state holder in third, the slots kinds 7 and 19 read. Kind 7
     * reads the state's value as a Boolean; kind 19 reads it as a Number.
     */
    constructor(flags: Int, text: String?, second: Any?, state: ComposeStateHolder<*>, kind: Int) {
        this.kind = kind
        this.flags = flags
        this.first = text
        this.second = second
        this.third = state
    }

    /**
     * Always builds kind 3, so invoke passes the modifier, panel state and action callback to
     * PanelContent.panelWithAction, with flags as a separate trailing argument.
     */
    constructor(modifier: UiModifier, panelState: PanelState, onAction: Function1<*, *>, extraFlags: Int, flags: Int) {
        this.kind = 3
        this.first = modifier
        this.second = panelState
        this.third = onAction
        this.flags = flags
    }

    /**
     * Puts the Function0 in second and the modifier in third, in line with branches such as 17 and
     * 22, where second is the click callback and third the modifier.
     */
    constructor(first: Any?, flags: Int, function: Function0<*>, modifier: UiModifier, extraFlags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.flags = flags
        this.second = function
        this.third = modifier
    }

    /**
     * Slots follow the argument order, with flags before kind. The two Int parameters are easy to
     * swap, and swapping them selects a different branch and reinterprets the flags.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * Always builds kind 13. The block goes in first and the text in second, the slots the
     * statsSection branch casts.
     */
    constructor(text: String?, modifier: UiModifier, block: ComposableBlock, extraFlags: Int, flags: Int) {
        this.kind = 13
        this.second = text
        this.third = modifier
        this.first = block
        this.flags = flags
    }

    /**
     * Always builds kind 23. Here flags is the value the picker branch looks up in values, and
     * selected is the IntRef handed to the picker's change callback.
     */
    constructor(values: List<*>, pickerState: PickerState, flags: Int, selected: Ref.IntRef) {
        this.kind = 23
        this.first = values
        this.second = pickerState
        this.flags = flags
        this.third = selected
    }

    /**
     * Always builds kind 21, the moreSheet branch, which passes flags to moreSheet as its own
     * argument.
     */
    constructor(onDismiss: Function0<*>, onSelect: Function1<*, *>, modifier: UiModifier, flags: Int, extraFlags: Int) {
        this.kind = 21
        this.first = onDismiss
        this.second = onSelect
        this.third = modifier
        this.flags = flags
    }

    /**
     * Called by the composition runtime with a composer and a changed value, and every branch
     * returns Unit. Branches that only forward ignore changed and build their own mask. Kinds 7,
     * 19 and 23 cast changed to Int and use it to decide whether to skip their body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Computed once before dispatch. center is used by kind 19's box policy and kind 23's
        // aligned modifier, and root is the base modifier those two branches extend.
        val center = Alignments.center
        val root = ModifierRoot.instance
        when (kind) {
            0 -> {
                val block = first as ComposableBlock
                val composer = composerArg as ComposeContext
                // The block's own restart flags are updated before the forced-recompose bit is set.
                block.render(second, third, composer, ComposeRuntime.updateChangedFlags(flags) or 1)
                return Unit
            }
            1 -> {
                val holder = first as ContentHolder
                val content = third as (Any?, Any?) -> Unit
                val composer = composerArg as ComposeContext
                // flags or 1 sets the lowest bit before updateChangedFlags runs. Every branch that
                // forwards flags as the changed mask uses this pattern, except kind 0, which sets
                // the bit after the update.
                holder.provide(second, content, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            2 -> {
                val screenData = first as ScreenData
                val screenActions = second as ScreenActions
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                com.google.common.util.concurrent.e_2.f(
                    screenData, screenActions, modifier, composer,
                    ComposeRuntime.updateChangedFlags(flags or 1),
                )
                return Unit
            }
            3 -> {
                val modifier = first as UiModifier
                val panelState = second as PanelState
                val onAction = third as (Any?) -> Unit
                val composer = composerArg as ComposeContext
                // The changed mask here is the constant updateChangedFlags(1), and the stored
                // flags go as the final argument.
                PanelContent.panelWithAction(
                    modifier, panelState, onAction, composer,
                    ComposeRuntime.updateChangedFlags(1), this.flags,
                )
                return Unit
            }
            4 -> {
                val panelState = second as PanelState
                val modifier = third as UiModifier
                val block = first as ComposableBlock
                val composer = composerArg as ComposeContext
                PanelContent.panelWithContent(
                    panelState, modifier, block, composer,
                    ComposeRuntime.updateChangedFlags(flags or 1),
                )
                return Unit
            }
            5 -> {
                val instant = first as Instant
                val onDismiss = second as () -> Unit
                val onConfirm = third as (Any?) -> Unit
                val composer = composerArg as ComposeContext
                // The mask for animeDialog is built from 1 alone, and flags is passed first, ahead
                // of the instant.
                val changedFlags = ComposeRuntime.updateChangedFlags(1)
                animeDialog(this.flags, instant, onDismiss, onConfirm, composer, changedFlags)
                return Unit
            }
            6 -> {
                val padding = first as ContentPadding
                val success = second as ExtensionFilterState.Success
                val onEvent = third as (Any?) -> Unit
                val composer = composerArg as ComposeContext
                extensionFilterScreen(padding, success, onEvent, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            7 -> {
                val title = first as String?
                val subtitle = second as String?
                val selectionState = third as ComposeStateHolder<*>
                val composer = composerArg as ComposeContext
                val changedFlags = changed as Int
                // The first argument is the lowest bit of changed; the second is false only when
                // the low two bits equal 2. For example, changed = 2 gives (0, false) and changed
                // = 3 gives (1, true). When shouldRender returns false, the body is not run and
                // skipToGroupEnd is called instead.
                if (composer.shouldRender(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // selectionState.value must be a Boolean. When it is true, the bar receives
                    // flags as its first text (flags = 3 gives "3") and no subtitle. Each variant
                    // opens a group with its own key, so the two bars are kept apart in the
                    // composition.
                    if (selectionState.value as Boolean) {
                        composer.startGroup(1443531349)
                        appBar(flags.toString(), null, null, composer, 0, 14)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1443609655)
                        appBar(title, null, subtitle, composer, 0, 10)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val scope = first as ItemScope
                val text = second as String?
                val onClick = third as () -> Unit
                val composer = composerArg as ComposeContext
                commonAnimeItem(scope, text, onClick, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            9 -> {
                val items = first as List<*>
                val modifier = second as UiModifier
                val padding = third as ContentPadding
                val composer = composerArg as ComposeContext
                preferenceScreen(items, modifier, padding, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            10 -> {
                val screen = first as SettingsDataScreen
                val onFirst = second as () -> Unit
                val onSecond = third as () -> Unit
                val composer = composerArg as ComposeContext
                screen.dataScreenContent(onFirst, onSecond, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            11 -> {
                val screen = first as AiAssistantScreen
                val text = second as String?
                val onChange = third as (Any?) -> Unit
                val composer = composerArg as ComposeContext
                screen.assistantContent(text, onChange, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            12 -> {
                val success = first as CodeEditScreenState.Success
                val padding = second as ContentPadding
                val onChange = third as (Any?) -> Unit
                val composer = composerArg as ComposeContext
                codeEditScreen(success, padding, onChange, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            13 -> {
                val text = second as String?
                val modifier = third as UiModifier
                val block = first as ComposableBlock
                val composer = composerArg as ComposeContext
                // statsSection gets the constant mask updateChangedFlags(391), with flags as its
                // last argument.
                statsSection(text, modifier, block, composer, ComposeRuntime.updateChangedFlags(391), this.flags)
                return Unit
            }
            14 -> {
                val text = first as String?
                val onFirst = second as () -> Unit
                val onSecond = third as () -> Unit
                val composer = composerArg as ComposeContext
                // storageItem takes the mask as its first argument, before the text and the two
                // callbacks.
                storageItem(ComposeRuntime.updateChangedFlags(flags or 1), text, onFirst, onSecond, composer)
                return Unit
            }
            15 -> {
                val onFirst = first as () -> Unit
                val onSecond = second as () -> Unit
                val onThird = third as () -> Unit
                val composer = composerArg as ComposeContext
                trackInfoDialogHome(onFirst, onSecond, onThird, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            16 -> {
                val activity = first as MainActivity
                val context = second as Context
                val navigatorState = third as NavigatorState
                val composer = composerArg as ComposeContext
                activity.mainContent(context, navigatorState, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            17 -> {
                val castState = first as CastManager.CastState
                val onClick = second as () -> Unit
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                CastButton(castState, onClick, modifier, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            18 -> {
                val viewModel = first as PlayerViewModel
                val interactionSource = second as InteractionSourceState
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                gestureHandler(viewModel, interactionSource, modifier, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            19 -> {
                // text is a var because, when it is null, it is replaced further down with a
                // pluralized string.
                var text = first as String?
                val interactionSource = second as InteractionSourceState
                val alphaState = third as ComposeStateHolder<*>
                val composer = composerArg as ComposeContext
                val changedFlags = changed as Int
                if (composer.shouldRender(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // With a zero seek amount and no text there is nothing to show. An empty group
                    // is opened here and closed by the endGroup after the if/else, so no node is
                    // emitted.
                    if (flags == 0 && text == null) {
                        composer.startGroup(-1274156409)
                    } else {
                        // Otherwise a box is emitted with an oval, tinted background, and a
                        // centred column holding the triangles and the label is placed inside it.
                        composer.startGroup(-1258134772)
                        val fillModifier = androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.layout.d_2.c(root, 1.0f),
                            0.4f,
                        )
                        val boxPolicy = BoxLayout.measurePolicy(center, false)
                        val boxKeyHash = composer.compoundKey.hashCode()
                        val boxLocals = composer.currentLocals()
                        val boxModifier = ModifierMaterializer.materialize(fillModifier, composer)
                        val nodeFactory = ComposeNodeCompanion.nodeFactory
                        // Node emission order: startNode, then createNode on first composition or
                        // useNode to reuse the existing node, then the measure policy, locals,
                        // composite key hash and modifier are applied in that order.
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                        ComposeRuntime.update(boxPolicy, setMeasurePolicy, composer)
                        val setLocals = ComposeNodeCompanion.setLocals
                        ComposeRuntime.update(boxLocals, setLocals, composer)
                        val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                        // The composite key hash is assigned only on insertion or when it differs
                        // from the remembered value, so an unchanged key does not rerun the
                        // setter.
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            CompositeKeys.assign(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                        }
                        val setModifier = ComposeNodeCompanion.setModifier
                        ComposeRuntime.update(boxModifier, setModifier, composer)
                        // The side is chosen by the sign of flags. A positive value picks
                        // RightSideOvalShape; zero or a negative value picks LeftSideOvalShape.
                        // The same test sets the triangle direction below.
                        val clipped = com.google.common.util.concurrent.d_2.l(
                            androidx.compose.foundation.layout.d_2.c,
                            if (flags > 0) RightSideOvalShape else LeftSideOvalShape,
                        )
                        val baseColor = Color2.baseColor
                        // The background colour is baseColor with an alpha taken from alphaState,
                        // which must hold a Number. The coloured box is also given
                        // interactionSource and a ripple from RippleFactory.create.
                        BoxLayout.emptyBox(
                            androidx.compose.foundation.e_2.a(
                                androidx.compose.foundation.a_2.b(
                                    clipped,
                                    Color2.withAlpha(baseColor, (alphaState.value as Number).toFloat()),
                                    ComposeShape.defaultShape,
                                ),
                                interactionSource,
                                RippleFactory.create(0.0f, 7),
                            ),
                            composer,
                            0,
                        )
                        // The column follows the oval box as the box's next child and reuses the
                        // same node factory and setters.
                        val columnPolicy = ColumnLayout.measurePolicy(
                            ArrangementSpec.center,
                            Alignments.centerHorizontally,
                            composer,
                            48,
                        )
                        val columnKeyHash = composer.compoundKey.hashCode()
                        val columnLocals = composer.currentLocals()
                        val columnModifier = ModifierMaterializer.materialize(root, composer)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeRuntime.update(columnPolicy, setMeasurePolicy, composer)
                        ComposeRuntime.update(columnLocals, setLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            CompositeKeys.assign(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                        }
                        ComposeRuntime.update(columnModifier, setModifier, composer)
                        // flags > 0 sets the triangle direction, matching the oval side chosen
                        // above.
                        DoubleTapSeekTriangles(0, composer, flags > 0)
                        // When no text was given, the label is the seek_seconds plural with flags
                        // as both count and format argument; flags = 10, for example, yields the
                        // plural form for 10. Each branch opens its own keyed group, and both are
                        // closed right after, so the group structure stays balanced either way.
                        if (text == null) {
                            composer.startGroup(-617133188)
                            val formatArgs = arrayOf<Any?>(flags)
                            text = localizedPlural(MR.plurals.seek_seconds, flags, formatArgs, composer)
                        } else {
                            composer.startGroup(-617133436)
                        }
                        composer.endGroup(false)
                        // Shows the label in baseColor, the same colour the oval is tinted from,
                        // at text size 12.
                        ComposeTextField.show(
                            text, null, baseColor, ComposeDimens.textSize(12), null, null, null, 0L,
                            TextAlignment(3), 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 130546,
                        )
                        // The first endGroup(true) closes the column node and the second closes
                        // the box node. The endGroup(false) after the if/else then closes
                        // whichever group the branch opened.
                        composer.endGroup(true)
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val text = first as String?
                val interactionSource = second as InteractionSourceState
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                // doubleTapSeekOverlay gets a constant mask built from 385 and takes flags as its
                // first argument.
                val changedFlags = ComposeRuntime.updateChangedFlags(385)
                doubleTapSeekOverlay(this.flags, text, interactionSource, modifier, composer, changedFlags)
                return Unit
            }
            21 -> {
                val onDismiss = first as () -> Unit
                val onSelect = second as (Any?) -> Unit
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                // moreSheet gets a constant mask built from 7, with flags passed just before the
                // composer.
                val changedFlags = ComposeRuntime.updateChangedFlags(7)
                moreSheet(onDismiss, onSelect, modifier, this.flags, composer, changedFlags)
                return Unit
            }
            22 -> {
                val text = first as String?
                val onClick = second as () -> Unit
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                val changedFlags = ComposeRuntime.updateChangedFlags(1)
                // subtitleTracksSheet takes flags and the mask ahead of the modifier, text and
                // callback.
                subtitleTracksSheet(this.flags, changedFlags, modifier, text, onClick, composer)
                return Unit
            }
            23 -> {
                val values = first as List<*>
                val pickerState = second as PickerState
                val selected = third as Ref.IntRef
                val composer = composerArg as ComposeContext
                val changedFlags = changed as Int
                // Uses the same skip test as kind 7.
                if (composer.shouldRender(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Emits a full-size box aligned top-start, using the same node steps as kind
                    // 19, and closes it with the endGroup(true) below.
                    val fillModifier = androidx.compose.foundation.layout.d_2.d(root, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKey.hashCode()
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(fillModifier, composer)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    ComposeRuntime.update(boxLocals, ComposeNodeCompanion.setLocals, composer)
                    val setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        CompositeKeys.assign(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.update(boxModifier, ComposeNodeCompanion.setModifier, composer)
                    val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(root, center)
                    // Index of the current value in the list, falling back to the first entry.
                    val iterator = values.iterator()
                    // Linear search over values. Each element must be a Number and is compared
                    // through toInt. For example, [5, 10, 15] with flags 10 stops at index 1,
                    // while flags 7 or an empty list exhausts the iterator and gives -1, which the
                    // picker call turns into 0.
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as Number).toInt() == flags) {
                            break
                        }
                        index++
                    }
                    // The picker receives pickerState, the centred modifier and the start index.
                    // Its change callback is a DispatchingFunction1 built with the same IntRef and
                    // list that this instance holds.
                    WheelPicker(
                        pickerState, alignedModifier, if (index < 0) 0 else index, 0L,
                        DispatchingFunction1(11, selected, values), null,
                        composer, 0, 40,
                    )
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                // Kinds 24 to 28 only cast and forward, each passing flags or 1 through
                // updateChangedFlags as the mask.
                val transitionState = second as TransitionState
                val alignment = third as ContentAlignment
                val block = first as ComposableBlock
                val composer = composerArg as ComposeContext
                TransitionContent.animated(
                    transitionState, alignment, block, composer,
                    ComposeRuntime.updateChangedFlags(flags or 1),
                )
                return Unit
            }
            25 -> {
                val containerState = first as ContainerState
                val modifier = second as UiModifier
                val content = third as (Any?, Any?, Any?) -> Unit
                val composer = composerArg as ComposeContext
                ContainerLayout.render(
                    containerState, modifier, content, composer,
                    ComposeRuntime.updateChangedFlags(flags or 1),
                )
                return Unit
            }
            26 -> {
                val modifier = second as UiModifier
                val alignment = third as ContentAlignment
                val block = first as ComposableBlock
                val composer = composerArg as ComposeContext
                AlignedBox.render(modifier, alignment, block, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            27 -> {
                val itemModel = first as ItemModel
                val itemConfig = second as ItemConfig
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                Widgets.render(itemModel, itemConfig, modifier, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            28 -> {
                val text = first as String?
                val labelStyle = second as LabelStyle
                val stringRes = third as ComposeStringRes
                val composer = composerArg as ComposeContext
                LabelContent.render(text, labelStyle, stringRes, composer, ComposeRuntime.updateChangedFlags(flags or 1))
                return Unit
            }
            else -> {
                // Reached for any kind outside 0 to 28. first must be a LocalDate, otherwise this
                // cast throws.
                val date = first as LocalDate
                val onClick = second as () -> Unit
                val modifier = third as UiModifier
                val composer = composerArg as ComposeContext
                val changedFlags = ComposeRuntime.updateChangedFlags(1)
                // calendarDay receives flags right after the date, with a constant mask built from
                // 1.
                calendarDay(date, this.flags, onClick, modifier, composer, changedFlags)
                return Unit
            }
        }
    }
}
