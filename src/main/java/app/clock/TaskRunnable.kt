/*
 * TaskRunnable runs one of several unrelated jobs from a single Runnable, chosen by the integer
 * kind given at construction. The three untyped slots hold that job's inputs, and run() casts them
 * back to the types the kind expects. The jobs are: reporting finished work to listeners, starting
 * work, checking and destroying a WebView, reacting to mpv property changes, cancelling unfinished
 * named work, opening a floating action mode, loading an emoji font, scheduling a transport event,
 * and running a function into a result callback. The two secondary constructors fix the kind
 * themselves, and only the four-argument one sets the schedule callback.
 */
package app.clock

import android.database.Cursor
import android.view.ActionMode
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import app.ui.util2.Logger2
import com.google.common.util.concurrent.d_2
import eu.kanade.presentation.more.settings.screen.player.custombutton.getButtons
import eu.kanade.tachiyomi.ui.download.IndexedItemLambda
import eu.kanade.tachiyomi.ui.player.Decoder
import eu.kanade.tachiyomi.ui.player.Dialogs
import eu.kanade.tachiyomi.ui.player.IntegerPickerListener
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import eu.kanade.tachiyomi.ui.player.PlayerObserver
import eu.kanade.tachiyomi.ui.player.PlayerPickerCallback
import eu.kanade.tachiyomi.ui.player.PlayerStats
import eu.kanade.tachiyomi.ui.player.PlayerUpdates
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.Sheets
import `is`.xyz.mpv.MPVLib
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import tachiyomi.domain.custombuttons.model.CustomButton
import sqlquery.SqlQuery
import workmodel.WorkSpecDao
import workmodel.WorkTracker
import workmodel.ContentPadding
import futures.FutureHolder
import futures.ResultCallback
import app.work.query.WorkTagUtil
import emojiinit.EmojiInitTask
import app.ui.util.ColorConverter
import app.ui.util.ColorPickerComposables
import backendimpl.BackendFactory
import transport.EventPayload
import transport.TransportContext
import backends.TransportBackend
import scheduling.EventScheduler
import executors.EventExecutor
import schedulerjobs.ScheduleCallback
import transport.store.SchedulerJob
import transport.store.ScheduledExecutor
import actionmode.ActionModeCallback
import actionmode.ActionModeFinisher
import actionmode.ActionModeHolder
import actionmode.ActionModeMenu
import fontrequest.FontCallback
import fontrequest.FontRequestWorker
import fontrequest.FontResult

/**
 * The first, second and third slots are cast in run() according to kind, so a slot holding the
 * wrong type for its kind fails with a ClassCastException only when run() executes.
 */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Passes kind 9, which has no branch of its own and falls to the else branch of run(). That
     * branch behaves the same as kind 8.
     */
    constructor(
        resultReceived: AtomicBoolean,
        resultCallback: ResultCallback,
        function: Function0<*>,
    ) : this(resultReceived, resultCallback, function, 9)

    /**
     * Only the four-argument constructor assigns this field, and only kind 7 reads it. When it is
     * null, the safe calls in that branch skip reporting.
     */
    private var callback: ScheduleCallback? = null

    // The callback hears the outcome of scheduling: null on success, else the exception
    constructor(
        eventScheduler: EventScheduler,
        transportContext: TransportContext,
        callback: ScheduleCallback,
        event: EventPayload,
    ) : this(eventScheduler, transportContext, event, 7) {
        // The event takes the third slot, so the callback has no slot left and is stored here
        // after the primary constructor has run.
        this.callback = callback
    }

    /**
     * Each branch handles exactly one kind. A kind above 8, or below 0, lands in the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listenerRegistry = first as ListenerRegistry
                val future = second as FutureHolder
                val executionPromise = third as WorkRecord
                // Starts as true, so when get() is interrupted or the future failed, listeners are
                // still told that rescheduling is required.
                var requiresReschedule = true
                try {
                    // Blocks the running thread until the future completes.
                    val reschedule = future.resultFuture.get() as Boolean
                    requiresReschedule = reschedule
                } catch (exception: InterruptedException) {
                    // Do nothing
                } catch (exception: ExecutionException) { }
                // The lookup, the conditional removal and the listener calls all happen under the
                // registry's lock, so other code holding the same lock sees them as one step.
                synchronized(listenerRegistry.lock) {
                    val workSpec = d_2.r(executionPromise.workSpec)
                    val workSpecId = workSpec.workSpecId
                    val promise = listenerRegistry.getWorkRecord(workSpecId)
                    // Removes the entry only if the stored record equals this one. A newer record
                    // registered for the same id after this one is left in place.
                    if (promise == executionPromise) {
                        listenerRegistry.removeWorkRecord(workSpecId)
                    }
                    Logger2.get().debug(ListenerRegistry.TAG, "${ListenerRegistry::class.java.simpleName} $workSpecId executed; reschedule = $requiresReschedule")
                    for (listener in listenerRegistry.listeners) {
                        listener.onExecuted(workSpec, requiresReschedule)
                    }
                }
            }
            // Delegates straight to the tracker's processor, which must be a ListenerRegistry or
            // the cast throws.
            1 -> {
                val workTracker = first as WorkTracker
                val update = second as Update
                val contentPadding = third as ContentPadding
                (workTracker.processor as ListenerRegistry).startWork(update, contentPadding)
            }
            // Results are written back through the Ref holders, so whoever shares these refs sees
            // the outcome after run() returns.
            2 -> {
                val hasChromeVersionBeenChecked = first as Ref.BooleanRef
                val isBadChromeWebView = second as Ref.BooleanRef
                val badChromeWebView = third as Ref.ObjectRef<*>
                // When the version was already checked, the check is skipped and only the WebView
                // teardown below runs.
                if (!hasChromeVersionBeenChecked.element) {
                    val webView = badChromeWebView.element as WebView?
                    var isBad = false
                    if (webView != null) {
                        // WebViews whose default user agent reports a Chrome major version below 118 are flagged
                        val badVersionRegexp = Regex(""".*Chrome/(\d+)\..*""")
                        val userAgent = webView.settings.userAgentString
                        // On Android WebSettings, setting the user agent to null restores the
                        // default. Reading it then gives the default string, and the app's own
                        // agent is put back on the next line.
                        webView.settings.userAgentString = null
                        val defaultUserAgent = webView.settings.userAgentString
                        webView.settings.userAgentString = userAgent
                        // Example: a default agent containing "Chrome/117.0.5938.60" yields group
                        // "117", so 117 < 118 marks it bad. An agent that doesn't match gives 0
                        // and is also marked bad. A null default agent throws here.
                        val matchResult = badVersionRegexp.matchEntire(defaultUserAgent!!)
                        val majorVersion = if (matchResult != null && matchResult.groupValues.size > 1) {
                            matchResult.groupValues[1].toInt()
                        } else {
                            0
                        }
                        isBad = majorVersion < 118
                    }
                    isBadChromeWebView.element = isBad
                }
                (badChromeWebView.element as WebView?)
                    ?.apply {
                        // The WebView is stopped and destroyed whether or not the check ran, so it
                        // cannot be used after this job.
                        stopLoading()
                        destroy()
                    }
            }
            // Handles one mpv property change, with the property name and its new value as
            // strings.
            3 -> {
                val mpvObserver = first as PlayerObserver
                val property = second as String
                val value = third as String
                val activity: PlayerActivity = mpvObserver.activity
                val trackIdParser: IndexedItemLambda = activity.trackIdParser
                // Changes are ignored while the player is exiting or before it is initialized.
                if (!activity.player().isExiting && activity.player().isInitialized) {
                    // Known stat properties map to a PlayerStats holder whose value is replaced.
                    // Any other property yields null, and the assignment is skipped.
                    when (property) {
                        "video-sync" -> PlayerStats.videoSync
                        "tscale" -> PlayerStats.videoTscale
                        "hwdec-current" -> PlayerStats.videoHwdec
                        "video-params/colorlevels" -> PlayerStats.videoColorLevels
                        "video-codec" -> PlayerStats.videoCodec
                        "video-params/pixelformat" -> PlayerStats.videoPixelFormat
                        "video-params/primaries" -> PlayerStats.videoPrimaries
                        else -> null
                    }?.value = value
                    // The part before the last slash picks the handler.
                    // "user-data/aniyomi/seek_by" gives "user-data/aniyomi", while "sid" has no
                    // slash and comes back whole. "hwdec-current" therefore updates both a stat
                    // above and the decoder below.
                    when (property.substringBeforeLast("/")) {
                        "sid" -> (trackIdParser.invoke(value) as Int?)?.let {
                            // trackIdParser turns the value into a track id. A null id skips the
                            // update, and the current secondary subtitle is kept while the primary
                            // one is replaced.
                            val playerViewModel = activity.viewModel()
                            val secondarySubtitle = activity.viewModel().selectedSubtitles.value.second
                            playerViewModel.mutableSelectedSubtitles.update { _ -> Pair(it, secondarySubtitle) }
                        }
                        "secondary-sid" -> {
                            (trackIdParser.invoke(value) as Int?)?.let {
                                // Mirrors the sid case: the primary subtitle is kept and only the
                                // second element of the pair changes.
                                val playerViewModel = activity.viewModel()
                                val primarySubtitle = activity.viewModel().selectedSubtitles.value.first
                                playerViewModel.mutableSelectedSubtitles.update { _ -> Pair(primarySubtitle, it) }
                            }
                        }
                        "aid" -> {
                            (trackIdParser.invoke(value) as Int?)?.let {
                                // An unparseable audio id leaves the selected audio unchanged.
                                activity.viewModel().mutableSelectedAudio.update { _ -> it }
                            }
                        }
                        "hwdec", "hwdec-current" -> {
                            val playerViewModel = activity.viewModel()
                            // The decoder name is read back from mpv's hwdec-current rather than
                            // taken from the event value. "no" is used when the player isn't
                            // initialized or mpv returns null.
                            val decoder = if (!playerViewModel.activity.player().isInitialized) "no" else MPVLib.getPropertyString("hwdec-current") ?: "no"
                            playerViewModel.mutableCurrentDecoder.update {
                                // A name that matches no Decoder entry falls back to Decoder.Auto.
                                Decoder.entries.find { d -> d.value == decoder } ?: Decoder.Auto
                            }
                        }
                        "user-data/aniyomi" -> {
                            val playerViewModel: PlayerViewModel = activity.viewModel()
                            val buttonRepository = playerViewModel.primaryButtonTitle
                            val inputMethodManager = playerViewModel.inputMethodManager
                            val buttonFetchState = playerViewModel.primaryButton
                            // Strips one surrounding quote on each side, so "\"show\"" becomes
                            // show. After a command is handled, the property is set to "", and the
                            // change event that follows arrives empty and is dropped by the check
                            // below.
                            val dataValue = value.removePrefix("\"").removeSuffix("\"")

                            // discard events that don't carry a value
                            if (dataValue.isEmpty()) return

                            // The last path segment names the command, as in
                            // "user-data/aniyomi/seek_by" giving seek_by. An unknown command or
                            // value does nothing, but the property is still cleared afterwards.
                            when (property.substringAfterLast("/")) {
                                "show_text" -> playerViewModel.playerUpdate.update { PlayerUpdates.ShowText(dataValue) }
                                "toggle_ui" -> when (dataValue) {
                                    "show" -> playerViewModel.showControls()
                                    "hide" -> {
                                        // Hiding the UI also closes any open sheet, panel and
                                        // dialog before the controls are hidden.
                                        playerViewModel.sheetShown.update { Sheets.None }
                                        playerViewModel.panelShown.update { Panels.None }
                                        playerViewModel.dialogShown.update { Dialogs.None }
                                        playerViewModel.hideControls()
                                    }
                                    "toggle" -> if (playerViewModel.controlsShown.value) playerViewModel.hideControls() else playerViewModel.showControls()
                                }
                                "show_panel" -> when (dataValue) {
                                    "video_filters" -> playerViewModel.showPanel(Panels.VideoFilters)
                                    "audio_delay" -> playerViewModel.showPanel(Panels.AudioDelay)
                                    "subtitle_settings" -> playerViewModel.showPanel(Panels.SubtitleSettings)
                                    "subtitle_delay" -> playerViewModel.showPanel(Panels.SubtitleDelay)
                                }
                                "switch_episode" -> when (dataValue) {
                                    "n" -> playerViewModel.changeEpisode(false, false)
                                    "p" -> playerViewModel.changeEpisode(true, false)
                                }
                                "pause" -> when (dataValue) {
                                    "pause" -> playerViewModel.pause()
                                    "unpause" -> playerViewModel.unpause()
                                    "pauseunpause" -> playerViewModel.pauseUnpause()
                                }
                                "seek_by" -> playerViewModel.seekBy(dataValue.toInt(), null)
                                "seek_to" -> playerViewModel.seekTo(dataValue.toInt(), null)
                                "seek_by_with_text" -> {
                                    // A limit of 2 keeps later bars in the text, so "10|Skipped |
                                    // intro" gives 10 and "Skipped | intro". A payload without a
                                    // bar has no second element, and indexing it throws.
                                    val splitData = dataValue.split("|", limit = 2)
                                    playerViewModel.seekBy(splitData[0].toInt(), splitData[1])
                                }
                                "seek_to_with_text" -> {
                                    val splitData = dataValue.split("|", limit = 2)
                                    playerViewModel.seekTo(splitData[0].toInt(), splitData[1])
                                }
                                "set_button_title" -> {
                                    // Replaces the primary button title with the raw value.
                                    buttonRepository.update { dataValue }
                                }
                                "reset_button_title" -> {
                                    // Restores the name of the first custom button marked primary.
                                    // If no button is primary, the title is left as it is.
                                    val button: CustomButton? = getButtons(playerViewModel.customButtons.value)
                                        .find { btn -> btn.isPrimary }
                                    if (button != null) {
                                        buttonRepository.update { button.name }
                                    }
                                }
                                "toggle_button" -> when (dataValue) {
                                    "hide" -> buttonFetchState.update { null }
                                    "show" -> playerViewModel.showPrimaryButton()
                                    "toggle" -> if (buttonFetchState.value == null) {
                                        // A null primaryButton value means the button is hidden,
                                        // so toggle shows it. Otherwise, toggle hides it by
                                        // setting the value to null.
                                        playerViewModel.showPrimaryButton()
                                    } else {
                                        buttonFetchState.update { null }
                                    }
                                }
                                "launch_int_picker" -> {
                                    // Expects at least six bar-separated fields. Field 5 names an
                                    // mpv property whose current int value seeds the picker,
                                    // fields 2 to 4 are parsed as ints, and fields 1 and 0 pass
                                    // through as strings.
                                    val splitData = dataValue.split("|")
                                    playerViewModel.showDialog(
                                        Dialogs.IntegerPicker(
                                            MPVLib.getPropertyInt(splitData[5])!!,
                                            splitData[2].toInt(),
                                            splitData[3].toInt(),
                                            splitData[4].toInt(),
                                            splitData[1],
                                            splitData[0],
                                            IntegerPickerListener(splitData[5], 1),
                                            PlayerPickerCallback(playerViewModel, 5),
                                        ),
                                    )
                                }
                                "software_keyboard" -> when (dataValue) {
                                    "show" -> inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                                    "hide" -> inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                                    "toggle" -> if (inputMethodManager.isActive) {
                                        // An active input method is treated as the keyboard being
                                        // shown, so toggle hides it. Otherwise, toggle forces it
                                        // on.
                                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                                    } else {
                                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                                    }
                                }
                            }

                            // clear the handled property
                            MPVLib.setPropertyString(property, "")
                        }
                    }
                }
            }
            // Looks up every unfinished work id enqueued under a name and cancels each one through
            // WorkTagUtil.
            4 -> {
                val workDatabase = first as WorkDatabase
                val name = second as String
                val consumer = third as WorkCollector
                val workSpecDao: WorkSpecDao = workDatabase.workSpecDao()
                // ids of unfinished work with the given name
                val query = SqlQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                )
                // Binds the name to the single placeholder, index 1, acquired above.
                query.bindString(1, name)
                val database = workSpecDao.database
                // The query runs synchronously, so it must not run inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = QueryRunner.query(database, query, false)
                val unfinishedIds = try {
                    // Pre-sized to the row count. Each row contributes its id column.
                    val ids = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    // The cursor is closed and the query released even if reading a row throws.
                    cursor.close()
                    query.release()
                }
                // Cancellation happens only after the cursor is closed, one id at a time. When no
                // ids match, nothing is cancelled.
                for (id in unfinishedIds) {
                    WorkTagUtil.cancelWork(consumer, id)
                }
            }
            5 -> {
                val actionModeHolder = first as ActionModeHolder
                val menu = second as ActionModeMenu
                val actionModeFinisher = third as ActionModeFinisher
                // startActionMode returns null when no floating action mode could be started.
                val callback: ActionMode? = actionModeHolder.view.startActionMode(ActionModeCallback(menu), ActionMode.TYPE_FLOATING)
                // The result is stored even when it is null, so the holder never keeps a stale
                // mode.
                actionModeHolder.actionMode = callback
                // With no mode started, the finisher is closed right away.
                if (callback == null) {
                    actionModeFinisher.close()
                }
            }
            6 -> {
                val initTask = first as EmojiInitTask
                val glyphChecker = second as ColorConverter
                val emojiExecutor = third as ThreadPoolExecutor
                try {
                    // Builds the font request configuration from the init task's context.
                    val result: FontResult? = ColorPickerComposables.createFontConfig(initTask.context)
                    // A missing configuration is turned into an exception so that it takes the
                    // same failure path as any other error below.
                    if (result == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val worker = result.loader as FontRequestWorker
                    // The executor is assigned under the worker's own lock before loading starts.
                    synchronized(worker.lock) {
                        worker.executor = emojiExecutor
                    }
                    result.loader.load(FontCallback(glyphChecker, emojiExecutor))
                } catch (t: Throwable) {
                    // Any failure, including the missing provider, is reported to the glyph
                    // checker. The executor is then shut down, so it takes no new tasks.
                    glyphChecker.onFailed(t)
                    emojiExecutor.shutdown()
                }
            }
            7 -> {
                val eventScheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val backendName = transportContext.backendName
                val event = third as EventPayload
                val logger: Logger = EventScheduler.LOGGER
                // Exceptions are logged and handed to the callback, not rethrown, so a failing
                // event never reaches the caller of run().
                try {
                    val backend: TransportBackend? = eventScheduler.backendRegistry.get(backendName)
                    // When the backend is missing, the event is logged and reported to the
                    // callback, and nothing is enqueued.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is queued. Only the decorated
                        // payload reaches the SchedulerJob.
                        val encodedPayload = (backend as BackendFactory).decorate(event)
                        val executor: EventExecutor = eventScheduler.executor
                        (executor as ScheduledExecutor).enqueue(SchedulerJob(eventScheduler, transportContext, encodedPayload))
                        // Success is reported only after enqueue returns. An exception from
                        // enqueue goes to the catch instead.
                        callback?.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event " + exception.message)
                    callback?.onSchedule(exception)
                }
            }
            8 -> {
                val resultReceived = first as AtomicBoolean
                val resultCallback = second as ResultCallback
                val function = third as Function0<*>
                // When a result was already received, the function is not invoked at all. This
                // code only reads the flag and never sets it.
                if (!resultReceived.get()) {
                    try {
                        // Either the function's return value or the Throwable it raised is
                        // delivered, never both.
                        resultCallback.set(function.invoke())
                    } catch (t: Throwable) {
                        resultCallback.setException(t)
                    }
                }
            }
            else -> {
                // Same behaviour as kind 8. The three-argument constructor reaches this branch
                // with kind 9.
                val resultReceived = first as AtomicBoolean
                val resultCallback = second as ResultCallback
                val function = third as Function0<*>
                if (!resultReceived.get()) {
                    try {
                        resultCallback.set(function.invoke())
                    } catch (t: Throwable) {
                        resultCallback.setException(t)
                    }
                }
            }
        }
    }
}
