/*
 * Emits a box layout node around the captured content, or skips when allowed. It derives a color
 * at the captured elevation, converts the padding to pixels with the current density, and chains
 * surface, semantics and pointer-input modifiers. It then creates or reuses a layout node and
 * applies the box measure policy, composition locals, key hash and modifier before emitting the
 * content.
 */
package app.ui2

import com.google.common.util.concurrent.ComposeHelpers
import foundation.BorderStroke
import graphics.Shape
import helpers.NodeHelpers
import input.PointerInputModifiers
import layoutbox.BoxPolicies
import node.NodeSetters
import platform.CompositionLocals
import runtime.Composer
import runtime.ComposerHelpers
import semantics.SemanticsModifiers
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier3
import unit.Density

class ScaffoldContentLambda2(
    private val modifier: Modifier3,
    private val painterSource: Shape,
    private val size: Long,
    private val alpha: Float,
    private val colorFilter: BorderStroke,
    private val padding: Float,
    private val content: Function2<*, *, *>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Low two bits equal to 2 mark no changed inputs; the earlier output is kept only if the
        // composer also allows skipping.
        if ((unused and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val resource = Surfaces.colorAtElevation(size, alpha, composer)
            val localDensity = composer.consume(CompositionLocals.density)
            val resolvedPadding = (localDensity as Density).toPx(padding)
            // The surface modifier is innermost, then semantics, then pointer input. The pointer
            // input key is Unit, which never changes, so its handler is kept across
            // recompositions.
            val drawModifier = PointerInputModifiers.pointerInput(
                SemanticsModifiers.semantics(
                    Surfaces.surface(modifier, painterSource, resource, colorFilter, resolvedPadding),
                    false,
                    SharedLambdas.surfaceSemantics,
                ),
                Unit,
                PointerInputLambda(2, null),
            )
            val layoutPolicy = BoxPolicies.measurePolicy(Alignments.boxContent, true)
            val composerHash = composer.compoundKeyHash
            val oldHash = composerHash.hashCode()
            val compLocal = composer.currentLocals()
            val stateModifier = ComposedModifiers.materialize(drawModifier, composer)
            val root = NodeSetters.factory
            // Emit the layout node, creating it only while inserting
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(root)
            } else {
                composer.useNode()
            }
            ComposerHelpers.setValue(layoutPolicy, NodeSetters.setMeasurePolicy, composer)
            ComposerHelpers.setValue(compLocal, NodeSetters.setCompositionLocals, composer)
            val compSet = NodeSetters.setCompositeKeyHash
            // The key hash is written to a new node, or to a reused one only when the stored value
            // differs, so unchanged nodes avoid a write.
            if (composer.inserting || composer.rememberedValue() != oldHash) {
                NodeHelpers.setCompositeKeyHash(oldHash, composer, oldHash, compSet)
            }
            ComposerHelpers.setValue(stateModifier, NodeSetters.setModifier, composer)
            ComposeHelpers.emitContent(0, content, composer, true)
        }
    }
}
