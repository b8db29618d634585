package eu.kanade.tachiyomi.ui.player

import android.content.Context
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.HosterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Casting from the player: connects to a Cast device, sends it the episode the player plays (the
 * selected video of the ready hoster, from where the player is) and follows what the device reports.
 * The local player pauses while the episode plays on the device.
 */
class CastManager(context: Context, private val viewModel: PlayerViewModel) {

    enum class CastState { CONNECTED, CONNECTING, DISCONNECTED }

    /** What the device plays, as the cast dialog shows it. */
    data class CastMedia(
        val title: String,
        val subtitle: String,
        val thumbnail: String?,
        val contentUrl: String,
    )

    private val castContext = CastContext.getSharedInstance(context)
    private val sessionManager = castContext.sessionManager

    private val _castState = MutableStateFlow(
        if (sessionManager.currentCastSession?.isConnected == true) CastState.CONNECTED else CastState.DISCONNECTED,
    )
    val castState: StateFlow<CastState> = _castState.asStateFlow()

    private val _currentMedia = MutableStateFlow<CastMedia?>(null)
    val currentMedia: StateFlow<CastMedia?> = _currentMedia.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /** The media queued on the device, the playing one first. */
    private val _queue = MutableStateFlow<List<CastMedia>>(emptyList())
    val queue: StateFlow<List<CastMedia>> = _queue.asStateFlow()

    /** The devices found on the network. */
    val devices: List<CastDevice> get() = castContext.devices.toList()

    private val mediaCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() = onStatus()
    }

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            _castState.value = CastState.CONNECTED
            session.remoteMediaClient.registerCallback(mediaCallback)
            loadCurrentEpisode()
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            session.remoteMediaClient.unregisterCallback(mediaCallback)
            _castState.value = CastState.DISCONNECTED
            _currentMedia.value = null
            _queue.value = emptyList()
            _isPlaying.value = false
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            _castState.value = CastState.DISCONNECTED
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            _castState.value = CastState.CONNECTED
            session.remoteMediaClient.registerCallback(mediaCallback)
        }

        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
        override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
    }

    init {
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        sessionManager.currentCastSession?.remoteMediaClient?.registerCallback(mediaCallback)
    }

    /** Connects to [device]; once connected, the episode the player plays goes to it. */
    fun connect(device: CastDevice) {
        _castState.value = CastState.CONNECTING
        sessionManager.startSession(device)
    }

    fun disconnect() = sessionManager.endCurrentSession(true)

    /** Sends the player's current episode (its selected video) to the device. */
    fun loadCurrentEpisode() {
        val client = sessionManager.currentCastSession?.remoteMediaClient ?: return
        val (hosterIndex, videoIndex) = viewModel.selectedHosterVideoIndex.value
        val ready = viewModel.hosterState.value.getOrNull(hosterIndex) as? HosterState.Ready ?: return
        val video = ready.videoList.getOrNull(videoIndex) ?: return
        val anime = viewModel.currentAnime.value
        val episode = viewModel.currentEpisode.value
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW).apply {
            putString(MediaMetadata.KEY_TITLE, anime?.title.orEmpty())
            putString(MediaMetadata.KEY_SUBTITLE, episode?.name.orEmpty())
            putString(MediaMetadata.KEY_SERIES_TITLE, anime?.title.orEmpty())
            anime?.thumbnailUrl?.let(::addImage)
        }
        val media = MediaInfo.Builder(video.videoUrl ?: video.url)
            .setContentType("video/mp4")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .build()
        client.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(media)
                .setAutoplay(true)
                .setCurrentTime((viewModel.pos.value * 1000).toLong())
                .build(),
        )
        viewModel.pause()
    }

    fun playPause() {
        sessionManager.currentCastSession?.remoteMediaClient?.togglePlayback()
    }

    /** Seeks the device [seconds] forward, or back when negative. */
    fun seekBy(seconds: Int) {
        val client = sessionManager.currentCastSession?.remoteMediaClient ?: return
        client.seek(client.approximateStreamPosition + seconds * 1000L)
    }

    /** Has the device draw subtitles in [font] with [border] edges. */
    /** Sends [style] to the device as its subtitles' style. */
    fun setTextTrackStyle(style: TextTrackStyle) {
        sessionManager.currentCastSession?.remoteMediaClient?.setTextTrackStyle(style)
    }

    private fun onStatus() {
        val status = sessionManager.currentCastSession?.remoteMediaClient?.mediaStatus
        _isPlaying.value = status?.playerState == MediaStatus.PLAYER_STATE_PLAYING
        _queue.value = status?.queueItems.orEmpty().map { it.media.toCastMedia() }
        _currentMedia.value = status?.mediaInfo?.toCastMedia()
    }

    private fun MediaInfo.toCastMedia() = CastMedia(
        title = metadata?.getString(MediaMetadata.KEY_TITLE).orEmpty(),
        subtitle = metadata?.getString(MediaMetadata.KEY_SUBTITLE).orEmpty(),
        thumbnail = metadata?.images?.firstOrNull(),
        contentUrl = contentId,
    )

    fun release() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        sessionManager.currentCastSession?.remoteMediaClient?.unregisterCallback(mediaCallback)
    }
}
