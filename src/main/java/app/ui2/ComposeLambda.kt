/*
 * Holds the arguments for one of three composable bodies and replays them when the runtime calls
 * invoke with a Composer and change flags. Each constructor sets kind and spreads its arguments
 * over the same six shared fields, so what a field holds depends on the constructor used. invoke
 * casts the fields back to the types its kind expects. It then forwards them to
 * ToggleRows.ToggleRow, emits a selectable column layout node, or calls
 * FieldDefaults.containerBox, and it always returns Unit.
 */
package app.ui2

import composables.ComposableBlock
import foundation.IndicationFactory
import graphics.Shape
import interaction.InteractionSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.ColumnScopeInstance
import node.UiNodeSetters
import runtime.Composer
import runtime.ComposerHelpers
import semantics.Role
import support.KeyHashUpdater
import ui.Alignments
import ui.Modifier
import ui.ModifierMaterializer

// Composable lambda shared by three call sites; `kind` selects which body runs.
public final class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in invoke: 0 runs the toggle row, 1 the selectable column, and any other
     * value the container box; the constructors set 0, 1 or 2.
     */
    val kind: Int
    /**
     * Holds the Modifier for kinds 0 and 1 and the InteractionSource for kind 2.
     */
    val subject: Any?
    val firstFlag: Boolean
    /**
     * Holds the onCheckedChange function for kind 0, the IndicationFactory for kind 1 and the
     * FieldDefaults receiver for kind 2.
     */
    val receiver: Any?
    val secondFlag: Boolean
    /**
     * Holds onClick for kind 1, and a ToggleColors or FieldColors for kinds 0 and 2.
     */
    val callback: Any?
    val content: Any?

    constructor(
        modifier: Modifier,
        selected: Boolean,
        indication: IndicationFactory,
        enabled: Boolean,
        onClick: Function0<*>,
        content: ComposableBlock
    ) : super(2) {
        kind = 1
        subject = modifier
        firstFlag = selected
        receiver = indication
        secondFlag = enabled
        callback = onClick
        this.content = content
    }

    /**
     * Builds the kind-2 instance; enabled and isError become firstFlag and secondFlag and reach
     * containerBox in that order.
     */
    constructor(
        defaults: FieldDefaults,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: FieldColors,
        shape: Shape,
        flags: Int
    ) : super(2) {
        kind = 2
        receiver = defaults
        firstFlag = enabled
        secondFlag = isError
        subject = interactionSource
        callback = colors
        content = shape
    }

    /**
     * Builds the kind-0 instance; checked becomes firstFlag and enabled becomes secondFlag, the
     * order in which ToggleRow receives them.
     */
    constructor(
        checked: Boolean,
        onCheckedChange: Function1<*, *>,
        modifier: Modifier,
        enabled: Boolean,
        colors: ToggleColors,
        content: ComposableBlock,
        flags: Int
    ) : super(2) {
        kind = 0
        firstFlag = checked
        receiver = onCheckedChange
        subject = modifier
        secondFlag = enabled
        callback = colors
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val onCheckedChange = receiver as Function1<*, *>
                val modifier = subject as Modifier
                val colors = callback as ToggleColors
                val block = content as ComposableBlock
                // The flags passed on are computed from a fixed constant by updateChangedFlags,
                // not taken from p2.
                val flags = ComposerHelpers.updateChangedFlags(1572865)
                ToggleRows.ToggleRow(firstFlag, onCheckedChange, modifier, secondFlag, colors, block, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                // Skips rebuilding when the low two bits of p2 equal 2 and the composer allows
                // skipping; the group is then skipped to its end.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = subject as Modifier
                    val indication = receiver as IndicationFactory
                    val role = Role(4)
                    val onClick = callback as Function0<*>
                    // The caller's modifier is wrapped with the selected state, indication,
                    // enabled flag, role and onClick, and the result is passed with 1.0f to a
                    // second modifier call.
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.selection.b_2.a(modifier, firstFlag, null, indication, secondFlag, role, onClick),
                        1.0f
                    )
                    val arrangement = Arrangements.columnArrangement
                    val block = content as ComposableBlock
                    val measurePolicy = ColumnPolicies.measurePolicy(arrangement, Alignments.centerHorizontally, composer, 54)
                    val keyHash = ComposerHelpers.currentKeyHash(composer)
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                    val factory = UiNodeSetters.factory
                    // The node is started and then created when inserting or reused otherwise,
                    // before any setter is applied; the matching end(true) follows the content
                    // call.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyToNode(measurePolicy, UiNodeSetters.setMeasurePolicy, composer)
                    ComposerHelpers.applyToNode(locals, UiNodeSetters.setLocals, composer)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // Writes the key hash only on first insertion or when it differs from the
                    // remembered value, so recomposition with an equal hash does no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.applyToNode(materialized, UiNodeSetters.setModifier, composer)
                    // Content runs with the column scope after the node is set up, so it is
                    // emitted inside this node.
                    block.invoke(ColumnScopeInstance.instance, composer, 6)
                    composer.end(true)
                }
            }
            else -> {
                val composer = p1 as Composer
                val defaults = receiver as FieldDefaults
                val interactionSource = subject as InteractionSource
                val colors = callback as FieldColors
                val shape = content as Shape
                val flags = ComposerHelpers.updateChangedFlags(114822145)
                defaults.containerBox(firstFlag, secondFlag, interactionSource, colors, shape, composer, flags)
            }
        }
        return Unit
    }
}
