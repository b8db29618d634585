/*
 * Draws one of four composable bodies picked by kind. Kinds 0 and 2 forward to
 * ToggleContent.render and SlotContent.content. Kind 1 emits a padded row whose layout follows the
 * boolean items flag. Kind 3 lays out clock-dial numbers and, in one mode, an inner ring. The two
 * typed constructors set kind to 1 or 3, the general one takes kind from its caller, and invoke
 * casts the untyped fields back to the types each kind expects.
 */
package app.ui2

import app.ui.compose3.MultiCaseLambda
import branches.MultiBranchLambda
import collection.IntValues
import graphics.ColorValues
import helpers.CompositionHelpers
import lambda.ComposableBlock
import lambda.ComposableBlocks
import app.ui.compose4.ArrangementSpec
import layout.HorizontalArrangement
import app.ui.compose4.RowLayout
import node.ComposeNodeCompanion
import runtime.ComposeRuntime
import runtime.ComposerDefaults
import runtime.SlotComposer
import semantics.SemanticsModifiers
import shape.Shapes
import tokens.DialTokens
import tokens.SizeTokens
import ui.AlignmentCompanion
import ui.Modifier3
import ui.ModifierComposer
import ui.ModifierRoot

class ExpandableSectionLambda : (SlotComposer, Int) -> Unit {
    val kind: Int
    /**
     * title carries the content for kinds 0 to 2 and the dial values for kind 3.
     */
    val title: Any?
    val items: Boolean
    /**
     * onItemClick holds a modifier, a composable block, a callback or a ClockFaceState, depending
     * on kind.
     */
    val onItemClick: Any?

    constructor(title: Any?, items: Boolean, onItemClick: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.title = title
        this.items = items
        this.onItemClick = onItemClick
    }

    /**
     * Builds a clock-dial instance (kind 3) from the values to show and the dial state.
     */
    constructor(title: IntValues, onItemClick: ClockFaceState, items: Boolean) {
        kind = 3
        this.title = title
        this.onItemClick = onItemClick
        this.items = items
    }

    /**
     * Builds an expandable row (kind 1) in which items is the expanded flag, title the leading
     * content and onItemClick the trailing content.
     */
    constructor(items: Boolean, title: ComposableBlock, onItemClick: ComposableBlock) {
        kind = 1
        this.items = items
        this.title = title
        this.onItemClick = onItemClick
    }

    override fun invoke(composer: SlotComposer, flags: Int) {
        when (kind) {
            0 -> {
                // No skip check: the stored call is always replayed with updated flags, and the
                // incoming flags are ignored.
                val updatedFlags = ComposeRuntime.updateChangedFlags(1)
                (title as ToggleContent).render(
                    items,
                    onItemClick as Modifier3,
                    composer,
                    updatedFlags
                )
                return
            }

            1 -> {
                if ((flags and 3) != 2 || !composer.isSkipping()) {
                    // Expanded rows use ExpandableButton's startPadding, endPadding and minWidth;
                    // collapsed rows use zero for the first two and SizeTokens.collapsedMinWidth
                    // for the side.
                    val topPadding = if (items) ExpandableButton.startPadding else 0f
                    val bottomPadding = if (items) ExpandableButton.endPadding else 0f
                    val sidePadding = if (items) ExpandableButton.minWidth else SizeTokens.collapsedMinWidth
                    val sectionModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.q(ModifierRoot.instance, sidePadding, 0.0f, 0.0f, 0.0f, 14),
                        topPadding,
                        0.0f,
                        bottomPadding,
                        0.0f,
                        10
                    )
                    // Expanded content is aligned to the start, collapsed content to the center.
                    val arrangement: HorizontalArrangement = if (items) ArrangementSpec.start else ArrangementSpec.center
                    val template = title as ComposableBlock
                    val content = onItemClick as ComposableBlock
                    val layout = RowLayout.rowPolicy(arrangement, AlignmentCompanion.centerVertically, composer, 48)
                    val currentCompoundKey = ComposeRuntime.currentKeyHash(composer)
                    val currentComposition = composer.currentLocalMap()
                    val resolved = ModifierComposer.materialize(sectionModifier, composer)
                    val constructor = ComposeNodeCompanion.nodeFactory
                    // Emits the row node: created while inserting and reused otherwise, then the
                    // measure policy, locals, key hash (only when new or changed) and modifier are
                    // set.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(layout, ComposeNodeCompanion.setMeasurePolicy, composer)
                    ComposeRuntime.setNodeValue(currentComposition, ComposeNodeCompanion.setLocalMap, composer)
                    val setModifier = ComposeNodeCompanion.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompoundKey) {
                        CompositionHelpers.applyKeyHash(
                            currentCompoundKey,
                            composer,
                            currentCompoundKey,
                            setModifier
                        )
                    }
                    ComposeRuntime.setNodeValue(resolved, ComposeNodeCompanion.setModifier, composer)
                    // The leading content is composed before the animated trailing part, so it
                    // keeps the first position in the row.
                    template.invoke(composer, 0)
                    // The trailing content is only shown while expanded
                    androidx.compose.animation.b_2.b(
                        items,
                        null,
                        ExpandableButton.enterTransition,
                        ExpandableButton.exitTransition,
                        null,
                        ComposableBlocks.rememberLambda(176242764, MultiBranchLambda(content, 1), composer),
                        composer,
                        1600518
                    )
                    // Closes the row node opened above.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            2 -> {
                // Kind 2 forwards with no skip check, passing items last.
                val index = title as SlotContent
                val callback = onItemClick as (SlotComposer, Int) -> Unit
                index.content(
                    ComposeRuntime.updateChangedFlags(3073),
                    callback,
                    composer,
                    items
                )
                return
            }

            else -> {
                // The dial state is cast before the skip check, so this cast runs on every call,
                // skipped or not.
                val itemState = onItemClick as ClockFaceState
                if ((flags and 3) != 2 || !composer.isSkipping()) {
                    // One replace group wraps the whole loop, so all per-item remembered slots sit
                    // in a single group.
                    composer.startReplaceGroup(1547046870)
                    val values = title as IntValues
                    val totalItems = values.size
                    val base = ModifierRoot.instance
                    for (itemIndex in 0 until totalItems) {
                        // In 24-hour mode with any selection other than 1, values wrap modulo 12,
                        // so 15 shows as 3; with selection 1, or outside 24-hour mode, 15 stays
                        // 15.
                        val scopeIndex =
                            if (itemState.state.is24Hour() && itemState.state.selection() != 1) {
                                values.get(itemIndex) % 12
                            } else {
                                values.get(itemIndex)
                            }
                        // Each item's semantics lambda is remembered and rebuilt only when its
                        // index differs from the last composition, so unchanged items reuse the
                        // same instance.
                        val invalid = composer.changedInt(itemIndex)
                        var keyedAction = composer.rememberedValue()
                        if (invalid || keyedAction === ComposerDefaults.empty) {
                            keyedAction = MultiCaseLambda(itemIndex, 6)
                            composer.updateRememberedValue(keyedAction)
                        }
                        ClockDial.clockText(
                            SemanticsModifiers.semantics(base, false, keyedAction as (Any?) -> Unit),
                            itemState,
                            scopeIndex,
                            items,
                            composer,
                            0
                        )
                    }
                    composer.endGroup(false)
                    // The inner ring is added only in 24-hour mode with selection 0; ringModifier
                    // combines LayoutId.InnerCircle and DialTokens.innerCircleSize, and its
                    // indicator gets the items flag and the dial state.
                    if (itemState.state.selection() == 0 && itemState.state.is24Hour()) {
                        val ringModifier = androidx.compose.foundation.layout.d_2.n(
                            androidx.compose.ui.layout.a_2.c(base, LayoutId.InnerCircle),
                            DialTokens.innerCircleSize
                        )
                        val circleShape = Shapes.circle
                        val indicatorLambda = ComposableBlocks.rememberLambda(-205464413, InnerCircleLambda(items, 1, itemState), composer)
                        ClockDial.layoutBox(
                            androidx.compose.foundation.a_2.b(ringModifier, ColorValues.circleColor, circleShape),
                            ClockDial.centerPolicy,
                            indicatorLambda,
                            composer,
                            432
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
