package eu.kanade.tachiyomi.ui.player

import dev.icerock.moko.resources.StringResource
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import tachiyomi.core.common.preference.Preference
import tachiyomi.i18n.MR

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

/** Where banding in gradients is smoothed: nowhere, by the CPU (a filter) or the GPU (the renderer). */
enum class Debanding {
    None,
    CPU,
    GPU,
}

/** The GPU debanding's sliders: the engine property each sets, its range and where it is kept. */
enum class DebandSettings(
    val title: StringResource,
    val preference: (DecoderPreferences) -> Preference<Int>,
    val mpvProperty: String,
    val min: Float,
    val max: Float,
) {
    Threshold(MR.strings.player_sheets_deband_threshold, DecoderPreferences::debandThreshold, "deband-threshold", 0f, 200f),
    Range(MR.strings.player_sheets_deband_range, DecoderPreferences::debandRange, "deband-range", 1f, 64f),
    Grain(MR.strings.player_sheets_filters_grain, DecoderPreferences::debandGrain, "deband-grain", 0f, 200f),
}

/**
 * A preset of the video filters: the brightness, saturation, contrast, gamma and hue it sets,
 * and a line saying what it is for.
 */
enum class VideoFilterTheme(
    val title: StringResource,
    val description: String,
    val brightness: Int,
    val saturation: Int,
    val contrast: Int,
    val gamma: Int,
    val hue: Int,
) {
    Default(MR.strings.player_sheets_filters_theme_default, "", 0, 0, 0, 0, 0),
    Anime(MR.strings.player_sheets_filters_theme_anime, "Brighter, more saturated colours for animation", 2, 15, 5, 0, 0),
    Cinema(MR.strings.player_sheets_filters_theme_cinema, "Deeper contrast with softer colours", -3, -5, 12, -5, 0),
    Warm(MR.strings.player_sheets_filters_theme_warm, "Shifts the colours toward red and orange", 0, 10, 0, 0, -8),
    Cold(MR.strings.player_sheets_filters_theme_cold, "Shifts the colours toward blue", 0, 5, 0, 0, 8),
    Night(MR.strings.player_sheets_filters_theme_night, "Darker and less saturated, for watching in the dark", -15, -10, -5, -10, 0),
    Grayscale(MR.strings.player_sheets_filters_theme_grayscale, "No colour", 0, -100, 0, 0, 0),
    Vibrant(MR.strings.player_sheets_filters_theme_vibrant, "Strongly saturated colours", 0, 35, 8, 0, 0),
    Vintage(MR.strings.player_sheets_filters_theme_vintage, "Faded, warm colours", 5, -30, -10, 5, -5),
    HighContrast(MR.strings.player_sheets_filters_theme_high_contrast, "Stronger contrast for text and lines", 0, 0, 30, 0, 0),
    ;

    /** The value this theme gives [filter]. */
    fun value(filter: VideoFilters) = when (filter) {
        VideoFilters.BRIGHTNESS -> brightness
        VideoFilters.SATURATION -> saturation
        VideoFilters.CONTRAST -> contrast
        VideoFilters.GAMMA -> gamma
        VideoFilters.HUE -> hue
    }
}
