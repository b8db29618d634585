/*
 * Runs one of many small callbacks, picked by an integer case id fixed at construction, over up to
 * three captured values and the single call argument. The cases cover saved-state registration,
 * text handle and context-menu actions, painter state mapping, lazy-list content for several
 * screens, lifecycle observers, a service notification, fragment container setup, cast queue and
 * track updates, subtitle settings pushed to mpv, scroll and fling steps, and an XML processing
 * instruction. Each case casts the captures to the types it needs, so whoever builds an instance
 * must pass them in the order and types that case reads; a mismatch only fails, with
 * ClassCastException, when the instance is invoked. Cases 0, 9, 26 and 28 return a disposal
 * object, case 4 a painter state, case 11 a Boolean, and the rest Unit.
 */
package saveable

import android.app.PendingIntent
import android.content.Context
import android.view.View
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerImpl
import androidx.glance.appwidget.protobuf.RangeHelpers
import androidx.lifecycle.LifecycleOwner
import animation.AnimationFrame
import app.anizen.R
import castmedia.CastMediaClient
import castqueue.QueueItem
import clip.ClipItem
import coil3.request.NullRequestDataException
import playerui.ColorPickerController
import playerui.DebouncedCollector
import com.google.android.gms.cast.MediaTrack
import composables.TrackedComposableLambda
import effects.DisposeLambda
import eu.kanade.presentation.anime.components.ComponentLambda
import eu.kanade.presentation.anime.components.ContentLambda
import eu.kanade.presentation.anime.components.ExpandableAnimeDescriptionItems2
import eu.kanade.presentation.anime.components.ExpandableAnimeDescriptionItems3
import eu.kanade.presentation.anime.components.ExpandableAnimeDescriptionItems4
import eu.kanade.presentation.anime.components.descriptionDefaults
import eu.kanade.presentation.browse.BrowseLambda
import eu.kanade.presentation.browse.ExtensionFilterItems2
import eu.kanade.presentation.browse.ExtensionFilterItems3
import eu.kanade.presentation.browse.ExtensionFilterItems4
import eu.kanade.presentation.browse.HeaderLambda
import eu.kanade.presentation.browse.HosterListLambda
import eu.kanade.presentation.browse.MigrateAnimeItemsIndexed1
import eu.kanade.presentation.browse.MigrateAnimeItemsIndexed2
import eu.kanade.presentation.browse.MigrateAnimeItemsIndexed3
import eu.kanade.presentation.browse.SourcesFilterItems1
import eu.kanade.presentation.browse.SourcesFilterItems2
import eu.kanade.presentation.browse.SourcesFilterItems3
import eu.kanade.presentation.browse.StateLambda
import eu.kanade.presentation.library.ItemLambda
import eu.kanade.presentation.more.onboarding.PermissionStep
import eu.kanade.presentation.more.onboarding.PermissionStepObserver
import eu.kanade.presentation.more.onboarding.PermissionStepOnDispose
import eu.kanade.presentation.more.settings.SettingsLambda
import eu.kanade.presentation.more.storage.`ComposableSingletons$StorageScreenContentKt`
import eu.kanade.presentation.more.storage.StorageScreenState
import eu.kanade.presentation.util.PackageInstallsPermissionObserver
import eu.kanade.presentation.util.PackageInstallsPermissionOnDispose
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.data.download.Downloader
import eu.kanade.tachiyomi.data.torrentServer.service.TorrentServerService
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionFilterState
import eu.kanade.tachiyomi.ui.browse.migration.anime.MigrateAnimeScreenModel
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreenModel
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.cast.components.CastSheetItems3
import eu.kanade.tachiyomi.ui.player.cast.components.CastSheetItems4
import eu.kanade.tachiyomi.ui.player.cast.components.QueueDialogItemsIndexed2
import eu.kanade.tachiyomi.ui.player.cast.components.QueueDialogItemsIndexed3
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubColorType
import eu.kanade.tachiyomi.ui.player.controls.components.panels.toColorHexString
import eu.kanade.tachiyomi.ui.player.controls.components.panels.typographyRegex
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetItems3
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetItems4
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.HosterState
import eu.kanade.tachiyomi.ui.player.settings.SubtitleJustification
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import fieldselection.FieldCopyAction
import fieldselection.FieldCutAction
import fieldselection.FieldMenuLambda
import fieldselection.FieldPasteAction
import fieldselection.FieldSelectionLambda
import fieldselection.FieldSelectionManager
import fieldselection.OffsetRounding
import geometry.PackedOffset
import gestures.DragDefaults
import gestures.DragNode
import gestures.DragStoppedEvent
import gestures.ScrollAnimationScope
import gestures.ScrollDispatcher
import gestures.ScrollHolder
import gestures.SwipeController
import handles.HandleKind
import handles.MenuAction
import immutable.ComposeWheelItems
import `is`.xyz.mpv.MPVLib
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lazylist.LazyListBuilder
import menuitems.TextMenuItem
import menuitems.TextMenuKeys
import nodes.NodeKindUtils
import notifications.NotificationBuilder
import packing.FloatPacking
import painterstate.ErrorState
import painterstate.LoadingState
import painterstate.PainterState
import painting.ImagePainter
import painting.ResourcePainter
import app.ui.compose4.PathArcs
import persistent.SmallVector
import pointer.FetchRequest
import pointer.PointerInputNode
import pointer.ScanResult
import runtime.ComposeStateHolder
import runtime.MutableIntValue
import runtime.MutableValue
import selection.CopyAction
import selection.CutAction
import app.presentation.lazy.MultiLambda
import selection.PasteAction
import app.presentation.lazy.ScopeLauncher
import app.presentation.lazy.ScreenStateModel
import app.presentation.lazy.StateFlowProvider
import selection.ToolbarState
import app.ui.util.Vector2D
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.core.common.preference.Preference
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.i18n.MR
import tachiyomi.i18n.ank.AMR
import textfield.ToolbarTrigger
import textinput.ViewUpdater
import textmenu.TextMenuBuilder
import textrange.PackedRange
import transform.MaskedTransformation
import units.PackedSize
import units.VelocityValues
import velocity.PointerVelocityTracker
import velocity.VelocityTracking
import xmlparse.ProcessingHandler

/**
 * Cases 0, 2, 9, 26, 28 and the fallback branch ignore the call argument and work only on the
 * captures; every other case casts the argument to its own expected type, such as a builder, an
 * offset, a flag or a frame.
 */
class MultiCaseLambda : (Any?) -> Any? {
    /**
     * Branch selector read on every call; values 0 through 28 each have their own branch, and any
     * other value reaches the fallback branch, which treats the captures as a processing handler
     * and two strings.
     */
    @JvmField
    val caseId: Int

    /**
     * The three captures are untyped, and their meaning belongs entirely to the case chosen by
     * caseId, so the same field holds a registry holder in one case and a downloader or lifecycle
     * owner in another.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(caseId: Int, firstCapture: Any?, unusedCapture: Any?, secondCapture: Any?, thirdCapture: Any?) {
        // In this form the case id comes first. The form below takes it last. Both fill the same
        // four fields, so callers may use either as long as the capture order matches what the
        // case reads.
        this.caseId = caseId
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Same four fields as the form above, with the case id as the final argument.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?, caseId: Int) {
        this.caseId = caseId
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Fixes the case to 22, the per-frame scroll step. The two float refs become the
     * previous-value and velocity holders, and the dispatcher becomes the scroll target.
     */
    constructor(
        firstCapture: Ref.FloatRef,
        secondCapture: ScrollDispatcher,
        thirdCapture: Ref.FloatRef,
        swipeController: SwipeController,
    ) : this(firstCapture, secondCapture, thirdCapture, 22)

    /**
     * Unchecked casts are needed because several cases reinterpret generic holders, such as
     * MutableValue<Any?> or a preference accessor, as the concrete types they write to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The menu keys are read on every call, whichever case runs, but only the two text-menu
        // builders, cases 3 and 25, use them.
        val pasteKey = TextMenuKeys.paste
        val copyKey = TextMenuKeys.copy
        val cutKey = TextMenuKeys.cut
        return when (caseId) {
            // Registers a saved-state entry under a key and returns a disposer built from the same
            // holder, key and entry, which the caller keeps so the registration can be undone.
            0 -> {
                val holder = firstCapture as ComposeGroupFactory
                val key = secondCapture
                val entry = thirdCapture as RegistryHolder
                val changeListener = holder.registries
                // The duplicate check runs before any mutation, so a rejected key leaves both
                // savedStates and the registry map exactly as they were.
                if (changeListener.containsKey(key)) {
                    throw IllegalArgumentException(("Key " + key + " was used multiple times ").toString())
                }

                // Any saved value still stored under this key is dropped once a live entry takes
                // the key over, so the key is not held in both maps at once.
                holder.savedStates.remove(key)
                changeListener.set(key, entry)
                RegistryDisposer(holder, key, entry, 0)
            }

            // Tap handler for a text field: the argument is the packed tap position.
            1 -> {
                val updateView = firstCapture as ViewUpdater
                val handleTouchState = secondCapture as ScreenStateModel
                val showFloatingToolbar = thirdCapture as ToolbarTrigger
                val offset = p1 as PackedOffset
                // The view update always runs first, even when the field is not focused and
                // nothing else happens.
                updateView.invoke()

                val isFocused: Boolean = handleTouchState.isFocused
                val layoutState = handleTouchState.layoutState
                // Focus and touch mode must both hold. A tap on an unfocused field, or one made in
                // non-touch mode, shows no toolbar and leaves the selection unchanged.
                if (isFocused && handleTouchState.isInTouchMode) {
                    showFloatingToolbar.invoke()
                    // The handle is only shown for non-empty text. With an empty field the toolbar
                    // still appears, but setHandleShown is never called.
                    if (handleTouchState.textState.currentValue().text.length > 0) {
                        handleTouchState.setHandleShown(true)
                    }

                    handleTouchState.updateToolbarState(ToolbarState.None)
                    // The tap position becomes a collapsed selection. For example, if
                    // offsetForPosition maps the tap to character offset 2, the selection becomes
                    // the empty range 2..2, which places the cursor there.
                    handleTouchState.updateSelection(
                        RangeHelpers.collapsedRange(layoutState, layoutState.offsetForPosition(offset.packedValue))
                    )
                }

                Unit
            }

            // Start of a cursor-handle drag. The captures are the drag start position ref, the
            // screen model, and the accumulated drag delta ref.
            2 -> {
                val mutableLongRef = firstCapture as Ref.LongRef
                val screenStateModel = secondCapture as ScreenStateModel
                val dragDelta = thirdCapture as Ref.LongRef
                // The rounded handle position is written into the ref before startDrag is called,
                // because startDrag receives mutableLongRef.element and so needs the new value.
                mutableLongRef.element = OffsetRounding.round(screenStateModel.cursorHandle().position())
                // The accumulated delta is reset to zero so movement from an earlier drag does not
                // carry into this one.
                dragDelta.element = 0L
                (screenStateModel.dragActive as MutableValue<Any?>).value = true
                // When layout coordinates are not yet available, the raw drag position is stored
                // as the unspecified offset instead of a root-relative point.
                val coordinates = screenStateModel.coordinates()
                // 9205357640488583168L packs two NaN floats: an unspecified offset
                PathArcs.store(
                    if (coordinates != null) coordinates.localToRoot(0L) else 9205357640488583168L,
                    screenStateModel.rawDragPosition
                )
                // startDrag is called last, after dragActive, the refs and rawDragPosition have
                // all been updated.
                screenStateModel.startDrag(HandleKind.Cursor, mutableLongRef.element)
                Unit
            }

            // Fills the text selection context menu. Separators surround the block, and up to five
            // items are added in this order: cut, copy, paste, select all, autofill.
            3 -> {
                val selectionState = firstCapture as ScreenStateModel
                val scope = secondCapture as CoroutineScope
                val context = thirdCapture as Context
                val builder = p1 as TextMenuBuilder
                // This separator and the one at the end of the case bracket the items added here,
                // so they stay grouped apart from other entries in the builder.
                builder.addSeparator()
                val items = builder.items

                val cutAutofill: MenuAction = MenuAction.Autofill
                // Cut needs a non-empty selection and an editable field. A read-only field with
                // text selected shows copy but not cut.
                val canCut: Boolean = !PackedRange.isCollapsed(selectionState.textState.currentValue().selection) &&
                    selectionState.isEditable()
                val cutAction = CutAction(selectionState, null)
                val cutLauncher = ScopeLauncher(scope, cutAction, 0)
                val noToolbar: ToolbarState = ToolbarState.None
                val resources = context.resources
                // Every click lambda is built whether or not its item is shown; only the add call
                // is conditional.
                val cutClick = MultiLambda(0, cutLauncher, null, selectionState, noToolbar)
                if (canCut) {
                    val label = resources.getString(android.R.string.cut)
                    items.add(TextMenuItem(cutKey, label, android.R.attr.actionModeCutDrawable, cutClick))
                }

                val copyAutofill: MenuAction = MenuAction.Autofill
                // Copy only needs a non-collapsed selection. Editability does not matter, so copy
                // also appears in read-only text.
                val isCollapsed: Boolean = PackedRange.isCollapsed(selectionState.textState.currentValue().selection)
                val copyAction = CopyAction(selectionState, null)
                val copyLauncher = ScopeLauncher(scope, copyAction, 0)
                val resources1 = context.resources
                val copyClick = MultiLambda(0, copyLauncher, null, selectionState, noToolbar)
                if (!isCollapsed) {
                    val label = resources1.getString(android.R.string.copy)
                    items.add(TextMenuItem(copyKey, label, android.R.attr.actionModeCopyDrawable, copyClick))
                }

                val pasteAutofill: MenuAction = MenuAction.Autofill
                val canPaste: Boolean
                // Paste needs an editable field and clipboard text. Without clipboard text, the
                // result depends on the optional clip entry provider.
                if (selectionState.isEditable()) {
                    if (selectionState.clipboard.hasText) {
                        canPaste = true
                    } else {
                        val clipEntryProvider = selectionState.clipEntryProvider
                        // a provided clip entry is never of the expected type here
                        if (clipEntryProvider != null && clipEntryProvider.invoke() != null) {
                            throw ClassCastException()
                        }
                        canPaste = false
                    }
                } else {
                    canPaste = false
                }
                val pasteAction = PasteAction(selectionState, null)
                val pasteLauncher = ScopeLauncher(scope, pasteAction, 0)
                val resources2 = context.resources
                val pasteClick = MultiLambda(0, pasteLauncher, null, selectionState, noToolbar)
                if (canPaste) {
                    val label = resources2.getString(android.R.string.paste)
                    items.add(TextMenuItem(pasteKey, label, android.R.attr.actionModePasteDrawable, pasteClick))
                }

                val selectAllAutofill: MenuAction = MenuAction.Autofill
                val textState = selectionState.textState
                // Select all is offered whenever the selection does not already span the whole
                // text. With text length 5, a selection of 0..5 (length 5) hides the item, while
                // 1..3 (length 2) shows it.
                val canSelectAll: Boolean =
                    PackedRange.length(textState.currentValue().selection) != textState.currentValue().text.length
                val selectionToolbar = ToolbarState.Selection
                val beforeSelectAll = StateFlowProvider(selectionState, 4)
                val selectAllAction = StateFlowProvider(selectionState, 5)
                val resources3 = context.resources
                // Select all is the only item here whose click carries a second action and
                // ToolbarState.Selection; the other items carry null and ToolbarState.None.
                val selectAllClick = MultiLambda(0, selectAllAction, beforeSelectAll, selectionState, selectionToolbar)
                if (canSelectAll) {
                    val label = resources3.getString(android.R.string.selectAll)
                    val selectAllKey = TextMenuKeys.selectAll
                    items.add(TextMenuItem(selectAllKey, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick))
                }

                val autofillAction: MenuAction = MenuAction.Autofill
                // Autofill is offered only in an editable field with a collapsed selection, which
                // is the opposite selection condition from cut and copy.
                val canAutofill: Boolean = selectionState.isEditable() &&
                    PackedRange.isCollapsed(selectionState.textState.currentValue().selection)
                val autofillLambda = StateFlowProvider(selectionState, 6)
                val resources4 = context.resources
                val autofillClick = MultiLambda(0, autofillLambda, null, selectionState, noToolbar)
                if (canAutofill) {
                    val label = resources4.getString(autofillAction.labelRes)
                    items.add(TextMenuItem(autofillAction.key, label, autofillAction.iconAttr, autofillClick))
                }
                builder.addSeparator()
                Unit
            }

            // Maps an image painter state before it is shown. The captures are an optional
            // placeholder, a fallback for missing request data, and a general error painter.
            4 -> {
                val placeholder = firstCapture as ImagePainter?
                val fallback = secondCapture as ResourcePainter?
                val error = thirdCapture as ResourcePainter?
                var state = p1 as PainterState
                // Any loading state is replaced with one that carries the placeholder, even when
                // the placeholder is null.
                if (state is LoadingState) {
                    state = LoadingState(placeholder)
                } else if (state is ErrorState) {
                    val result = state.result
                    // A missing-data failure uses only the fallback painter. If no fallback is
                    // given, the state passes through unchanged, and the error painter is not
                    // tried for this failure.
                    if (result.throwable is NullRequestDataException) {
                        if (fallback != null) {
                            state = ErrorState(fallback, result)
                        }
                    } else if (error != null) {
                        // Any other failure uses the error painter when one is given; otherwise
                        // the original error state is returned.
                        state = ErrorState(error, result)
                    }
                }

                // States that are neither loading nor error, such as success, are returned exactly
                // as received.
                state
            }

            // Adds one lazy-list row per description tag, and the expanded and collapsed state
            // holders are passed through to each row's content.
            5 -> {
                val tags = firstCapture as List<*>
                val expandedState = secondCapture as MutableValue<*>
                val collapsedState = thirdCapture as MutableValue<*>
                val scope = p1 as LazyListBuilder
                descriptionDefaults
                // Duplicate tags are removed first, so each tag yields one row. For example, ["A",
                // "B", "A"] becomes ["A", "B"], giving size 2, and the key, content-type and
                // content lambdas all index into that deduplicated list.
                val distinctTags = tags.distinct()
                val keyLambda = ContentLambda(0)
                val size = distinctTags.size
                val keys = ExpandableAnimeDescriptionItems2(keyLambda, distinctTags)
                val contentTypes = ExpandableAnimeDescriptionItems3(distinctTags)
                val content = ExpandableAnimeDescriptionItems4(distinctTags, expandedState, collapsedState)
                scope.items(size, keys, contentTypes, TrackedComposableLambda(true, 802480018, content))
                Unit
            }

            // Adds one row per extension from the success state. Each row's content also receives
            // the context, the state and the toggle callback.
            6 -> {
                val state = firstCapture as ExtensionFilterState.Success
                val context = secondCapture as Context
                val onClickToggle = thirdCapture as Function1<*, *>
                val scope = p1 as LazyListBuilder
                val extensions = state.extensions
                val keyLambda = ContentLambda(9)
                val size = extensions.size
                val keys = ExtensionFilterItems2(keyLambda, extensions)
                val contentTypes = ExtensionFilterItems3(extensions)
                val content = ExtensionFilterItems4(extensions, context, state, onClickToggle)
                scope.items(size, keys, contentTypes, TrackedComposableLambda(true, 802480018, content))
                Unit
            }

            // Adds one indexed row per migration entry, and each row receives the click and
            // long-click callbacks.
            7 -> {
                val state = firstCapture as MigrateAnimeScreenModel.State
                val onClickItem = secondCapture as Function1<*, *>
                val onLongClickItem = thirdCapture as Function1<*, *>
                val scope = p1 as LazyListBuilder
                // A state with no items is treated as an empty vector, so the list gets zero rows
                // instead of failing.
                val items = state.items ?: SmallVector.EMPTY
                val keyLambda = BrowseLambda(13, 0.toByte())
                val size = items.size
                val keys = MigrateAnimeItemsIndexed1(keyLambda, items)
                val contentTypes = MigrateAnimeItemsIndexed2(items)
                val content = MigrateAnimeItemsIndexed3(items, onClickItem, onLongClickItem)
                scope.items(size, keys, contentTypes, TrackedComposableLambda(true, 2039820996, content))
                Unit
            }

            // Builds the source filter list language by language, in the iteration order of
            // state.items.
            8 -> {
                val state = firstCapture as SourcesFilterScreenModel.State.Success
                val onClickLanguage = secondCapture as Function1<*, *>
                val onClickSource = thirdCapture as Function1<*, *>
                val scope = p1 as LazyListBuilder
                for (entry in state.items.entries) {
                    val language = entry.key as String
                    val sources = entry.value as List<*>?
                    val enabled = state.enabledLanguages.contains(language)
                    // Every language gets a header row keyed by its language string, whether or
                    // not the language is enabled.
                    val header = HeaderLambda(language, enabled, onClickLanguage, 0)
                    scope.item(language, "source-filter-header", TrackedComposableLambda(true, 73220310, header))
                    // Source rows appear only under enabled languages. A disabled language shows
                    // its header alone, and its source list is never read.
                    if (enabled) {
                        // An enabled language must have a non-null source list; a null one throws
                        // here.
                        val sourceList = sources!!
                        val keyLambda = ContentLambda(14)
                        val typeLambda = ContentLambda(13)
                        val size = sourceList.size
                        val keys = SourcesFilterItems1(keyLambda, sourceList)
                        val contentTypes = SourcesFilterItems2(typeLambda, sourceList)
                        val content = SourcesFilterItems3(sourceList, state, onClickSource)
                        scope.items(size, keys, contentTypes, TrackedComposableLambda(true, 802480018, content))
                    }
                }
                Unit
            }

            // Attaches a permission-step observer to the owner's lifecycle and returns a handle
            // holding the owner and the observer, so the caller can detach the same observer
            // later.
            9 -> {
                val lifecycleOwner = firstCapture as LifecycleOwner
                val step = secondCapture as PermissionStep
                val context = thirdCapture as Context
                val observer = PermissionStepObserver(step, context)
                lifecycleOwner.lifecycle.addObserver(observer)
                PermissionStepOnDispose(lifecycleOwner, observer)
            }

            // Storage screen list: one header row, one category selector row, then one row per
            // storage item, in that order.
            10 -> {
                val state = firstCapture as StorageScreenState
                val onCategorySelected = secondCapture as Function1<*, *>
                val onClickItem = thirdCapture as Function1<*, *>
                val scope = p1 as LazyListBuilder
                LazyListBuilder.itemDefault(scope, null, `ComposableSingletons$StorageScreenContentKt`.headerContent, 3)
                val selectorLambda = StateLambda(18, state, onCategorySelected)
                LazyListBuilder.itemDefault(scope, null, TrackedComposableLambda(true, 516890299, selectorLambda), 3)
                // The state must be the success variant at this point; any other variant throws
                // ClassCastException while the list is being built.
                val size = (state as StorageScreenState.Success).items.size
                val itemLambda = ItemLambda(2, state, onClickItem)
                LazyListBuilder.itemsDefault(scope, size, null, TrackedComposableLambda(true, 925209449, itemLambda), 6)
                Unit
            }

            // Predicate over episodes: it returns true when the download provider finds no episode
            // directory for this name, scanlator, anime title and source.
            11 -> {
                val downloader = firstCapture as Downloader
                val anime = secondCapture as Anime
                val source = thirdCapture as AnimeHttpSource
                val episode = p1 as Episode
                downloader.provider.findEpisodeDir(episode.name, episode.scanlator, anime.title, source) == null
            }

            // Configures the torrent server service notification through the builder it receives.
            // The two pending intents become the swipe-away action and the Stop button.
            12 -> {
                val service = firstCapture as TorrentServerService
                val deleteIntent = secondCapture as PendingIntent
                val stopIntent = thirdCapture as PendingIntent
                val builder = p1 as NotificationBuilder
                val notification = builder.notification
                notification.icon = R.mipmap.ic_launcher
                builder.setContentTitle(service.stringResource(AMR.strings.torrentServer))
                builder.setContentText(service.stringResource(MR.strings.prefHosters))
                // Auto-cancel is off, so tapping the notification does not dismiss it.
                builder.setAutoCancel(false)
                // 2 is the ongoing-event flag
                builder.setFlag(2, true)
                // The delete intent fires when the user dismisses the notification, which is
                // separate from the explicit Stop action added below.
                notification.deleteIntent = deleteIntent
                builder.onlyAlertOnce = true
                // The action label is a fixed English string, unlike the title and text, which
                // come from string resources.
                builder.addAction(R.drawable.ic_close_24dp, "Stop", stopIntent)
                Unit
            }

            // Sets up a fragment container view. The captured flag records whether its content
            // transaction has already been committed.
            13 -> {
                val fragmentManager = firstCapture as FragmentManagerImpl
                val contentAdded = secondCapture as MutableValue<Any?>
                val setContent = thirdCapture as (BackStackRecord, Int) -> Any?
                val view: View = p1 as FragmentContainerView
                // Only the first call with the flag false creates and commits a transaction. Every
                // later call takes the reflective branch instead.
                if (!(contentAdded.value as Boolean)) {
                    // The transaction is handed to setContent along with the container's view id,
                    // so the fragments it adds are placed into this container.
                    val transaction = BackStackRecord(fragmentManager)
                    setContent.invoke(transaction, view.id)
                    transaction.commitInternal(false)
                    // The flag is set only after the commit, so a failing setContent or commit
                    // leaves it false.
                    contentAdded.value = true
                } else {
                    // private FragmentManager method, looked up by its name
                    val method = FragmentManager::class.java.getDeclaredMethod("O", FragmentContainerView::class.java)
                    method.isAccessible = true
                    method.invoke(fragmentManager, view)
                }

                Unit
            }

            // Lists the videos of the first ready hoster as cast choices, one row per video.
            14 -> {
                val viewModel = firstCapture as PlayerViewModel
                val castManager = secondCapture as CastManager
                val onDismiss = thirdCapture as Function0<*>
                val scope = p1 as LazyListBuilder
                // Hosters that are not ready are skipped. If none is ready, the video list is
                // empty and no rows are added.
                val hosters = viewModel.hosterState.value as Iterable<*>
                val readyHosters = ArrayList<Any?>()
                for (hoster in hosters) {
                    if (hoster is HosterState.Ready) {
                        readyHosters.add(hoster)
                    }
                }

                val ready = readyHosters.firstOrNull() as HosterState.Ready?
                val videos = if (ready != null) ready.videoList else emptyList()
                val size = videos.size
                val videoItems = HosterListLambda(videos, viewModel, castManager, onDismiss)
                LazyListBuilder.itemsDefault(scope, size, null, TrackedComposableLambda(true, -1299817878, videoItems), 6)
                Unit
            }

            // One row per discovered cast device, taken from the current state value. No keys are
            // supplied, so rows are identified by position.
            15 -> {
                val devicesState = firstCapture as ComposeStateHolder<*>
                val castManager = secondCapture as CastManager
                val sheetState = thirdCapture as MutableValue<*>
                val scope = p1 as LazyListBuilder
                val devices = devicesState.value as List<*>
                val size = devices.size
                val contentTypes = CastSheetItems3(devices)
                val content = CastSheetItems4(devices, castManager, sheetState)
                scope.items(size, null, contentTypes, TrackedComposableLambda(true, 802480018, content))
                Unit
            }

            // Builds the cast queue dialog: an optional now-playing header followed by the queued
            // items.
            16 -> {
                val mediaClient = firstCapture as CastMediaClient?
                val castManager = secondCapture as CastManager
                val queueState = thirdCapture as ComposeStateHolder<*>
                val scope = p1 as LazyListBuilder
                // The header is added only when both the media client and its media info are
                // present.
                if (mediaClient != null) {
                    val info = mediaClient.getMediaInfo()
                    if (info != null) {
                        val header = ComponentLambda(info, castManager, queueState, 17)
                        LazyListBuilder.itemDefault(scope, null, TrackedComposableLambda(true, 1418997687, header), 3)
                    }
                }

                val queueItems = queueState.value as List<*>
                val upcoming = ArrayList<Any?>()
                for (element in queueItems) {
                    val item = element as QueueItem
                    if (mediaClient != null) {
                        // The current item is fetched again for each queue element. For example,
                        // with queue ids 1, 2 and 3 and current item 2, only 1 and 3 are listed,
                        // and size is 2.
                        val currentItem = mediaClient.getCurrentItem()
                        // the item that is playing now is left out
                        if (currentItem != null && item.itemId == currentItem.itemId) {
                            continue
                        }
                    }
                    upcoming.add(element)
                }

                // With no media client, every queue item is listed, because nothing can be matched
                // as the current item.
                val size = upcoming.size
                val contentTypes = QueueDialogItemsIndexed2(upcoming)
                val content = QueueDialogItemsIndexed3(upcoming, castManager, queueState)
                scope.items(size, null, contentTypes, TrackedComposableLambda(true, 2039820996, content))
                Unit
            }

            // Turns off selected text tracks when the argument is true; false does nothing.
            17 -> {
                val mediaClient = firstCapture as CastMediaClient?
                val selectedTracks = secondCapture as MutableValue<Any?>
                val tracks = thirdCapture as List<*>
                if (p1 as Boolean) {
                    val selectedIds = selectedTracks.value as Set<*>
                    val kept = ArrayList<Any?>()
                    // Selected ids with no matching track are kept. For example, with selected ids
                    // {10, 20, 30}, track 10 of type 1, track 20 of type 2 and no track 30, the
                    // kept set is {20, 30}.
                    for (selected in selectedIds) {
                        val selectedId = (selected as Number).toLong()
                        val track = tracks.firstOrNull { (it as MediaTrack).id == selectedId } as MediaTrack?
                        // selected text tracks (type 1) are dropped
                        if (track == null || track.type != 1) {
                            kept.add(selected)
                        }
                    }
                    // The local state is updated before the cast client is told, and it is updated
                    // even when there is no client.
                    val enabledTrackIds = kept.toSet()
                    selectedTracks.value = enabledTrackIds
                    if (mediaClient != null) {
                        mediaClient.setActiveMediaTracks((enabledTrackIds as Collection<Long>).toLongArray())
                    }
                }

                Unit
            }

            // Applies a picked subtitle color: the color goes into local state, then into the
            // preference that belongs to the current color type, then into the matching mpv
            // property.
            18 -> {
                val subtitlePreferences = firstCapture as SubtitlePreferences
                val colorState = secondCapture as MutableIntValue
                val colorTypeState = thirdCapture as MutableValue<*>
                val color = p1 as Int
                // The int state is set first, so the picker shows the new color even if persisting
                // or pushing to mpv fails afterwards.
                colorState.setIntValue(color)
                ((colorTypeState.value as SubColorType).preference as Function1<SubtitlePreferences, Preference<Int>>)
                    .invoke(subtitlePreferences)
                    .set(color)
                // The color type is read again from state here. Both reads see the same value
                // unless the state changes between the two calls.
                MPVLib.setPropertyString(
                    (colorTypeState.value as SubColorType).mpvProperty,
                    toColorHexString(color)
                )

                Unit
            }

            // Applies a subtitle justification choice. The argument says whether the ASS justify
            // override is on.
            19 -> {
                val subtitleJustification = firstCapture as SubtitleJustification
                val subtitlePreferences = secondCapture as SubtitlePreferences
                val justificationState = thirdCapture as MutableValue<Any?>
                val applyOverride = p1 as Boolean
                typographyRegex
                // The state always takes the captured justification, even when the override is off
                // and the preference and mpv are set to Auto.
                justificationState.value = subtitleJustification
                // The override flag is sent to mpv before sub-justify, in both branches.
                MPVLib.setPropertyBoolean("sub-ass-justify", applyOverride)
                if (applyOverride) {
                    subtitlePreferences.subtitleJustification().set(subtitleJustification)
                    MPVLib.setPropertyString("sub-justify", subtitleJustification.mpvValue)
                } else {
                    // With the override off, the stored preference and the mpv value both fall
                    // back to Auto, not to the captured choice.
                    val preference = subtitlePreferences.subtitleJustification()
                    val autoJustification = SubtitleJustification.Auto
                    preference.set(autoJustification)
                    MPVLib.setPropertyString("sub-justify", autoJustification.mpvValue)
                }

                Unit
            }

            // Adds one row per track and then a single settings row, so the settings entry always
            // appears after the last track.
            20 -> {
                val tracks = firstCapture as ComposeWheelItems<*>
                val trackContent = secondCapture as TrackedComposableLambda
                val onOpenSettings = thirdCapture as Function2<*, *, *>
                val scope = p1 as LazyListBuilder
                val size = tracks.size
                val contentTypes = GenericTracksSheetItems3(tracks)
                val content = GenericTracksSheetItems4(tracks, trackContent)
                scope.items(size, null, contentTypes, TrackedComposableLambda(true, 802480018, content))
                val footer = SettingsLambda(1, onOpenSettings)
                LazyListBuilder.itemDefault(scope, null, TrackedComposableLambda(true, 1196928305, footer), 3)
                Unit
            }

            // One step of a scroll animation. The argument is the change in animated value, and
            // the job is cancelled once the target stops taking the full scroll.
            21 -> {
                val scrollScope = firstCapture as ScrollAnimationScope
                val animationJob = secondCapture as Job
                val holder = thirdCapture as ScrollHolder
                val delta = p1 as Float
                // The sign is flipped unless the direction is reversed, and the consumed amount is
                // multiplied by the same sign afterwards, so the two can be compared in the units
                // of the original delta.
                val direction: Float = if (scrollScope.reverseDirection) 1.0f else -1.0f
                val scaledDelta = direction * delta
                val logic = scrollScope.logic
                val offset = logic.reverseIfNeeded(logic.floatToOffset(scaledDelta))
                val target = holder.logic
                val consumed =
                    logic.offsetToFloat(logic.reverseIfNeeded(target.performScroll(target.scrollSource, offset, 1))) * direction
                // For example, with delta 10 and a normal direction, the scaled delta is -10. If
                // the target takes all of it, consumed comes back as 10 and the animation
                // continues; if it takes only 4, the job is cancelled.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    animationJob.cancel(
                        "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    )
                }

                Unit
            }

            // One frame of an animated scroll. The delta is the frame value minus the value seen
            // on the previous frame.
            22 -> {
                val previousValue = firstCapture as Ref.FloatRef
                val dispatcher = secondCapture as ScrollDispatcher
                val velocity = thirdCapture as Ref.FloatRef
                val frame = p1 as AnimationFrame
                // For example, with a previous value of 100 and a frame value of 130, delta is 30.
                // If the dispatcher consumes 29, the 1.0 left over exceeds 0.5 and the frame
                // animation is cancelled.
                val delta: Float = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = dispatcher.dispatch(delta)
                // The previous value and the velocity are stored before the cancel check, so both
                // refs hold this frame's numbers even when the animation stops here.
                previousValue.element = (frame.valueState.value as Number).toFloat()
                velocity.element = (frame.getVelocity() as Number).toFloat()
                if (Math.abs(delta - consumed) > 0.5f) {
                    frame.cancel()
                }

                Unit
            }

            // End of a drag: adds the final pointer input, computes the fling velocity and sends a
            // stop event when the drag node has a channel.
            23 -> {
                val tracker = firstCapture as PointerVelocityTracker
                val node = secondCapture as FetchRequest
                val dragNode = thirdCapture as DragNode
                // The final pointer sample is added before the velocity is computed, so the
                // lift-off position counts toward the result.
                VelocityTracking.addPointerInput(tracker, p1 as ScanResult, 0L)
                val inputNode = node as PointerInputNode
                // The view configuration's maximum fling velocity caps both axes when the velocity
                // is calculated.
                val maxVelocity = NodeKindUtils.requireLayoutNode(inputNode).viewConfiguration.maximumFlingVelocity
                val velocity = tracker.calculateVelocity(FloatPacking.packFloats(maxVelocity, maxVelocity))
                // Tracking is reset whether or not an event is sent, so the next gesture starts
                // with no old samples.
                tracker.resetTracking()
                val channel = dragNode.channel
                // With no channel, the computed velocity is dropped and no stop event is sent.
                if (channel != null) {
                    DragDefaults.spec
                    // NaN components are sent as zero
                    val clampedVelocity = FloatPacking.packFloats(
                        if (VelocityValues.getX(velocity).isNaN()) 0.0f else VelocityValues.getX(velocity),
                        if (!VelocityValues.getY(velocity).isNaN()) VelocityValues.getY(velocity) else 0.0f
                    )
                    channel.trySend(DragStoppedEvent(clampedVelocity))
                }
                Unit
            }

            // Bookmark toggle for an episode: the argument is the new checked value.
            24 -> {
                val episode = firstCapture as eu.kanade.tachiyomi.data.database.models.Episode
                val onBookmarkChanged = secondCapture as Function2<Any?, Any?, *>
                val checkedState = thirdCapture as MutableValue<Any?>
                val checked = p1 as Boolean
                // The model field and the checked state are both updated before the callback runs,
                // so the callback sees an episode that already carries the new bookmark value.
                episode.bookmark = checked
                checkedState.value = checked
                onBookmarkChanged.invoke(episode.id, checked)
                Unit
            }

            // Fills the context menu for a text field selection manager. It works like the
            // selection-menu case above, with these differences: launcher and click variant 1,
            // checks for masked visual transformation, and a MIME check for paste.
            25 -> {
                val manager = firstCapture as FieldSelectionManager
                val scope = secondCapture as CoroutineScope
                val context = thirdCapture as Context
                val builder = p1 as TextMenuBuilder
                builder.addSeparator()
                val items = builder.items

                val cutAutofill: MenuAction = MenuAction.Autofill
                // Cut needs a non-empty selection, an editable field and a visual transformation
                // that is not a MaskedTransformation; any masked transformation hides cut.
                val canCut: Boolean =
                    !PackedRange.isCollapsed(manager.currentValue().selection) && (manager.editable.value as Boolean) &&
                        manager.visualTransformation !is MaskedTransformation
                val cutAction = FieldCutAction(manager, null)
                val cutLauncher = ScopeLauncher(scope, cutAction, 1)
                val resources = context.resources
                val cutClick = FieldMenuLambda(cutLauncher, null, 1)
                if (canCut) {
                    val label = resources.getString(android.R.string.cut)
                    items.add(TextMenuItem(cutKey, label, android.R.attr.actionModeCutDrawable, cutClick))
                }

                val copyAutofill: MenuAction = MenuAction.Autofill
                // Copy is hidden under a MaskedTransformation as well, and unlike cut it does not
                // need the field to be editable.
                val canCopy: Boolean =
                    !PackedRange.isCollapsed(manager.currentValue().selection) && manager.visualTransformation !is MaskedTransformation
                val copyAction = FieldCopyAction(manager, null)
                val copyLauncher = ScopeLauncher(scope, copyAction, 1)
                val resources1 = context.resources
                val copyClick = FieldMenuLambda(copyLauncher, null, 1)
                if (canCopy) {
                    val label = resources1.getString(android.R.string.copy)
                    items.add(TextMenuItem(copyKey, label, android.R.attr.actionModeCopyDrawable, copyClick))
                }

                val pasteAutofill: MenuAction = MenuAction.Autofill
                // Paste is offered only when the field is editable and a clip entry exists whose
                // description has a text MIME type; any non-text clip, such as an image, hides the
                // item.
                val clip: ClipItem?
                val canPaste: Boolean =
                    (manager.editable.value as Boolean) &&
                        manager.clipEntry.value.also { clip = it as ClipItem? } != null &&
                        clip!!.clipData.description.hasMimeType("text/*")
                val pasteAction = FieldPasteAction(manager, null)
                val pasteLauncher = ScopeLauncher(scope, pasteAction, 1)
                val resources2 = context.resources
                val pasteClick = FieldMenuLambda(pasteLauncher, null, 1)
                if (canPaste) {
                    val label = resources2.getString(android.R.string.paste)
                    items.add(TextMenuItem(pasteKey, label, android.R.attr.actionModePasteDrawable, pasteClick))
                }

                val selectAllAutofill: MenuAction = MenuAction.Autofill
                // Select all compares the selection length with the length of the annotated text,
                // the same rule as in the other menu case.
                val canSelectAll: Boolean =
                    PackedRange.length(manager.currentValue().selection) != manager.currentValue().annotatedText.text.length
                val beforeSelectAll = FieldSelectionLambda(manager, 0)
                val selectAllAction = FieldSelectionLambda(manager, 1)
                val resources3 = context.resources
                val selectAllClick = FieldMenuLambda(selectAllAction, beforeSelectAll, 1)
                if (canSelectAll) {
                    val label = resources3.getString(android.R.string.selectAll)
                    val selectAllKey = TextMenuKeys.selectAll
                    items.add(TextMenuItem(selectAllKey, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick))
                }

                val autofillAction: MenuAction = MenuAction.Autofill
                // Autofill needs an editable field and a collapsed selection.
                val canAutofill: Boolean =
                    (manager.editable.value as Boolean) && PackedRange.isCollapsed(manager.currentValue().selection)
                val autofillLambda = FieldSelectionLambda(manager, 2)
                val resources4 = context.resources
                val autofillClick = FieldMenuLambda(autofillLambda, null, 1)
                if (canAutofill) {
                    val label = resources4.getString(autofillAction.labelRes)
                    items.add(TextMenuItem(autofillAction.key, label, autofillAction.iconAttr, autofillClick))
                }
                builder.addSeparator()
                Unit
            }

            // Starts a debounced color collector on the main dispatcher within the controller's
            // own scope and returns a disposal object tied to the controller.
            26 -> {
                val controller = firstCapture as ColorPickerController
                val timeoutMillis = secondCapture as Long?
                val onColorChanged = thirdCapture as Function1<*, *>
                val coroutineScope = controller.coroutineScope
                // The timeout capture may be null and is handed to the collector unchanged.
                coroutineScope.launch(
                    Dispatchers.Main,
                    block = DebouncedCollector(controller, timeoutMillis, onColorChanged, null) as suspend CoroutineScope.() -> Unit
                )
                // The disposal object is returned to the caller, so cleanup happens when the
                // caller disposes of it.
                DisposeLambda(controller, 9)
            }

            // Recomputes the layout-derived values on a size change: the stored size, a radius of
            // half the smaller dimension, and the center point.
            27 -> {
                val sizeState = firstCapture as MutableValue<Any?>
                val radiusState = secondCapture as MutableValue<Any?>
                val centerState = thirdCapture as MutableValue<Any?>
                val size = p1 as PackedSize
                // A fresh PackedSize is stored, and the radius and center are then read back from
                // state, so all three values come from the same stored size.
                sizeState.value = PackedSize(size.packedValue)
                val packedSize = (sizeState.value as PackedSize).packedValue
                // width is in the high 32 bits, height in the low 32 bits
                radiusState.value = Math.min((packedSize shr 32).toInt(), (packedSize and 0xffffffffL).toInt()) * 0.5f
                // For a 200 by 100 size, the radius is min(200, 100) * 0.5 = 50.0. For a 201 by
                // 101 size, it is 101 * 0.5 = 50.5, because the halving happens after taking the
                // integer minimum.
                val center = Vector2D.center((sizeState.value as PackedSize).packedValue)
                centerState.value = PackedOffset(center)
                Unit
            }

            // Attaches an observer for the package-install permission to the owner's lifecycle.
            // The observer is given the context and the permission state holder.
            28 -> {
                val owner = firstCapture as LifecycleOwner
                val context = secondCapture as Context
                val permissionState = thirdCapture as MutableValue<*>
                val observer = PackageInstallsPermissionObserver(context, permissionState)
                owner.lifecycle.addObserver(observer)
                // The returned handle holds the same owner and observer, so the caller can remove
                // exactly this observer on disposal.
                PackageInstallsPermissionOnDispose(owner, observer)
            }

            else -> {
                // Every case id outside 0 through 28 lands here, so an unexpected id is cast to a
                // processing handler and fails at this cast if the captures are of other types.
                val handler = firstCapture as ProcessingHandler
                val target = secondCapture as String
                val data = thirdCapture as String
                // The target and data strings are forwarded unchanged to the handler's
                // processingInstruction callback.
                handler.processingInstruction(target, data)
                Unit
            }
        }
    }
}
