package dialogs

import app.compose.ColumnStyle

import node.ComposeNodeApplier
import node.ComposeNodeFactory
import node.ComposeNodeCompanion

import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.`ComposableSingletons$PlayerDialogKt`

import ui.Alignments
import ui.Modifier2
import ui.ModifierChain
import ui.ModifierMaterializer

import app.ui.compose4.ArrangementSpec
import app.ui.compose4.RowMeasurePolicy
import app.ui.compose4.ColumnLayout
import app.ui.compose4.ColumnMeasurePolicy
import app.ui.compose4.RowLayout

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import app.ui2.ContentColor
import app.ui2.LocalContentColor
import material.TextComponent
import app.ui2.IntelligenceState
import app.ui2.LocalIntelligenceState
import material.SurfaceComponent
import material.ShapeSet
import material.LocalShapeSet

import text.ComposeStringRes

import runtime.ComposeSlotTable
import runtime.Composer
import runtime.NodeUpdater

import helpers.ComposeHelpers
import shape.CornerShape

import tachiyomi.presentation.core.components.material.ButtonKt

/**
 * Kind 0 draws the dialog surface and wraps a kind-1 copy of itself as the surface's content. Any
 * other kind draws the inner column of title, subtitle and buttons.
 */
class PlayerDialogContent(
    val title: String,
    val subtitleContent: Function2<Composer, Int, Unit>?,
    val onFirstAction: Function0<Unit>?,
    val onPrimaryAction: Function0<Unit>,
    val onSecondaryAction: Function0<Unit>,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // shouldExecute decides from the low bits of changed whether to run the body.
                // Otherwise skipToGroupEnd keeps the group's previous output.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val shape: CornerShape = (composer.consume(LocalShapeSet.key) as ShapeSet).dialogShape
                    SurfaceComponent.surface(androidx.compose.foundation.layout.d_2.d(Modifier2.empty, 1.0f), shape, 0L, 0L, 1, 0.0f, null,
                        ColumnStyle.remember(-1204506727, PlayerDialogContent(title, subtitleContent, onFirstAction, onPrimaryAction, onSecondaryAction, 1), composer),
                        composer, 12607494, 108)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier2.empty
                    val padded: ModifierChain = androidx.compose.foundation.layout.a_2.m(modifier, 16)
                    val columnPolicy: ColumnMeasurePolicy = ColumnLayout.measurePolicy(ArrangementSpec.columnArrangement, Alignments.columnAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: ComposeSlotTable = composer.currentLocals()
                    val materialized: ModifierChain = ModifierMaterializer.materialize(padded, composer)
                    val factory: ComposeNodeFactory = ComposeNodeCompanion.factory
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused. This must be closed by the end(true) below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: ComposeNodeApplier = ComposeNodeCompanion.setMeasurePolicy
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap: ComposeNodeApplier = ComposeNodeCompanion.setLocalMap
                    NodeUpdater.set(locals, setLocalMap, composer)
                    val setCompositeKeyHash: ComposeNodeApplier = ComposeNodeCompanion.setCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
                    }
                    val setModifier: ComposeNodeApplier = ComposeNodeCompanion.setModifier
                    NodeUpdater.set(materialized, setModifier, composer)
                    val titleStyle: ComposeStringRes = (composer.consume(LocalIntelligenceState.key) as IntelligenceState).titleStyle
                    val textColor = (composer.consume(LocalContentColor.key) as ContentColor).textColor
                    TextComponent.text(this.title, null, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        65530)
                    val subtitleContent = this.subtitleContent
                    // The two branches open replace groups with different keys but share the
                    // end(false) below. Switching subtitleContent between null and non-null
                    // therefore replaces the group instead of reusing its slots.
                    if (subtitleContent == null) {
                        composer.startReplaceGroup(-823416310)
                    } else {
                        composer.startReplaceGroup(-580751145)
                        subtitleContent.invoke(composer, 0)
                    }
                    composer.end(false)
                    // The button row appears only when onFirstAction is non-null. Its buttons call
                    // onPrimaryAction and onSecondaryAction.
                    if (onFirstAction != null) {
                        composer.startReplaceGroup(-823344079)
                        val rowModifier: ModifierChain = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val rowPolicy: RowMeasurePolicy = RowLayout.measurePolicy(ArrangementSpec.rowArrangement, Alignments.rowAlignment, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals: ComposeSlotTable = composer.currentLocals()
                        val rowMaterialized: ModifierChain = ModifierMaterializer.materialize(rowModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(rowPolicy, setMeasurePolicy, composer)
                        NodeUpdater.set(rowLocals, setLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(rowMaterialized, setModifier, composer)
                        ButtonKt.TextButton(onPrimaryAction, null, null, false, null, null, null, null,
                            `ComposableSingletons$PlayerDialogKt`.primaryLabel, composer, 0, 1022)
                        ButtonKt.TextButton(onSecondaryAction, null, null, false, null, null, null, null,
                            `ComposableSingletons$PlayerDialogKt`.secondaryLabel, composer, 0, 1022)
                        // Closes the row node. The end(false) below closes the replace group, and
                        // the last end(true) closes the column node, mirroring the order they were
                        // started.
                        composer.end(true)
                    } else {
                        composer.startReplaceGroup(-825290445)
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
