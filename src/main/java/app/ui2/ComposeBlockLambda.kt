/*
 * Runs one of several composable bodies, chosen by the mode fixed at construction, when it is
 * given a composer as the first argument and changed bits as the second. Mode 0 hands the content
 * to ContentLayout.Content. Modes 1 through 7 emit one layout node, a column for 1 and 2 and a box
 * for 3 to 7, set its measure policy, composition locals, key hash and modifier, and then invoke
 * the content inside it. Mode 8, mode 9 and any other mode only invoke the content. Every mode
 * except 0 first checks whether the group can be skipped.
 */
package app.ui2

import androidx.compose.foundation.layout.d_2
import app.compose.ComposableLambda
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.Composer
import app.ui.compose4.ArrangementSpec
import app.ui.compose4.BoxLayout
import app.ui.compose4.ColumnLayout
import app.ui.compose4.ColumnScopeInstance
import app.ui.dimens.CompactSlotSize
import app.ui.dimens.LargeSlotSize
import app.ui.dimens.MinSlotSize
import app.ui.dimens.SlotSize
import app.ui.modifier.AlignmentCompanion
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierComposer
import app.ui.node.ComposeNodeCompanion
import app.ui.util.CompositeKeyHashUpdater
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Both constructors call super(2), which matches the two arguments that invoke casts: a Composer
 * and a Number of changed bits.
 */
class ComposeBlockLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Modes 1 and 2 share one branch, and any value outside 0 to 9
     * takes the else branch, which behaves like mode 8.
     */
    @JvmField
    val mode: Int

    /**
     * The composable that every branch runs, either through ContentLayout.Content or by a direct
     * invoke with a scope or a flag.
     */
    @JvmField
    val content: ComposableLambda

    /**
     * This constructor always builds mode 0, and its changed argument is neither stored nor read.
     */
    constructor(content: ComposableLambda, changed: Int) : super(2) {
        mode = 0
        // Values read but not used
        ContentLayout.defaultSize
        ContentLayout.defaultSize
        this.content = content
    }

    /**
     * The marker byte is never read. Without it, this signature and the one above would both be
     * (ComposableLambda, Int) and would clash.
     */
    constructor(content: ComposableLambda, mode: Int, marker: Byte) : super(2) {
        this.mode = mode
        this.content = content
    }

    /**
     * Always returns Unit; all work happens through the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Common alignment/modifier instances used by the variants
        val columnScope = ColumnScopeInstance.instance
        val start = AlignmentCompanion.start
        val topStart = AlignmentCompanion.topStart
        val modifierCompanion = ModifierCompanion.instance

        val c = content

        // p1 must be a Composer and p2 a Number, or these casts throw ClassCastException before
        // any mode runs.
        val composer = p1 as Composer
        val changedBits = (p2 as Number).toInt()

        when (mode) {
            0 -> {
                // Mode 0 ignores changedBits. The flags it passes on come from the fixed value 439
                // through updateChangedFlags, whatever the caller passed.
                ContentLayout.defaultSize
                ContentLayout.defaultSize
                ContentLayout.Content(c, composer, ComposeRuntime.updateChangedFlags(439))
            }

            1, 2 -> {
                // Skipping happens only when the low two bits equal 2 and the composer allows it.
                // For example, changedBits 6 gives 6 and 3 = 2 and may skip, while 7 gives 3 and
                // always recomposes. The early return happens before any node is started.
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Emit a layout node and set its measure policy, locals, key hash and modifier
                val columnPolicy = ColumnLayout.columnMeasurePolicy(ArrangementSpec.top, start, composer, 0)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(modifierCompanion, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                // A new node is created from the factory only while inserting. Otherwise the
                // existing node is reused, and the setters below are applied to it.
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(columnPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                // The key hash setter runs on insertion, or when the remembered value differs from
                // the current hash. In any other case no new hash is applied.
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                // The content is invoked with the column scope and flag 6 between the node's start
                // and end(true), so whatever it emits falls inside this node.
                c.invoke(columnScope, composer, 6)
                composer.end(true)
            }

            3 -> {
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Mode 3 differs from modes 4 to 7 only in its modifier: here d_2.j is applied to
                // the plain modifier with the SlotSize width and height.
                val m0 = d_2.j(modifierCompanion, SlotSize.width, SlotSize.height)
                // Every box branch uses topStart alignment with false as the second argument, and
                // invokes the content with flag 0 and no scope.
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(m0, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                c.invoke(composer, 0)
                composer.end(true)
            }

            4 -> {
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Mode 4 builds its modifier from d_2.d with the constant 1f instead of a width
                // and height pair.
                val m0 = d_2.d(modifierCompanion, 1f)
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(m0, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                c.invoke(composer, 0)
                composer.end(true)
            }

            5 -> {
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Mode 5 uses d_2.a with the MinSlotSize width and height.
                val m0 = d_2.a(modifierCompanion, MinSlotSize.width, MinSlotSize.height)
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(m0, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                c.invoke(composer, 0)
                composer.end(true)
            }

            6 -> {
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Modes 6 and 7 call the same d_2.o and differ only in size: CompactSlotSize here
                // and LargeSlotSize below.
                val m0 = d_2.o(modifierCompanion, CompactSlotSize.width, CompactSlotSize.height)
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(m0, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                c.invoke(composer, 0)
                composer.end(true)
            }

            7 -> {
                if ((changedBits and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val m0 = d_2.o(modifierCompanion, LargeSlotSize.width, LargeSlotSize.height)
                val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val compKey = ComposeRuntime.currentCompositeKeyHash(composer)
                val locals = composer.currentCompositionLocalMap()
                val measured = ModifierComposer.materialize(m0, composer)
                val factory = ComposeNodeCompanion.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateNode(boxPolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                ComposeRuntime.updateNode(locals, ComposeNodeCompanion.setCompositionLocalMap, composer)
                val applier = ComposeNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compKey) {
                    CompositeKeyHashUpdater.update(compKey, composer, compKey, applier)
                }
                ComposeRuntime.updateNode(measured, ComposeNodeCompanion.setModifier, composer)
                c.invoke(composer, 0)
                composer.end(true)
            }

            8 -> {
                // This mask is 11 rather than 3, so bit 3 must also be clear. changedBits 10 gives
                // 10 and 11 = 10 and always invokes the content, even though 10 and 3 = 2 would
                // let modes 1 to 7 skip.
                if ((changedBits and 11) == 2 && composer.canSkip()) {
                    // There is no early return here; after skipping, control falls through to the
                    // final return Unit.
                    composer.skipToGroupEnd()
                } else {
                    c.invoke(composer, 0)
                }
            }

            9 -> {
                if ((changedBits and 11) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Mode 9 differs from mode 8 only in passing flag 6 instead of 0.
                    c.invoke(composer, 6)
                }
            }

            else -> {
                // Any mode value not matched above behaves exactly like mode 8.
                if ((changedBits and 11) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    c.invoke(composer, 0)
                }
            }
        }
        return Unit
    }
}
