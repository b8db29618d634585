package eu.kanade.tachiyomi.ui.player

/** The bottom sheets the player can show, one at a time. */
enum class Sheets {
    None,
    QualityTracks,
    SubtitleTracks,
    AudioTracks,
    Chapters,
    More,
    PlaybackSpeed,
    Screenshot,
}

/** The side panels the player can show, one at a time. */
enum class Panels {
    None,
    SubtitleSettings,
    SubtitleDelay,
    AudioDelay,
    VideoFilters,
}

/** The player's dialogs. */
sealed class Dialogs {
    data object None : Dialogs()

    data object EpisodeList : Dialogs()

    /** Asks before leaving the player. */
    data object GoBack : Dialogs()

    /** Picks a whole number between [minValue] and [maxValue] in steps of [step]. */
    data class IntegerPicker(
        val defaultValue: Int,
        val minValue: Int,
        val maxValue: Int,
        val step: Int,
        val nameFormat: String,
        val title: String,
        val onChange: (Int) -> Unit,
        val onDismissRequest: () -> Unit,
    ) : Dialogs()
}

/** How the engine decodes video: its hwdec value. Auto lets the engine pick. */
enum class Decoder(val title: String, val value: String) {
    AutoCopy("Auto copy", "auto-copy"),
    Auto("Auto", "auto"),
    SW("SW", "no"),
    HW("HW", "mediacodec-copy"),
    HWPlus("HW+", "mediacodec"),
    ;

    companion object {
        fun of(value: String): Decoder = entries.firstOrNull { it.value == value } ?: Auto
    }
}

/** The video filters of the filters panel: the engine property each sets, from -100 to 100. */
enum class VideoFilters(val mpvProperty: String) {
    BRIGHTNESS("brightness"),
    SATURATION("saturation"),
    CONTRAST("contrast"),
    GAMMA("gamma"),
    HUE("hue"),
}

/** The notice the player shows over the video. */
sealed class PlayerUpdates {
    data object None : PlayerUpdates()

    /** The long-press speed plays while a long press holds. */
    data object DoubleSpeed : PlayerUpdates()

    /** A text a script asked to show. */
    data class ShowText(val value: String) : PlayerUpdates()
}
