/*
 * Dispatches one of thirty bodies through a single callable whose integer index is fixed at
 * construction. Index 0 builds a key for an editor list item. Indexes 1 through 28 each emit a
 * small piece of settings, tracking or preview UI, and every other index emits a tracker search.
 * Each UI branch gets the composer in p1 and change flags in p2, asks the composer whether it must
 * run, and otherwise skips to the end of its group. Branches that emit a layout open a reusable
 * node, set its measure policy, composition locals, key hash and modifier, add children, then
 * close the node. Callbacks for child widgets are created once and kept in the composer's
 * remembered slots, so within a branch the order of those reads must stay the same on every run.
 */
package eu.kanade.presentation.more.settings.screen.player.editor.components

import alpha.AlphaModifier
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.SettingsCallbacks
import checks.Preconditions
import eu.kanade.presentation.anime.ComposeUtils
import eu.kanade.presentation.anime.components.ContentLambda
import eu.kanade.presentation.more.settings.screen.player.editor.EditorListItem
import eu.kanade.presentation.more.settings.widget.InfoWidgetKt
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidgetKt
import eu.kanade.presentation.more.settings.widget.TextPreferenceWidgetKt
import eu.kanade.presentation.more.stats.StatsCallback
import eu.kanade.presentation.track.TrackCallback
import eu.kanade.presentation.track.TrackInfoDialogHomeKt
import eu.kanade.presentation.track.TrackInfoDialogSelectorKt
import eu.kanade.presentation.track.TrackerSearchKt
import extraicons.PreviewIcons
import filledicons.FilledIcons
import font.FontWeights
import graphics.ColorConversions
import graphics.ColorValues
import graphics.SolidBrush
import helpers.UiHelpers
import app.ui.compose4.ArrangementSpec
import app.ui.compose4.ColumnLayout
import app.ui.compose4.RowLayout
import layout.SpacerLayout
import material.ColorPalette
import material.IconComposable
import material.LocalColorPalette
import material.LocalShapeScale
import material.LocalTypeScale
import material.ShapeScale
import material.TextComposable
import material.TypeScale
import moreicons.ActionIcons
import outlined.ComposeOutlines
import runtime.Composer
import runtime.ComposerDefaults
import runtime.Updater
import shape.CircleShapes
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import textfield.SearchFieldState
import tracking.TrackIcons
import ui.AlignmentCompanion
import ui.ComposedModifier
import ui.ModifierCompanion
import uinode.ComposeNodeCompanion
import vector.ImageVectorBuilder
import vector.PathNodes
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Composable lambdas used by the editor components and their previews; [index] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class EditorComponentsLambda(val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every UI branch needs the composer in p1 and the Int flags in p2, and a wrong type makes the
     * cast throw ClassCastException. Branch 0 ignores p1 and needs an EditorListItem in p2. The
     * four values read first are shared by several branches: start by the columns in branches 4
     * and 5, dialogLabel by branches 20 and 28, modifier as the base of the chains in branches 1,
     * 4, 5, 7 and 8, and empty as the sentinel for an unfilled remembered slot. All four are read
     * on every call, whichever branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val start = AlignmentCompanion.start
        val dialogLabel = MR.strings.dialogLabel
        val modifier = ModifierCompanion.instance
        val empty = ComposerDefaults.empty
        // Any index outside 0 to 28, negatives included, falls to the else branch and shows the
        // tracker search. Adding a branch therefore takes an index away from that fallback.
        return when (index) {
            0 -> {
                // Branch 0 is the only branch whose result is not Unit. Its value comes from a
                // call given the fixed prefix "editoritem-" and item.key, so two items with equal
                // keys pass identical arguments to that call.
                val item = p2 as EditorListItem
                android.support.v4.media.d_2.q("editoritem-", item.key)
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The branch runs only when shouldExecute allows it, given bit 0 of changed and
                // whether the low two bits differ from 2. For changed = 2 it gets 0 and false, for
                // changed = 3 it gets 1 and true, and for changed = 0 it gets 0 and true. If it
                // declines, skipToGroupEnd moves past this group without emitting it again. Every
                // later branch repeats this same test.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The base modifier goes through two nested calls with 32f and then 1.0f, and
                    // the 8f spacing is applied to that result on the next line.
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.d_2.e(modifier, 32f),
                        1.0f,
                    )
                    val spacing = 8f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(rowModifier, spacing, 0.0f, 2)
                    // Row children are placed with start arrangement and centered vertically, so
                    // the circle and bar share one vertical center line.
                    val measurePolicy = RowLayout.rowMeasurePolicy(
                        ArrangementSpec.start,
                        AlignmentCompanion.centerVertically,
                        composer,
                        48,
                    )
                    // The key hash, local map and materialized modifier are gathered before
                    // startReusableNode opens the node. A new node is built from the factory only
                    // while inserting; otherwise the existing node is reused.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(paddedModifier, composer)
                    val factory = ComposeNodeCompanion.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each Updater.set pushes a value into the node through the given setter.
                    // Measure policy and composition locals are set first, and the modifier last.
                    Updater.set(measurePolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeCompanion.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    // The key hash is written on first insertion, or later only when the
                    // remembered hash differs, so a steady hash causes no extra write on later
                    // runs.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeCompanion.setModifier, composer)
                    // handleSize 17f is used twice, as the circle's size argument and as the bar's
                    // last modifier argument, so changing it resizes both together.
                    val handleSize = 17f
                    val handleModifier = androidx.compose.foundation.layout.d_2.n(modifier, handleSize)
                    val colorPaletteLocal = LocalColorPalette.local
                    // First child: a spacer for the circle, given the palette's primary color read
                    // from LocalColorPalette and the circle shape.
                    SpacerLayout.spacer(
                        androidx.compose.foundation.a_2.b(
                            handleModifier,
                            (composer.consume(colorPaletteLocal) as ColorPalette).primary,
                            CircleShapes.circle,
                        ),
                        composer,
                        0,
                    )
                    // The bar's base chain applies the 8f spacing and 0.6f alpha before the 17f
                    // call. The weight is added further down, when the spacer is built.
                    val barModifier = androidx.compose.foundation.layout.d_2.e(
                        AlphaModifier.alpha(
                            androidx.compose.foundation.layout.a_2.q(modifier, spacing, 0.0f, 0.0f, 0.0f, 14),
                            0.6f,
                        ),
                        handleSize,
                    )
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Second child: the bar. LayoutWeightElement with weight 1.0 and fill true
                    // makes it take the row width left after the circle and spacing. It is given
                    // the palette's placeholder color and the small shape from LocalShapeScale.
                    SpacerLayout.spacer(
                        androidx.compose.foundation.a_2.b(
                            barModifier.then(LayoutWeightElement(1.0f, true)),
                            (composer.consume(colorPaletteLocal) as ColorPalette).placeholder,
                            (composer.consume(LocalShapeScale.local) as ShapeScale).small,
                        ),
                        composer,
                        0,
                    )
                    // Closes the node opened by startReusableNode. Each node-emitting branch must
                    // reach this exactly once, after all of its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The cancel vector is built only when FilledIcons.cachedCancel is null and is
                    // then stored there, so later runs reuse the same built vector instead of
                    // rebuilding it.
                    var cancelIcon = FilledIcons.cachedCancel
                    if (cancelIcon == null) {
                        // Every path coordinate below lies within 0 to 24, which matches the 24.0f
                        // values given to the builder.
                        val builder = ImageVectorBuilder("Filled.Cancel", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        @Suppress("UNUSED_VARIABLE")
                        val emptyPath: List<*> = PathNodes.emptyPath
                        // Paths are filled with a solid black brush.
                        val brush = SolidBrush(ColorValues.black)
                        // The path starts at (12, 2) and curves through three more segments back
                        // to that point. closeMoveToLineTo then closes it and continues from (17,
                        // 15.59), and the straight segments run until lineToLineToClose closes the
                        // second outline.
                        val pathBuilder = ComposeUtils.startPath(12.0f, 2.0f)
                        pathBuilder.curveTo(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f)
                        pathBuilder.reflectiveCurveToRelative(4.47f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.47f, 10.0f, -10.0f)
                        pathBuilder.reflectiveCurveTo(17.53f, 2.0f, 12.0f, 2.0f)
                        ComposeUtils.closeMoveToLineTo(pathBuilder, 17.0f, 15.59f, 15.59f, 17.0f)
                        pathBuilder.lineTo(12.0f, 13.41f)
                        pathBuilder.lineTo(8.41f, 17.0f)
                        pathBuilder.lineTo(7.0f, 15.59f)
                        pathBuilder.lineTo(10.59f, 12.0f)
                        pathBuilder.lineTo(7.0f, 8.41f)
                        pathBuilder.lineTo(8.41f, 7.0f)
                        pathBuilder.lineTo(12.0f, 10.59f)
                        pathBuilder.lineTo(15.59f, 7.0f)
                        pathBuilder.lineTo(17.0f, 8.41f)
                        ComposeUtils.lineToLineToClose(pathBuilder, 13.41f, 12.0f, 17.0f, 15.59f)
                        // addPath takes the nodes collected so far, so every path step must come
                        // before it. build() must follow it, and only the built result is cached.
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, brush, 1.0f, 2, 1.0f)
                        cancelIcon = builder.build()
                        FilledIcons.cachedCancel = cancelIcon
                    }
                    // The icon is drawn with no content description.
                    IconComposable.icon(cancelIcon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The info text is looked up through stringResource with the current composer
                    // on each run, so it follows the active locale.
                    InfoWidgetKt.infoWidget(LocalizeKt.stringResource(MR.strings.editorInfo, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This column of switch previews is top-arranged and start-aligned, and it
                    // uses the same node setup sequence as the row in branch 1.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(ArrangementSpec.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composer)
                    val factory = ComposeNodeCompanion.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeCompanion.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeCompanion.setModifier, composer)
                    // Only the first switch gets this icon and starts checked. The other three
                    // pass null icons and false.
                    val icon = PreviewIcons.sample()
                    // Remembered slots are read by position. Each of the four reads below takes
                    // the next slot, so their order and count must match on every run, or a read
                    // would return another switch's callback. On first composition each read
                    // returns empty, and a ContentLambda is created and stored in that slot.
                    var onChanged = composer.rememberedValue()
                    if (onChanged === empty) {
                        onChanged = ContentLambda(25)
                        composer.updateRememberedValue(onChanged)
                    }
                    SwitchPreferenceWidgetKt.switchPreferenceWidget(
                        null, "Text preference with icon", "Text preference summary", icon,
                        true, onChanged as Function1<Any?, Unit>, composer, 221616, 1,
                    )
                    var onChanged1 = composer.rememberedValue()
                    if (onChanged1 === empty) {
                        onChanged1 = ContentLambda(26)
                        composer.updateRememberedValue(onChanged1)
                    }
                    // The second switch keeps the summary but drops the icon and passes a
                    // different last argument than the first.
                    SwitchPreferenceWidgetKt.switchPreferenceWidget(
                        null, "Text preference", "Text preference summary", null, false,
                        onChanged1 as Function1<Any?, Unit>, composer, 221616, 9,
                    )
                    var onChanged2 = composer.rememberedValue()
                    if (onChanged2 === empty) {
                        onChanged2 = ContentLambda(27)
                        composer.updateRememberedValue(onChanged2)
                    }
                    // The third and fourth switches pass null for both summary and icon, and a
                    // different flags value from the first two.
                    SwitchPreferenceWidgetKt.switchPreferenceWidget(
                        null, "Text preference no summary", null, null, false,
                        onChanged2 as Function1<Any?, Unit>, composer, 221232, 13,
                    )
                    var onChanged3 = composer.rememberedValue()
                    if (onChanged3 === empty) {
                        onChanged3 = ContentLambda(28)
                        composer.updateRememberedValue(onChanged3)
                    }
                    SwitchPreferenceWidgetKt.switchPreferenceWidget(
                        null, "Another text preference no summary", null, null, false,
                        onChanged3 as Function1<Any?, Unit>, composer, 221232, 13,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same column setup as branch 4, here holding two text preference previews.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(ArrangementSpec.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composer)
                    val factory = ComposeNodeCompanion.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeCompanion.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeCompanion.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeCompanion.setModifier, composer)
                    val icon = PreviewIcons.sample()
                    // SettingsCallbacks 21 and 22 fill two consecutive remembered slots in this
                    // fixed order, following the same positional rule as branch 4.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = SettingsCallbacks(21)
                        composer.updateRememberedValue(onClick)
                    }
                    // Only this first row gets an icon. Both rows pass 0L and null for the two
                    // parameters after it.
                    TextPreferenceWidgetKt.textPreferenceWidget(
                        null, "Text preference with icon", "Text preference summary", icon, 0L,
                        null, onClick as Function0<Unit>, composer, 1573296, 49,
                    )
                    var onClick1 = composer.rememberedValue()
                    if (onClick1 === empty) {
                        onClick1 = SettingsCallbacks(22)
                        composer.updateRememberedValue(onClick1)
                    }
                    TextPreferenceWidgetKt.textPreferenceWidget(
                        null, "Text preference", "Text preference summary", null, 0L, null,
                        onClick1 as Function0<Unit>, composer, 1573296, 57,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Branches 6, 16, 17 and 18 emit nothing and only run the skip check.
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The API label takes its badge style from LocalTypeScale, its weight from
                    // FontWeights.emphasized, and its color from fromArgb on the given constant.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, 4f, 1)
                    val style = (composer.consume(LocalTypeScale.local) as TypeScale).badge
                    TextComposable.text(
                        "API", paddedModifier, ColorConversions.fromArgb(4283215696L), 0L, null, FontWeights.emphasized,
                        null, 0L, null, 0L, 0, false, 0, 0,
                        null, style, composer, 197046, 0, 65496,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Copy icon sized by the 18f call and tinted with the palette's primary color.
                    // Its content description is the literal "Copy", not a string resource.
                    IconComposable.icon(
                        FilledIcons.copy(), "Copy", androidx.compose.foundation.layout.d_2.n(modifier, 18f),
                        (composer.consume(LocalColorPalette.local) as ColorPalette).primary, composer, 432, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The content description is the localized icon label, looked up on each run.
                    IconComposable.icon(
                        ActionIcons.primaryAction(),
                        LocalizeKt.stringResource(MR.strings.iconLabel, composer),
                        null, 0L, composer, 0, 12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Dialog title text; everything except the string is left at its default.
                    TextComposable.text(
                        LocalizeKt.stringResource(MR.strings.dialogTitle, composer), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Status icon drawn with no content description.
                    IconComposable.icon(TrackIcons.statusIcon(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branches 12 and 14 pass the same icon and arguments, and so do 13 and 15, so
                    // each pair renders identical output.
                    IconComposable.icon(ActionIcons.secondaryAction(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon comes from a call in com.google.common.util.concurrent, and it has
                    // no content description.
                    IconComposable.icon(com.google.common.util.concurrent.e_2.q(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconComposable.icon(ActionIcons.secondaryAction(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same call and arguments as branch 13.
                    IconComposable.icon(com.google.common.util.concurrent.e_2.q(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Help icon with the localized help label as its content description.
                    IconComposable.icon(
                        UiHelpers.helpIcon(),
                        LocalizeKt.stringResource(MR.strings.helpLabel, composer),
                        null, 0L, composer, 0, 12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // dialogLabel is read at the top of invoke because branch 28 shows the same
                    // string.
                    TextComposable.text(
                        LocalizeKt.stringResource(dialogLabel, composer), null, 0L, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Dialog message text, with defaults for all other text parameters.
                    TextComposable.text(
                        LocalizeKt.stringResource(MR.strings.dialogMessage, composer), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Dialog hint text, with defaults for all other text parameters.
                    TextComposable.text(
                        LocalizeKt.stringResource(MR.strings.dialogHint, composer), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Preview of the tracking item list with no entries and a medium localized
                    // date format. The formatter is built again on every run, while the callbacks
                    // come from remembered slots.
                    val list = emptyList<Any?>()
                    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    // StatsCallback 3 through 11 fill nine consecutive remembered slots and go to
                    // trackInfoItemList in this same order. Swapping two reads would swap which
                    // handler each parameter receives.
                    var callback = composer.rememberedValue()
                    if (callback === empty) {
                        callback = StatsCallback(3)
                        composer.updateRememberedValue(callback)
                    }
                    val function = callback as Function1<Any?, Unit>
                    var callback1 = composer.rememberedValue()
                    if (callback1 === empty) {
                        callback1 = StatsCallback(4)
                        composer.updateRememberedValue(callback1)
                    }
                    val function1 = callback1 as Function1<Any?, Unit>
                    var callback2 = composer.rememberedValue()
                    if (callback2 === empty) {
                        callback2 = StatsCallback(5)
                        composer.updateRememberedValue(callback2)
                    }
                    val function2 = callback2 as Function1<Any?, Unit>
                    var callback3 = composer.rememberedValue()
                    if (callback3 === empty) {
                        callback3 = StatsCallback(6)
                        composer.updateRememberedValue(callback3)
                    }
                    val function3 = callback3 as Function1<Any?, Unit>
                    var callback4 = composer.rememberedValue()
                    if (callback4 === empty) {
                        callback4 = StatsCallback(7)
                        composer.updateRememberedValue(callback4)
                    }
                    val function4 = callback4 as Function1<Any?, Unit>
                    var callback5 = composer.rememberedValue()
                    if (callback5 === empty) {
                        callback5 = StatsCallback(8)
                        composer.updateRememberedValue(callback5)
                    }
                    val function5 = callback5 as Function1<Any?, Unit>
                    var callback6 = composer.rememberedValue()
                    if (callback6 === empty) {
                        callback6 = StatsCallback(9)
                        composer.updateRememberedValue(callback6)
                    }
                    val function6 = callback6 as Function1<Any?, Unit>
                    var callback7 = composer.rememberedValue()
                    if (callback7 === empty) {
                        callback7 = StatsCallback(10)
                        composer.updateRememberedValue(callback7)
                    }
                    val function7 = callback7 as Function1<Any?, Unit>
                    var callback8 = composer.rememberedValue()
                    if (callback8 === empty) {
                        callback8 = StatsCallback(11)
                        composer.updateRememberedValue(callback8)
                    }
                    // The list and formatter come first, then the nine callbacks in slot order.
                    TrackInfoDialogHomeKt.trackInfoItemList(
                        list, formatter, function, function1, function2, function3, function4,
                        function5, function6, function7, callback8 as Function1<Any?, Unit>, composer, 920350086, 6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // onSelected is read before onConfirm and onDismiss, and this read order must
                    // stay fixed between runs.
                    var onSelected = composer.rememberedValue()
                    if (onSelected === empty) {
                        onSelected = StatsCallback(12)
                        composer.updateRememberedValue(onSelected)
                    }
                    val function = onSelected as Function1<Any?, Unit>
                    // Selector entries keyed by status id
                    val pairs = arrayOf(
                        Pair(1L, MR.strings.trackerStatus1),
                        Pair(2L, MR.strings.trackerStatus2),
                        Pair(3L, MR.strings.trackerStatus3),
                        Pair(4L, MR.strings.trackerStatus4),
                        Pair(5L, MR.strings.trackerStatus5),
                        Pair(6L, MR.strings.trackerStatus6),
                        Pair(7L, MR.strings.trackerStatus7),
                        Pair(8L, MR.strings.trackerStatus8),
                    )
                    // The selection map is built again from the eight pairs on every run rather
                    // than remembered.
                    val selections = UiHelpers.orderedMapOf(pairs)
                    var onConfirm = composer.rememberedValue()
                    if (onConfirm === empty) {
                        onConfirm = SettingsCallbacks(26)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val function1 = onConfirm as Function0<Unit>
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = SettingsCallbacks(27)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The first argument, 1L, equals the key of the first pair, which holds
                    // trackerStatus1.
                    TrackInfoDialogSelectorKt.trackStatusSelector(
                        1L, function, selections, function1, onDismiss as Function0<Unit>, composer, 27702,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Leading icon tinted with the palette's iconTint; branch 26 is the matching
                    // trailing icon.
                    IconComposable.icon(
                        PreviewIcons.leadingIcon(), null, null,
                        (composer.consume(LocalColorPalette.local) as ColorPalette).iconTint, composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Trailing icon, using the same iconTint and arguments as branch 25.
                    IconComposable.icon(
                        PreviewIcons.trailingIcon(), null, null,
                        (composer.consume(LocalColorPalette.local) as ColorPalette).iconTint, composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // List label text, with defaults for all other parameters.
                    TextComposable.text(
                        LocalizeKt.stringResource(MR.strings.listLabel, composer), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Shows the same dialogLabel string as branch 20.
                    TextComposable.text(
                        LocalizeKt.stringResource(dialogLabel, composer), null, 0L, 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The search state is built with argument 3 on every run and is not kept in a
                    // remembered slot.
                    val searchState = SearchFieldState(3)
                    // Four callbacks are read in this order: SettingsCallbacks 28, StatsCallback
                    // 13, SettingsCallbacks 29 and TrackCallback 0. Each takes the next remembered
                    // slot.
                    var onSearch = composer.rememberedValue()
                    if (onSearch === empty) {
                        onSearch = SettingsCallbacks(28)
                        composer.updateRememberedValue(onSearch)
                    }
                    val function = onSearch as Function0<Unit>
                    var onSelected = composer.rememberedValue()
                    if (onSelected === empty) {
                        onSelected = StatsCallback(13)
                        composer.updateRememberedValue(onSelected)
                    }
                    val function1 = onSelected as Function1<Any?, Unit>
                    var onConfirm = composer.rememberedValue()
                    if (onConfirm === empty) {
                        onConfirm = SettingsCallbacks(29)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val function2 = onConfirm as Function0<Unit>
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = TrackCallback(0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The two null arguments sit between the search callback and the selection
                    // callback.
                    TrackerSearchKt.trackerSearch(
                        searchState, function, null, null, function1, function2,
                        onDismiss as Function0<Unit>, composer, 1797552,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
