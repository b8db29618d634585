/*
 * Packs five composable bodies and a default one into one Function3, choosing the body by caseId
 * and casting p0 and the two captured values to whatever that body needs. Every body uses the same
 * Composer pattern: it reads a slot with rememberedValue, compares it with ComposerEmpty.EMPTY or
 * a changed key, and stores a fresh object with updateRememberedValue. Cases 0 and 3 and the
 * default return a modifier or factory result built inside a replace group. Cases 1, 2 and 4 emit
 * UI, return Unit and may skip to the group end.
 */
package app.compat

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.Animatable
import coilimage.AsyncPainter
import coilimage.AsyncPainterState
import app.compose.ComposableLambda
import app.ui.compose2.ContextMenuColors
import app.ui.compose2.ContextMenuSlots
import effects.DisposableEffectLambda
import eu.kanade.presentation.anime.CollectStateLambda
import geometry.Offset
import geometry.Size
import imageeffects.ReportSizeLambda
import imagelink.LinkImageResolver
import inlineimage.ImageSizeTarget
import interaction.Channel
import interaction.InteractionSource
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import pointer.PointerInputModifiers
import runtime.ComposeEffects
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableState
import runtime.State
import selection.MagnifierAnimation
import selection.MagnifierDefaults
import text.PressGestureHandler
import ui.BaseModifier

/**
 * 闭包类（带两个捕获参数的 Function3）
 */
class ComposeContentLambda(
    @JvmField val caseId: Int,         // 选择分支（0–4 及默认）
    @JvmField val captured1: Any,      // 第一个捕获的值（类型取决于 caseId）
    @JvmField val captured2: Any,      // 第二个捕获的值（类型取决于 caseId）
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * 统一的 invoke 方法
     * 根据 caseId 分发到不同的 lambda 调用
     * 
     * 参数：p0 = 接收者（Modifier、FlowRow 作用域、链接字符串等）
     *       p1 = Composer
     *       p2 = 变更标志（用于优化 recomposition）
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Each branch reads remembered slots in a fixed order, and each rememberedValue call hands
        // out the next slot, so adding, dropping or reordering a remember step in a branch shifts
        // every later slot.
        return when (caseId) {
            0 -> {
                // 版本 0：记住指示实例并包装为 modifier
                val composer = p1 as Composer
                composer.startReplaceGroup(-353972293)
                // The instance built from the Indication in captured1 and the InteractionSource in
                // captured2 is the key for the wrapper below.
                val instance = (captured1 as Indication).rememberInstance(captured2 as InteractionSource, composer)
                val instanceChanged = composer.changed(instance)
                var modifierSlot = composer.rememberedValue()
                // The wrapper is rebuilt only on first run or when the instance differs from the
                // last composition, so an unchanged instance keeps the same IndicationModifier
                // object.
                if (instanceChanged || modifierSlot === ComposerEmpty.EMPTY) {
                    modifierSlot = IndicationModifier(instance)
                    composer.updateRememberedValue(modifierSlot)
                }
                val modifier = modifierSlot as IndicationModifier
                // Closes the replace group opened above; starts and ends must pair up on every
                // path.
                composer.end(false)
                modifier
            }
            1 -> {
                // 版本 1：调用两个 ComposableLambda
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                
                // When the 6 bits of changed are zero, the code asks the composer about p0 and
                // sets 4 if p0 changed or 2 if not; for example, changed = 0 with an unchanged p0
                // gives result = 2.
                val flags = changed and 6
                var result = changed
                if (flags == 0) {
                    result = result or if (composer.changed(p0)) 4 else 2
                }
                
                // 优化：只有在输入或状态变化时才执行
                if (result.and(0x13) != 18 || !composer.isSkipping()) {
                    val wrapped1 = captured1 as ComposableLambda
                    // Both lambdas get the same receiver and only the 0x0E bits of result, and
                    // captured1 always runs before captured2.
                    wrapped1.invoke(p0, composer, result.and(0x0E))
                    val wrapped2 = captured2 as ComposableLambda
                    wrapped2.invoke(p0, composer, result.and(0x0E))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // 版本 2：填充 ContextMenuSlots 并渲染
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                
                // For example, changed = 0 passes 0 and true, while changed = 16 passes 0 and
                // false; when shouldExecute refuses, the composer skips to the group end.
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // The same ContextMenuSlots object lives across compositions; it is created
                    // only while its slot is still empty.
                    val rememberSlots = {
                        var slots = composer.rememberedValue()
                        if (slots === ComposerEmpty.EMPTY) {
                            // 首次创建 slots
                            slots = ContextMenuSlots()
                            composer.updateRememberedValue(slots)
                        }
                        slots
                    }
                    
                    val slots = rememberSlots() as ContextMenuSlots
                    val showLambda = captured1 as Function1<ContextMenuSlots, Unit>
                    val colors = captured2 as ContextMenuColors
                    
                    // 先清空旧的 content，再调用新的
                    slots.items.clear()
                    showLambda.invoke(slots)
                    
                    // 渲染 content
                    slots.render(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // 版本 3：用 Animatable 平滑跟随目标位置，再交给 modifier 工厂
                val composer = p1 as Composer
                composer.startReplaceGroup(759876635)
                val targetCalculation = captured1 as Function0<*>
                var targetSlot = composer.rememberedValue()
                val empty = ComposerEmpty.EMPTY
                if (targetSlot === empty) {
                    // The derived state wraps the calculation in captured1 and is created only on
                    // first composition; later recompositions reuse it.
                    targetSlot = ComposeRuntime.derivedStateOf(targetCalculation)
                    composer.updateRememberedValue(targetSlot)
                }
                val targetState = targetSlot as State
                var animatableSlot = composer.rememberedValue()
                if (animatableSlot === empty) {
                    // The animatable starts at the target's current Offset, so it begins where the
                    // target already is. It is created once, and later targets reach it only
                    // through the effect below.
                    val initial = (targetState.getValue() as Offset).packedValue
                    animatableSlot = Animatable(
                        Offset(initial),
                        MagnifierDefaults.offsetConverter,
                        Offset(MagnifierDefaults.displacementThreshold),
                        8,
                    )
                    composer.updateRememberedValue(animatableSlot)
                }
                val animatable = animatableSlot as Animatable
                val animatableChanged = composer.changedInstance(animatable)
                var effectSlot = composer.rememberedValue()
                // MagnifierAnimation is handed both the target state and the animatable, and is
                // rebuilt when the animatable instance changes.
                if (animatableChanged || effectSlot === empty) {
                    effectSlot = MagnifierAnimation(targetState, animatable, null)
                    composer.updateRememberedValue(effectSlot)
                }
                // The key is the constant Unit, so this launch is not tied to any value that
                // changes between compositions.
                ComposeEffects.launchedEffect(Unit, effectSlot as Function2<*, *, *>, composer)
                val animationState = animatable.internalState
                val modifierFactory = captured2 as Function1<Function0<*>, *>
                val stateChanged = composer.changed(animationState)
                var valueSlot = composer.rememberedValue()
                if (stateChanged || valueSlot === empty) {
                    // The factory receives a reader over the animatable's internal state rather
                    // than a plain value; the reader is rebuilt only when that state object
                    // changes.
                    valueSlot = CollectStateLambda(animationState, 5)
                    composer.updateRememberedValue(valueSlot)
                }
                val modifier = modifierFactory.invoke(valueSlot as Function0<*>)
                composer.end(false)
                modifier
            }
            4 -> {
                // 版本 4：按链接加载图片，并上报其尺寸
                val link = p0 as String
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val resolver = captured1 as LinkImageResolver
                // This follows the change-flag rule of case 1, keyed on the link string: changed =
                // 0 with a new link gives flags = 4, which fails the test against 18, so the image
                // is resolved.
                val flags = if (changed and 6 == 0) changed or (if (composer.changed(link)) 4 else 2) else changed
                if (flags and 0x13 == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val image = resolver.resolve(link, composer)
                    // When the resolver gives null, nothing is drawn, but the branch still returns
                    // Unit.
                    if (image != null) {
                        val sizeTarget = captured2 as ImageSizeTarget
                        val painter = image.painter
                        // Two replace groups are open here: the first end closes the inner one
                        // around the size slot, and the second closes the outer one after the
                        // async check.
                        composer.startReplaceGroup(-1242787645)
                        composer.startReplaceGroup(5004770)
                        val painterChanged = composer.changed(painter)
                        var sizeSlot = composer.rememberedValue()
                        // The size state is keyed on the painter: a new painter resets it to that
                        // painter's intrinsic size, while the same painter keeps any size set
                        // later.
                        if (painterChanged || sizeSlot === ComposerEmpty.EMPTY) {
                            val intrinsic = painter.intrinsicSize()
                            sizeSlot = ComposeRuntime.mutableStateOf(Size(intrinsic))
                            composer.updateRememberedValue(sizeSlot)
                        }
                        val sizeState = sizeSlot as MutableState
                        composer.end(false)
                        // For an AsyncPainter the painter state is collected, and once loading
                        // yields a painter, its intrinsic size overwrites the stored one; until
                        // then the earlier size stays.
                        if (painter is AsyncPainter) {
                            // 加载完成后改用实际图片的固有尺寸
                            val loaded = (ComposeRuntime.collectAsState(painter.state, composer).getValue() as AsyncPainterState).painter()
                            val loadedSize = if (loaded != null) Size(loaded.intrinsicSize()) else null
                            if (loadedSize != null) {
                                sizeState.setValue(Size(loadedSize.packedValue))
                            }
                        }
                        val packedSize = (sizeState.getValue() as Size).packedValue
                        composer.end(false)
                        val size = Size(packedSize)
                        composer.startReplaceGroup(-1633490746)
                        // The non-short-circuit or runs both changed checks every time, which
                        // keeps the composer's key slots in step; a new target or size builds a
                        // fresh ReportSizeLambda.
                        val keysChanged = composer.changedInstance(sizeTarget) or composer.changedLong(packedSize)
                        var effectSlot = composer.rememberedValue()
                        if (keysChanged || effectSlot === ComposerEmpty.EMPTY) {
                            effectSlot = ReportSizeLambda(sizeTarget, packedSize, null)
                            composer.updateRememberedValue(effectSlot)
                        }
                        val effect = effectSlot as Function2<*, *, *>
                        composer.end(false)
                        // The effect is keyed on size, so a changed size launches it again with
                        // the new number.
                        ComposeEffects.launchedEffect(size, effect, composer)
                        // The image is drawn with its own painter, description, modifier,
                        // alignment, scale and alpha; the size state above only feeds the report
                        // effect.
                        com.google.common.util.concurrent.d_2.c(
                            image.painter,
                            image.contentDescription,
                            image.modifier,
                            image.alignment,
                            image.contentScale,
                            image.alpha,
                            null,
                            composer,
                            0,
                            0,
                        )
                    }
                }
                Unit
            }
            else -> {
                // 默认版本：协程作用域 + 状态 + 指针输入处理
                val composer = p1 as Composer
                val channelSlot = captured2 as Channel
                
                composer.startReplaceGroup(-102778667)
                val empty = ComposerEmpty.EMPTY
                val scope = composer.rememberedValue()
                // The coroutine scope is created for the first composition and reused on later
                // ones, so the handler keeps the same scope across recompositions.
                val coroutineScope = if (scope === empty) {
                    ComposeEffects.createCoroutineScope(EmptyCoroutineContext, composer).also { composer.updateRememberedValue(it) }
                } else {
                    scope as CoroutineScope
                }
                
                val online = composer.rememberedValue()
                // This state starts as null and is shared by the dispose effect and the handler,
                // so both work on the same object.
                val onlineState = if (online === empty) {
                    ComposeRuntime.mutableStateOf(null).also { composer.updateRememberedValue(it) }
                } else {
                    online as MutableState
                }
                
                // rememberUpdatedState keeps the newest captured1 readable through action, even
                // though the handler itself may be reused.
                val action = ComposeRuntime.rememberUpdatedState(captured1 as Function1<*, *>, composer)
                
                val channelChanged = composer.changed(channelSlot)
                var disposeSlot = composer.rememberedValue()
                // The dispose effect object is rebuilt when the channel changes and is keyed on
                // that channel.
                if (channelChanged || disposeSlot === empty) {
                    disposeSlot = DisposableEffectLambda(3, onlineState, channelSlot)
                    composer.updateRememberedValue(disposeSlot)
                }
                ComposeEffects.disposableEffect(channelSlot, disposeSlot as Function1<*, *>, composer)
                
                // The non-short-circuit or runs all three checks each time; a change in the scope,
                // the channel or the action builds a new handler.
                val handlerChanged = composer.changedInstance(coroutineScope) or composer.changed(channelSlot) or composer.changed(action)
                var handlerSlot = composer.rememberedValue()
                if (handlerChanged || handlerSlot === empty) {
                    handlerSlot = PressGestureHandler(coroutineScope, onlineState, channelSlot, action)
                    composer.updateRememberedValue(handlerSlot)
                }
                val handler = handlerSlot as PointerInputEventHandler
                // The chain starts from BaseModifier.INSTANCE and is keyed on the channel, so the
                // returned modifier carries only this pointer input.
                val modifier = PointerInputModifiers.pointerInput(BaseModifier.INSTANCE, channelSlot, handler)
                
                composer.end(false)
                
                // 返回带指针输入的 modifier
                modifier
            }
        }
    }
}
