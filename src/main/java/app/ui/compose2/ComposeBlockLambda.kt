/*
 * Packs several composable bodies into one three-argument function object and picks the body by
 * the kind given at construction, recasting the stored content, action and label values for that
 * kind. Kind 0 renders a labeled item in an item scope once its text has passed a blank check.
 * Kinds 1 and 2 render a padded text field from a chip style plus message or label data. Any other
 * kind wraps a child composable in a node that fades and scales in and carries a semantics label.
 * Each branch decodes composer change flags from the third argument and skips its group when told
 * nothing changed.
 */
package app.ui.compose2

import animation.FadeInEffect
import animation.ScaleInEffect
import animation.VisibilityState
import app.ui.compose4.ComposeNodeCompanion
import checks.Preconditions
import chips.ChipStyle
import collections.CollectionUtils
import composition.CompositeKeys
import eu.kanade.presentation.anime.ComposeUtils
import eu.kanade.tachiyomi.ui.browse.BrowseAction
import labels.LabelSemantics
import app.ui.compose4.BoxLayout
import layout.Spacing
import library.LabelData
import library.MessageData
import modifier.Alignments
import modifier.BaseModifier
import modifier.ModifierMaterializer
import motion.AnimatedFloat
import motion.Animatables
import motion.Easings
import motion.Tween
import runtime.ComposerMarkers
import runtime.Effects
import runtime.RuntimeHelpers
import runtime.UiComposer
import semantics.SemanticsModifiers
import style.TypeStyle
import text.Overflow
import widgets.TextComponents

class ComposeBlockLambda(
    val content: Any?,
    val action: Any?,
    val label: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind 0, so the values must be the text-producing lambda, the item action and the label
     * callback that the item branch casts them to.
     */
    constructor(
        content: Function2<*, *, *>,
        action: Function3<*, *, *, *>,
        label: Function0<*>,
    ) : this(content, action, label, 0)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ItemScope
                val composer = p2 as UiComposer
                var flags = (p3 as Number).toInt()
                // Zero in bits 2 and 4 means the caller did not report whether the scope changed,
                // so the composer is asked and 4 (changed) or 2 (same) is recorded; e.g. flags 16
                // with an unchanged scope becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changedInstance(scope)) 4 else 2
                }
                // Mask 0x13 keeps the 1, 2 and 16 bits, and the second argument is false only when
                // they read exactly 18 (same scope, 16 set, 1 clear); when shouldExecute returns
                // false the else branch jumps to the group end.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val text = (content as (UiComposer, Int) -> String)(composer, 0)
                    // isBlank is true for both empty and whitespace-only strings, so either
                    // reaches Preconditions.fail.
                    if (text.isBlank()) {
                        Preconditions.fail("Label must not be blank")
                    }
                    // The shift moves the scope bits under mask 0xe up six places into 0x380 and
                    // drops every other bit, e.g. flags 4 becomes 256 and flags 18 becomes 128.
                    LabeledItem.content(
                        text,
                        scope,
                        BaseModifier.instance,
                        action as (Any?, Any?, Any?) -> Unit,
                        label as () -> Unit,
                        composer,
                        flags shl 6 and 0x380,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                // Rendering is skipped only when bit 16 is set, bit 1 is clear and the composer is
                // skipping; e.g. flags 17 always re-renders the text.
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding comes from the tag style here, while kind 2 takes the source
                    // style and reads its text from label data instead of message data.
                    val padding = (content as ChipStyle).tagStyle.padding as Spacing
                    val modifier = androidx.compose.foundation.layout.a_2.l(BaseModifier.instance, padding)
                    val text = (action as MessageData).text
                    // The style local is consumed inside its own replace group with a constant
                    // key, and end(false) closes that group before the text field is emitted.
                    composer.startReplaceGroup(1018863461)
                    val style = composer.consume(TextComponents.styleLocal) as TypeStyle
                    composer.end(false)
                    TextComponents.ComposeTextField(
                        text, modifier, 0L, 0L, null, null, null, 0L, Overflow(3), 0L, 2, false, 1, 0, null,
                        style, composer, 0, 3072, 54780,
                    )
                }
            }

            2 -> {
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = (content as ChipStyle).sourceStyle.padding as Spacing
                    val modifier = androidx.compose.foundation.layout.a_2.l(BaseModifier.instance, padding)
                    val text = (action as LabelData).text
                    composer.startReplaceGroup(54305593)
                    val style = composer.consume(TextComponents.styleLocal) as TypeStyle
                    composer.end(false)
                    TextComponents.ComposeTextField(
                        text, modifier, 0L, 0L, null, null, null, 0L, Overflow(3), 0L, 2, false, 1, 0, null,
                        style, composer, 0, 3072, 54780,
                    )
                }
            }

            else -> {
                // In this branch p1 is the child composable, label holds the semantics text and
                // action holds the visibility state, while content must be an ArrayList whose
                // collected size sets the delay.
                val function = p1 as (UiComposer, Int) -> Unit
                val composer = p2 as UiComposer
                var flags = (p3 as Number).toInt()
                val text = label as String
                val state = action as VisibilityState
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(function)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // No delay when the list holds exactly one entry
                    val delay = if (CollectionUtils.collect(content as ArrayList<*>).size != 1) 75 else 0
                    // Fade and scale share the duration argument 150 and the same delay, e.g. a
                    // three-entry list gives 75 and a one-entry list gives 0.
                    val fadeSpec = Tween(150, delay, Easings.fadeEasing)
                    val dismissChanged = composer.changed(null) or composer.changed(state)
                    // One rememberedValue call returns values cast to different types (callback,
                    // alpha, fade effect, scale, scale effect, semantics lambda), so slots are
                    // read positionally, and reordering or adding reads would hand cached values
                    // to the wrong variable.
                    var dismiss = composer.rememberedValue()
                    val empty = ComposerMarkers.empty
                    // The dismiss callback is rebuilt when the visibility state differs from the
                    // last composition, or on first use while the slot still holds the empty
                    // marker.
                    if (dismissChanged || dismiss === empty) {
                        dismiss = BrowseAction(state, 18)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDone = dismiss as () -> Unit
                    var alphaValue = composer.rememberedValue()
                    // Alpha starts at 0 and is created only when the slot is empty, with no change
                    // check, so the same animatable is kept across recompositions.
                    if (alphaValue === empty) {
                        alphaValue = Animatables.create(0.0f)
                        composer.updateRememberedValue(alphaValue)
                    }
                    val alpha = alphaValue as AnimatedFloat
                    // A new FadeInEffect is built when the alpha, the spec or the dismiss callback
                    // instance differs from the last composition, or when the slot is empty.
                    val fadeChanged = composer.changed(alpha) or composer.changedFlag(true) or
                        composer.changed(fadeSpec) or composer.changedInstance(onDone)
                    var fadeIn = composer.rememberedValue()
                    if (fadeChanged || fadeIn === empty) {
                        fadeIn = FadeInEffect(alpha, fadeSpec, onDone, null)
                        composer.updateRememberedValue(fadeIn)
                    }
                    Effects.launch(true, fadeIn as (Any?, Any?) -> Any?, composer)
                    val alphaState = alpha.animationState
                    val scaleSpec = Tween(150, delay, Easings.scaleEasing)
                    var scaleValue = composer.rememberedValue()
                    if (scaleValue === empty) {
                        // Scale starts at 0.8 and, like alpha, is created only once.
                        scaleValue = Animatables.create(0.8f)
                        composer.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as AnimatedFloat
                    val scaleChanged = composer.changed(scale) or composer.changedFlag(true) or
                        composer.changed(scaleSpec)
                    var scaleIn = composer.rememberedValue()
                    if (scaleChanged || scaleIn === empty) {
                        scaleIn = ScaleInEffect(scale, scaleSpec, null)
                        composer.updateRememberedValue(scaleIn)
                    }
                    Effects.launch(true, scaleIn as (Any?, Any?) -> Any?, composer)
                    val scaleState = scale.animationState
                    // Both axes read the same scale value, so the content scales uniformly, with
                    // alpha taken from the fade animatable.
                    val scaleX = (scaleState.current.value as Number).toFloat()
                    val scaleY = (scaleState.current.value as Number).toFloat()
                    val alphaFloat = (alphaState.current.value as Number).toFloat()
                    val layered = androidx.compose.ui.graphics.a_2.b(
                        BaseModifier.instance, scaleX, scaleY, alphaFloat, 0.0f, null, 131064,
                    )
                    val semanticsChanged = composer.changedFlag(true) or composer.changedInstance(text) or
                        composer.changed(null)
                    var describe = composer.rememberedValue()
                    // The semantics lambda is rebuilt only when the text instance changes, so
                    // recompositions with the same label reuse the cached one.
                    if (semanticsChanged || describe === empty) {
                        describe = LabelSemantics(text, 6)
                        composer.updateRememberedValue(describe)
                    }
                    val described = SemanticsModifiers.applySemantics(layered, false, describe as (Any?) -> Unit)
                    val policy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // Key hash, current locals and the materialized modifier are all gathered
                    // before startNode, and then a node is created while inserting or the existing
                    // one is reused.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(described, composer)
                    val factory = ComposeNodeCompanion.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.applyUpdate(policy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    RuntimeHelpers.applyUpdate(locals, ComposeNodeCompanion.setLocalMap, composer)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    // The key hash is written only on insertion or when it differs from the value
                    // in the next remembered slot.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.applyUpdate(materialized, ComposeNodeCompanion.setModifier, composer)
                    // flags and 0xe keeps only the child function's change bits, which are passed
                    // with the child and composer to ComposeUtils.roundScaledSum.
                    ComposeUtils.roundScaledSum(flags and 0xe, function, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, skipped or not, returns Unit.
        return Unit
    }
}
