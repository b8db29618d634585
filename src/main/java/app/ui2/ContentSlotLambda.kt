/*
 * Renders one of three composable bodies chosen by kind, as a stored lambda that the composer
 * invokes with a flags word. Kind 0 emits a full-width column node that holds a header row of an
 * optional title and actions, followed by a divider. Kind 1 forwards its five slots to
 * PanelLayout.content. Any other kind builds or restores a nested ScreenNavigator and provides it
 * to its content. The five generic fields are cast per kind, and every branch closes the groups
 * and nodes it opens, in reverse order, before returning.
 */
package app.ui2

import captures.CapturingLambda
import helpers.CompositionHelpers
import lambda.ComposableBlock
import lambda.ComposableBlocks
import app.ui.compose4.ArrangementSpec
import app.ui.compose4.ColumnLayout
import layout.HorizontalArrangement
import app.ui.compose4.RowLayout
import navigator.DisposalSettings
import navigator.FactoryLocals
import navigator.NavigatorFactory
import navigator.NavigatorLocals
import navigator.NavigatorSaving
import navigator.ScreenNavigator
import navigatorinternal.NavigatorEffects
import navigatorinternal.StateHolderLocals
import node.ComposeNodeCompanion
import runtime.ComposeRuntime
import runtime.ComposerDefaults
import runtime.SlotComposer
import saveable.Savers
import saveable.StateHolder
import saveable.StateSaver
import text.TextStyleSpec
import ui.AlignmentCompanion
import ui.ModifierComposer
import ui.ModifierRoot

/**
 * Holds five untyped slots and a kind selector; what each slot means depends on kind, and invoke
 * casts it to the type that branch expects.
 */
class ContentSlotLambda(
    val header: Any?,
    val body: Any?,
    val footer: Any?,
    val config: Any?,
    val host: Any?,
    val kind: Int,
) : (SlotComposer, Int) -> Unit {

    /**
     * Builds a kind 1 instance; config is listed before footer here, but both are passed by role,
     * so each lands in the field of the same name.
     */
    constructor(
        header: ComposableBlock,
        body: ComposableBlock,
        config: ComposableBlock,
        footer: ComposableBlock,
        host: ComposableBlock,
    ) : this(header, body, footer, config, host, 1)

    override fun invoke(composer: SlotComposer, flags: Int) {
        when (kind) {
            0 -> {
                // Skips only when the low two bits of flags equal 2 and the composer reports it
                // may skip; flags 2 can jump to the group end, while flags 3 (3 and 3 = 3) always
                // recomposes.
                if ((flags and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierRoot = ModifierRoot.instance
                    val columnModifier = androidx.compose.foundation.layout.d_2.d(modifierRoot, 1.0f)
                    // Here header, body and footer are nullable composable lambdas, config is the
                    // color holder and host is the title text style.
                    val title = header as ((SlotComposer, Int) -> Unit)?
                    val actions = body as ((SlotComposer, Int) -> Unit)?
                    val bottomContent = footer as ((SlotComposer, Int) -> Unit)?
                    val colors = config as ComposeStateHolder
                    val titleStyle = host as TextStyleSpec

                    // Outer column holding the header row and the optional divider
                    val columnPolicy = ColumnLayout.columnPolicy(ArrangementSpec.top, AlignmentCompanion.start, composer, 0)
                    val columnKeyHash = ComposeRuntime.currentKeyHash(composer)
                    val columnLocals = composer.currentLocalMap()
                    val columnResolved = ModifierComposer.materialize(columnModifier, composer)
                    val nodeFactory = ComposeNodeCompanion.nodeFactory
                    // Creates a fresh node while the composer is inserting new content and
                    // otherwise reuses the node already at this position, so the setters below
                    // update it in place.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy
                    ComposeRuntime.setNodeValue(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = ComposeNodeCompanion.setLocalMap
                    ComposeRuntime.setNodeValue(columnLocals, setLocalMap, composer)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered one, so an unchanged hash costs no update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        CompositionHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposeRuntime.setNodeValue(columnResolved, setModifier, composer)

                    // Header row: spread title and actions apart when both are present
                    val rowArrangement: HorizontalArrangement = if (title != null && actions != null) {
                        ArrangementSpec.spaceBetween
                    } else if (title != null) {
                        ArrangementSpec.start
                    } else {
                        // With only actions, or with neither slot, the row falls through to end
                        // alignment, so a lone actions slot sits at the trailing edge.
                        ArrangementSpec.end
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(modifierRoot, 1.0f)
                    val rowPolicy = RowLayout.rowPolicy(rowArrangement, AlignmentCompanion.centerVertically, composer, 48)
                    val rowKeyHash = ComposeRuntime.currentKeyHash(composer)
                    val rowLocals = composer.currentLocalMap()
                    val rowResolved = ModifierComposer.materialize(rowModifier, composer)
                    // The row node is emitted while the column node is still open, with the same
                    // factory and setters, so it becomes the column's first child.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(rowPolicy, setMeasurePolicy, composer)
                    ComposeRuntime.setNodeValue(rowLocals, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        CompositionHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeValue(rowResolved, setModifier, composer)

                    // Each optional slot sits in its own replace group, so the group layout keeps
                    // the same shape whether the slot is null or not.
                    composer.startReplaceGroup(-1287344744)
                    if (title != null) {
                        // The title is composed under titleStyle through a remembered
                        // SlotWrapperLambda, so the wrapper instance is kept across
                        // recompositions.
                        TextStyleProvider.provide(
                            titleStyle,
                            ComposableBlocks.rememberLambda(-962031352, SlotWrapperLambda(2, title), composer),
                            composer,
                            48,
                        )
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-1287336668)
                    if (actions != null) {
                        actions.invoke(composer, 0)
                    }
                    composer.endGroup(false)
                    // Closes the row node; the endGroup(true) at the end of this branch closes the
                    // outer column.
                    composer.endGroup(true)

                    composer.startReplaceGroup(1995137078)
                    // The divider, colored by the config slot's dividerColor, appears when any of
                    // the three slots is present. bottomContent counts only toward this check and
                    // is not composed here. With all three null, the column holds just an empty
                    // row.
                    if (bottomContent != null || title != null || actions != null) {
                        Dividers.divider(0.0f, 0, 3, colors.dividerColor, null, composer)
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
            }
            1 -> {
                if ((flags and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val headerLambda = header as ((SlotComposer, Int) -> Unit)?
                    val bodyLambda = body as ((SlotComposer, Int) -> Unit)?
                    val configBubble = config as ComposableBlock
                    val footer = footer as ((SlotComposer, Int) -> Unit)?
                    val setter = host as ((SlotComposer, Int) -> Unit)?

                    PanelLayout.content(
                        headerLambda,
                        bodyLambda,
                        configBubble,
                        footer,
                        setter,
                        composer,
                        384,
                    )
                }
            }
            else -> {
                // The footer slot is cast before the skip check, so this cast runs on every call,
                // skipped or not.
                val branchHost = footer as DisposalSettings
                // This branch masks with 0xb instead of 3: flags 2 can skip, but flags 10 (binary
                // 1010 and 1011 = 1010) keeps bit 3 set and forces a recomposition.
                if ((flags and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // header supplies the list given to the navigator factory lambda; body is the
                    // string key used by both the saver and rememberSaveable.
                    val block = header as List<*>
                    val key = body as String
                    val inputArray = arrayOfNulls<Any>(4)
                    // The enclosing navigator, state holder and factory are read from composition
                    // locals and cast to their concrete types.
                    val navigator = composer.consume(NavigatorLocals.localNavigator) as ScreenNavigator
                    val stateHolderLocal = StateHolderLocals.localStateHolder
                    composer.startReplaceableGroup(-2143933045)
                    val stateHolder = composer.consume(StateHolderLocals.localStateHolder) as StateHolder
                    val factory = composer.consume(FactoryLocals.localFactory) as NavigatorFactory
                    inputArray[0] = factory
                    inputArray[1] = stateHolder
                    inputArray[2] = navigator
                    inputArray[3] = branchHost
                    composer.startReplaceableGroup(-568225417)
                    var changedFlag = false
                    // The non-short-circuit or makes composer.changed run for all four inputs on
                    // every pass, so the number of change checks stays constant.
                    for (index in 0 until 4) {
                        changedFlag = changedFlag or composer.changed(inputArray[index])
                    }
                    var state = composer.rememberedValue()
                    // The saver is rebuilt when any of the four inputs changed or nothing has been
                    // remembered yet; otherwise the previous saver is reused.
                    if (changedFlag || state === ComposerDefaults.empty) {
                        state = Savers.saver(
                            NavigatorSaving.saveFunction,
                            CapturingLambda(4, key, stateHolder, branchHost, navigator),
                        )
                        composer.updateRememberedValue(state)
                    }
                    composer.endGroup(false)

                    val stateRef = state as StateSaver
                    // Restores the navigator stored under key through the saver, or creates one
                    // with NavigatorFactoryLambda, passing an empty inputs array.
                    val remembered = Savers.rememberSaveable(
                        arrayOfNulls<Any>(0),
                        stateRef,
                        key,
                        NavigatorFactoryLambda(block, key, stateHolder, branchHost, navigator, 1),
                        composer,
                        72,
                        0,
                    ) as ScreenNavigator
                    // Closes the group opened before the locals were read; the inner group was
                    // already closed after the saver was remembered.
                    composer.endGroup(false)

                    composer.startReplaceableGroup(1621646237)
                    // Dispose unless the parent navigator opts out of disposing nested ones
                    val parentState = remembered.parent
                    // A null parent or a null disposeBehavior compares as not false, so a
                    // navigator without a parent always gets the disposal effect; only an explicit
                    // false skips it.
                    if (parentState?.disposeBehavior?.disposeNested != false) {
                        NavigatorEffects.disposalEffect(remembered, composer, 8)
                    }
                    composer.endGroup(false)

                    // Provides remembered as the current navigator to NavigatorContentLambda, so
                    // nested content reads this navigator rather than the parent it was created
                    // under.
                    ComposeRuntime.provideLocal(
                        NavigatorLocals.localNavigator.provides(remembered),
                        ComposableBlocks.composableLambda(
                            composer,
                            -184665941,
                            NavigatorContentLambda(4, branchHost, remembered, config as (Any?) -> Unit, host as ComposableBlock),
                        ),
                        composer,
                        56,
                    )
                    // The children effect runs after the content is provided, outside the provided
                    // scope.
                    NavigatorEffects.childrenEffect(remembered, composer, 8)
                }
            }
        }
    }
}
