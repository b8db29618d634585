/*
 * Holds one two-argument function object that picks, by kind, one of six bodies: a drag handler
 * for a text selection handle, or one of five composable blocks. These are app bar actions with an
 * edit-cover dropdown, a global search card, a dialog confirm button, a titled list with
 * scroll-edge dividers and a button bar. Each secondary constructor fixes kind and spreads its
 * arguments over the generic slots first to fourth plus flag. invoke casts the slots back for that
 * kind, so the slot order in a constructor must match the casts in its branch. In the composable
 * bodies p1 is the composer and p2 the changed bits, while kind 0 reads only p2 as the drag
 * offset. Every startReplaceGroup or startReusableNode must be closed by a matching end call, in
 * reverse order, or the composer's group structure breaks.
 */
package app.presentation.lazy

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.draw.DrawModifierKt
import app.callbacks.StateSetter
import app.collections.ImmutableLists
import app.drawing.LineDrawer
import app.geometry.Offset
import app.graphics.Shapes
import app.handle.SelectionHandle
import app.icons.SaveIcons
import app.icons.ShareIcons
import app.lambda.ComposableLambdas
import app.layout.Arrangements
import app.ui.compose4.BoxLayout
import app.ui.compose4.ColumnLayout
import app.layout.InsetsHolder
import app.layout.InsetsPadding
import app.layout.LimitedInsets
import app.lazylist.LazyListStates
import app.material.MaterialComponents
import app.material.TextComponent
import app.material.ThemeColors
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.runtime.RuntimeKt
import app.runtime.State
import app.selection.SelectionAdjustment
import app.state.ItemListState
import app.ui.Alignments
import app.ui.ComposedModifierKt
import app.ui.ModifierCompanion
import app.ui.node.NodeSetters
import app.ui.text.TextRange
import app.ui.compose4.ComposeHelpers
import com.google.common.util.concurrent.LazyColumnKt
import eu.kanade.presentation.anime.DialogConfirmLambda
import eu.kanade.presentation.anime.TextContentLambda
import eu.kanade.presentation.anime.components.`ComposableSingletons$AnimeCoverDialogKt`
import eu.kanade.presentation.anime.components.EditCoverAction
import eu.kanade.presentation.anime.components.EditCoverMenuContent
import eu.kanade.presentation.browse.components.GlobalSearchCardRowKt
import eu.kanade.presentation.category.components.`ComposableSingletons$CategoryDialogsKt`
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarKt
import eu.kanade.presentation.components.DropdownMenuKt
import eu.kanade.presentation.more.settings.widget.ItemListContent
import kotlin.jvm.internal.Ref
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt

/**
 * kind selects the branch in invoke, and flag carries the one boolean argument of whichever
 * constructor was used.
 */
class ComposeRenderLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean
) : (Any?, Any?) -> Any? {

    /**
     * Kind 0 puts dragTotal in first and dragStart in second, and the branch reads them back in
     * that same order; isStartHandle becomes flag.
     */
    constructor(
        model: ScreenStateModel,
        dragTotal: Ref.LongRef,
        dragStart: Ref.LongRef,
        handle: SelectionHandle,
        isStartHandle: Boolean
    ) : this(0, dragTotal, dragStart, model, handle, isStartHandle)

    /**
     * Kind 4 stores title, items, itemContent and listState in first to fourth.
     */
    constructor(
        title: String?,
        items: List<*>,
        flag: Boolean,
        itemContent: Function3<*, *, *, *>,
        listState: ItemListState
    ) : this(4, title, items, itemContent, listState, flag)

    constructor(
        title: String,
        cover: AnimeCover,
        flag: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        flags: Int
    ) : this(2, title, cover, onClick, onLongClick, flag)

    /**
     * Kind 1: onShare, onSave, onEdit and anime go to first to fourth.
     */
    constructor(
        onShare: () -> Unit,
        onSave: () -> Unit,
        onEdit: Function1<*, *>?,
        anime: Anime,
        flag: Boolean
    ) : this(1, onShare, onSave, onEdit, anime, flag)

    /**
     * Kind 5 is handled by the else branch, where enabled, stored as flag, becomes the primary
     * button's enabled state.
     */
    constructor(
        onClick: () -> Unit,
        enabled: Boolean,
        secondaryTitle: String?,
        onSecondaryClick: (() -> Unit)?,
        title: String
    ) : this(5, onClick, secondaryTitle, onSecondaryClick, title, enabled)

    /**
     * Kind 3; a true flag keeps the confirm button disabled whatever confirmState holds.
     */
    constructor(
        flag: Boolean,
        onConfirm: Function1<*, *>,
        onDismiss: () -> Unit,
        confirmState: MutableState,
        nameState: MutableState
    ) : this(3, onConfirm, onDismiss, confirmState, nameState, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val topStart = Alignments.TOP_START
        val start = Alignments.START
        val modifier = ModifierCompanion.INSTANCE
        // empty is the sentinel that rememberedValue returns when nothing is stored in the slot
        // yet, so each comparison with it detects the first composition.
        val empty = ComposerDefaults.EMPTY
        return when (kind) {
            0 -> {
                // Accumulates the drag distance and moves the dragged end of the selection
                val dragTotal = first as Ref.LongRef
                val model = third as ScreenStateModel
                val handle = fourth as SelectionHandle
                val dragStart = second as Ref.LongRef
                val delta = p2 as Offset
                // dragTotal is a shared Ref, so deltas add up across calls; deltas (3,0) then
                // (2,0) leave a total of (5,0).
                dragTotal.element = Offset.plus(dragTotal.element, delta.packedValue)
                val textState = model.state
                val valueState = model.valueState
                val layoutResult = textState.layoutResult()
                // With no text layout yet the drag changes no selection, though the total was
                // already updated above.
                if (layoutResult == null) {
                    Unit
                } else {
                    val layout = layoutResult.layout
                    // The handle's drag position is the starting point plus the whole accumulated
                    // total, not just this delta.
                    model.updateDragPosition(handle, Offset.plus(dragStart.element, dragTotal.element))
                    val isStartHandle = flag
                    // selection packs start in the high 32 bits and end in the low 32 bits, so a
                    // range (4,10) reads back as 4 via shr 32 and 10 via the mask. The dragged end
                    // takes the offset under the drag position, and the other end keeps its
                    // current value.
                    val startOffset = if (isStartHandle) {
                        layout.offsetForPosition(model.dragPosition())
                    } else {
                        (valueState.value().selection shr 32).toInt()
                    }
                    val endOffset = if (isStartHandle) {
                        (valueState.value().selection and 0xffffffffL).toInt()
                    } else {
                        layout.offsetForPosition(model.dragPosition())
                    }
                    val previousSelection = valueState.value().selection
                    val newSelection = model.updateSelection(
                        valueState.value(), startOffset, endOffset, isStartHandle,
                        SelectionAdjustment.CHARACTER, false, false
                    )
                    // A caret always takes the new selection, but an existing range is replaced
                    // only by another range. With previous (4,10) and new (7,7) the write is
                    // skipped, so dragging cannot collapse a range to a caret.
                    if (TextRange.isCollapsed(previousSelection) || !TextRange.isCollapsed(newSelection)) {
                        valueState.setSelection(newSelection)
                    }
                    Unit
                }
            }

            1 -> {
                val onShare = first as () -> Unit
                val onSave = second as () -> Unit
                val onEdit = third as Function1<*, *>?
                val anime = fourth as Anime
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // When shouldExecute is false the body emits nothing and skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Share and save actions are always emitted; only the edit control below
                    // depends on state.
                    AppBarKt.appBarActions(
                        ImmutableLists.listOf(
                            AppBar.Action(
                                LocalizeKt.stringResource(MR.strings.action_share, composer),
                                ShareIcons.share(), null, onShare, false, 20
                            ),
                            AppBar.Action(
                                LocalizeKt.stringResource(MR.strings.action_save, composer),
                                SaveIcons.save(), null, onSave, false, 20
                            ),
                        ),
                        composer,
                        0
                    )
                    // The edit button and its menu exist only for a non-null onEdit on a favorite
                    // anime. Both branches open a replace group under distinct keys, and
                    // end(false) below closes either one.
                    if (onEdit != null && anime.favorite) {
                        composer.startReplaceGroup(-1536089520)
                        val measurePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val materialized = ComposedModifierKt.materialize(modifier, composer)
                        val factory = NodeSetters.constructor
                        // A box node is reused when recomposing and created only while inserting.
                        // Policy, locals and modifier are then set on it, and the key hash is
                        // reapplied only when inserting or when it changed.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeKt.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                        RuntimeKt.set(localMap, NodeSetters.setLocals, composer)
                        val setKeyHash = NodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        RuntimeKt.set(materialized, NodeSetters.setModifier, composer)
                        // The menu's expanded flag is remembered once, starts false, and survives
                        // recompositions.
                        var menuState = composer.rememberedValue()
                        if (menuState === empty) {
                            menuState = RuntimeKt.mutableStateOf(false)
                            composer.updateRememberedValue(menuState)
                        }
                        val expanded = menuState as MutableState
                        // The click action is rebuilt when flag or the onEdit instance changes, so
                        // it never holds stale captures.
                        val invalid = composer.changed(flag) or composer.changedInstance(onEdit)
                        var onEditClick = composer.rememberedValue()
                        if (invalid || onEditClick === empty) {
                            onEditClick = EditCoverAction(0, expanded, onEdit, flag)
                            composer.updateRememberedValue(onEditClick)
                        }
                        MaterialComponents.iconButton(
                            onEditClick as () -> Unit, null, false, null, null,
                            `ComposableSingletons$AnimeCoverDialogKt`.editIconContent,
                            composer, 196608, 30
                        )
                        val isExpanded = expanded.value as Boolean
                        // The dismiss callback captures only expanded, so it is created once and
                        // kept.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === empty) {
                            onDismiss = StateSetter(4, expanded)
                            composer.updateRememberedValue(onDismiss)
                        }
                        DropdownMenuKt.dropdownMenu(
                            isExpanded, onDismiss as () -> Unit, null,
                            // menu offset (8, 0) packed as two float bit patterns
                            (8f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                            null, null,
                            ComposableLambdas.remember(1908403530, EditCoverMenuContent(onEdit, expanded, 0), composer),
                            composer,
                            1575984, 52
                        )
                        // end(true) closes the box node opened by startReusableNode above.
                        composer.end(true)
                    } else {
                        composer.startReplaceGroup(-1540766676)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val title = first as String
                val cover = second as AnimeCover
                val onClick = third as () -> Unit
                val onLongClick = fourth as () -> Unit
                val composer = p1 as ComposerImpl
                // Kind 2 passes its stored arguments straight to the card and does not read p2.
                val changedFlags = RuntimeKt.updateChangedFlags(1)
                GlobalSearchCardRowKt.globalSearchCard(title, cover, flag, onClick, onLongClick, composer, changedFlags)
                Unit
            }

            3 -> {
                val onConfirm = first as Function1<*, *>
                val onDismiss = second as () -> Unit
                val confirmState: State = third as MutableState
                val nameState = fourth as MutableState
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The confirm button is enabled only when confirmState is true and flag is
                    // false.
                    val enabled = (confirmState.value as Boolean) && !flag
                    // The click action is rebuilt whenever either callback instance changes.
                    val invalid = composer.changedInstance(onConfirm) or composer.changedInstance(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = DialogConfirmLambda(onConfirm, onDismiss, nameState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    MaterialComponents.textButton(
                        onClick as () -> Unit, null, enabled, null, null, null,
                        `ComposableSingletons$CategoryDialogsKt`.confirmButtonContent,
                        composer, 805306368, 506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val title = first as String?
                val items = second as List<*>
                val itemContent = third as Function3<*, *, *, *>
                val listState = fourth as ItemListState
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Emits a column node holding an optional title, then a box with the lazy list
                    // and its dividers.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val baseModifier = ModifierCompanion.INSTANCE
                    val columnModifier = ComposedModifierKt.materialize(baseModifier, composer)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeKt.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.setLocals
                    RuntimeKt.set(columnLocals, setLocals, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeKt.set(columnModifier, setModifier, composer)
                    // A non-null title is drawn with 8 of bottom padding, and a null title opens
                    // an empty group so the structure stays balanced.
                    if (title != null) {
                        composer.startReplaceGroup(829506220)
                        TextComponent.text(
                            title, PaddingKt.padding(baseModifier, 0f, 0f, 0f, 8f, 7), 0L, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068
                        )
                    } else {
                        composer.startReplaceGroup(826964251)
                    }
                    composer.end(false)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxModifier = ComposedModifierKt.materialize(baseModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeKt.set(boxPolicy, setMeasurePolicy, composer)
                    RuntimeKt.set(boxLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    RuntimeKt.set(boxModifier, setModifier, composer)
                    // The lazy list state is remembered across recompositions and starts at the
                    // first item.
                    val lazyState = LazyListStates.remember(0, composer, 0, 3)
                    val itemsChanged = composer.changed(items)
                    val currentFlag = flag
                    // The item content lambda is rebuilt when items, flag or itemContent change,
                    // and otherwise it is reused.
                    val invalid = itemsChanged or composer.changed(currentFlag) or composer.changedInstance(itemContent)
                    var content = composer.rememberedValue()
                    if (invalid || content === empty) {
                        content = ItemListContent(items, listState, itemContent, currentFlag, 0)
                        composer.updateRememberedValue(content)
                    }
                    LazyColumnKt.lazyColumn(
                        null, lazyState, null, null, null, null, false, null,
                        content as Function1<*, *>, composer, 0, 509
                    )
                    // A top divider shows once the list has scrolled past its start, and a bottom
                    // divider shows while more items lie below.
                    val canScrollBack = lazyState.canScrollBackward()
                    val boxScope = BoxScopeInstance.INSTANCE
                    if (canScrollBack) {
                        composer.startReplaceGroup(1081844738)
                        MaterialComponents.divider(0f, 0, 6, 0L, boxScope.align(baseModifier, Alignments.TOP_CENTER), composer)
                    } else {
                        composer.startReplaceGroup(-827892447)
                    }
                    composer.end(false)
                    if (lazyState.canScrollForward()) {
                        composer.startReplaceGroup(1081848517)
                        MaterialComponents.divider(0f, 0, 6, 0L, boxScope.align(baseModifier, Alignments.BOTTOM_CENTER), composer)
                    } else {
                        composer.startReplaceGroup(-827892447)
                    }
                    composer.end(false)
                    // The first end(true) closes the box opened at startReusableNode after the
                    // title, and the second closes the outer column.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val onClick = first as () -> Unit
                val secondaryTitle = second as String?
                val onSecondaryClick = third as (() -> Unit)?
                val title = fourth as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The theme line color is drawn behind the surface background, and the draw
                    // lambda is rebuilt only when that color changes.
                    val lineColor = ThemeColors.of(composer).lineColor
                    val background = BackgroundKt.background(modifier, ThemeColors.of(composer).surfaceColor, Shapes.RECTANGLE)
                    val colorChanged = composer.changed(lineColor)
                    var drawLine = composer.rememberedValue()
                    if (colorChanged || drawLine === empty) {
                        drawLine = LineDrawer(lineColor, 0)
                        composer.updateRememberedValue(drawLine)
                    }
                    val withLine = DrawModifierKt.drawBehind(background, drawLine as Function1<*, *>)
                    val systemBars = InsetsHolder.current(composer).systemBars
                    val insetsPadded = InsetsPadding.windowInsetsPadding(withLine, LimitedInsets(systemBars, 0xf or 0x20))
                    // Horizontal padding is the medium step and vertical padding the small step.
                    val padding = Padding()
                    val verticalPadding = Padding().small
                    val padded = PaddingKt.padding(insetsPadded, padding.medium, verticalPadding)
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifierKt.materialize(padded, composer)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeKt.set(columnPolicy, NodeSetters.setMeasurePolicy, composer)
                    RuntimeKt.set(localMap, NodeSetters.setLocals, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeKt.set(materialized, NodeSetters.setModifier, composer)
                    val fullWidth = SizeKt.fillMaxWidth(modifier, 1f)
                    val label = ComposableLambdas.remember(1250276237, TextContentLambda(title, 8), composer)
                    // The primary button fills the width and is enabled by flag.
                    MaterialComponents.button(onClick, fullWidth, flag, null, null, null, null, null, label, composer, 805306416, 504)
                    // The outlined secondary button appears only when both its title and its click
                    // handler are non-null.
                    if (secondaryTitle != null && onSecondaryClick != null) {
                        composer.startReplaceGroup(640783787)
                        MaterialComponents.outlinedButton(
                            onSecondaryClick, SizeKt.fillMaxWidth(modifier, 1f), false, null, null,
                            null, null, ComposableLambdas.remember(277547920, TextContentLambda(secondaryTitle, 9), composer),
                            composer, 805306416, 508
                        )
                    } else {
                        composer.startReplaceGroup(637752421)
                    }
                    composer.end(false)
                    // Closes the column node opened for the button bar.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
