// Stands in for the Google Cast SDK's media model (play-services-cast; see
// framework/CastFramework.kt): MediaInfo,
// MediaMetadata, MediaStatus, MediaQueueItem, MediaLoadRequestData, MediaTrack and CastDevice, with the
// members the app and the stand-in session use.
package com.google.android.gms.cast

/** What is cast: the address of the media ([contentId]), its type and its metadata. */
class MediaInfo private constructor(
    val contentId: String,
    val contentType: String?,
    val streamType: Int,
    val metadata: MediaMetadata?,
) {
    class Builder(private val contentId: String) {
        private var contentType: String? = null
        private var streamType = STREAM_TYPE_BUFFERED
        private var metadata: MediaMetadata? = null
        fun setContentType(type: String?) = apply { contentType = type }
        fun setStreamType(type: Int) = apply { streamType = type }
        fun setMetadata(metadata: MediaMetadata?) = apply { this.metadata = metadata }
        fun build() = MediaInfo(contentId, contentType, streamType, metadata)
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = 1
    }
}

/** Title, subtitle and images of a media of [mediaType]. */
class MediaMetadata(val mediaType: Int = MEDIA_TYPE_GENERIC) {
    private val strings = HashMap<String, String>()
    val images = ArrayList<String>()

    fun putString(key: String, value: String) { strings[key] = value }
    fun getString(key: String): String? = strings[key]
    fun addImage(url: String) { images += url }

    companion object {
        const val MEDIA_TYPE_GENERIC = 0
        const val MEDIA_TYPE_MOVIE = 1
        const val MEDIA_TYPE_TV_SHOW = 2
        const val MEDIA_TYPE_PHOTO = 4
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE"
        const val KEY_SERIES_TITLE = "com.google.android.gms.cast.metadata.SERIES_TITLE"
    }
}

class MediaQueueItem(val media: MediaInfo)

/** What the receiver reports: its player state, the media and queue it holds, the position. */
class MediaStatus(
    val playerState: Int,
    val mediaInfo: MediaInfo?,
    val queueItems: List<MediaQueueItem>,
    val streamPosition: Long,
) {
    companion object {
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
    }
}

class MediaLoadRequestData private constructor(val mediaInfo: MediaInfo?, val autoplay: Boolean, val currentTime: Long) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var autoplay = true
        private var currentTime = 0L
        fun setMediaInfo(info: MediaInfo?) = apply { mediaInfo = info }
        fun setAutoplay(autoplay: Boolean?) = apply { this.autoplay = autoplay ?: true }
        fun setCurrentTime(ms: Long) = apply { currentTime = ms }
        fun build() = MediaLoadRequestData(mediaInfo, autoplay, currentTime)
    }
}

/** A receiver device on the network. */
class CastDevice(val deviceId: String, val friendlyName: String)

/** One track (text, audio or video) of the media on the receiver: its id, kind and name. */
class MediaTrack(val id: Long, val type: Int, val name: String?) {
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_AUDIO = 2
        const val TYPE_VIDEO = 3
    }
}

/** How the receiver draws text tracks: font scale, generic font family, text, background and edge colours (ARGB), and the edge (border) type. */
class TextTrackStyle {
    var fontScale = 1f
    var fontGenericFamily = FONT_FAMILY_SANS_SERIF
    var foregroundColor = 0
    var backgroundColor = 0
    var edgeType = EDGE_TYPE_NONE
    var edgeColor = 0

    companion object {
        const val FONT_FAMILY_SANS_SERIF = 0
        const val FONT_FAMILY_MONOSPACED_SANS_SERIF = 1
        const val FONT_FAMILY_SERIF = 2
        const val FONT_FAMILY_CURSIVE = 5
        const val EDGE_TYPE_NONE = 0
        const val EDGE_TYPE_OUTLINE = 1
        const val EDGE_TYPE_DROP_SHADOW = 2
        const val EDGE_TYPE_RAISED = 3
        const val EDGE_TYPE_DEPRESSED = 4
    }
}
