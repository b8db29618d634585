/*
 * Renders a markdown block quote as a column with a vertical line drawn by a kind 0
 * HazeDrawLambda, and stacks the quote's children inside it. renderNode collects change flags for
 * its three arguments, resolves the color and spacing from theme locals, and remembers the line
 * drawer. It then emits the column node and walks the children: nested quotes recurse into
 * renderNode, EOL nodes become spacers and all others go to RenderMarkdownNode.
 */
package app.ui.layout

import compose.CompositeKeyHashes
import elements.RenderMarkdownNode
import app.compose.ComposeLambdaWrapper
import app.ui.compose4.ArrangementSpec
import app.ui.compose4.ColumnLayout
import app.ui.compose4.ComposeHelpers
import app.markdown.MarkdownTokenTypes
import app.motion.ComposeDialogState
import node.ComposeNodeFactory
import platform.PlatformLocals
import runtime.Composer
import runtime.ComposerDefaults
import runtime.NodeUpdater
import text.ComposeStringRes
import theme.ThemeColors
import theme.ThemeDimens
import theme.ThemeSpacing
import theme.ThemeTypography
import app.compose2.TokenSet
import tree.TreeNode
import ui.AlignmentCompanion
import ui.ModifierCompanion
import ui.ModifierComposer
import unit.DensityScope

	object NodeRenderer {
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun renderNode(content: String, node: TreeNode, style: ComposeStringRes, composer: Composer, changedFlags: Int) {
			composer.startRestartGroup(925655087)
			// Bit flags telling which parameters changed since the last composition
			var dirty = changedFlags
			if (changedFlags and 6 == 0) {
				dirty = dirty or if (composer.changed(content)) 4 else 2
			}

			if (changedFlags and 48 == 0) {
				dirty = dirty or if (composer.changed(node)) 32 else 16
			}

			if (changedFlags and 384 == 0) {
				dirty = dirty or if (composer.changed(style)) 256 else 128
			}

			// The body is skipped only when bit 0 is clear and bits 1, 4 and 7 are set (2 + 16 +
			// 128 = 146), meaning content, node and style all compare equal. Any changed argument
			// sets 4, 32 or 256 instead and composes.
			if (dirty and 147 != 146 || !composer.skipping) {
				composer.startDefaults()
				if (changedFlags and 1 != 0 && !composer.defaultsInvalid) {
					composer.skipToGroupEnd()
				}
				composer.endDefaults()
				composer.startReplaceGroup(496313821)
				val codeTextColor: Long
				// 16L marks an unspecified color
				if (style.color() != 16L) {
					codeTextColor = style.color()
				} else {
					codeTextColor = (composer.consume(TokenSet.LocalColors) as ThemeColors).text
				}

				composer.end(false)
				val lineThickness = (composer.consume(TokenSet.LocalDimens) as ThemeDimens).blockQuoteThickness
				val spacingLocal = TokenSet.LocalSpacing
				val quotePadding = (composer.consume(spacingLocal) as ThemeSpacing).blockQuotePadding()
				val blockSpacing = (composer.consume(spacingLocal) as ThemeSpacing).blockSpacing()
				val linePadding = (composer.consume(spacingLocal) as ThemeSpacing).blockQuoteLinePadding()
				val dialogState = composer.consume(TokenSet.LocalComponents) as ComposeDialogState?
				composer.startReplaceGroup(-1746271574)
				// The line drawer is rebuilt only when the thickness, line padding or color
				// changed, or on the first composition while the slot holds EMPTY. Otherwise the
				// stored instance is reused.
				val invalid = composer.changed(lineThickness) or composer.changed(linePadding) or composer.changed(codeTextColor)
				var rememberedValue = composer.rememberedValue()
				if (invalid || rememberedValue === ComposerDefaults.EMPTY) {
					rememberedValue = HazeDrawLambda(lineThickness, linePadding, codeTextColor)
					composer.updateRememberedValue(rememberedValue)
				}
				val drawLine = rememberedValue as Function1<Any?, Unit>

				composer.end(false)
				val emptyModifier = ModifierCompanion.INSTANCE
				val modifier = androidx.compose.foundation.layout.a_2.l(
					androidx.compose.ui.draw.a_2.a(emptyModifier, drawLine),
					quotePadding
				)
				val measurePolicy = ColumnLayout.measurePolicy(
					ArrangementSpec.Top,
					AlignmentCompanion.Start,
					composer,
					0
				)
				val currentCompositeKeyHash = composer.compoundKeyHash.hashCode()
				val localMap = composer.currentCompositionLocalMap
				val composed = ModifierComposer.materialize(modifier, composer)
				val factory = ComposeNodeFactory.Constructor
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}

				NodeUpdater.set(measurePolicy, ComposeNodeFactory.SetMeasurePolicy, composer)
				NodeUpdater.set(localMap, ComposeNodeFactory.SetResolvedCompositionLocals, composer)
				val setKeyHash = ComposeNodeFactory.SetCompositeKeyHash
				if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
					CompositeKeyHashes.update(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
				}

				NodeUpdater.set(composed, ComposeNodeFactory.SetModifier, composer)
				composer.startReplaceGroup(-1311315795)
				// The EOL spacer height is the paragraph font size converted to dp with the
				// current density, so a blank line is as tall as one paragraph font size.
				val lineHeight = (composer.consume(PlatformLocals.LocalDensity) as DensityScope).toDp(
					(composer.consume(TokenSet.LocalTypography) as ThemeTypography).paragraph.style.fontSize
				)
				composer.end(false)
				composer.startReplaceGroup(-1311310003)
				// Whether the previous child was a nested block quote
				var afterQuote = false
				// Spacing depends on index and afterQuote. For children [paragraph, quote,
				// paragraph], the first paragraph gets a top spacer and the quote gets a
				// bottom-padding spacer before it. The last paragraph gets both a top spacer,
				// because it follows a quote, and a bottom spacer, because it is last.
				node.children.forEachIndexed { index, n ->
					if (n.type == MarkdownTokenTypes.BLOCK_QUOTE) {
						composer.startReplaceGroup(255258854)
						composer.startReplaceGroup(-545951961)
						// No spacer is added before a quote at index 0 or directly after another
						// quote.
						if (!afterQuote && index != 0) {
							ComposeHelpers.spacer(androidx.compose.foundation.layout.d_2.e(emptyModifier, blockSpacing.bottomPadding()), composer)
						}

						composer.end(false)
						// 0x38e keeps content's bits 1-3 and style's bits 7-9 but drops bit 0 and
						// node's bits, because the child node differs from this call's node.
						renderNode(content, n, style, composer, dirty and 0x38e)
						composer.end(false)
						afterQuote = true
					} else if (n.type == MarkdownTokenTypes.EOL) {
						composer.startReplaceGroup(255622639)
						ComposeHelpers.spacer(androidx.compose.foundation.layout.d_2.e(emptyModifier, lineHeight), composer)
						composer.end(false)
					} else {
						composer.startReplaceGroup(255728132)
						composer.startReplaceGroup(-545937085)
						if (index == 0 || afterQuote) {
							ComposeHelpers.spacer(androidx.compose.foundation.layout.d_2.e(emptyModifier, blockSpacing.topPadding()), composer)
						}

						composer.end(false)
						// Content's flag bits move from 1-3 up to 7-9, its slot as the third
						// argument. 0x6c00 sets bits 10, 11, 13 and 14, in the slots of the two
						// constant booleans.
						RenderMarkdownNode(
							n,
							dialogState,
							content,
							false,
							true,
							composer,
							((dirty shl 6) and 0x380) or 0x6c00,
							0
						)
						// Only non-quote, non-EOL children add trailing bottom padding, so a quote
						// or EOL in last place gets none.
						if (index == node.children.lastIndex) {
							ComposeHelpers.spacer(androidx.compose.foundation.layout.d_2.e(emptyModifier, blockSpacing.bottomPadding()), composer)
						}

						composer.end(false)
						afterQuote = false
					}
				}

				composer.end(false)
				composer.end(true)
			} else {
				composer.skipToGroupEnd()
			}

			// When a scope is returned, it receives a ComposeLambdaWrapper holding this call's
			// arguments and its original, unmodified flags.
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.block = ComposeLambdaWrapper(content, node, style, changedFlags, 28)
			}
		}
	}
