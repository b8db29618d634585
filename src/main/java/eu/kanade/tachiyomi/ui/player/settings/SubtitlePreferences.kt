package eu.kanade.tachiyomi.ui.player.settings

import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitlesBorderStyle
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.preference.getEnum

/** Which subtitles the player picks and how it draws them. */
class SubtitlePreferences(
    @JvmField val preferenceStore: PreferenceStore,
) {
    /** Language codes, comma separated, in order of preference. */
    fun preferredSubLanguages() = preferenceStore.getString("pref_subtitle_lang", "")

    fun subtitleWhitelist() = preferenceStore.getString("pref_subtitle_whitelist", "")

    fun subtitleBlacklist() = preferenceStore.getString("pref_subtitle_blacklist", "")

    /** Colours as #AARRGGBB. */
    fun textColorSubtitles() = preferenceStore.getString("pref_sub_color", "#FFFFFFFF")

    fun borderColorSubtitles() = preferenceStore.getString("pref_sub_border_color", "#FF000000")

    fun backgroundColorSubtitles() = preferenceStore.getString("pref_sub_back_color", "#00000000")

    fun subtitleFontSize() = preferenceStore.getInt("pref_sub_font_size", 55)

    fun subtitleBorderSize() = preferenceStore.getInt("pref_sub_border_size", 3)

    fun boldSubtitles() = preferenceStore.getBoolean("pref_sub_bold", false)

    fun italicSubtitles() = preferenceStore.getBoolean("pref_sub_italic", false)

    /** The subtitles' scale (sub-scale) and their vertical position, 0 (top) to 100 (bottom). */
    fun subtitleScale() = preferenceStore.getFloat("pref_sub_scale", 1f)

    fun subtitlePos() = preferenceStore.getInt("pref_sub_pos", 100)

    /** Whether the scale and position also apply to styled (ASS) subtitles. */
    fun overrideSubsASS() = preferenceStore.getBoolean("pref_override_subtitles_ass", false)

    /** How the subtitles' border is drawn (sub-border-style). */
    fun borderStyle() = preferenceStore.getEnum("pref_sub_border_style", SubtitlesBorderStyle.OutlineAndShadow)

    /** The delay new episodes start with, in milliseconds. */
    fun subtitlesDelay() = preferenceStore.getInt("pref_sub_delay", 0)
}
