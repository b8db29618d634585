/*
 * Composes the animated container of a dropdown menu and the row for each menu item, and computes
 * the pivot from which the menu scales. DropdownMenuContent drives a transition from expandedState
 * and animates a scale between 0.8 and 1 and an alpha between 0 and 1. It remembers a
 * graphics-layer block built from them and draws the menu through MenuSurface with scrollable
 * content. DropdownMenuItemContent emits a clickable row node sized within the menu bounds and
 * gives its children the item text style. Both composables store a restarter on their restart
 * scope, holding every argument, so the group can be rerun.
 */
@file:JvmName("DropdownMenuKt2")

package app.ui2

import animation.AnimationSpecs
import animation.Easings
import animation.TransitionState
import animation.Transitions
import composables.ComposableBlock
import composables.ComposableBlocks
import foundation.ScrollPosition
import graphics.GraphicsFunctions
import graphics.Shape
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import layout.Arrangements
import layout.Padding
import layout.RowPolicies
import menus.MenuScrollContent
import node.UiNodeSetters
import platform.PlatformLocals
import restart.MenuItemRestarter
import runtime.Composer
import runtime.ComposerHelpers
import runtime.EmptyMarker
import runtime.MutableValue
import support.KeyHashUpdater
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import unit.IntBounds

/**
 * MenuMinHeight reuses this value, so item rows get the same 48f minimum height.
 */
@JvmField val MenuItemHeight: Float = 48f
@JvmField val MenuMinHeight: Float = MenuItemHeight
@JvmField val MenuPadding: Float = 12f
@JvmField val MenuItemSpacing: Float = 8f
/**
 * MenuMinWidth, MenuMinHeight and MenuMaxWidth are the size bounds passed into each item's
 * modifier chain.
 */
@JvmField val MenuMinWidth: Float = 112f
@JvmField val MenuMaxWidth: Float = 280f

fun DropdownMenuContent(
    modifier: Modifier,
    expandedState: TransitionState,
    transformOriginState: MutableValue,
    scrollState: ScrollPosition,
    shape: Shape,
    containerColor: Long,
    tonalElevation: Float,
    shadowElevation: Float,
    content: ComposableBlock,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-151448888)
    // Each argument ORs in one of two bit values, the larger when the composer reports a change,
    // and the caller's changed bits are kept as well. Unlike DropdownMenuItemContent, every
    // argument is checked regardless of changed.
    val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(expandedState)) 32 else 16) or
        (if (composer.changed(scrollState)) 2048 else 1024) or
        (if (composer.changed(shape)) 16384 else 8192) or (if (composer.changedLong(containerColor)) 131072 else 65536) or
        (if (composer.changedFloat(tonalElevation)) 1048576 else 524288) or
        (if (composer.changedFloat(shadowElevation)) 8388608 else 4194304) or
        (if (composer.changed(null)) 67108864 else 33554432) or
        (if (composer.changedInstance(content)) 536870912 else 268435456)
    // The body is skipped only when the masked flags match the constant exactly and the composer
    // allows skipping; in either case the restart group is closed below.
    if ((dirty and 0x12492493) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The transition follows expandedState; its current and target Boolean states give the
        // start and end values of both animations.
        val transition = Transitions.updateTransition(expandedState, "DropDownMenu", composer, ((dirty shr 3) and 0xe) or 0x30)
        val targetState = transition.targetState
        val converter = AnimationSpecs.floatConverter
        val currentExpanded = transition.currentState as Boolean
        composer.startReplaceGroup(2139028452)
        val one = 1.0f
        // Scale is 1.0 when expanded and 0.8 when collapsed, so opening animates from 0.8 to 1.0
        // and closing from 1.0 to 0.8.
        val initialScale = if (currentExpanded) 1.0f else 0.8f
        composer.end(false)
        val targetExpanded = targetState.value as Boolean
        composer.startReplaceGroup(2139028452)
        val targetScale = if (targetExpanded) 1.0f else 0.8f
        composer.end(false)
        val scaleSegment = transition.segment
        composer.startReplaceGroup(1033023423)
        // Expanding uses an eased tween; collapsing is delayed to let the fade run first.
        val scaleSpec = if (scaleSegment.transitionsBetween(false, true)) {
            AnimationSpecs.tween(120, 0, Easings.enterEasing, 2)
        } else {
            AnimationSpecs.tween(1, 74, null, 4)
        }
        composer.end(false)
        val scale = Transitions.animateValue(transition, initialScale, targetScale, scaleSpec, converter, composer, 0)
        val currentVisible = transition.currentState as Boolean
        composer.startReplaceGroup(-249413128)
        // Alpha runs from 0.0 to 1.0 on opening and back on closing; the two specs differ only in
        // their first argument.
        val initialAlpha = if (currentVisible) 1.0f else 0.0f
        composer.end(false)
        val targetVisible = targetState.value as Boolean
        composer.startReplaceGroup(-249413128)
        val targetAlpha = if (!targetVisible) 0.0f else one
        composer.end(false)
        val alphaSegment = transition.segment
        composer.startReplaceGroup(-1355418157)
        val alphaSpec = if (alphaSegment.transitionsBetween(false, true)) {
            AnimationSpecs.tween(30, 0, null, 6)
        } else {
            AnimationSpecs.tween(75, 0, null, 6)
        }
        composer.end(false)
        val alpha = Transitions.animateValue(transition, initialAlpha, targetAlpha, alphaSpec, converter, composer, 0)
        // Inspection mode is read from the platform locals and becomes one of the keys for the
        // remembered layer block.
        val inspecting = composer.consume(PlatformLocals.inspectionMode) as Boolean
        val invalid = composer.changedBoolean(inspecting) or composer.changed(scale) or
            ((dirty and 0x70) == 32) or composer.changed(alpha)
        var remembered = composer.rememberedValue()
        // The layer block is rebuilt when inspection mode, scale, alpha or expandedState changed
        // (expandedState's changed bit is 32 in dirty), or when nothing has been remembered yet;
        // otherwise the stored block is reused.
        if (invalid || remembered === EmptyMarker.value) {
            val layerBlock = MenuLayerBlock(inspecting, expandedState, transformOriginState, scale, alpha)
            composer.updateRememberedValue(layerBlock)
            remembered = layerBlock
        }
        val layerBlock = remembered as Function1<*, *>
        // The layer block is attached to an empty modifier, so the caller's modifier is not part
        // of it and goes to MenuScrollContent instead.
        val layerModifier = androidx.compose.ui.graphics.a_2.a(EmptyModifier.instance, layerBlock)
        val menuContent = ComposableBlocks.composableLambda(1573559053, MenuScrollContent(modifier, scrollState, content, 5), composer)
        val shifted9 = dirty shr 9
        val shifted6 = dirty shr 6
        // Surface receives the layer modifier, shape, container color and both elevations, and its
        // flag argument is built from shifted slices of dirty.
        MenuSurface.Surface(
            layerModifier, shape, containerColor, 0L, tonalElevation, shadowElevation, null, menuContent, composer,
            (shifted9 and 0x380) or ((shifted9 and 0x70) or 0xc00000) or (0xe000 and shifted6) or
                (0x70000 and shifted6) or (shifted6 and 0x380000),
            8
        )
    }
    val scope = composer.endRestartGroup()
    // A null scope leaves nothing to restart; otherwise the restarter keeps every argument and the
    // original changed value, not dirty.
    if (scope != null) {
        scope.updateBlock = MenuContentRestarter(
            modifier, expandedState, transformOriginState, scrollState, shape, containerColor,
            tonalElevation, shadowElevation, content, changed
        )
    }
}

fun DropdownMenuItemContent(
    text: Function2<*, *, *>,
    onClick: Function0<*>,
    modifier: Modifier,
    icon: Function2<*, *, *>,
    enabled: Boolean,
    colors: MenuItemColors,
    contentPadding: Padding,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1564716777)
    var dirty: Int
    // Each argument is checked with the composer only when the caller left its bit pair in changed
    // at zero; otherwise the caller's bits stand.
    if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(null)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(icon)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedBoolean(enabled)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(colors)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(contentPadding)) 8388608 else 4194304)
    }
    val finalDirty = if ((0x6000000 and changed) == 0) {
        dirty or (if (composer.changed(null)) 67108864 else 33554432)
    } else {
        dirty
    }
    if ((finalDirty and 0x2492493) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // From the inside out: the caller's modifier gets click handling with a remembered ripple,
        // enabled and onClick. A call with 1.0f follows, then the menu's minimum width, minimum
        // height and maximum width, and finally contentPadding.
        val itemModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.d_2.q(
                androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.d_2.b(
                        modifier, null, Ripples.rememberRipple(true, 0.0f, 0L, composer, 6, 6), enabled, null, onClick, 24
                    ),
                    1.0f
                ),
                MenuMinWidth, MenuMinHeight, MenuMaxWidth, 0.0f, 8
            ),
            contentPadding
        )
        val alignment = Alignments.centerVertically
        val measurePolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, alignment, composer, 48)
        // Here the key hash comes from compositeKeyHash.hashCode(), while ComposeLambda gets it
        // through ComposerHelpers.currentKeyHash.
        val keyHash = composer.compositeKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(itemModifier, composer)
        val factory = UiNodeSetters.factory
        // The row node is started and then created or reused before the measure policy, locals,
        // key hash and modifier are applied; end(true) closes it after the children.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerHelpers.applyToNode(measurePolicy, UiNodeSetters.setMeasurePolicy, composer)
        ComposerHelpers.applyToNode(locals, UiNodeSetters.setLocals, composer)
        val setKeyHash = UiNodeSetters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
        }
        ComposerHelpers.applyToNode(materialized, UiNodeSetters.setModifier, composer)
        // The row's children are MenuItemRowContent, composed inside ProvideTextStyle with the
        // current typography's itemStyle.
        TextStyles.ProvideTextStyle(
            (composer.consume(TypographyLocals.current) as Typography).itemStyle,
            ComposableBlocks.composableLambda(1065051884, MenuItemRowContent(colors, enabled, icon, text), composer),
            composer,
            48
        )
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = MenuItemRestarter(text, onClick, modifier, icon, enabled, colors, contentPadding, changed)
    }
}

// Pivot of the menu's scale animation, relative to where it overlaps the anchor.
fun calculateTransformOrigin(anchorBounds: IntBounds, menuBounds: IntBounds): Long {
    val menuLeft = menuBounds.left
    val menuBottom = menuBounds.bottom
    val menuRight = menuBounds.right
    val menuTop = menuBounds.top
    val anchorRight = anchorBounds.right
    val anchorTop = anchorBounds.top
    val anchorBottom = anchorBounds.bottom
    val anchorLeft = anchorBounds.left
    // pivotY starts at 1.0, the value kept when the menu lies wholly above the anchor (menuBottom
    // <= anchorTop).
    var pivotY = 1.0f
    val pivotX: Float
    // Horizontally, a menu wholly right of the anchor gets 0, one wholly left gets 1, and an
    // overlapping menu gets the centre of the overlap as a fraction of its width. Example: menu
    // 0..200 with anchor 50..150 gives (150 + 50) / 2 - 0 = 100, and 100 / 200 = 0.5.
    if (menuLeft < anchorRight) {
        if (menuRight <= anchorLeft) {
            pivotX = 1.0f
        } else if (menuBounds.width != 0) {
            val max = Math.max(anchorLeft, menuLeft)
            // The midpoint uses integer division before conversion, so an odd sum rounds toward
            // zero; a zero width yields 0 instead of dividing.
            pivotX = ((Math.min(anchorBounds.right, menuRight) + max) / 2 - menuLeft).toFloat() / menuBounds.width
        } else {
            pivotX = 0.0f
        }
    } else {
        pivotX = 0.0f
    }
    // Vertically, a menu wholly below the anchor gets 0, and an overlapping one gets the overlap
    // centre as a fraction of its height, or 0 when the height is zero.
    if (menuTop < anchorBottom) {
        if (menuBottom > anchorTop) {
            if (menuBounds.height != 0) {
                val max = Math.max(anchorTop, menuTop)
                pivotY = ((Math.min(anchorBottom, menuBottom) + max) / 2 - menuTop).toFloat() / menuBounds.height
            } else {
                pivotY = 0.0f
            }
        }
    } else {
        pivotY = 0.0f
    }
    // Both fractions are packed into one Long, x first.
    return GraphicsFunctions.packFloats(pivotX, pivotY)
}
