// Stands in for the Google Cast SDK's media framework (play-services-cast-framework;
// see CastFramework.kt)
// and the receiver's player: RemoteMediaClient (the receiver accepts the media it is loaded with,
// plays, pauses, seeks and stops it, takes the text track style to draw subtitles with, and reports its status to callbacks on the main thread),
// NotificationOptions/NotificationAction (actions fixed or asked of a NotificationActionsProvider), MediaIntentReceiver (runs a notification action on the
// current session) and MediaNotificationService (posts the media notification with the actions the
// app's options name, each a broadcast to MediaIntentReceiver).
package com.google.android.gms.cast.framework.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.util.concurrent.CopyOnWriteArrayList

class RemoteMediaClient internal constructor(private val session: CastSession) {
    /**
     * Only onStatusUpdated is declared and called here; the SDK's Callback also has other
     * callbacks, such as onMetadataUpdated and onQueueStatusUpdated, which this stub never raises.
     */
    abstract class Callback {
        open fun onStatusUpdated() = Unit
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()
    private val main = Handler(Looper.getMainLooper())
    private var playerState = MediaStatus.PLAYER_STATE_IDLE
    private var media: MediaInfo? = null
    private var position = 0L
    private var since = 0L

    var mediaStatus: MediaStatus? = null
        private set

    val isPlaying get() = playerState == MediaStatus.PLAYER_STATE_PLAYING
    val isPaused get() = playerState == MediaStatus.PLAYER_STATE_PAUSED
    val mediaInfo get() = media

    /** Milliseconds into the media, counting on while it plays. */
    val approximateStreamPosition: Long
        get() = if (isPlaying) position + (SystemClock.uptimeMillis() - since) else position

    fun registerCallback(callback: Callback) { callbacks += callback }
    fun unregisterCallback(callback: Callback) { callbacks -= callback }

    /**
     * Returns nothing and takes effect at once, with no receiver round trip, unlike the SDK's
     * load, which returns a PendingResult completed when the receiver answers.
     */
    fun load(request: MediaLoadRequestData) {
        media = request.mediaInfo
        position = request.currentTime
        update(if (request.autoplay) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_PAUSED)
    }

    fun play() { if (media != null) update(MediaStatus.PLAYER_STATE_PLAYING) }
    fun pause() { if (media != null) update(MediaStatus.PLAYER_STATE_PAUSED) }
    fun togglePlayback() = if (isPlaying) pause() else play()

    fun seek(positionMs: Long) {
        position = positionMs.coerceAtLeast(0)
        since = SystemClock.uptimeMillis()
        update(playerState)
    }

    /** The style the receiver draws text tracks with, as last set. */
    var textTrackStyle: TextTrackStyle? = null
        private set

    fun setTextTrackStyle(style: TextTrackStyle) { textTrackStyle = style }

    fun stop() {
        media = null
        position = 0
        update(MediaStatus.PLAYER_STATE_IDLE)
    }

    private fun update(state: Int) {
        position = approximateStreamPosition
        since = SystemClock.uptimeMillis()
        playerState = state
        mediaStatus = media?.let { MediaStatus(state, it, listOf(MediaQueueItem(it)), position) }
        MediaNotificationService.refresh(session)
        main.post { callbacks.forEach { it.onStatusUpdated() } }
    }
}

class NotificationAction(val action: String, val iconResId: Int, val contentDescription: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeInt(iconResId)
        dest.writeString(contentDescription)
    }
}

class NotificationOptions private constructor(
    val actions: List<String>,
    val compatActionIndices: IntArray,
    val targetActivityClassName: String?,
    val notificationActionsProvider: NotificationActionsProvider?,
) {
    class Builder {
        private var actions = listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING)
        private var indices = intArrayOf(0, 1)
        private var target: String? = null
        private var provider: NotificationActionsProvider? = null
        /**
         * Neither the number of actions nor the compact indices are checked here, unlike the SDK,
         * which throws IllegalArgumentException for more than five actions or an index out of
         * range.
         */
        fun setActions(actions: List<String>, compatActionIndices: IntArray) = apply { this.actions = actions; indices = compatActionIndices }
        /**
         * The name is kept, but refresh sets no content intent, so tapping the notification opens
         * nothing, unlike the SDK, which opens this activity.
         */
        fun setTargetActivityClassName(name: String?) = apply { target = name }

        /** The provider's actions replace the fixed ones, asked anew each time the notification is posted. */
        fun setNotificationActionsProvider(provider: NotificationActionsProvider?) = apply { this.provider = provider }
        fun build() = NotificationOptions(actions, indices, target, provider)
    }
}

/** Runs a media notification's action on the current cast session. */
class MediaIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sessionManager = CastContext.getSharedInstance(context).sessionManager
        val client = sessionManager.currentCastSession?.remoteMediaClient ?: return
        when (intent.action) {
            ACTION_TOGGLE_PLAYBACK -> client.togglePlayback()
            ACTION_FORWARD -> client.seek(client.approximateStreamPosition + intent.getLongExtra(EXTRA_SKIP_STEP_MS, 30_000))
            ACTION_REWIND -> client.seek(client.approximateStreamPosition - intent.getLongExtra(EXTRA_SKIP_STEP_MS, 30_000))
            ACTION_STOP_CASTING -> sessionManager.endCurrentSession(true)
        }
    }

    companion object {
        const val ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
        const val ACTION_FORWARD = "com.google.android.gms.cast.framework.action.FORWARD"
        const val ACTION_REWIND = "com.google.android.gms.cast.framework.action.REWIND"
        const val ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING"
        const val EXTRA_SKIP_STEP_MS = "googlecast-extra_skip_step_ms"
        val ACTIONS = listOf(ACTION_TOGGLE_PLAYBACK, ACTION_FORWARD, ACTION_REWIND, ACTION_STOP_CASTING)
    }
}

/** The media notification of a cast session with media: its title, subtitle and actions. */
object MediaNotificationService {
    const val NOTIFICATION_ID = 0x434153
    private const val CHANNEL = "cast_media_notification"
    private val sessions = HashMap<CastSession, NotificationOptions>()

    internal fun attach(session: CastSession, options: NotificationOptions) = synchronized(this) { sessions[session] = options }

    internal fun detach(session: CastSession) {
        synchronized(this) { sessions.remove(session) } ?: return
        manager(session.context).cancel(NOTIFICATION_ID)
    }

    internal fun refresh(session: CastSession) {
        val options = synchronized(this) { sessions[session] } ?: return
        val context = session.context
        val status = session.remoteMediaClient.mediaStatus
        val manager = manager(context)
        if (status == null) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Cast", NotificationManager.IMPORTANCE_LOW))
        val builder = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(status.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE))
            .setContentText(status.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SUBTITLE))
            .setOngoing(true)
        val provided = options.notificationActionsProvider?.binder
        // Only each provided action's name is used; its icon and content description are ignored
        // and replaced by the fixed icons and titles below, unlike the SDK, which shows the
        // provider's own.
        val actions = provided?.getItems()?.map { it.action } ?: options.actions
        val compact = provided?.getItemIds() ?: options.compatActionIndices
        builder.setStyle(Notification.MediaStyle().setShowActionsInCompactView(*compact))
        actions.forEachIndexed { i, action ->
            val playing = status.playerState == MediaStatus.PLAYER_STATE_PLAYING
            val (icon, title) = when (action) {
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK ->
                    if (playing) android.R.drawable.ic_media_pause to "Pause" else android.R.drawable.ic_media_play to "Play"
                MediaIntentReceiver.ACTION_FORWARD -> android.R.drawable.ic_media_ff to "Forward"
                MediaIntentReceiver.ACTION_REWIND -> android.R.drawable.ic_media_rew to "Rewind"
                else -> android.R.drawable.ic_menu_close_clear_cancel to "Stop casting"
            }
            val intent = Intent(action).setPackage(context.packageName)
            val pending = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(Notification.Action.Builder(null, title, pending).build())
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun manager(context: Context) = context.getSystemService(NotificationManager::class.java)!!
}
