/*
 * One Function1 whose invoke runs one of ten bodies chosen by caseIndex. Each body casts the five
 * stored slots and the argument to the types it needs. Cases 1 to 3 register item lists with a
 * list scope. Cases 4 to 6 react to player gestures, case 7 consumes one drag delta, and case 8
 * handles a size change. Case 0 fills a t0_2 target, and the else branch draws a vertical line at
 * the selection start. The secondary constructors place their parameters in the slots their case
 * casts from, so a wrong slot fails with ClassCastException only when invoke runs.
 */
@file:Suppress("UNCHECKED_CAST")

package app.textfield

import app.textfield.a0_2
import app.textfield.f_2
import app.textfield.t0_2
import eu.kanade.presentation.anime.components.ContentLambda
import eu.kanade.presentation.category.`CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$2`
import eu.kanade.presentation.category.`CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$3`
import eu.kanade.presentation.category.`CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$4`
import eu.kanade.presentation.more.settings.screen.ai.`AiAssistantScreen$Content$lambda$13$0$1$0$$inlined$items$default$3`
import eu.kanade.presentation.more.settings.screen.ai.`AiAssistantScreen$Content$lambda$13$0$1$0$$inlined$items$default$4`
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorComponentsLambda
import eu.kanade.presentation.more.settings.screen.player.editor.components.`EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$1`
import eu.kanade.presentation.more.settings.screen.player.editor.components.`EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$2`
import eu.kanade.presentation.more.settings.screen.player.editor.components.`EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$3`
import eu.kanade.tachiyomi.ui.more.settings.screen.ai.AiAssistantScreenModel
import eu.kanade.tachiyomi.ui.player.PlayerUpdates
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.controls.isGestureActive
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import f0.f4_2
import f0.u2_2
import app.ui.compose3.v2_2
import `is`.xyz.mpv.MPVLib
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.ui2.g5_2
import t1.f3_2

/**
 * One [Function1] shared by several lambdas; [caseIndex] selects the body that runs.
 */
class DispatchLambda(
    private val input: Any?,
    private val model: Any?,
    private val scope: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds case 9, which runs the else branch. textValue goes into input and alphaSource into
     * model, matching the casts there.
     */
    constructor(
        alphaSource: a0_2,
        mapping: u3.q_2,
        textValue: u3.x_2,
        layoutState: s0.l1_2,
        brush: m2.q_2,
    ) : this(textValue, alphaSource, mapping, layoutState, brush, 9)

    /**
     * Builds case 3. primaryAction is stored in callback, and the other two actions shift into
     * model and scope.
     */
    constructor(
        items: List<*>,
        primaryAction: Function1<*, *>,
        secondaryAction: Function1<*, *>,
        tertiaryAction: Function1<*, *>,
        flagState: t1.b1_2,
    ) : this(items, secondaryAction, tertiaryAction, flagState, primaryAction, 3)

    /**
     * Builds case 8. onSizeChanged moves to callback, so controller through initialized fill input
     * through state.
     */
    constructor(
        onSizeChanged: Function1<*, *>,
        controller: na.f_2,
        source: m2.f_2,
        setup: Function1<*, *>,
        initialized: t1.b1_2,
    ) : this(controller, source, setup, initialized, onSizeChanged, 8)

    /**
     * Builds case 1, using the same action shuffle as the case 3 constructor, with itemHandle kept
     * in model.
     */
    constructor(
        itemsState: t1.b1_2,
        itemHandle: bj.r0_2,
        primaryAction: Function1<*, *>,
        secondaryAction: Function1<*, *>,
        tertiaryAction: Function1<*, *>,
    ) : this(itemsState, itemHandle, secondaryAction, tertiaryAction, primaryAction, 1)

    /**
     * Every branch returns Unit except case 7, which returns whether a drag delta was consumed.
     */
    override fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val textValue = input as u3.x_2
                val owner = model as f_2
                val options = scope as u3.k
                val actions = state as s0.k
                val onEvent = callback as Function1<Any?, Any?>
                val target = argument as t0_2
                // When source is null, target.e, f and g all become null instead of being derived
                // from it.
                val source = owner.a
                target.h = textValue
                target.i = options
                target.c = actions
                target.d = onEvent
                target.e = source?.x
                target.f = source?.y
                target.g = if (source != null) e3.g_2.f(source, f3.t1_2.s) as v2_2 else null
                Unit
            }
            1 -> {
                val itemsState = input as t1.b1_2
                val itemHandle = model as bj.r0_2
                val primaryAction = callback as Function1<Any?, Any?>
                val secondaryAction = scope as Function1<Any?, Any?>
                val tertiaryAction = state as Function1<Any?, Any?>
                val listScope = argument as l0.h_2
                val items = itemsState.value as ah.b_2
                // The items are read from the state on every call, so each call registers the
                // current list.
                val keyLambda = ContentLambda(15)
                val size = items.size
                val keyFactory = `CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$2`(keyLambda, items)
                val typeFactory = `CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$3`(items)
                val content = `CategoryScreenKt$CategoryScreen$lambda$2$4$0$$inlined$items$default$4`(
                    items,
                    itemHandle,
                    primaryAction,
                    secondaryAction,
                    tertiaryAction,
                )
                // Registers size entries with the key, content-type and content factories,
                // wrapping the content in b2.u_2 with a fixed key.
                listScope.o(size, keyFactory, typeFactory, b2.u_2(true, 802480018, content))
                Unit
            }
            2 -> {
                val itemsState = input as f3_2
                val screenModel = model as AiAssistantScreenModel
                val coroutineScope = scope as CoroutineScope
                val hostState = state as g5_2
                val flagState = callback as t1.b1_2
                val listScope = argument as l0.h_2
                val items = itemsState.value as ah.b_2
                val size = items.size
                val typeFactory = `AiAssistantScreen$Content$lambda$13$0$1$0$$inlined$items$default$3`(items)
                val content = `AiAssistantScreen$Content$lambda$13$0$1$0$$inlined$items$default$4`(
                    items,
                    screenModel,
                    coroutineScope,
                    hostState,
                    flagState,
                )
                // Unlike cases 1 and 3, no key factory is passed here.
                listScope.o(size, null, typeFactory, b2.u_2(true, 802480018, content))
                Unit
            }
            3 -> {
                val items = input as List<*>
                val primaryAction = callback as Function1<Any?, Any?>
                val secondaryAction = model as Function1<Any?, Any?>
                val tertiaryAction = scope as Function1<Any?, Any?>
                val flagState = state as t1.b1_2
                val listScope = argument as l0.h_2
                // keyLambda is combined with the items by the key factory below.
                val keyLambda = EditorComponentsLambda(0)
                val size = items.size
                val keyFactory = `EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$1`(keyLambda, items)
                val typeFactory = `EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$2`(items)
                val content = `EditorScreenKt$EditorListContent$lambda$3$0$$inlined$itemsIndexed$default$3`(
                    items,
                    primaryAction,
                    secondaryAction,
                    tertiaryAction,
                    flagState,
                )
                listScope.o(size, keyFactory, typeFactory, b2.u_2(true, 2039820996, content))
                Unit
            }
            4 -> {
                val layout = input as y2.u_2
                val viewModel = model as PlayerViewModel
                val blockState = scope as f3_2
                val handled = state as t1.b1_2
                val sideState = callback as f3_2
                val offset = argument as l2.b_2
                // Does nothing while a gesture is active or after handled has already been set.
                if (!isGestureActive(blockState) && !(handled.value as Boolean)) {
                    // The x coordinate is the Float whose bits sit in the high 32 bits of the
                    // packed offset.
                    val x = Float.fromBits((offset.a shr 32).toInt())
                    // The width comes from the high 32 bits of node.H as an Int, using integer
                    // division. For a width of 1000 the bounds are 600 and 400, so x 700 goes
                    // right, x 300 goes left and x 500 goes to the centre.
                    val node = layout as y2.i0_2
                    // Right two fifths, left two fifths, and the middle of the width each get their own action.
                    if (x > (node.H shr 32).toInt() * 3 / 5) {
                        // The right branch calls switchSide only when sideState is false, and the
                        // left branch only when it is true.
                        if (!(sideState.value as Boolean)) {
                            viewModel.switchSide()
                        }
                        viewModel.onRightSideGesture()
                        handled.value = true
                    } else if (Float.fromBits((offset.a shr 32).toInt()) < (node.H shr 32).toInt() * 2 / 5) {
                        if (sideState.value as Boolean) {
                            viewModel.switchSide()
                        }
                        viewModel.onLeftSideGesture()
                        handled.value = true
                    } else {
                        // The centre branch leaves handled unset.
                        viewModel.onCenterGesture()
                    }
                }
                Unit
            }
            5 -> {
                val haptics = input as u2.a_2
                val preferences = model as PlayerPreferences
                val viewModel = scope as PlayerViewModel
                val blockState = state as f3_2
                val handled = callback as t1.b1_2
                if (!isGestureActive(blockState)) {
                    // handled makes the speed change happen once until something else clears it.
                    if (!(handled.value as Boolean)) {
                        haptics.a(0)
                        handled.value = true
                        // The speed comes from the long-press preference, defaulting to 2.0,
                        // widened to Double for MPVLib.
                        MPVLib.setPropertyDouble(
                            "speed",
                            (preferences.preferenceStore.getFloat("pref_player_speed_long_press", 2.0f).get() as Number)
                                .toFloat()
                                .toDouble(),
                        )
                        viewModel.playerUpdate.update { PlayerUpdates.DoubleSpeed }
                    }
                }
                Unit
            }
            6 -> {
                val startValue = input as Ref.IntRef
                val startX = model as Ref.FloatRef
                val startFlag = scope as Ref.BooleanRef
                val viewModel = state as PlayerViewModel
                val valueState = callback as f3_2
                val offset = argument as l2.b_2
                // Records the starting value truncated to Int, the starting x from the packed
                // offset and the view model's flag, then calls beginGesture.
                startValue.element = (valueState.value as Number).toFloat().toInt()
                startX.element = Float.fromBits((offset.a shr 32).toInt())
                startFlag.element = viewModel.stateFlag.value as Boolean
                viewModel.beginGesture()
                Unit
            }
            7 -> {
                val dragState = input as u2_2
                val accumulated = model as Ref.ObjectRef<Any?>
                val position = scope as Ref.FloatRef
                val converter = state as f4_2
                val changed = callback as Ref.BooleanRef
                val previous = argument as Float
                // u2_2.d yields the next delta or null. On null, nothing is updated and the body
                // returns false.
                val delta = u2_2.d(dragState.e)
                if (delta != null) {
                    dragState.e(delta)
                    val total = (accumulated.element as f0.j2_2).a(delta)
                    accumulated.element = total
                    // The position is recomputed from the new accumulated total through
                    // converter.e and then converter.g.
                    position.element = converter.g(converter.e(total.a))
                    // changed is the negation of f0.i2_2.a applied to the distance from the
                    // previous value passed in as the argument.
                    changed.element = !f0.i2_2.a(position.element - previous)
                }
                delta != null
            }
            8 -> {
                val onSizeChanged = callback as Function1<Any?, Any?>
                val controller = input as na.f_2
                val source = model as m2.f_2
                val setup = scope as Function1<Any?, Any?>
                val initialized = state as t1.b1_2
                val size = argument as e4.l_2
                val packed = size.a
                // A size with zero width or zero height is ignored entirely, including
                // onSizeChanged.
                if ((packed shr 32).toInt() != 0 && (packed and 0xffffffffL).toInt() != 0) {
                    onSizeChanged.invoke(size)
                    val newSize = u7.a_2.x(size.a)
                    val positionState: t1.k1 = controller.c
                    // Rescale the stored position to the new size.
                    if (!l2.e_2.a(newSize, controller.b)) {
                        val oldPosition = (positionState.value as l2.b_2).a
                        val oldX = l2.b_2.e(oldPosition)
                        // Each axis scales by the ratio of new to old size. For an old width of
                        // 200 and a new width of 400, x 50 becomes 100, and y scales by the
                        // heights in the same way.
                        val newX = l2.e_2.d(newSize) * oldX / l2.e_2.d(controller.b)
                        val oldY = l2.b_2.f(oldPosition)
                        j0.i0_2.w(l1.g_2.e(newX, l2.e_2.b(newSize) * oldY / l2.e_2.b(controller.b)), positionState)
                        // Storing the new size makes the next change rescale from it.
                        controller.b = newSize
                    }
                    // Setup runs once, on the first non-empty size. source is attached to the
                    // controller before setup receives it.
                    if (!(initialized.value as Boolean)) {
                        controller.k = source
                        setup.invoke(controller)
                        initialized.value = true
                    }
                }
                Unit
            }
            else -> {
                val alphaSource = model as a0_2
                val mapping = scope as u3.q_2
                val textValue = input as u3.x_2
                val layoutState = state as s0.l1_2
                val brush = callback as m2.q_2
                val drawScope = argument as e3.o0_2
                // drawScope.a() runs before the alpha check, so it happens even when nothing is
                // drawn.
                drawScope.a()
                val alpha = alphaSource.c.i()
                if (alpha != 0.0f) {
                    val selection = textValue.b
                    // The high 32 bits of the selection hold the start offset, which mapping.l
                    // converts before the layout is queried.
                    val offset = mapping.l((selection shr 32).toInt())
                    val layout = layoutState.d()
                    // Without a layout the rect is all zero, so the line lands at x = halfWidth
                    // with zero height.
                    val rect = if (layout != null) {
                        layout.a.c(offset)
                    } else {
                        l2.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored and kept at least 1.
                    var width = floor(drawScope.g0(s0.z1_2.a))
                    if (width < 1.0f) {
                        width = 1.0f
                    }
                    val halfWidth = width / 2
                    // x is clamped to between halfWidth and the draw width minus halfWidth, so the
                    // whole line stays inside.
                    var x = rect.a + halfWidth
                    val maxX = Float.fromBits((drawScope.b.h() shr 32).toInt()) - halfWidth
                    if (x > maxX) {
                        x = maxX
                    }
                    val clampedX = if (x < halfWidth) halfWidth else x
                    // Odd widths are centred on a half pixel so the line stays sharp.
                    val lineX = if (width.toInt() % 2 == 1) {
                        // With width 3 and x 11.2, the line sits at 11.5. With width 2, x 11.2
                        // rounds to 11.
                        floor(clampedX) + 0.5f
                    } else {
                        round(clampedX)
                    }
                    // Start and end pack lineX in the high bits, with the rect's b and d edges as
                    // their low bits.
                    val start = (lineX.toRawBits().toLong() shl 32) or (rect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or (rect.d.toRawBits().toLong() and 0xffffffffL)
                    o2.d_2.u(drawScope, brush, start, end, width, alpha, 432)
                }
                Unit
            }
        }
    }
}
