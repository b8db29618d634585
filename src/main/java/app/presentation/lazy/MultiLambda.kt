/*
 * Runs one of many unrelated single-argument callbacks from one class. The integer case chosen at
 * construction picks which body `invoke` runs, and up to four captured values plus the call
 * argument feed that body. Each branch casts its captures and the argument to the types it
 * expects, so a caller must pair the case number with captures of exactly those types, or `invoke`
 * throws `ClassCastException`. The bodies fill lazy lists, build a new-episode notification, and
 * step scrolling, dragging, a color picker and an animation frame clock. Most branches return
 * `Unit`; the lifecycle, lazy-state and transition branches return an object for the caller to
 * keep.
 */
package app.presentation.lazy

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LifecycleOwner

import animation.Animatable2
import animation.AnimationClock
import animation.AnimationSupport
import animation.AnimationValueHolder
import animation.DragState
import animation.SelectionHolder

import app.anizen.R

import casting.CastSessionHolder
import playerui.ColorPickerController
import colors.PickerColor
import composable.ComposableBlock
import app.ui.support.DisposableAction
import effects.DownloadStatusFlow

import eu.kanade.presentation.browse.ExtensionRepoItemFactory
import eu.kanade.presentation.browse.components.GlobalSearchCardRowItems1
import eu.kanade.presentation.browse.components.GlobalSearchCardRowItems2
import eu.kanade.presentation.browse.components.GlobalSearchCardRowItems3
import eu.kanade.presentation.browse.components.GlobalSearchItemFactory
import eu.kanade.presentation.category.components.CategoryPickerCallback
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoActionFactory
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoItemFactory
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoScreen
import eu.kanade.presentation.util.formatEpisodeNumber
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.library.LibraryUpdateNotifier
import eu.kanade.tachiyomi.data.library.NewEpisodesComparator
import eu.kanade.tachiyomi.data.notification.NotificationReceiver
import eu.kanade.tachiyomi.ui.home.FeedItemFactory
import eu.kanade.tachiyomi.ui.home.FeedManageScreenItems1
import eu.kanade.tachiyomi.ui.home.FeedManageScreenItems2
import eu.kanade.tachiyomi.ui.home.FeedManageScreenItems3
import eu.kanade.tachiyomi.ui.home.FeedManageScreenModel
import eu.kanade.tachiyomi.ui.home.FeedManageScreenSearchItems2
import eu.kanade.tachiyomi.ui.home.FeedManageScreenSearchItems3
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import eu.kanade.tachiyomi.ui.player.cast.components.CastLifecycleObserver
import eu.kanade.tachiyomi.ui.player.cast.components.ExpandedControllerScreenCallback
import eu.kanade.tachiyomi.ui.player.cast.components.ExpandedControllerScreenDisposable

import app.ui.text.ExpandableResult
import app.ui.text.ExpandableState
import app.ui.text.TransitionHelper
import fling.FlingStopCheck
import geometry.PackedOffset
import app.ui.util.ColorConverter
import app.ui.util.Vector2D
import immutable.ComposeWheelItems
import immutable.FrozenCollection
import lazylist.ItemListScope
import listlayout.LayoutOrientationHolder
import nodes.LazyListCallbacks
import nodes.LazyStateKey
import nodes.LazyStateOwner
import nodes.NavigatorStack
import notifications.NotificationBuilder
import notifications.NotificationStyle
import overlay.OverlayScope
import placement.Coroutine
import runtime.DisposableScope
import runtime.ReadableState
import runtime.WritableState
import scrolling.DecayTarget
import scrolling.FlingDecayHelper
import scrolling.FlingVelocityCheck
import scrolling.ScrollAxis
import transition.TransitionConfig
import transition.TransitionHolder
import transition.TransitionNode
import transition.TransitionTarget

import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.i18n.MR

import mihon.domain.extensionrepo.model.ExtensionRepo

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

/**
 * The four captures are stored untyped and only read inside `invoke`, so what each slot means
 * depends entirely on `caseIndex`. Any index outside 0 to 14 falls through to the frame-clock
 * branch rather than failing.
 */
class MultiLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * Always builds case 10, storing `sizes`, `counter`, `children` and `layoutState` as the four
     * captures in that order. The `ignored` argument is not kept anywhere.
     */
    constructor(
        sizes: ArrayList<Int>,
        counter: Ref.IntRef,
        children: List<Any?>,
        ignored: Int,
        layoutState: LayoutOrientationHolder,
    ) : this(10, sizes, counter, children, layoutState)

    /**
     * The meaning of `p1` changes by case. It can be an overlay scope, a `Boolean`, a lazy-list
     * scope, a notification builder, a disposable scope, a drag state, a navigator stack, frame
     * time in nanoseconds, or unused (cases 11, 12 and 13).
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val onAction = firstCapture as Function0<*>
                // `shouldClose` is nullable, and when present it must return a `Boolean` or the
                // cast below throws.
                val shouldClose = secondCapture as Function0<*>?
                val host = thirdCapture as EntryHost
                val entry = fourthCapture as HostEntry
                val scope = p1 as OverlayScope
                // The action always runs first and the close decision second. The entry is then
                // removed from the host whether or not the scope was closed.
                onAction.invoke()
                // Without a check the scope is always closed.
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    scope.close()
                }
                host.removeEntry(entry)
                Unit
            }

            1 -> {
                val downloadManager = firstCapture as DownloadManager
                val targetAnime = secondCapture as Anime
                val episode = thirdCapture as Episode
                val video = fourthCapture as Video?
                val preferCachedQuality = p1 as Boolean

                // The single episode is wrapped in a one-element list. The `Boolean` argument is
                // forwarded as the fourth parameter and the optional video, which may be null, as
                // the fifth.
                downloadManager.downloadEpisodes(
                    targetAnime,
                    listOf(episode),
                    true,
                    preferCachedQuality,
                    video,
                )
                Unit
            }

            2 -> {
                val searchResults = firstCapture as List<*>
                val onClick = secondCapture as Function3<*, *, *, *>
                val onLongClick = thirdCapture as Function1<*, *>
                val getItem = fourthCapture as Function1<*, *>

                val scope = p1 as ItemListScope
                // Key, content type and item content are all built over the same `searchResults`
                // list, and the count given to `items` is that list's size, so every index the
                // scope asks about exists in the list.
                val keySelector = GlobalSearchItemFactory(13)
                val size = searchResults.size
                val key = GlobalSearchCardRowItems1(keySelector, searchResults)
                val contentType = GlobalSearchCardRowItems2(searchResults)
                val itemContent = GlobalSearchCardRowItems3(searchResults, onClick, onLongClick, getItem)
                // An empty result list passes a count of zero, so no items are added.
                scope.items(size, key, contentType, ComposableBlock(true, 2039820996, itemContent))

                Unit
            }

            3 -> {
                val repos = firstCapture as FrozenCollection<*>
                val onOpenWebsite = secondCapture as Function1<*, *>
                val onEditRepo = thirdCapture as Function1<*, *>
                val onDeleteRepo = fourthCapture as Function2<*, *, *>

                val scope = p1 as ItemListScope
                @Suppress("UNCHECKED_CAST")
                for (repo in repos as Iterable<ExtensionRepo>) {
                    val itemContent = ExtensionRepoItemFactory(7, repo, onOpenWebsite, onEditRepo, onDeleteRepo)
                    scope.item(content = ComposableBlock(true, 1415454534, itemContent))
                }

                Unit
            }

            4 -> {
                val screen = firstCapture as WorkerInfoScreen
                val firstGroup = secondCapture as ReadableState
                val secondGroup = thirdCapture as ReadableState
                val thirdGroup = fourthCapture as ReadableState

                val scope = p1 as ItemListScope
                // Adds six single items in fixed order, alternating a `WorkerInfoItemFactory`
                // entry with a `WorkerInfoActionFactory` entry. Each action entry is bound to one
                // of the three state groups.
                scope.item(content = ComposableBlock(true, -1167569154, WorkerInfoItemFactory(0, screen)))
                scope.item(content = ComposableBlock(true, -86487691, WorkerInfoActionFactory(screen, firstGroup, 1)))
                scope.item(content = ComposableBlock(true, -644471754, WorkerInfoItemFactory(1, screen)))
                scope.item(content = ComposableBlock(true, -1202455817, WorkerInfoActionFactory(screen, secondGroup, 2)))
                scope.item(content = ComposableBlock(true, -1760439880, WorkerInfoItemFactory(2, screen)))
                scope.item(content = ComposableBlock(true, 1976543353, WorkerInfoActionFactory(screen, thirdGroup, 0)))

                Unit
            }

            5 -> {
                val anime = firstCapture as Anime
                val notifier = secondCapture as LibraryUpdateNotifier
                @Suppress("UNCHECKED_CAST")
                val newEpisodes = thirdCapture as Array<Episode>
                val largeIcon = fourthCapture as Bitmap?

                val notificationBuilder = p1 as NotificationBuilder

                // The id is reused below as the source of every request code and notification id.
                val title = anime.title
                val id = anime.id

                notificationBuilder.setContentTitle("\ud83d\udfe2 NEW $title")

                val context = notifier.context

                // Only episodes with a recognized number contribute here. After sorting with the
                // comparator, `toSet` keeps that order while dropping duplicate formatted numbers,
                // so `first` and `last` are the two ends of the sorted range.
                val newEpisodeNumbers = newEpisodes
                    .filter { it.isRecognizedNumber }
                    .sortedWith(NewEpisodesComparator<Episode>(0))
                    .map { formatEpisodeNumber(it.episodeNumber) }
                    .toSet()

                // The count covers every new episode, including those whose number was not
                // recognized.
                val episodeCount = newEpisodes.size
                // Example: recognized numbers 3, 4 and 5 in three episodes give "Episodes 3–5 (3
                // new)". A single episode numbered 7 gives "Episode 7 available". When no number
                // is recognized, the generic plural resource is used with the total count.
                val newEpisodesString = if (newEpisodeNumbers.isEmpty()) {
                    context.resources
                        .getQuantityString(R.plurals.notification_episodes_generic, episodeCount, episodeCount)
                } else {
                    val firstEpisode = newEpisodeNumbers.first()
                    val lastEpisode = newEpisodeNumbers.last()
                    if (episodeCount == 1) {
                        "Episode $firstEpisode available"
                    } else {
                        "Episodes $firstEpisode\u2013$lastEpisode ($episodeCount new)"
                    }
                }
                notificationBuilder.setContentText(newEpisodesString)

                // The style takes the large icon as its picture when one is given, and null
                // otherwise. Its summary repeats the episode text, passed through
                // `limitCharSequenceLength`.
                val style = NotificationStyle(0)
                style.picture = if (largeIcon != null) IconCompat.createWithBitmap(largeIcon) else null
                style.summaryText = NotificationBuilder.limitCharSequenceLength(newEpisodesString)
                style.summaryTextSet = true
                notificationBuilder.setStyle(style)

                notificationBuilder.notification.icon = R.mipmap.ic_launcher
                if (largeIcon != null) {
                    notificationBuilder.setLargeIcon(largeIcon)
                }

                // Every notification built here uses the same group key, so notifications for
                // different anime share one group.
                notificationBuilder.groupKey = "eu.kanade.tachiyomi.NEW_EPISODES"
                notificationBuilder.groupAlertBehavior = 1
                notificationBuilder.priority = 1

                // `FLAG_UPDATE_CURRENT` replaces the extras of an existing matching
                // `PendingIntent`. `FLAG_IMMUTABLE` keeps the receiving side from altering it.
                val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                // Tapping the notification opens the first new episode in the player.
                val firstNewEpisode = newEpisodes.first()
                val playerIntent = PlayerActivity.newIntent(context, id, firstNewEpisode.id, null, null, null)
                // The request code is the hash of the anime id. A later notification for the same
                // anime therefore matches and updates this `PendingIntent` instead of creating a
                // separate one.
                notificationBuilder.contentIntent =
                    PendingIntent.getActivity(context, id.hashCode(), playerIntent, pendingFlags)
                notificationBuilder.setAutoCancel(true)

                val viewTitle = context.stringResource(MR.strings.action_view_details)
                // The details action reopens `MainActivity`, clearing activities above it. It
                // carries the anime id, the same id hash as notification id, and the group id.
                val showAnimeIntent = Intent(context, MainActivity::class.java)
                    .setAction("eu.kanade.tachiyomi.SHOW_ANIME")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("anime", id)
                    .putExtra("notificationId", id.hashCode())
                    .putExtra("groupId", -1301)
                val showAnimePendingIntent = PendingIntent.getActivity(context, id.hashCode(), showAnimeIntent, pendingFlags)
                notificationBuilder.addAction(R.drawable.ic_book_24dp, viewTitle, showAnimePendingIntent)

                val markTitle = context.stringResource(MR.strings.action_mark_as_seen)
                val markSeenIntent = Intent(context, NotificationReceiver::class.java)
                markSeenIntent.setAction("app.anizen.NotificationReceiver.MARK_AS_SEEN")
                // Every new episode's url is sent, including episodes whose number was not
                // recognized, so the mark action covers the whole batch shown in the count.
                val episodeUrls = ArrayList<String>(newEpisodes.size)
                for (newEpisode in newEpisodes) {
                    episodeUrls.add(newEpisode.url)
                }
                markSeenIntent.putExtra("app.anizen.NotificationReceiver.EXTRA_CHAPTER_URL", episodeUrls.toTypedArray())
                markSeenIntent.putExtra("app.anizen.NotificationReceiver.EXTRA_MANGA_ID", id)
                markSeenIntent.putExtra("app.anizen.NotificationReceiver.NOTIFICATION_ID", id.hashCode())
                markSeenIntent.putExtra("app.anizen.NotificationReceiver.EXTRA_GROUP_ID", -1301)
                // This is a broadcast `PendingIntent` to `NotificationReceiver`, carrying the same
                // id hash and group id as the details action.
                val markSeenPendingIntent = PendingIntent.getBroadcast(context, id.hashCode(), markSeenIntent, pendingFlags)
                notificationBuilder.addAction(R.drawable.ic_done_24dp, markTitle, markSeenPendingIntent)
                Unit
            }

            6 -> {
                val state = firstCapture as WritableState
                val p1Search = secondCapture as FeedSavedSearch
                val screenModel = thirdCapture as FeedManageScreenModel
                val showDeleteSearchDialog = fourthCapture as WritableState

                val scope = p1 as ItemListScope
                // The search list is read from the state's value at the moment of the call, and
                // the count is taken from that same list. No key selector is passed here, unlike
                // the other list branches.
                val searches = (state.value as FeedManageScreenModel.State).feedSearches
                val size = searches.size
                val contentType = FeedManageScreenSearchItems2(searches)
                val itemContent = FeedManageScreenSearchItems3(searches, p1Search, screenModel, showDeleteSearchDialog)
                scope.items(size, null, contentType, ComposableBlock(true, 2039820996, itemContent))

                Unit
            }

            7 -> {
                val feedWithClassifiedSearches = firstCapture as ComposeWheelItems<*>
                val screenModel = secondCapture as FeedManageScreenModel
                val selectedItems = thirdCapture as WritableState
                val selectedSearches = fourthCapture as WritableState

                val scope = p1 as ItemListScope
                val keySelector = FeedItemFactory(15)
                val size = feedWithClassifiedSearches.size
                val key = FeedManageScreenItems1(keySelector, feedWithClassifiedSearches)
                val contentType = FeedManageScreenItems2(feedWithClassifiedSearches)
                // The same wheel items are passed for both of the first two parameters.
                val itemContent = FeedManageScreenItems3(
                    feedWithClassifiedSearches,
                    feedWithClassifiedSearches,
                    screenModel,
                    selectedItems,
                    selectedSearches,
                )
                scope.items(size, key, contentType, ComposableBlock(true, 2039820996, itemContent))

                Unit
            }

            8 -> {
                val lifecycleOwner = firstCapture as LifecycleOwner
                val sessionHolder = secondCapture as CastSessionHolder
                val mediaCallback = thirdCapture as ExpandedControllerScreenCallback
                val controllerState = fourthCapture as WritableState

                val disposableScope = p1 as DisposableScope

                // The observer receives the session holder, the disposable scope, the media
                // callback and the controller state. It is then registered on the owner's
                // lifecycle.
                val observer = CastLifecycleObserver(
                    0,
                    sessionHolder,
                    disposableScope,
                    mediaCallback,
                    controllerState,
                )

                lifecycleOwner.lifecycle.addObserver(observer)

                // The returned object gets the same owner and observer that were just registered,
                // along with the callback and state.
                ExpandedControllerScreenDisposable(lifecycleOwner, observer, mediaCallback, controllerState)
            }

            9 -> {
                val floatRef = firstCapture as Ref.FloatRef
                val decayHelper = secondCapture as FlingDecayHelper
                val decayTarget = thirdCapture as DecayTarget
                val stopCheck = fourthCapture as FlingStopCheck

                val dragState = p1 as DragState

                // Offset is how far the drag value has moved past what was already consumed. For
                // example, a drag value of 30 with 20 consumed gives an offset of 10.
                val offset = (dragState.valueState.value as Number).toFloat() - floatRef.element
                if (!FlingVelocityCheck.isNegligible(offset)) {
                    // Stop when the step could not be fully consumed.
                    if (!FlingVelocityCheck.isNegligible(offset - decayHelper.scrollBy(decayTarget, offset))) {
                        dragState.cancel()
                        return Unit
                    }
                    // Only a fully consumed step is added to the running total.
                    floatRef.element += offset
                }
                // The stop check sees the running total after this step, and it still runs when
                // the offset was negligible.
                if (stopCheck.invoke(floatRef.element) as Boolean) {
                    dragState.cancel()
                }

                Unit
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val widths = firstCapture as MutableList<Int>?
                val addedContentWidthCount = secondCapture as Ref.IntRef
                val children = thirdCapture as List<*>
                val isVertical = fourthCapture as LayoutOrientationHolder
                val state = p1 as NavigatorStack
                // A null item list counts as zero items, which adds a sum of zero.
                val count = state.items?.count() ?: 0
                var width = 0
                for (index in 0 until count) {
                    // Each packed size holds the width in the high and the height in the low 32 bits.
                    val addedWidth = if (isVertical.axis == ScrollAxis.Vertical) {
                        (state.items?.packedSize(index) ?: 0L) and 0xffffffffL
                    } else {
                        (state.items?.packedSize(index) ?: 0L) shr 32
                    }
                    // The sum is taken along the main axis: heights when vertical, widths
                    // otherwise.
                    width += addedWidth.toInt()
                }
                // When `widths` is null the sum is dropped, but the counter below still advances.
                widths?.add(width)
                // The counter rises by one per call until it equals the number of children, then
                // stays there.
                if (addedContentWidthCount.element != children.size) {
                    addedContentWidthCount.element++
                }
                Unit
            }

            11 -> {
                val owner = firstCapture as LazyStateOwner
                val key = secondCapture as LazyStateKey
                val coroutine = thirdCapture as Coroutine
                val callbacks = fourthCapture as LazyListCallbacks
                // Each call replaces the owner's handler with a new one built from the key,
                // coroutine and callbacks.
                owner.handler = DownloadStatusFlow(key, coroutine, callbacks)

                // The returned action is built around the same owner whose handler was just set.
                DisposableAction(owner, 7)
            }

            12 -> {
                val initialValue = firstCapture as PickerColor?
                val controller = secondCapture as ColorPickerController
                val centerState = thirdCapture as WritableState
                val radiusState = fourthCapture as WritableState

                // Example: center (100, 80), saturation 0.5 and hue 90 give radius min(100, 80) ×
                // 0.5 = 40 and angle −π/2. That yields the vector (0, −40) and the point (100,
                // 40).
                val offset = if (initialValue != null) {
                    val colorHsv = ColorConverter.toHsv(initialValue.value)
                    val hue = (colorHsv.first as Number).toFloat()
                    val saturation = (colorHsv.second as Number).toFloat()
                    val center = (centerState.value as PackedOffset).packed
                    // The radius is limited by the smaller center coordinate, so full saturation
                    // reaches the nearer edge of a wheel whose center is its half-size.
                    val radius = Math.min(PackedOffset.getX(center), PackedOffset.getY(center)) * saturation
                    // Hue in degrees turned to radians.
                    val degRad = (-(hue * 0.017453292f)).toDouble()
                    val x = Math.cos(degRad).toFloat() * radius
                    val y = Math.sin(degRad).toFloat() * radius
                    PackedOffset.plus(Vector2D.pack(x, y), center)
                } else {
                    (centerState.value as PackedOffset).packed
                }
                // The layout callback is attached before the move, and the change counter is
                // bumped only after the move completes.
                controller.onLayoutChanged = CategoryPickerCallback(centerState, radiusState, 2)
                controller.moveTo(offset, false)
                val changeCounter = controller.changeCounter
                // The counter goes up by exactly one on each run of this branch.
                changeCounter.setIntValue(changeCounter.getIntValue() + 1)

                Unit
            }

            13 -> {
                val expandableState = firstCapture as ExpandableState
                val holder = secondCapture as TransitionHolder
                val target = thirdCapture as TransitionTarget
                val config = fourthCapture as TransitionConfig

                // When disabled, nothing is registered and a fresh result is returned without
                // touching the holder or the active node.
                if (expandableState.isEnabled()) {
                    val transitionData = expandableState.transitionData
                    val onStart = expandableState.onStart
                    val onFinish = expandableState.onFinish
                    // The reference is handed to the helper while still empty. It is filled only
                    // after registration and node creation, so the helper can reach the node once
                    // the reference is filled.
                    val nodeRef = Ref.ObjectRef<TransitionNode>()
                    val helper = TransitionHelper(transitionData, onStart, nodeRef)
                    val registry = holder.registry
                    registry.register(target, config, helper, onFinish)
                    // The node is built after registration, from the registry that already holds
                    // the new entry. It is then stored in three places: the holder, the reference
                    // and the state.
                    val node = TransitionNode(holder, registry)
                    holder.currentNode.set(node)
                    nodeRef.element = node
                    expandableState.activeNode = node
                }
                ExpandableResult()
            }

            14 -> {
                val animation = firstCapture as Animatable2
                val selectionHolder = secondCapture as SelectionHolder
                @Suppress("UNCHECKED_CAST")
                val onUpdate = thirdCapture as Function1<Any?, Any?>?
                val stopped = fourthCapture as Ref.BooleanRef

                val dragState = p1 as DragState

                // The drag state is synced with the anchor state before its value is read, so the
                // coercion below sees the synced value.
                AnimationSupport.syncWith(dragState, animation.anchorState)
                val valueState = dragState.valueState
                val coerced = Animatable2.coerceValue(animation, valueState.value)

                // When coercion changed the value, the coerced value becomes both the anchor
                // target and the selected value. The drag is then cancelled and `stopped` tells
                // the caller. Otherwise only the update callback runs.
                if (coerced != valueState.value) {
                    animation.anchorState.targetValue.value = coerced
                    selectionHolder.selectedValue.value = coerced
                    onUpdate?.invoke(animation)
                    dragState.cancel()
                    stopped.element = true
                } else {
                    onUpdate?.invoke(animation)
                }

                Unit
            }

            else -> {
                val frameState = firstCapture as WritableState
                val clock = secondCapture as AnimationClock
                val durationScale = thirdCapture as Ref.FloatRef
                val scope = fourthCapture as CoroutineScope
                val frameTimeNanos = p1 as Long

                // When the frame state holds an override, its value replaces the real frame time
                // in the play-time calculation.
                val overrideState = frameState.value as ReadableState?
                val now = if (overrideState != null) (overrideState.value as Number).toLong() else frameTimeNanos
                val startTime = clock.startTimeNanos
                val animations = clock.animations
                // Restart all animations on the first frame or when the duration scale changed.
                if (startTime == Long.MIN_VALUE ||
                    durationScale.element != AnimationSupport.durationScale(scope.coroutineContext)
                ) {
                    // The clock restarts from the real frame time even when an override supplies
                    // `now`.
                    clock.startTimeNanos = frameTimeNanos
                    val items = animations.items
                    val size = animations.size
                    for (index in 0 until size) {
                        (items[index] as AnimationValueHolder).resetStartTime = true
                    }
                    durationScale.element = AnimationSupport.durationScale(scope.coroutineContext)
                }

                val scale = durationScale.element
                // A scale of zero makes every animation jump straight to its target. Each holder
                // stays flagged for a restart, so it starts fresh once the scale becomes non-zero.
                if (scale == 0f) {
                    // Animations are disabled: jump straight to the target values.
                    val items = animations.items
                    val size = animations.size
                    for (index in 0 until size) {
                        val holder = items[index] as AnimationValueHolder
                        val targetValue = holder.animation.targetValue
                        holder.currentValue.value = targetValue
                        holder.resetStartTime = true
                    }
                } else {
                    // Play time is the elapsed time divided by the scale. For example, 1,000,000
                    // ns elapsed at scale 2 gives 500,000 ns, and at scale 0.5 gives 2,000,000 ns.
                    val playTimeNanos = ((now - clock.startTimeNanos) / scale).toLong()
                    val items = animations.items
                    val size = animations.size
                    var finished = true
                    for (index in 0 until size) {
                        val holder = items[index] as AnimationValueHolder
                        if (!holder.isFinished) {
                            holder.state.isRunning.value = false
                            // A holder flagged for restart takes the current play time as its
                            // start, so its elapsed time is zero on this frame.
                            if (holder.resetStartTime) {
                                holder.resetStartTime = false
                                holder.startTimeNanos = playTimeNanos
                            }
                            val elapsed = playTimeNanos - holder.startTimeNanos
                            holder.currentValue.value = holder.animation.valueAt(elapsed)
                            // A finished holder is skipped on later frames until something clears
                            // its finished flag.
                            holder.isFinished = holder.animation.isFinishedAt(elapsed)
                        }
                        if (!holder.isFinished) {
                            finished = false
                        }
                    }
                    // The clock reports running while at least one holder is unfinished; with no
                    // holders it reports not running.
                    clock.running.value = !finished
                }
                Unit
            }
        }
    }
}
