/*
 * Holds two composable bodies chosen by kind, and each one reads its inputs from the untyped
 * fields first, second and third. Kind 0 draws a string in the theme's code-text color through
 * AppUiUtils.StyledText, under a modifier built from e_2.K, e_2.N and the inset values. Any other
 * kind emits one box layout node, aligned TopStart, whose modifier carries a remembered
 * PositionCallback over a state holder. It then emits the given content inside that node.
 */
package app.ui.layout

import compose.CompositeKeyHashes
import eu.kanade.presentation.anime.PositionCallback
import lambdas.ComposableContent
import app.ui.compose4.BoxLayout
import layout.InsetValues
import app.ui.compose4.PathArcs
import node.ComposeNodeFactory
import runtime.Composer
import runtime.ComposerDefaults
import runtime.NodeUpdater
import runtime.StateHolder
import text.ComposeStringRes
import theme.ThemeColors
import app.compose2.TokenSet
import ui.AlignmentCompanion
import ui.ModifierCompanion
import ui.ModifierComposer
import ui.UiModifier
import app.ui.util.AppUiUtils

/**
 * The fields are cast per kind. Kind 0 expects InsetValues, String and ComposeStringRes, and other
 * kinds expect UiModifier, StateHolder and ComposableContent. A value of the wrong type fails at
 * its cast.
 */
class ComposableLambda(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int
) : Function2<Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping. Any other value in those bits composes.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val currentColor =
            (composer.consume(TokenSet.LocalColors) as ThemeColors).codeText
          val scrollState = com.google.common.util.concurrent.e_2.K(composer)
          val modifier = androidx.compose.foundation.layout.a_2.l(
            com.google.common.util.concurrent.e_2.N(
              ModifierCompanion.INSTANCE, scrollState,
              false
            ), first as InsetValues
          )
          AppUiUtils.StyledText(
            second as String,
            third as ComposeStringRes,
            modifier,
            currentColor,
            0L,
            0L,
            0,
            0L,
            0,
            false,
            0,
            0,
            composer,
            0,
            131056
          )
        }
      }
      else -> {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val modifier = first as UiModifier
          val state = second as StateHolder
          // The callback is created once, when the slot still holds the EMPTY sentinel, and is
          // reused after that. A different StateHolder in second is not picked up while the slot
          // is filled.
          var callback = composer.rememberedValue()
          if (callback === ComposerDefaults.EMPTY) {
            callback = PositionCallback(27, state)
            composer.updateRememberedValue(callback)
          }
          val positioned = androidx.compose.ui.layout.a_2.d(modifier, callback as Function1<Any?, Unit>)
          val content = third as ComposableContent
          val boxMeasurePolicy = BoxLayout.measurePolicy(AlignmentCompanion.TopStart, true)
          val currentCompositeKeyHash = composer.compoundKeyHash.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val composed = ModifierComposer.materialize(positioned, composer)
          val factory = ComposeNodeFactory.Constructor
          // Creates the node while inserting and reuses the existing one otherwise. The setters
          // below then write the measure policy, locals, key hash and modifier into it, in that
          // order.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }

          NodeUpdater.set(
            boxMeasurePolicy,
            ComposeNodeFactory.SetMeasurePolicy,
            composer
          )
          NodeUpdater.set(
            localMap,
            ComposeNodeFactory.SetResolvedCompositionLocals,
            composer
          )
          val setKeyHash = ComposeNodeFactory.SetCompositeKeyHash
          // The key hash is written only on insertion or when the remembered value differs from
          // the current hash.
          if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
          }

          NodeUpdater.set(
            composed,
            ComposeNodeFactory.SetModifier,
            composer
          )
          PathArcs.emitContent(0, content, composer, true)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
