package app.ui.compose5

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import app.ui2.ComposeTextField
import app.ui2.ContentColor
import app.ui2.IconComposables
import app.ui2.IntelligenceState
import app.ui2.LocalContentColor
import app.ui2.LocalIntelligenceState
import checks.Preconditions
import graphics.Color2
import helpers.CompositeKeyHashes
import layout.Arrangements
import layout.ColumnMeasurePolicies
import layout.RowMeasurePolicies
import layout.Spacers
import node.ComposeUiNodeProperties
import runtime.Composer
import runtime.Updaters
import ui.AlignmentDefaults
import ui.ModifierCompanion
import ui.ModifierMaterializer
import vector.ImageVector

/**
 * Composable body for a row with an optional tinted icon, a title, an optional dimmed subtitle and
 * a trailing icon.
 */
class TitledRowContent(
    @JvmField val icon: ImageVector?,
    @JvmField val iconTint: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // When the low flag bits say nothing changed and the composer permits skipping, the
        // previous output is kept and the body is not run.
        if (!composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = ModifierCompanion.INSTANCE
        val spacing = 16f
        val rowModifier =
            androidx.compose.foundation.layout.a_2.n(d_2.d(modifier, 1.0f), spacing, 12f)

        // Row node: optional icon, text column and trailing arrow
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(
            Arrangements.start,
            AlignmentDefaults.centerVertically,
            composer,
            48,
        )
        val rowHash = composer.compoundKeyHash.hashCode()
        val rowLocals = composer.currentCompositionLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
        val nodeFactory = ComposeUiNodeProperties.nodeFactory
        // The node is created on first composition and reused afterwards, so the setters below
        // only apply values that changed.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNodeProperties.setMeasurePolicy
        Updaters.set(rowPolicy, setMeasurePolicy, composer)
        val setLocals = ComposeUiNodeProperties.setCompositionLocalMap
        Updaters.set(rowLocals, setLocals, composer)
        val setKeyHash = ComposeUiNodeProperties.setCompositeKeyHash
        // The key hash is written on insertion, or when it differs from the remembered one.
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            CompositeKeyHashes.update(rowHash, composer, rowHash, setKeyHash)
        }
        val setModifier = ComposeUiNodeProperties.setModifier
        Updaters.set(rowMaterialized, setModifier, composer)

        // Each branch opens a replace group with its own key, so that adding or removing the icon
        // replaces the group rather than mismatching slots.
        if (icon != null) {
            composer.startReplaceGroup(188099932)
            IconComposables.icon(icon, null, d_2.n(modifier, 24f), iconTint, composer, 432, 0)
            Spacers.spacer(d_2.r(modifier, spacing), composer)
        } else {
            composer.startReplaceGroup(185733020)
        }
        // Closes whichever icon group was opened above.
        composer.end(false)

        // Text column taking the remaining width
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Fill is true, so the column takes all the width left after the icon and the trailing
        // icon.
        val weight = LayoutWeightElement(1.0f, true)
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            Arrangements.top,
            AlignmentDefaults.start,
            composer,
            0,
        )
        val columnHash = composer.compoundKeyHash.hashCode()
        val columnLocals = composer.currentCompositionLocalMap()
        val columnMaterialized = ModifierMaterializer.materialize(weight, composer)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(columnPolicy, setMeasurePolicy, composer)
        Updaters.set(columnLocals, setLocals, composer)
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            CompositeKeyHashes.update(columnHash, composer, columnHash, setKeyHash)
        }
        Updaters.set(columnMaterialized, setModifier, composer)

        val localIntelligence = LocalIntelligenceState.local
        val titleStyle = (composer.consume(localIntelligence) as IntelligenceState).titleStyle
        val localColor = LocalContentColor.local
        val titleColor = (composer.consume(localColor) as ContentColor).onSurface
        ComposeTextField.text(
            title, null, titleColor, 0L, null, null, null, 0L, null, 0L, 0, false,
            0, 0, null, titleStyle, composer, 0, 0, 65530
        )
        if (subtitle != null) {
            composer.startReplaceGroup(-418147233)
            val subtitleStyle = (composer.consume(localIntelligence) as IntelligenceState).subtitleStyle
            ComposeTextField.text(
                subtitle, null,
                Color2.withAlpha((composer.consume(localColor) as ContentColor).onSurface, 0.6f),
                0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530
            )
        } else {
            composer.startReplaceGroup(-421118490)
        }
        // These must run in this order: close the subtitle group, then the column node. The row
        // node is closed last.
        composer.end(false)
        composer.end(true)
        IconComposables.icon(
            com.google.common.util.concurrent.d_2.w(),
            null,
            null,
            Color2.withAlpha((composer.consume(localColor) as ContentColor).onSurface, 0.3f),
            composer,
            48,
            4
        )
        composer.end(true)
    }
}
