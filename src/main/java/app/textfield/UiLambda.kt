/*
 * Bundles many small two-argument callbacks into one Function2 class. Each instance holds a
 * captured target and a kind number, and invoke switches on kind, casting target, p0 and p1 to the
 * types that branch expects; a mismatch fails with ClassCastException at the cast. Most branches
 * are composable bodies that take a GroupComposer and a changed-flags Int, draw only when
 * shouldExecute allows, and otherwise call skipToGroupEnd. The rest handle text dropped into a
 * text field, flatten a saved map, merge pending state-change sets, open a preferences fragment,
 * consume pointer input, order selectables by position or align horizontally. Two vector images
 * are built on first use and kept in static fields, so later calls from any instance reuse them.
 */
package app.textfield

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement

import bundles.BundleBuilder
import callbacks.SharedCallback
import cast.CastHub
import casticons.CastGlyph
import catalog.IconCatalog
import checks.ThreadChecks
import codeview.CodeView
import coords.Placement
import editor.EditorContent

import eu.kanade.domain.source.interactor.SetMigrateSorting
import eu.kanade.presentation.anime.components.ComponentCallbacks
import eu.kanade.presentation.browse.components.StatCardContent
import eu.kanade.presentation.components.BannersKt
import eu.kanade.presentation.more.onboarding.GuidesStep
import eu.kanade.presentation.more.onboarding.OnboardingCallback
import eu.kanade.presentation.more.onboarding.PermissionStep
import eu.kanade.presentation.more.onboarding.StorageStep
import eu.kanade.presentation.more.onboarding.ThemeStep
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.player.editor.EditorListType
import eu.kanade.presentation.more.settings.screen.player.editor.FileCreationResult
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreen
import eu.kanade.presentation.more.stats.InfrastructureScreenKt
import eu.kanade.presentation.more.stats.data.StatsData
import eu.kanade.tachiyomi.network.model.NodeStatus
import eu.kanade.tachiyomi.network.model.SourceNode
import eu.kanade.tachiyomi.network.model.SystemLogEntry
import eu.kanade.tachiyomi.ui.browse.extension.details.SourcePreferencesFragment
import eu.kanade.tachiyomi.ui.browse.extension.details.SourcePreferencesScreen
import eu.kanade.tachiyomi.ui.player.cast.components.BorderStyle
import eu.kanade.tachiyomi.ui.player.cast.components.CastIconAlpha
import eu.kanade.tachiyomi.ui.player.controls.components.panels.PanelAction

import focus.FocusActions
import fonts.FontFamilies
import fonts.FontWeights
import gestures.ScrollByTask
import gestures.ScrollableNode
import geometry.PointOffset
import glyphcache.GlyphCache
import glyphs.CheckGlyph
import glyphs.KeyboardGlyph
import graphics.ColorFactory
import graphics.ColorValues
import graphics.SolidFill
import grouping.KeyHashes

import kotlin.KotlinNothingValueException
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt

import kotlinx.coroutines.launch

import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.Outlines
import layout.RowPolicies
import layout.Spacers

import material.Palette
import material.PaletteLocals
import material.ShapeSet
import material.ShapeSetLocals
import material.SurfaceBox
import material.TextLabel
import material.TypeScale
import material.TypeScaleLocals
import material.VectorIcon

import menu.MenuScope
import node.NodeSetters
import path.VectorPath
import plainglyphs.OutlineGlyph
import platform.ClipPayload
import pointer.PointerChange

import runtime.ComposerHelpers
import runtime.Composers
import runtime.GroupComposer
import runtime.IntHolder
import runtime.RuntimeErrors

import saveable.SaveScope
import saving.MapSaveFunction
import selection.Selectable
import selection.SelectionMenus
import selection.SelectionState
import shapes.CornerShapes
import snapshot.StateChangeObserver

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.i18n.ank.AMR
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt

import text.TextAppearance
import textalign.TextAlignValue

import ui.Alignments
import ui.BaseModifier
import ui.HorizontalAlign
import ui.ModifierMaterializer

import units.Direction
import units.PixelOffset
import units.PixelSize

import vector.VectorImage
import vector.VectorImageBuilder

/**
 * Each instance binds one captured object and a branch selector. Kind values 0 to 28 pick a
 * dedicated branch in invoke. Any other value falls into the horizontal-alignment branch, so an
 * out-of-range kind is not rejected: it is treated as alignment and fails at the cast unless
 * target is a HorizontalAlign.
 */
class UiLambda(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Produces an instance that behaves like UiLambda(target, kind), since only target and kind
     * are forwarded to the primary constructor.
     */
    constructor(target: Any, unusedFlag: Int, kind: Int) : this(target, kind)

    /**
     * Composable body for kind 24: target is an IntHolder whose value picks the glyph, p0 is the
     * composer and p1 the changed flags. shouldExecute gets the lowest flag bit and whether the
     * low two bits differ from 2; when it returns false, nothing is drawn and skipToGroupEnd keeps
     * the composer's group position in step.
     */
    private fun drawKeyboardAltIcon(p0: Any?, p1: Any?): Any {
        val state = target as IntHolder
        val composer = p0 as GroupComposer
        val changed = p1 as Int
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            val icon: VectorImage
            // A value of 0 uses the ready-made KeyboardGlyph; any other value, negative ones
            // included, uses the filled alternate keyboard image.
            if (state.intValue() == 0) {
                icon = KeyboardGlyph.get()
            } else {
                // The alternate image is built only while GlyphCache.keyboardAlt is null and then
                // stored there, so every later call reuses it instead of rebuilding the path.
                var cached = GlyphCache.keyboardAlt
                if (cached == null) {
                    // The viewport is 24 by 24. The path below draws a rounded outer frame
                    // spanning x 1 to 23 and y 4 to 21, then 2 by 2 key squares in two rows and an
                    // 8 by 1 bar from x 8 to 16 at y 16.
                    val builder = VectorImageBuilder("Filled.KeyboardAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValues.BLACK)
                    val path = VectorPath(2)
                    path.moveTo(21.0f, 4.0f)
                    path.horizontalLineTo(3.0f)
                    path.curveTo(1.9f, 4.0f, 1.0f, 4.9f, 1.0f, 6.0f)
                    path.verticalLineToRelative(13.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.verticalLineTo(6.0f)
                    path.curveTo(23.0f, 4.9f, 22.1f, 4.0f, 21.0f, 4.0f)
                    path.close()
                    path.moveTo(7.0f, 12.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineTo(7.0f)
                    path.close()
                    path.moveTo(5.0f, 10.0f)
                    path.verticalLineTo(8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(5.0f)
                    path.close()
                    path.moveTo(11.0f, 12.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(9.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineTo(11.0f)
                    path.close()
                    path.moveTo(9.0f, 10.0f)
                    path.verticalLineTo(8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(9.0f)
                    path.close()
                    path.moveTo(16.0f, 16.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineTo(8.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.horizontalLineTo(16.0f)
                    path.close()
                    path.moveTo(15.0f, 12.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineTo(15.0f)
                    path.close()
                    path.moveTo(13.0f, 10.0f)
                    path.verticalLineTo(8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(13.0f)
                    path.close()
                    path.moveTo(17.0f, 14.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(17.0f)
                    path.close()
                    path.moveTo(19.0f, 10.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineTo(8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(10.0f)
                    path.close()
                    // Every subpath goes into a single path with one black fill, so the frame and
                    // all the keys are painted by that one fill.
                    VectorImageBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
                    cached = builder.build()
                    GlyphCache.keyboardAlt = cached
                }
                icon = cached
            }
            // The second argument is null here, unlike the sort icons of kind 4, which pass a
            // localized label in that position.
            VectorIcon.icon(icon, null, null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 25: p0 and p1 are the x and y scroll deltas. The scroll runs as a ScrollByTask
     * coroutine in the node's own scope, so this returns true at once, before the scroll has been
     * applied. The result does not report whether the scroll succeeded.
     */
    private fun launchUpdate(p0: Any?, p1: Any?): Any {
        val node = target as ScrollableNode
        val deltaX = p0 as Float
        val deltaY = p1 as Float
        node.coroutineScope().launch(block = ScrollByTask(node, deltaX, deltaY, null))
        return true
    }

    /**
     * Kind 27 fills a menu scope with selection actions for the given context. selectionContent
     * may return null, and then both content arguments are passed as null. A PanelAction with code
     * 15, built around the same state and context, is passed as the last argument.
     */
    private fun openPanel(p0: Any?, p1: Any?): Any {
        val state = target as SelectionState
        val scope = p0 as MenuScope
        val context = p1 as Context
        val pair = state.selectionContent()
        SelectionMenus.populate(
            scope, context, false, pair?.first, pair?.second, state.menuOptions,
            PanelAction(15, state, context),
        )
        return Unit
    }

    /**
     * Kind 28 is a comparator that orders two Selectables by position, y first and then x. A
     * Selectable with null coordinates keeps position 0, whose bits decode to 0.0f on both axes,
     * so it sorts as though it sat at the origin.
     */
    private fun compareOffsets(p0: Any?, p1: Any?): Any {
        val placement = target as Placement
        val first = p0 as Selectable
        val second = p1 as Selectable
        val firstCoordinates = first.coordinates()
        val secondCoordinates = second.coordinates()
        var secondPosition = 0L
        // The second argument, 0L, is the offset passed to positionOf, and both items are measured
        // with the same placement, so their positions can be compared.
        val firstPosition = if (firstCoordinates != null) placement.positionOf(firstCoordinates, 0L) else 0L
        if (secondCoordinates != null) {
            secondPosition = placement.positionOf(secondCoordinates, 0L)
        }
        // Positions pack x in the high 32 bits and y in the low 32 bits: order by y, then by x.
        val firstY = (firstPosition and 0xffffffffL).toInt()
        val secondY = (0xffffffffL and secondPosition).toInt()
        // Example: first at (10, 5) and second at (3, 5) share y 5.0, so x decides and the result
        // is positive. With y 2 against y 5 the result is negative whatever the x values are.
        // Exact float equality is used, so y values that differ by any fraction go to the y
        // comparison.
        return if (Float.fromBits(firstY) == Float.fromBits(secondY)) {
            compareValues(
                Float.fromBits((firstPosition shr 32).toInt()),
                Float.fromBits((secondPosition shr 32).toInt()),
            )
        } else {
            compareValues(Float.fromBits(firstY), Float.fromBits(secondY))
        }
    }

    /**
     * Dispatches on kind. Results differ by branch: true for the drop and scroll branches, an Int
     * for the comparator, a list for the map branch, a PixelOffset for alignment, and Unit for the
     * composable and other side-effect branches.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Values shared by several branches: the start alignment used for columns, the sentinel
        // that rememberedValue returns for a slot not yet filled, and the base modifier that each
        // modifier chain starts from.
        val startAlignment = Alignments.HORIZONTAL_START
        val empty = Composers.EMPTY
        val baseModifier = BaseModifier.INSTANCE
        return when (kind) {
            0 -> {
                // Kind 0 is the drop handler for a text field node: p0 carries the dropped clip
                // data and p1 is not read. Dragging is finished and the drag state reset first, so
                // the node leaves drag mode even when the clip holds no text.
                val node = target as DecoratedTextFieldNode
                val clipPayload = p0 as ClipPayload
                node.finishDragging()
                node.dragState.reset()
                val items = clipPayload.clipData
                var text: String? = null
                // Text is built only if at least one clip item has non-null text. Otherwise text
                // stays null and the field content is left as it was, though focus is still
                // requested.
                if ((0 until items.itemCount).fold(false) { found, i ->
                        found || items.getItemAt(i).text != null
                    }
                ) {
                    // Joins the non-null item texts with single newlines and skips null items
                    // without leaving blank lines, so items "a", null and "b" give "a\nb".
                    text = buildString {
                        var first = true
                        for (i in 0 until items.itemCount) {
                            val t = items.getItemAt(i).text
                            if (t != null) {
                                if (!first) append("\n")
                                append(t)
                                first = false
                            }
                        }
                    }
                }
                FocusActions.request(node)
                if (text != null) {
                    // The joined text replaces the current selection in node.textState.
                    TextStateEditing.replaceSelection(node.textState, text, false, 14)
                }
                // Returns true for every drop, including drops that carried no text.
                true
            }
            1 -> {
                // Kind 1 runs the wrapped save function with p0 as the save scope and p1 as the
                // value, then flattens the resulting map into alternating keys and values: {a=1,
                // b=2} becomes [a, 1, b, 2]. The list always has even length and follows the map's
                // iteration order; an empty map gives an empty list.
                val map = (target as MapSaveFunction).invoke(p0 as SaveScope, p1) as Map<*, *>
                ArrayList<Any?>().apply {
                    map.forEach { (k, v) -> add(k); add(v) }
                }
            }
            2 -> {
                // Kind 2 records a set of changed objects in pendingChanges without locking. The
                // stored value is null when nothing is pending, a single Set after one
                // notification, and a List once more arrive.
                val set = p0 as Set<*>
                val self = target as StateChangeObserver
                val store = self.pendingChanges
                // Compare-and-set retry loop: if another thread replaces the value between get and
                // compareAndSet, the swap fails and the new value is rebuilt from the fresher one,
                // so an earlier notification is not overwritten.
                while (true) {
                    val old = store.get()
                    // Null becomes the incoming set itself. A single stored Set becomes a
                    // two-element list with the older set first. A stored List is combined with
                    // the new set through CollectionsKt.E. Any other stored type raises Unexpected
                    // notification.
                    val new: Any = when (old) {
                        null -> set
                        is Set<*> -> listOf(old, set)
                        is List<*> -> CollectionsKt.E(listOf(set), old)
                        else -> {
                            RuntimeErrors.raise("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                    }
                    // shouldNotify is checked only after a successful swap, and when it agrees a
                    // SharedCallback with code 18 goes to the scheduler. A failed swap schedules
                    // nothing and loops again.
                    if (store.compareAndSet(old, new)) {
                        if (self.shouldNotify()) {
                            self.scheduler.invoke(SharedCallback(self, 18))
                        }
                        return Unit
                    }
                }
            }
            3 -> {
                // Kind 3 is a composable body that lays out a column node with small padding and
                // hosts a CodeView showing the editor content's text, language and code style.
                val content = target as EditorContent
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val padding = Padding()
                    val modifier = androidx.compose.foundation.layout.a_2.q(baseModifier, padding.small, 0.0f, 0.0f, 0.0f, 14)
                    // Column children are stacked from the top and aligned to the start edge.
                    val measure = ColumnPolicies.measurePolicy(Arrangements.TOP, startAlignment, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    // Reusable node sequence: startReusableNode, then createNode on first
                    // insertion or useNode on recomposition, then the setters, and finally
                    // endGroup(true) to close the node. Each open must be matched by a close, or
                    // later groups read the wrong slots.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyNodeValue(measure, NodeSetters.SET_MEASURE_POLICY, composer)
                    ComposerHelpers.applyNodeValue(locals, NodeSetters.SET_LOCALS, composer)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so an unchanged position skips the setter call.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.applyNodeValue(materialized, NodeSetters.SET_MODIFIER, composer)
                    val text = content.text
                    val language = content.language
                    val codeStyle = content.theme.codeStyle
                    // Both callbacks are remembered: each is created while its slot still holds
                    // the empty sentinel and is reused on later recompositions. The two
                    // rememberedValue reads take consecutive slots, so swapping their order would
                    // give each lookup the other's callback.
                    var firstCallback = composer.rememberedValue()
                    if (firstCallback === empty) {
                        firstCallback = ComponentCallbacks(2)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val function = firstCallback as (Any?) -> Unit
                    var secondCallback = composer.rememberedValue()
                    if (secondCallback === empty) {
                        secondCallback = ComponentCallbacks(3)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // The two remembered callbacks are the function arguments passed to CodeView,
                    // in the same order as they were remembered.
                    CodeView.content(text, language, codeStyle, 0, function, secondCallback as (Any?) -> Unit, composer, 221184, 8)
                    // Closes the column node opened by startReusableNode above.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Kind 4 is a sort-direction icon with a localized label. Each enum case runs
                // inside its own replace group with a distinct key, so a change of direction
                // replaces the group instead of reusing the other icon's slots.
                val direction = target as SetMigrateSorting.Direction
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    when (direction) {
                        SetMigrateSorting.Direction.ASCENDING -> {
                            composer.startReplaceGroup(-1065426027)
                            // The upward arrow is built only while the static field is null, then
                            // stored in it, so every later ascending icon reuses the same image.
                            var icon = com.google.common.util.concurrent.d_2.j
                            if (icon == null) {
                                val builder = VectorImageBuilder("Outlined.ArrowUpward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                val fill = SolidFill(ColorValues.BLACK)
                                val path = Outlines.startPath(4.0f, 12.0f, 1.41f, 1.41f)
                                path.lineTo(11.0f, 7.83f)
                                path.verticalLineTo(20.0f)
                                path.horizontalLineToRelative(2.0f)
                                path.verticalLineTo(7.83f)
                                path.lineToRelative(5.58f, 5.59f)
                                path.lineTo(20.0f, 12.0f)
                                Outlines.lineTwiceAndClose(path, -8.0f, -8.0f, -8.0f, 8.0f)
                                VectorImageBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
                                icon = builder.build()
                                com.google.common.util.concurrent.d_2.j = icon
                            }
                            // The localized sort_ascending string is passed as the icon's second
                            // argument, the same slot kind 24 leaves null.
                            VectorIcon.icon(icon, LocalizeKt.localize(MR.strings.sort_ascending, composer), null, 0L, composer, 0, 12)
                            composer.endGroup(false)
                        }
                        SetMigrateSorting.Direction.DESCENDING -> {
                            composer.startReplaceGroup(-1065418280)
                            VectorIcon.icon(
                                IconCatalog.arrowDown(),
                                LocalizeKt.localize(MR.strings.sort_descending, composer),
                                null, 0L, composer, 0, 12,
                            )
                            composer.endGroup(false)
                        }
                        else -> throw Outlines.noBranchMatched(-1065428581, composer, false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // Kind 5 shows the Source's name as text when shouldExecute allows; otherwise the
                // group is skipped.
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextLabel.text(
                        (target as Source).name, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // Kind 6 shows the check glyph for a hidden category and the outline glyph
                // otherwise; both are labelled with the category_visibility string.
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    VectorIcon.icon(
                        if ((target as Category).hidden) CheckGlyph.get() else OutlineGlyph.get(),
                        LocalizeKt.localize(MR.strings.category_visibility, composer),
                        null, 0L, composer, 0, 12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 7 to 10 each render one onboarding step with p0 as the composer. p1 is
            // ignored, and the flags passed are rebuilt from 1 by ComposerHelpers.changedFlags.
            7 -> {
                (target as GuidesStep).render(ComposerHelpers.changedFlags(1), p0 as GroupComposer)
                Unit
            }
            8 -> {
                (target as PermissionStep).render(ComposerHelpers.changedFlags(1), p0 as GroupComposer)
                Unit
            }
            9 -> {
                (target as StorageStep).render(ComposerHelpers.changedFlags(1), p0 as GroupComposer)
                Unit
            }
            10 -> {
                (target as ThemeStep).render(ComposerHelpers.changedFlags(1), p0 as GroupComposer)
                Unit
            }
            11 -> {
                // Kind 11 shows text obtained by passing the screen's filePath and a slash to
                // StringsKt.a0.
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextLabel.text(
                        StringsKt.a0((target as CodeEditScreen).filePath, "/"), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Kind 12: a Failure shows its localized message, and Success opens an empty
                    // replace group with its own key. Both outcomes open and close exactly one
                    // group, so switching between them replaces that group cleanly.
                    when (val result = target as FileCreationResult) {
                        is FileCreationResult.Failure -> {
                            composer.startReplaceGroup(311575078)
                            TextLabel.text(
                                LocalizeKt.localize(result.message, composer), null, 0L, 0L, null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                            )
                            composer.endGroup(false)
                        }
                        FileCreationResult.Success -> {
                            composer.startReplaceGroup(311726761)
                            composer.endGroup(false)
                        }
                        else -> throw Outlines.noBranchMatched(-959782700, composer, false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 13 resolves the list type's titleRes through localize before showing it, while
            // kind 14 shows the preference title string as it is.
            13 -> {
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextLabel.text(
                        LocalizeKt.localize((target as EditorListType).titleRes, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextLabel.text(
                        (target as Preference.PreferenceItem.MultiSelectListPreference).title, null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 15 to 17 hand one row each to the infrastructure screen's item functions, with
            // changed flags derived from 1; p1 is ignored.
            15 -> {
                InfrastructureScreenKt.nodeStatusItem(target as NodeStatus, p0 as GroupComposer, ComposerHelpers.changedFlags(1))
                Unit
            }
            16 -> {
                InfrastructureScreenKt.sourceNodeItem(target as SourceNode, p0 as GroupComposer, ComposerHelpers.changedFlags(1))
                Unit
            }
            17 -> {
                InfrastructureScreenKt.logEntryItem(target as SystemLogEntry, p0 as GroupComposer, ComposerHelpers.changedFlags(1))
                Unit
            }
            18 -> {
                // Kind 18 is the infrastructure analytics panel. An outer column with medium
                // padding and 16 units between children holds three children in order: a row of
                // status cards, a latency column and a success-rate column.
                val analytics = target as StatsData.InfrastructureAnalytics
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val modifier = androidx.compose.foundation.layout.a_2.m(baseModifier, Padding().medium)
                    val measure = ColumnPolicies.measurePolicy(Arrangements.spacedBy(16f), startAlignment, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposerHelpers.applyNodeValue(measure, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposerHelpers.applyNodeValue(locals, setLocals, composer)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposerHelpers.applyNodeValue(materialized, setModifier, composer)
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f)
                    val spacing = 8f
                    // The status-card row spaces its children 8 apart and aligns them to the top.
                    val rowMeasure = RowPolicies.measurePolicy(Arrangements.spacedBy(spacing), Alignments.ROW_TOP, composer, 6)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyNodeValue(rowMeasure, setMeasurePolicy, composer)
                    ComposerHelpers.applyNodeValue(rowLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposerHelpers.applyNodeValue(rowMaterialized, setModifier, composer)
                    // The loop runs inside one replace group. Every iteration opens exactly one
                    // group, a card group when count is positive or an empty group with another
                    // key when it is not, and closes it at the end of the iteration. Zero counts
                    // therefore show no card but keep the group structure balanced.
                    composer.startReplaceGroup(-1970771774)
                    for ((entryKey, entryValue) in analytics.statusCounts) {
                        val key = entryKey as String
                        // Values are read as Number and truncated to Int, so 2.9 counts as 2, and
                        // a count of 0 or less gets no card.
                        val count = (entryValue as Number).toInt()
                        if (count > 0) {
                            composer.startReplaceGroup(-523143099)
                            val shape = CornerShapes.ROUNDED
                            val surfaceColor = (composer.consume(PaletteLocals.LOCAL) as Palette).cardSurface
                            // Each card has weight 1 with fill, so the visible cards share the row
                            // width equally: three positive counts give each card a third of it.
                            SurfaceBox.surface(
                                LayoutWeightElement(1.0f, true), shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                                ComposableLambdas.remember(-1184388319, StatCardContent(key, count, 1), composer),
                                composer, 12582912, 120,
                            )
                        } else {
                            composer.startReplaceGroup(-544532169)
                        }
                        composer.endGroup(false)
                    }
                    // Closes the loop group, then the row node.
                    composer.endGroup(false)
                    composer.endGroup(true)

                    // The latency column holds a header, a spacer and then one row per entry in
                    // analytics.latencies, in list order; an empty list leaves only the header and
                    // the spacer.
                    val latencyMeasure = ColumnPolicies.measurePolicy(Arrangements.TOP, startAlignment, composer, 0)
                    val latencyKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val latencyLocals = composer.currentLocalMap()
                    val latencyMaterialized = ModifierMaterializer.materialize(baseModifier, composer)
                    val latencyConstructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(latencyConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyNodeValue(latencyMeasure, NodeSetters.SET_MEASURE_POLICY, composer)
                    ComposerHelpers.applyNodeValue(latencyLocals, NodeSetters.SET_LOCALS, composer)
                    val latencySetKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != latencyKeyHash) {
                        KeyHashes.update(latencyKeyHash, composer, latencyKeyHash, latencySetKeyHash)
                    }
                    ComposerHelpers.applyNodeValue(latencyMaterialized, NodeSetters.SET_MODIFIER, composer)
                    val latencyTitleStyle = (composer.consume(TypeScaleLocals.LOCAL) as TypeScale).headerStyle
                    TextLabel.text(
                        "Latency Matrix (ms)", null, (composer.consume(PaletteLocals.LOCAL) as Palette).accent, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, latencyTitleStyle, composer, 6, 0, 65530,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.e(baseModifier, spacing), composer)
                    composer.startReplaceGroup(-2054650395)
                    val monospace = FontFamilies.MONOSPACE
                    val centerVertically = Alignments.ROW_CENTER
                    for (pair in analytics.latencies) {
                        val name = pair.first as String
                        val latency = (pair.second as Number).toInt()
                        val itemModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 2f, 1)
                        // Each entry row centres its children vertically. The name text carries
                        // weight 1 and takes the leftover width, which pushes the value to the
                        // end.
                        val itemMeasure = RowPolicies.measurePolicy(Arrangements.START, centerVertically, composer, 48)
                        val itemKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val itemLocals = composer.currentLocalMap()
                        val itemMaterialized = ModifierMaterializer.materialize(itemModifier, composer)
                        val itemConstructor = NodeSetters.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemConstructor)
                        } else {
                            composer.useNode()
                        }
                        ComposerHelpers.applyNodeValue(itemMeasure, NodeSetters.SET_MEASURE_POLICY, composer)
                        ComposerHelpers.applyNodeValue(itemLocals, NodeSetters.SET_LOCALS, composer)
                        val itemSetKeyHash = NodeSetters.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                            KeyHashes.update(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                        }
                        ComposerHelpers.applyNodeValue(itemMaterialized, NodeSetters.SET_MODIFIER, composer)
                        val typography = TypeScaleLocals.LOCAL
                        val bodyStyle = (composer.consume(typography) as TypeScale).bodyStyle
                        TextLabel.text(
                            name, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65532,
                        )
                        // Latency is truncated to Int before the label is built, so 99.9 is read
                        // as 99. Then 99 takes the first colour branch below, exactly 100 takes
                        // the second and exactly 300 takes the third.
                        val label = android.support.v4.media.d_2.j(latency, "ms")
                        // Copies the body style with only the font family replaced by monospace,
                        // so the digits line up across rows.
                        val valueStyle = TextAppearance.copyWith(
                            (composer.consume(typography) as TypeScale).bodyStyle, 0L, 0L, null, monospace, 0L, 0L,
                            null, 0, 0L, null, null, 16777183,
                        )
                        // Green below 100 ms, amber below 300 ms, red otherwise.
                        TextLabel.text(
                            label, null,
                            ColorFactory.fromArgb(
                                if (latency < 100) 4283215696L else if (latency < 300) 4294951175L else 4294198070L,
                            ),
                            0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530,
                        )
                        // Closes this entry's row node before the next entry opens its own.
                        composer.endGroup(true)
                    }
                    // Closes the loop group, then the latency column node.
                    composer.endGroup(false)
                    composer.endGroup(true)

                    // The reliability column is built like the latency column, but its values use
                    // bold weight in the default colour instead of threshold colours.
                    val rateMeasure = ColumnPolicies.measurePolicy(Arrangements.TOP, startAlignment, composer, 0)
                    val rateKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rateLocals = composer.currentLocalMap()
                    val rateMaterialized = ModifierMaterializer.materialize(baseModifier, composer)
                    val rateConstructor = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rateConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyNodeValue(rateMeasure, NodeSetters.SET_MEASURE_POLICY, composer)
                    ComposerHelpers.applyNodeValue(rateLocals, NodeSetters.SET_LOCALS, composer)
                    val rateSetKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != rateKeyHash) {
                        KeyHashes.update(rateKeyHash, composer, rateKeyHash, rateSetKeyHash)
                    }
                    ComposerHelpers.applyNodeValue(rateMaterialized, NodeSetters.SET_MODIFIER, composer)
                    val rateTitleStyle = (composer.consume(TypeScaleLocals.LOCAL) as TypeScale).headerStyle
                    TextLabel.text(
                        "Endpoint Reliability Index", null, (composer.consume(PaletteLocals.LOCAL) as Palette).accent,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, rateTitleStyle, composer, 6, 0, 65530,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.e(baseModifier, spacing), composer)
                    composer.startReplaceGroup(-1601252261)
                    for (pair in analytics.successRates) {
                        val name = pair.first as String
                        // Rates are read as fractions and scaled to whole percent by truncation:
                        // 0.956 becomes 95, 1.0 becomes 100, and a rate above 1 gives more than
                        // 100.
                        val rate = ((pair.second as Number).toDouble() * 100).toInt()
                        val itemModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 2f, 1)
                        val itemMeasure = RowPolicies.measurePolicy(Arrangements.START, centerVertically, composer, 48)
                        val itemKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val itemLocals = composer.currentLocalMap()
                        val itemMaterialized = ModifierMaterializer.materialize(itemModifier, composer)
                        val itemConstructor = NodeSetters.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemConstructor)
                        } else {
                            composer.useNode()
                        }
                        ComposerHelpers.applyNodeValue(itemMeasure, NodeSetters.SET_MEASURE_POLICY, composer)
                        ComposerHelpers.applyNodeValue(itemLocals, NodeSetters.SET_LOCALS, composer)
                        val itemSetKeyHash = NodeSetters.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                            KeyHashes.update(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                        }
                        ComposerHelpers.applyNodeValue(itemMaterialized, NodeSetters.SET_MODIFIER, composer)
                        val typography = TypeScaleLocals.LOCAL
                        val bodyStyle = (composer.consume(typography) as TypeScale).bodyStyle
                        TextLabel.text(
                            name, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65532,
                        )
                        val label = android.support.v4.media.d_2.j(rate, "% SR")
                        val valueStyle = TextAppearance.copyWith(
                            (composer.consume(typography) as TypeScale).bodyStyle, 0L, 0L, null, monospace, 0L, 0L,
                            null, 0, 0L, null, null, 16777183,
                        )
                        TextLabel.text(
                            label, null, 0L, 0L, null, FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0, null,
                            valueStyle, composer, 196608, 0, 65502,
                        )
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                    // This last endGroup(true) closes the outer column node opened at the start of
                    // this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                // Kind 19 shows the onboarding warning banner, clipped to the card shape from
                // ShapeSetLocals and made clickable.
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val clipped = com.google.common.util.concurrent.d_2.l(
                        baseModifier,
                        (composer.consume(ShapeSetLocals.LOCAL) as ShapeSet).cardShape,
                    )
                    // The click callback is rebuilt whenever composer.changed reports a different
                    // target, so it always wraps the current target; otherwise the remembered
                    // callback is reused.
                    val targetChanged = composer.changed(target)
                    var onClick = composer.rememberedValue()
                    if (targetChanged || onClick === empty) {
                        onClick = OnboardingCallback(target, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickable = androidx.compose.foundation.d_2.c(clipped, false, null, null, onClick as () -> Unit, 15)
                    BannersKt.warningBanner(MR.strings.onboarding_banner, clickable, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                // Kind 20 creates a SourcePreferencesFragment whose argument bundle holds the
                // screen's sourceId under the key source_id. It then passes p1, cast to Int,
                // together with the fragment to the c method of p0.
                val args = arrayOfNulls<Pair<String, Any?>>(1)
                val sourceId = (target as SourcePreferencesScreen).sourceId
                val fragment = SourcePreferencesFragment()
                args[0] = Pair("source_id", sourceId)
                fragment.setArguments(BundleBuilder.of(*args))
                (p0 as androidx.fragment.app.j1).c(p1 as Int, fragment, null, 1)
                Unit
            }
            21 -> {
                // Kind 21 is the cast button icon. requireMainThread runs first, before the
                // session lookup.
                val castHub = target as CastHub
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    ThreadChecks.requireMainThread()
                    val session = castHub.sessions.activeSession()
                    // The icon counts as connected only when a session exists and reports
                    // isConnected; no session means disconnected.
                    val connected = session != null && session.isConnected()
                    val icon = if (connected) IconCatalog.castOn() else CastGlyph.disconnected()
                    // The tint keeps alpha 1.0 when connected and drops to 0.7 when disconnected.
                    val tint = ColorValues.withAlpha(
                        (composer.consume(PaletteLocals.LOCAL) as Palette).iconTint,
                        if (!connected) 0.7f else 1.0f,
                    )
                    // The alpha layer callback is remembered and rebuilt only when connected
                    // flips, so an unchanged state reuses the same object.
                    val connectedChanged = composer.changedBoolean(connected)
                    var alphaLayer = composer.rememberedValue()
                    if (connectedChanged || alphaLayer === empty) {
                        alphaLayer = CastIconAlpha(0, connected)
                        composer.updateRememberedValue(alphaLayer)
                    }
                    val layered = androidx.compose.ui.graphics.a_2.a(baseModifier, alphaLayer as (Any?) -> Unit)
                    VectorIcon.icon(
                        icon, "Cast", androidx.compose.animation.c_2.a(layered, null, 3), tint, composer, 48, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                // Kind 22 shows the localized name of the border style. Each enum case has its own
                // replace group with a distinct key, closed right after localize returns, so the
                // structure is balanced whichever case applies.
                val borderStyle = target as BorderStyle
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val name: String = when (borderStyle) {
                        BorderStyle.NONE -> {
                            composer.startReplaceGroup(9436705)
                            LocalizeKt.localize(AMR.strings.border_style_none, composer).also { composer.endGroup(false) }
                        }
                        BorderStyle.SOLID -> {
                            composer.startReplaceGroup(9439940)
                            LocalizeKt.localize(AMR.strings.border_style_solid, composer).also { composer.endGroup(false) }
                        }
                        BorderStyle.OUTLINE -> {
                            composer.startReplaceGroup(9443400)
                            LocalizeKt.localize(AMR.strings.border_style_outline, composer).also { composer.endGroup(false) }
                        }
                        BorderStyle.DROP_SHADOW -> {
                            composer.startReplaceGroup(9446819)
                            LocalizeKt.localize(AMR.strings.border_style_drop_shadow, composer).also { composer.endGroup(false) }
                        }
                        BorderStyle.RAISED -> {
                            composer.startReplaceGroup(9450182)
                            LocalizeKt.localize(AMR.strings.border_style_raised, composer).also { composer.endGroup(false) }
                        }
                        else -> throw Outlines.noBranchMatched(9435324, composer, false)
                    }
                    // The resolved name is shown in caption style, with a modifier built from 8
                    // and 1.0f and a TextAlignValue passed as the alignment argument.
                    val captionStyle = (composer.consume(TypeScaleLocals.LOCAL) as TypeScale).captionStyle
                    val modifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.m(baseModifier, 8f),
                        1.0f,
                    )
                    TextLabel.text(
                        name, modifier, 0L, 0L, null, null, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 48, 0, 65020,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                // Kind 23 shows the custom button's name as text.
                val composer = p0 as GroupComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextLabel.text(
                        (target as CustomButton).name, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 24, 25, 27 and 28 go to the private helpers above, with p0 and p1 passed
            // through unchanged.
            24 -> drawKeyboardAltIcon(p0, p1)
            25 -> launchUpdate(p0, p1)
            26 -> {
                // Kind 26 is a pointer handler: the change in p0 is consumed, and the packed
                // offset from p1 is stored in the shared LongRef for the caller to read after the
                // handler returns.
                val positionRef = target as Ref.LongRef
                val change = p0 as PointerChange
                val offset = p1 as PointOffset
                change.consume()
                positionRef.element = offset.packed
                Unit
            }
            27 -> openPanel(p0, p1)
            28 -> compareOffsets(p0, p1)
            else -> {
                // Fallback for every other kind: horizontal alignment within the width held in the
                // upper 32 bits of packedSize, with 0 as the first align argument. The aligned x
                // goes into the upper 32 bits of the result and y is always 0, so an align result
                // of 50 gives 50 shl 32, that is 214748364800.
                val alignment = target as HorizontalAlign
                val size = p0 as PixelSize
                val direction = p1 as Direction
                val packed = alignment.align(0, (size.packedSize shr 32).toInt(), direction).toLong() shl 32 or (0L and 0xFFFFFFFFL)
                PixelOffset(packed)
            }
        }
    }
}
