/*
 * Puts unrelated UI bodies and one XML keyframe reader behind a single two-argument function
 * object, picked by an integer tag fixed at construction. Each branch casts up to five captured
 * values to the types it needs, and reads the call arguments the same way. A caller must therefore
 * pair each kind with matching captures and arguments, or a cast throws ClassCastException. Kind 0
 * scans keyframe tags from an XML parser into a list the caller owns, then returns the resolved
 * value kind. Every other kind drives a GroupComposer and returns Unit. Branches that emit layout
 * nodes follow a fixed sequence: begin node, build or reuse, set properties, open groups, close
 * them in reverse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.presentation

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.compose.foundation.layout.LayoutWeightElement
import argchecks.ArgumentChecks
import composition.ComposeSupport
import composition.GroupComposer
import composition.MutableValueHolder
import composition.SlotMarkers
import composition.ValueHolder
import eu.kanade.presentation.anime.AnimeClickAction
import eu.kanade.presentation.anime.AnimeTextContent
import eu.kanade.presentation.browse.BrowseContentLambda
import eu.kanade.presentation.browse.MigrateAnimeScreenKt
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.presentation.browse.SourcesScreenKt
import eu.kanade.presentation.browse.components.GlobalSearchResultItemsKt
import eu.kanade.presentation.components.TabbedScreenKt
import eu.kanade.presentation.history.HistoryItemAction
import eu.kanade.presentation.history.components.HistoryItemKt
import eu.kanade.presentation.more.settings.screen.browse.components.ExtensionReposContentKt
import eu.kanade.presentation.more.settings.screen.player.editor.FileCreationResult
import eu.kanade.presentation.more.settings.widget.ListPreferenceWidgetKt
import eu.kanade.presentation.more.settings.widget.WidgetAction
import eu.kanade.presentation.track.TrackInfoDialogSelectorKt
import eu.kanade.presentation.util.FastScrollAnimateItemKt
import eu.kanade.tachiyomi.ui.browse.migration.anime.MigrateAnimeScreenModel
import eu.kanade.tachiyomi.ui.more.settings.screen.ai.AiAssistantScreenModel
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.cast.components.CastListContent
import eu.kanade.tachiyomi.ui.player.cast.components.`ComposableSingletons$CastSheetKt`
import eu.kanade.tachiyomi.ui.player.controls.TopLeftPlayerControlsKt
import immutables.FixedList
import keyframes.KeyframeEntry
import keyhash.KeyHashes
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableContent
import lambdas.ContentLambdas
import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.RowPolicies
import layouts.Spacers
import lists.ListContent
import markup.MarkupDocument
import markupstyle.MarkupOptions
import markupui.MarkupViews
import material.Buttons
import material.ColorPalette
import material.MessageHostState
import material.PaletteLocals
import material.ScreenContainers
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import mihon.domain.extensionrepo.model.ExtensionRepo
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierMaterializer
import modifiers.UiModifier
import nodes.NodeSetters
import org.xmlpull.v1.XmlPullParser
import paging.PagerPosition
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.ank.AMR
import tachiyomi.presentation.core.i18n.LocalizeKt
import typography.TextAppearance
import vectorpaths.PathDataParser

/**
 * Several composable bodies and a keyframe parser merged into one [Function2];
 * [kind] selects which body runs on the captured values.
 */
class ComposeLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The first int is not used; only the second one selects the body
    constructor(
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        capture5: Any?,
        ignored: Int,
        kind: Int,
    ) : this(capture1, capture2, capture3, capture4, capture5, kind)

    /**
     * Dispatches on kind. For every kind except 0, p1 is the composer. For kind 0, p1 is a forced
     * value kind, possibly null. p2 is read only by kinds 0, 4, 5, 8, 9, 10, 12 and 15. Kind 0
     * returns a ValueKind and all other kinds return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Reads the keyframe children of a propertyValuesHolder element and appends one entry per
        // keyframe tag to the list passed as p2. A non-null p1 forces the value kind of every
        // keyframe.
        0 -> {
            val parser = capture1 as XmlResourceParser
            val res = capture2 as Resources
            val theme = capture3 as Resources.Theme?
            val attrs = capture4 as AttributeSet
            val pathParser = capture5 as PathDataParser
            val valueKind = p1 as ValueKind?
            val values = p2 as MutableList<Any?>
            // Fallback kind, used when neither the caller nor the attributes of any keyframe yield
            // one.
            val defaultKind = KeyframeParsing.defaultKind
            // Steps off the current event before the loop tests anything. From there every event
            // is visited one at a time until a stop condition holds.
            parser.next()
            // Kind of the first keyframe read; it becomes the holder's kind
            var firstKind: ValueKind? = null
            // Stops at the closing propertyValuesHolder tag or at document end, so a truncated
            // file ends the scan instead of looping. Tags other than keyframe are passed over
            // without reading attributes.
            while (!XmlParsing.isDocumentEnd(parser) &&
                (parser.eventType != XmlPullParser.END_TAG || parser.name != "propertyValuesHolder")
            ) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "keyframe") {
                    val keyframeAttrs = XmlParsing.keyframeAttrs
                    // With a theme, styled attributes are read so theme references can resolve.
                    // Without one, plain resource attributes are read from the same attribute set.
                    val typedArray: TypedArray = theme?.obtainStyledAttributes(attrs, keyframeAttrs, 0, 0)
                        ?: res.obtainAttributes(attrs, keyframeAttrs)
                    val thisKind: ValueKind
                    val keyframe: KeyframeEntry
                    try {
                        // Kind is chosen in this order: the caller's valueKind first. Next, the
                        // kind derived from index 2 (read with 4 as its default) and the type of
                        // the value at index 0. Last, the default. Example: p1 is null and kindFor
                        // returns null, so the keyframe gets defaultKind.
                        thisKind = valueKind
                            ?: KeyframeParsing.kindFor(typedArray.getInt(2, 4), typedArray.peekValue(0).type)
                            ?: defaultKind
                        // The entry gets the fraction at index 3 (0 when absent) and the value at
                        // index 1, read through the path parser for the resolved kind.
                        keyframe = KeyframeParsing.keyframe(
                            typedArray,
                            typedArray.getFloat(3, 0f),
                            KeyframeParsing.readValue(typedArray, res, theme, 1, pathParser),
                            thisKind,
                            0,
                        )
                    } catch (e: Throwable) {
                        // Recycles before rethrowing, so a failing keyframe still releases its
                        // array. The success path recycles separately below, so each array is
                        // recycled exactly once.
                        typedArray.recycle()
                        throw e
                    }
                    typedArray.recycle()

                    // Only the first keyframe's kind is kept. Later keyframes may resolve to other
                    // kinds, but they do not change the returned kind.
                    if (firstKind == null) {
                        firstKind = thisKind
                    }
                    // The caller's list is changed in place, and entries keep document order.
                    values.add(keyframe)
                }
                // Advances on every pass, including right after a keyframe, so the loop always
                // makes progress.
                parser.next()
            }

            // With no keyframes, the result is the caller's kind, or the default if that is null.
            // When p1 was non-null every keyframe used it, so the result equals p1.
            firstKind ?: valueKind ?: defaultKind
        }
        // Forwards the five captures to the migrate screen. p2 is not read, and the flags come
        // from mergeFlags on a fixed value.
        1 -> {
            val onBackClick = capture1 as Function0<*>
            val title = capture2 as String
            val state = capture3 as MigrateAnimeScreenModel.State
            val onClickItem = capture4 as Function1<*, *>
            val onClickCover = capture5 as Function1<*, *>
            val composer = p1 as GroupComposer
            MigrateAnimeScreenKt.migrateAnimeScreen(
                onBackClick,
                title,
                state,
                onClickItem,
                onClickCover,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        // Same forwarding shape as kind 1, here for one source row with its own modifier.
        2 -> {
            val source = capture1 as Source
            val onClickItem = capture2 as Function2<*, *, *>
            val onClickPin = capture3 as Function1<*, *>
            val onLongClickItem = capture4 as Function1<*, *>
            val modifier = capture5 as UiModifier
            val composer = p1 as GroupComposer
            SourcesScreenKt.sourceItem(
                source,
                onClickItem,
                onClickPin,
                onLongClickItem,
                modifier,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        // Forwards to the source options dialog, with four separate no-argument callbacks for its
        // actions.
        3 -> {
            val source = capture1 as Source
            val onClickPin = capture2 as Function0<*>
            val onClickDisable = capture3 as Function0<*>
            val onClickSetCategories = capture4 as Function0<*>
            val onDismiss = capture5 as Function0<*>
            val composer = p1 as GroupComposer
            SourcesScreenKt.sourceOptionsDialog(
                source,
                onClickPin,
                onClickDisable,
                onClickSetCategories,
                onDismiss,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        // Emits a column node with one source row per item, in list order. shouldCompose gets the
        // low bit of changed, and a second argument that is false only when the two low bits equal
        // 2. Example: changed 2 or 6 gives false, changed 3 gives true.
        4 -> {
            val items = capture1 as ArrayList<SourceUiModel.Item>
            val onClickItem = capture2 as Function2<*, *, *>
            val onClickPin = capture3 as Function1<*, *>
            val onLongClickItem = capture4 as Function1<*, *>
            val itemScope = capture5 as androidx.compose.foundation.lazy.a_2
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            // When shouldCompose is false, the whole group is skipped and the captures are not
            // used past their casts.
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                // Measure policy, key hash, locals and the materialized modifier are all computed
                // before the node is opened.
                val measurePolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localsMap()
                val modifier = EmptyModifier.instance
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeSetters.nodeFactory
                // beginNode comes first. A fresh node is built only while inserting; otherwise the
                // existing node is reused. Properties can be set only after that.
                composer.beginNode()
                if (composer.isInserting) {
                    composer.buildNode(factory)
                } else {
                    composer.reuseNode()
                }
                ComposeSupport.setNodeProperty(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                ComposeSupport.setNodeProperty(locals, NodeSetters.setLocals, composer)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only while inserting or when the remembered value
                // differs, so an unchanged value is not rewritten on every pass.
                if (composer.isInserting || composer.rememberedSlot() != keyHash) {
                    KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeSupport.setNodeProperty(materialized, NodeSetters.setModifier, composer)
                // This group wraps the item loop. The endGroup(false) below closes it, then
                // endGroup(true) closes the node opened by beginNode, so the two calls must stay
                // in that order.
                composer.beginGroup(-115591930)
                // An empty list still emits the column node, just with no children.
                for (item in items) {
                    SourcesScreenKt.sourceItem(
                        item.source,
                        onClickItem,
                        onClickPin,
                        onLongClickItem,
                        androidx.compose.foundation.lazy.a_2.a(itemScope, modifier, 7),
                        composer,
                        0,
                    )
                }
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Single-item variant of kind 4, with no column node. The model must be a
        // SourceUiModel.Item, or the cast throws ClassCastException.
        5 -> {
            val model = capture1 as SourceUiModel
            val onClickItem = capture2 as Function2<*, *, *>
            val onClickPin = capture3 as Function1<*, *>
            val onLongClickItem = capture4 as Function1<*, *>
            val itemScope = capture5 as androidx.compose.foundation.lazy.a_2
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                SourcesScreenKt.sourceItem(
                    (model as SourceUiModel.Item).source,
                    onClickItem,
                    onClickPin,
                    onLongClickItem,
                    androidx.compose.foundation.lazy.a_2.a(itemScope, EmptyModifier.instance, 7),
                    composer,
                    0,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Forwards to the global search result item and passes the content lambda through
        // unchanged.
        6 -> {
            val title = capture1 as String
            val subtitle = capture2 as String
            val onClick = capture3 as Function0<*>
            val modifier = capture4 as UiModifier
            val content = capture5 as ComposableContent
            val composer = p1 as GroupComposer
            GlobalSearchResultItemsKt.globalSearchResultItem(
                title,
                subtitle,
                onClick,
                modifier,
                content,
                composer,
                ComposeSupport.mergeFlags(24577),
            )
            Unit
        }
        // Forwards the tab list, pager position and change callback to the tabbed screen.
        7 -> {
            val tabs = capture1 as FixedList
            val modifier = capture2 as UiModifier
            val pagerPosition = capture3 as PagerPosition
            val title = capture4 as String
            val onChange = capture5 as Function1<*, *>
            val composer = p1 as GroupComposer
            TabbedScreenKt.tabbedScreen(
                tabs,
                modifier,
                pagerPosition,
                title,
                onChange,
                composer,
                ComposeSupport.mergeFlags(24577),
            )
            Unit
        }
        // Like kind 4, but for history entries. It emits a column node with one history row per
        // entry, each with a modifier from fastScrollAnimateItem and three remembered click
        // actions.
        8 -> {
            val history = capture1 as ArrayList<HistoryWithRelations>
            val itemScope = capture2 as androidx.compose.foundation.lazy.a_2
            val onClickCover = capture3 as Function1<*, *>
            val onClickResume = capture4 as Function1<*, *>
            val onClickDelete = capture5 as Function1<*, *>
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localsMap()
                val modifier = EmptyModifier.instance
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeSetters.nodeFactory
                composer.beginNode()
                if (composer.isInserting) {
                    composer.buildNode(factory)
                } else {
                    composer.reuseNode()
                }
                ComposeSupport.setNodeProperty(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                ComposeSupport.setNodeProperty(locals, NodeSetters.setLocals, composer)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.isInserting || composer.rememberedSlot() != keyHash) {
                    KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeSupport.setNodeProperty(materialized, NodeSetters.setModifier, composer)
                composer.beginGroup(-1263535414)
                for (relations in history) {
                    val itemModifier = FastScrollAnimateItemKt.fastScrollAnimateItem(itemScope, modifier)
                    // `or` evaluates both sides, so both change checks run on every pass whatever
                    // the first returns, which keeps the sequence of composer calls fixed. The
                    // action is rebuilt when its callback or the entry changed, or when the slot
                    // is still empty.
                    val coverChanged = composer.hasChanged(onClickCover) or composer.hasChangedInstance(relations)
                    var onCover: Any? = composer.rememberedSlot()
                    // Sentinel for a slot that was never stored. It is compared by equality and is
                    // not the same as null.
                    val empty = SlotMarkers.empty
                    if (coverChanged || onCover == empty) {
                        // Tags 3, 4 and 5 are used here, while the single-item kind 9 builds the
                        // same three actions with 0, 1 and 2.
                        onCover = HistoryItemAction(onClickCover, relations, 3)
                        composer.storeRemembered(onCover)
                    }
                    val resumeChanged = composer.hasChanged(onClickResume) or composer.hasChangedInstance(relations)
                    var onResume: Any? = composer.rememberedSlot()
                    if (resumeChanged || onResume == empty) {
                        onResume = HistoryItemAction(onClickResume, relations, 4)
                        composer.storeRemembered(onResume)
                    }
                    val deleteChanged = composer.hasChanged(onClickDelete) or composer.hasChangedInstance(relations)
                    var onDelete: Any? = composer.rememberedSlot()
                    if (deleteChanged || onDelete == empty) {
                        onDelete = HistoryItemAction(onClickDelete, relations, 5)
                        composer.storeRemembered(onDelete)
                    }
                    // Each action passed here is either built on this pass or the one stored on an
                    // earlier pass for the same slot.
                    HistoryItemKt.historyItem(
                        relations,
                        onCover as Function0<*>,
                        onResume as Function0<*>,
                        onDelete as Function0<*>,
                        itemModifier,
                        composer,
                        0,
                    )
                }
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // One history entry outside any column node. It has the same three remembered actions as
        // kind 8, with the modifier built from an empty base.
        9 -> {
            val itemScope = capture1 as androidx.compose.foundation.lazy.a_2
            val relations = capture2 as HistoryWithRelations
            val onClickCover = capture3 as Function1<*, *>
            val onClickResume = capture4 as Function1<*, *>
            val onClickDelete = capture5 as Function1<*, *>
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val itemModifier = FastScrollAnimateItemKt.fastScrollAnimateItem(itemScope, EmptyModifier.instance)
                val coverChanged = composer.hasChanged(onClickCover) or composer.hasChangedInstance(relations)
                var onCover: Any? = composer.rememberedSlot()
                val empty = SlotMarkers.empty
                if (coverChanged || onCover == empty) {
                    onCover = HistoryItemAction(onClickCover, relations, 0)
                    composer.storeRemembered(onCover)
                }
                val resumeChanged = composer.hasChanged(onClickResume) or composer.hasChangedInstance(relations)
                var onResume: Any? = composer.rememberedSlot()
                if (resumeChanged || onResume == empty) {
                    onResume = HistoryItemAction(onClickResume, relations, 1)
                    composer.storeRemembered(onResume)
                }
                val deleteChanged = composer.hasChanged(onClickDelete) or composer.hasChangedInstance(relations)
                var onDelete: Any? = composer.rememberedSlot()
                if (deleteChanged || onDelete == empty) {
                    onDelete = HistoryItemAction(onClickDelete, relations, 2)
                    composer.storeRemembered(onDelete)
                }
                HistoryItemKt.historyItem(
                    relations,
                    onCover as Function0<*>,
                    onResume as Function0<*>,
                    onDelete as Function0<*>,
                    itemModifier,
                    composer,
                    0,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Hosts the assistant content in a screen container colored with the palette's
        // containerColor, read from composition locals. The body is a remembered
        // BrowseContentLambda of kind 9 that holds all five captures.
        10 -> {
            val screenModel = capture1 as AiAssistantScreenModel
            val scope = capture2 as CoroutineScope
            val messageHostState = capture3 as MessageHostState
            val uiState = capture4 as ValueHolder<*>
            val inputState = capture5 as MutableValueHolder<*>
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                ScreenContainers.container(
                    0,
                    1597440,
                    (composer.readLocal(PaletteLocals.localPalette) as ColorPalette).containerColor,
                    0L,
                    ContentLambdas.remember(
                        16276192,
                        BrowseContentLambda(screenModel, scope, messageHostState, uiState, inputState, 9),
                        composer,
                    ),
                    null,
                    null,
                    null,
                    composer,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Forwards one extension repo row with its open, copy and delete callbacks.
        11 -> {
            val repo = capture1 as ExtensionRepo
            val onOpen = capture2 as Function0<*>
            val onCopy = capture3 as Function0<*>
            val onDelete = capture4 as Function0<*>
            val modifier = capture5 as UiModifier
            val composer = p1 as GroupComposer
            ExtensionReposContentKt.extensionRepoItem(
                repo,
                onOpen,
                onCopy,
                onDelete,
                modifier,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        // The button is enabled only when the file result is Success. Its click action is rebuilt
        // when onConfirm or onDismiss changes, and its label is a remembered text content lambda.
        12 -> {
            val result = capture1 as FileCreationResult
            val onConfirm = capture2 as Function1<*, *>
            val onDismiss = capture3 as Function0<*>
            val state = capture4 as MutableValueHolder<*>
            val label = capture5 as String
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val succeeded = result is FileCreationResult.Success
                val actionChanged = composer.hasChanged(onConfirm) or composer.hasChanged(onDismiss)
                var onClick: Any? = composer.rememberedSlot()
                if (actionChanged || onClick == SlotMarkers.empty) {
                    onClick = AnimeClickAction(onConfirm, onDismiss, state, 4)
                    composer.storeRemembered(onClick)
                }
                Buttons.plainButton(
                    onClick as Function0<*>,
                    null,
                    succeeded,
                    null,
                    null,
                    null,
                    ContentLambdas.remember(-1769592024, AnimeTextContent(label, 3), composer),
                    composer,
                    805306368,
                    506,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // capture1 is passed on uncast as the current value, while the other captures are cast as
        // usual.
        13 -> {
            val title = capture2 as String
            val subtitle = capture3 as String
            val entries = capture4 as Map<*, *>
            val onValueChange = capture5 as Function1<*, *>
            val composer = p1 as GroupComposer
            val flags = ComposeSupport.mergeFlags(1)
            ListPreferenceWidgetKt.listPreferenceWidget(
                capture1,
                title,
                subtitle,
                entries,
                onValueChange,
                composer,
                flags,
            )
            Unit
        }
        // Forwards the selector title, selection list and callbacks to the track info dialog.
        14 -> {
            val title = capture1 as String
            val onSelectionChange = capture2 as Function1<*, *>
            val selections = capture3 as FixedList
            val onConfirm = capture4 as Function0<*>
            val onDismiss = capture5 as Function0<*>
            val composer = p1 as GroupComposer
            TrackInfoDialogSelectorKt.trackInfoDialogSelector(
                title,
                onSelectionChange,
                selections,
                onConfirm,
                onDismiss,
                composer,
                ComposeSupport.mergeFlags(385),
            )
            Unit
        }
        // Cast sheet: a column with a localized heading and a device list. While the cast state is
        // CONNECTED, it adds a row of two buttons, then a queue section when the queue is not
        // empty.
        15 -> {
            val devicesState = capture1 as ValueHolder<*>
            val castManager = capture2 as CastManager
            val selectionState = capture3 as MutableValueHolder<*>
            val castState: ValueHolder<*> = capture4 as MutableValueHolder<*>
            val controlState = capture5 as MutableValueHolder<*>
            val composer = p1 as GroupComposer
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val modifier = EmptyModifier.instance
                val sheetModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                    16f,
                )
                val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localsMap()
                val materialized = ModifierMaterializer.materialize(sheetModifier, composer)
                val factory = NodeSetters.nodeFactory
                composer.beginNode()
                if (composer.isInserting) {
                    composer.buildNode(factory)
                } else {
                    composer.reuseNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeSupport.setNodeProperty(columnPolicy, setMeasurePolicy, composer)
                val setLocals = NodeSetters.setLocals
                ComposeSupport.setNodeProperty(locals, setLocals, composer)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.isInserting || composer.rememberedSlot() != keyHash) {
                    KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                ComposeSupport.setNodeProperty(materialized, setModifier, composer)
                // The heading is localized and styled with the type scale's headingStyle, read
                // from composition locals.
                val title = LocalizeKt.localizedString(AMR.strings.castDevicesTitle, composer)
                val typeScaleLocal = TypeScaleLocals.localTypeScale
                val headingStyle = (composer.readLocal(typeScaleLocal) as TypeScale).headingStyle
                // This 8 is reused in the heading's modifier, both spacers, the row arrangement
                // and both button modifiers.
                val spacing = 8f
                Texts.text(
                    title,
                    androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, spacing, 7),
                    0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    headingStyle,
                    composer,
                    48,
                    0,
                    65532,
                )
                // Passed for both the device list modifier and the queue list modifier.
                val listHeight = 120f
                val devicesModifier = androidx.compose.foundation.layout.d_2.e(modifier, listHeight)
                // Device list content is rebuilt when the devices state or the cast manager
                // changes, and on first composition.
                val devicesChanged = composer.hasChanged(devicesState) or composer.hasChangedInstance(castManager)
                var devicesContent: Any? = composer.rememberedSlot()
                val empty = SlotMarkers.empty
                if (devicesChanged || devicesContent == empty) {
                    devicesContent = ListContent(devicesState, castManager, selectionState, 15)
                    composer.storeRemembered(devicesContent)
                }
                com.google.common.util.concurrent.e_2.c(
                    devicesModifier, null, null, null, null, null, false, null,
                    devicesContent as Function1<*, *>,
                    composer,
                    6,
                    510,
                )
                // Each side of this check opens exactly one group, so the shared endGroup(false)
                // further down always closes one.
                if (castState.value as CastManager.CastState == CastManager.CastState.CONNECTED) {
                    composer.beginGroup(323280908)
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.e(modifier, spacing), composer)
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    // Row children are spaced by 8 and centered vertically.
                    val rowPolicy = RowPolicies.row(Arrangements.spaced(spacing), Alignments.centerVertically, composer, 6)
                    val rowKeyHash = composer.keyHash.hashCode()
                    val rowLocals = composer.localsMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    composer.beginNode()
                    if (composer.isInserting) {
                        composer.buildNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    ComposeSupport.setNodeProperty(rowPolicy, setMeasurePolicy, composer)
                    ComposeSupport.setNodeProperty(rowLocals, setLocals, composer)
                    if (composer.isInserting || composer.rememberedSlot() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeSupport.setNodeProperty(rowMaterialized, setModifier, composer)
                    // Both button actions are remembered with no change keys. Each is built once
                    // while its slot is empty and then kept, holding the control or selection
                    // holder captured at that time.
                    var leadingAction: Any? = composer.rememberedSlot()
                    if (leadingAction == empty) {
                        leadingAction = WidgetAction(11, controlState)
                        composer.storeRemembered(leadingAction)
                    }
                    val onLeadingClick = leadingAction as Function0<*>
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.reject("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set on both buttons splits the row's width equally
                    // between them.
                    Buttons.outlinedButton(
                        onLeadingClick,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        false,
                        null,
                        null,
                        null,
                        androidx.compose.foundation.layout.a_2.a(0.0f, spacing, 1),
                        `ComposableSingletons$CastSheetKt`.leadingButtonLabel,
                        composer,
                        817889286,
                        380,
                    )
                    var trailingAction: Any? = composer.rememberedSlot()
                    if (trailingAction == empty) {
                        trailingAction = WidgetAction(12, selectionState)
                        composer.storeRemembered(trailingAction)
                    }
                    val onTrailingClick = trailingAction as Function0<*>
                    val weight = 1.0f
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.reject("invalid weight; must be greater than zero")
                    }
                    Buttons.outlinedButton(
                        onTrailingClick,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        false,
                        null,
                        null,
                        null,
                        androidx.compose.foundation.layout.a_2.a(0.0f, spacing, 1),
                        `ComposableSingletons$CastSheetKt`.trailingButtonLabel,
                        composer,
                        817889286,
                        380,
                    )
                    // Closes the row node, so the queue section below lands in the column, not the
                    // row.
                    composer.endGroup(true)
                    // The queue is collected as state from the cast manager. An empty list adds
                    // nothing but an empty group.
                    val queueState = ComposeSupport.collectState(castManager.queue, composer)
                    if (!(queueState.value as List<*>).isEmpty()) {
                        // Each side of the emptiness check opens one group, closed by the
                        // endGroup(false) that follows.
                        composer.beginGroup(324395110)
                        Spacers.spacer(androidx.compose.foundation.layout.d_2.e(modifier, spacing), composer)
                        Texts.text(
                            LocalizeKt.localizedString(AMR.strings.castQueueTitle, composer),
                            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer.readLocal(typeScaleLocal) as TypeScale).subheadingStyle,
                            composer,
                            0,
                            0,
                            65534,
                        )
                        val queueModifier = androidx.compose.foundation.layout.d_2.e(modifier, listHeight)
                        val queueSpacing = Arrangements.spaced(4f)
                        // Queue content is rebuilt when the collected queue state or the cast
                        // manager changes, and on first composition.
                        val queueChanged = composer.hasChanged(queueState) or composer.hasChangedInstance(castManager)
                        var queueContent: Any? = composer.rememberedSlot()
                        if (queueChanged || queueContent == empty) {
                            queueContent = CastListContent(queueState, castManager)
                            composer.storeRemembered(queueContent)
                        }
                        com.google.common.util.concurrent.e_2.c(
                            queueModifier, null, null, queueSpacing, null, null, false, null,
                            queueContent as Function1<*, *>,
                            composer,
                            24582,
                            494,
                        )
                    } else {
                        // An empty group under the same key as the disconnected branch keeps the
                        // begin and end calls balanced.
                        composer.beginGroup(318164792)
                    }
                    composer.endGroup(false)
                } else {
                    composer.beginGroup(318164792)
                }
                // Closes the group opened by the CONNECTED check, then endGroup(true) closes the
                // column node.
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Forwards title, subtitle and the back and title callbacks to the top-left player
        // controls.
        16 -> {
            val title = capture1 as String
            val subtitle = capture2 as String
            val onBackClick = capture3 as Function0<*>
            val onTitleClick = capture4 as Function0<*>
            val modifier = capture5 as UiModifier
            val composer = p1 as GroupComposer
            TopLeftPlayerControlsKt.topLeftPlayerControls(
                title,
                subtitle,
                onBackClick,
                onTitleClick,
                modifier,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        // Forwards the raw text, parsed document, style and options to the markup text view.
        17 -> {
            val text = capture1 as String
            val document = capture2 as MarkupDocument
            val modifier = capture3 as UiModifier
            val style = capture4 as TextAppearance
            val options = capture5 as MarkupOptions
            val composer = p1 as GroupComposer
            MarkupViews.markupText(
                text,
                document,
                modifier,
                style,
                options,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
        else -> {
            // Any kind not matched above, including negative values and values above 17, renders
            // one history item whose callbacks are already built.
            val relations = capture1 as HistoryWithRelations
            val onClickCover = capture2 as Function0<*>
            val onClickResume = capture3 as Function0<*>
            val onClickDelete = capture4 as Function0<*>
            val modifier = capture5 as UiModifier
            val composer = p1 as GroupComposer
            HistoryItemKt.historyItem(
                relations,
                onClickCover,
                onClickResume,
                onClickDelete,
                modifier,
                composer,
                ComposeSupport.mergeFlags(1),
            )
            Unit
        }
    }
}
