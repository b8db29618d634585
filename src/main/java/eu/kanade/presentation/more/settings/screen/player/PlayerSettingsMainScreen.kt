/*
 * Builds the top page of the player settings and the scaffold it is shown in. Content(twoPane)
 * wraps getPreferences in a PreferenceScaffold with back navigation and a search action.
 * getPreferences returns four groups: links to the gesture, decoder, subtitle and audio pages
 * together with the engine's config files, scripts switch and editor; progress and display
 * options; seek length; and a link to the custom buttons page. Every sub-page is pushed on the
 * same navigator, so going back returns here.
 */
package eu.kanade.presentation.more.settings.screen.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.PreferenceScaffold
import eu.kanade.presentation.util.upAction
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.screen.player.custombutton.PlayerSettingsCustomButtonScreen
import eu.kanade.presentation.more.settings.screen.player.editor.PlayerSettingsEditorScreen
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreen
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import androidx.compose.ui.platform.LocalContext
import java.io.File
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** The internal player's behaviour: when an episode counts as seen, seeking, and its display. */
object PlayerSettingsMainScreen : SearchableSettings {

    /**
     * This is also the scaffold's title in Content(twoPane).
     */
    override fun getTitleRes(): StringResource = MR.strings.label_player_settings

    @Composable
    override fun Content() {
        // This is the single-pane entry point; the twoPane flag only reaches the search action's
        // handler.
        Content(twoPane = false)
    }

    /** The player settings with their search; with [twoPane] the search replaces the shown pane. */
    @Composable
    fun Content(twoPane: Boolean) {
        // currentOrThrow fails if no navigator is provided above this composable. Back navigation
        // and the search action both use this navigator.
        val navigator = LocalNavigator.currentOrThrow
        // getPreferences is composable, so the itemsProvider lambda runs inside the scaffold's
        // composition, where its stringResource and remember calls resolve.
        PreferenceScaffold(
            titleRes = getTitleRes(),
            onBackPressed = navigator.upAction(),
            actions = {
                IconButton(onClick = PlayerSettingsActionRunner(navigator, twoPane)::invoke) {
                    Icon(imageVector = Icons.Outlined.Search, contentDescription = stringResource(MR.strings.action_search_settings))
                }
            },
            itemsProvider = { getPreferences() },
        )
    }

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember holds the injected PlayerPreferences while this composition lives, so
        // recomposition doesn't look it up again.
        val playerPreferences = remember { Injekt.get<PlayerPreferences>() }
        // Every link below pushes on this navigator, including the page objects, the file editor
        // screens and the custom buttons screen.
        val navigator = LocalNavigator.currentOrThrow
        // The directory is resolved from the current context on each composition. The two file
        // entries join "mpv.conf" and "input.conf" onto it and hand CodeEditScreen the full path,
        // for example configDir/mpv.conf.
        val configDir = PlayerActivity.mpvConfigDir(LocalContext.current)
        // The four Triples are mapped, in the order listed, to link items that each carry a title,
        // a summary and the SearchableSettings object to push. The engine items are appended after
        // them, and the combined list is made persistent. The progress list stores a Float
        // fraction, so the entry keyed 0.85f saves 0.85f. The seek list stores its integer key,
        // and key 0 carries the disabled label.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_player_advanced),
                preferenceItems = listOf(
                    Triple(MR.strings.pref_player_gestures, MR.strings.pref_player_gestures_summary, PlayerSettingsGesturesScreen),
                    Triple(MR.strings.pref_player_decoder, MR.strings.pref_player_decoder_summary, PlayerSettingsDecoderScreen),
                    Triple(MR.strings.pref_player_subtitle, MR.strings.pref_player_subtitle_summary, PlayerSettingsSubtitleScreen),
                    Triple(MR.strings.pref_player_audio, MR.strings.pref_player_audio_summary, PlayerSettingsAudioScreen),
                ).map { (title, summary, screen) ->
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(title),
                        subtitle = stringResource(summary),
                        onClick = { navigator.push(screen) },
                    )
                }.plus(
                    // The engine's configuration folder, which the player hands to it at start.
                    listOf(
                        Preference.PreferenceItem.TextPreference(
                            title = stringResource(MR.strings.pref_mpv_conf),
                            onClick = { navigator.push(CodeEditScreen(File(configDir, "mpv.conf").path)) },
                        ),
                        Preference.PreferenceItem.TextPreference(
                            title = stringResource(MR.strings.pref_mpv_input),
                            onClick = { navigator.push(CodeEditScreen(File(configDir, "input.conf").path)) },
                        ),
                        Preference.PreferenceItem.SwitchPreference(
                            pref = playerPreferences.mpvScripts(),
                            title = stringResource(MR.strings.pref_mpv_scripts),
                            subtitle = stringResource(MR.strings.pref_mpv_scripts_summary),
                        ),
                        Preference.PreferenceItem.TextPreference(
                            title = stringResource(MR.strings.pref_player_editor),
                            subtitle = stringResource(MR.strings.pref_player_editor_summary),
                            onClick = { navigator.push(PlayerSettingsEditorScreen) },
                        ),
                    ),
                ).toPersistentList(),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_player_internal),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.ListPreference(
                        pref = playerPreferences.progressPreference(),
                        title = stringResource(MR.strings.pref_progress_mark_as_seen),
                        entries = persistentMapOf(
                            1.00f to stringResource(MR.strings.pref_progress_100),
                            0.95f to stringResource(MR.strings.pref_progress_95),
                            0.90f to stringResource(MR.strings.pref_progress_90),
                            0.85f to stringResource(MR.strings.pref_progress_85),
                            0.80f to stringResource(MR.strings.pref_progress_80),
                            0.75f to stringResource(MR.strings.pref_progress_75),
                            0.70f to stringResource(MR.strings.pref_progress_70),
                        ),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = playerPreferences.preserveWatchingPosition(),
                        title = stringResource(MR.strings.pref_preserve_watching_position),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = playerPreferences.playerFullscreen(),
                        title = stringResource(MR.strings.pref_player_fullscreen),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = playerPreferences.hideControls(),
                        title = stringResource(MR.strings.pref_player_hide_controls),
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_player_seeking),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.ListPreference(
                        pref = playerPreferences.skipLengthPreference(),
                        title = stringResource(MR.strings.pref_skip_length),
                        entries = persistentMapOf(
                            30 to stringResource(MR.strings.pref_skip_30),
                            20 to stringResource(MR.strings.pref_skip_20),
                            10 to stringResource(MR.strings.pref_skip_10),
                            5 to stringResource(MR.strings.pref_skip_5),
                            3 to stringResource(MR.strings.pref_skip_3),
                            0 to stringResource(MR.strings.pref_skip_disable),
                        ),
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_player_custom_button_header),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.pref_player_custom_button),
                        subtitle = stringResource(MR.strings.pref_player_custom_button_summary),
                        onClick = { navigator.push(PlayerSettingsCustomButtonScreen) },
                    ),
                ),
            ),
        )
    }
}
