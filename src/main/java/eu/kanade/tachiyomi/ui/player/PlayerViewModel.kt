package eu.kanade.tachiyomi.ui.player

import android.app.Application
import android.view.inputmethod.InputMethodManager
import `is`.xyz.mpv.MPVLib
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.model.create
import eu.kanade.tachiyomi.data.connections.discord.DiscordRPCService
import eu.kanade.tachiyomi.ui.player.controls.GestureType
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.HosterState
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import dev.vivvvek.seeker.Segment
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.episode.interactor.UpdateEpisode
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.history.repository.HistoryRepository
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The player's state and actions: the anime and episode playing, the videos its source offers
 * (one hoster per source, its qualities), what the engine reports (position, duration, pause,
 * speed) and which sheet, panel or dialog is open. Playback runs through [MPVLib]; this model
 * observes its properties. Closing saves the position to the episode and the history.
 */
class PlayerViewModel(
    private val sourceManager: SourceManager = Injekt.get(),
    private val getAnime: GetAnime = Injekt.get(),
    private val getEpisodes: GetEpisodesByAnimeId = Injekt.get(),
    private val updateEpisode: UpdateEpisode = Injekt.get(),
    private val historyRepository: HistoryRepository = Injekt.get(),
    val playerPreferences: PlayerPreferences = Injekt.get(),
    val decoderPreferences: DecoderPreferences = Injekt.get(),
    val subtitlePreferences: SubtitlePreferences = Injekt.get(),
    private val customButtonRepository: tachiyomi.data.custombuttons.CustomButtonRepository = Injekt.get(),
) : ViewModel(), MPVLib.EventObserver {

    /** A video track of the loaded file as the engine lists it. */
    data class VideoTrack(
        @JvmField val id: Int,
        val name: String,
        val language: String?,
    )

    /** The gesture a drag on the player's middle seeks with. */
    @JvmField val seekGesture = GestureType.Seek

    val currentAnime = MutableStateFlow<Anime?>(null)
    val currentEpisode = MutableStateFlow<Episode?>(null)

    /** The anime's episodes in watching order (by number). */
    val currentPlaylist = MutableStateFlow<List<Episode>>(emptyList())

    val hosterList = MutableStateFlow<List<Hoster>>(emptyList())
    val hosterState = MutableStateFlow<List<HosterState>>(emptyList())

    /** The hoster and the video in it that play now; -1 while none does. */
    val selectedHosterVideoIndex = MutableStateFlow(Pair(-1, -1))
    val currentVideo = MutableStateFlow<Video?>(null)

    val isLoadingEpisode = MutableStateFlow(true)

    /** Why the episode can't be played, or null. */
    val error = MutableStateFlow<String?>(null)

    val paused = MutableStateFlow(false)

    /** Seconds played and seconds the video lasts, as the engine reports them. */
    val pos = MutableStateFlow(0f)
    val duration = MutableStateFlow(0f)
    val playbackSpeed = MutableStateFlow(playerPreferences.playerSpeed().get())
    val subtitleDelay = MutableStateFlow(0f)

    /** The loaded file's tracks by kind, as the engine's track-list has them, and the selected ids. */
    val subtitleTracks = MutableStateFlow<ImmutableList<VideoTrack>>(persistentListOf())
    val selectedSubtitles = MutableStateFlow<ImmutableList<Int>>(persistentListOf())
    val audioTracks = MutableStateFlow<ImmutableList<VideoTrack>>(persistentListOf())
    val selectedAudio = MutableStateFlow(-1)
    val videoTracks = MutableStateFlow<ImmutableList<VideoTrack>>(persistentListOf())
    val selectedVideoTrack = MutableStateFlow(-1)

    /** The loaded file's chapters and the one playing. */
    val chapters = MutableStateFlow<ImmutableList<Segment>>(persistentListOf())
    val currentChapter = MutableStateFlow<Segment?>(null)

    val decoder = MutableStateFlow(Decoder.of(decoderPreferences.hwDecoding().get()))

    /** Seconds until the sleep timer pauses playback; 0 when it is off. */
    val remainingTime = MutableStateFlow(0)
    private var sleepTimer: Job? = null

    val customButtons = MutableStateFlow<ImmutableList<CustomButton>>(persistentListOf())

    /** The primary custom button on the controls (none when a script hides it) and its title. */
    val primaryButton = MutableStateFlow<CustomButton?>(null)
    val primaryButtonTitle = MutableStateFlow("")

    /** The notice over the video: the long-press speed, a script's text, or none. */
    val playerUpdate = MutableStateFlow<PlayerUpdates>(PlayerUpdates.None)

    val controlsShown = MutableStateFlow(true)
    val isLocked = MutableStateFlow(false)

    private val _sheetShown = MutableStateFlow(Sheets.None)
    val sheetShown: StateFlow<Sheets> = _sheetShown.asStateFlow()
    private val _panelShown = MutableStateFlow(Panels.None)
    val panelShown: StateFlow<Panels> = _panelShown.asStateFlow()
    private val _dialogShown = MutableStateFlow<Dialogs>(Dialogs.None)
    val dialogShown: StateFlow<Dialogs> = _dialogShown.asStateFlow()

    /** Whether playback was running when a sheet opened, to resume it when the sheet closes. */
    private var pausedForSheet = false

    /** The position to seek to once the loaded file is ready, in seconds. */
    private var resumeAt = 0.0

    /** Milliseconds of playback of this episode, counted from its start time. */
    private var watchStart = 0L

    init {
        MPVLib.addObserver(this)
        listOf("time-pos", "duration", "speed", "sub-delay").forEach {
            MPVLib.observeProperty(it, MPVLib.MpvFormat.MPV_FORMAT_DOUBLE)
        }
        listOf("pause", "eof-reached").forEach {
            MPVLib.observeProperty(it, MPVLib.MpvFormat.MPV_FORMAT_FLAG)
        }
        val scriptCommands = listOf(
            "show_text", "toggle_ui", "show_panel", "switch_episode", "pause",
            "seek_by", "seek_to", "seek_by_with_text", "seek_to_with_text", "launch_int_picker",
            "set_button_title", "reset_button_title", "toggle_button", "software_keyboard",
        )
        (listOf("track-list", "sid", "aid", "vid") + scriptCommands.map { "user-data/aniyomi/$it" }).forEach {
            MPVLib.observeProperty(it, MPVLib.MpvFormat.MPV_FORMAT_STRING)
        }
    }

    /** Loads anime [animeId] and its episode [episodeId], asks the source for its videos and plays one. */
    fun init(animeId: Long, episodeId: Long) {
        viewModelScope.launchIO {
            customButtons.value = customButtonRepository.getAll().toImmutableList()
            showPrimaryButton()
            val anime = getAnime.await(animeId)
            if (anime == null) {
                error.value = "Anime $animeId not found"
                isLoadingEpisode.value = false
                return@launchIO
            }
            currentAnime.value = anime
            currentPlaylist.value = getEpisodes.await(animeId).sortedBy { it.episodeNumber }
            loadEpisode(currentPlaylist.value.firstOrNull { it.id == episodeId })
        }
    }

    private suspend fun loadEpisode(episode: Episode?) {
        val anime = currentAnime.value ?: return
        isLoadingEpisode.value = true
        error.value = null
        hosterList.value = emptyList()
        hosterState.value = emptyList()
        selectedHosterVideoIndex.value = Pair(-1, -1)
        currentVideo.value = null
        if (episode == null) {
            error.value = "Episode not found"
            isLoadingEpisode.value = false
            return
        }
        currentEpisode.value = episode
        DiscordRPCService.setPlayerActivity(anime, episode)
        val source = sourceManager.get(anime.source)
        if (source == null) {
            error.value = "Source not installed"
            isLoadingEpisode.value = false
            return
        }
        val hosterName = source.name
        hosterState.value = listOf(HosterState.Loading(hosterName))
        val videos = try {
            source.getVideoList(
                SEpisode.create().apply {
                    url = episode.url
                    name = episode.name
                },
            )
        } catch (e: Exception) {
            hosterState.value = listOf(HosterState.Error(hosterName))
            error.value = e.message ?: e.javaClass.simpleName
            isLoadingEpisode.value = false
            return
        }
        hosterList.value = listOf(Hoster(hosterName, videos))
        if (videos.isEmpty()) {
            hosterState.value = listOf(HosterState.Error(hosterName))
            error.value = "No videos found"
            isLoadingEpisode.value = false
            return
        }
        hosterState.value = listOf(HosterState.Ready(hosterName, videos, videos.map { Video.State.QUEUE }))
        // A seen episode starts over unless its position is to be kept.
        resumeAt = if (!episode.seen || playerPreferences.preserveWatchingPosition().get()) {
            episode.lastSecondSeen.toDouble()
        } else {
            0.0
        }
        watchStart = System.currentTimeMillis()
        onVideoClicked(0, 0)
        isLoadingEpisode.value = false
    }

    /** Plays video [videoIndex] of hoster [hosterIndex], keeping the position when switching quality. */
    fun onVideoClicked(hosterIndex: Int, videoIndex: Int) {
        val video = hosterList.value.getOrNull(hosterIndex)?.videoList?.getOrNull(videoIndex) ?: return
        if (currentVideo.value != null) resumeAt = pos.value.toDouble()
        selectedHosterVideoIndex.value = Pair(hosterIndex, videoIndex)
        currentVideo.value = video
        hosterState.update { states ->
            states.mapIndexed { i, state ->
                if (i == hosterIndex && state is HosterState.Ready) {
                    state.copy(videoState = state.videoList.indices.map { if (it == videoIndex) Video.State.READY else Video.State.QUEUE })
                } else {
                    state
                }
            }
        }
        MPVLib.command(arrayOf("loadfile", video.videoUrl ?: video.url))
    }

    override fun event(eventId: Int) {
        if (eventId != MPVLib.MpvEvent.MPV_EVENT_FILE_LOADED) return
        MPVLib.setPropertyDouble("speed", playbackSpeed.value.toDouble())
        MPVLib.setPropertyDouble("sub-delay", subtitlePreferences.subtitlesDelay().get() / 1000.0)
        loadTracks()
        loadChapters()
        if (resumeAt > 0) MPVLib.command(arrayOf("seek", resumeAt.toString(), "absolute"))
        resumeAt = 0.0
    }

    override fun eventProperty(property: String) = Unit

    override fun eventProperty(property: String, value: Long) {
        if (property in listOf("sid", "aid", "vid")) loadSelectedTracks() else eventProperty(property, value.toDouble())
    }

    override fun eventProperty(property: String, value: Boolean) {
        when (property) {
            "pause" -> paused.value = value
            "eof-reached" -> if (value) onEndReached()
        }
    }

    override fun eventProperty(property: String, value: String) {
        when (property) {
            "track-list" -> return loadTracks()
            "sid", "aid", "vid" -> return loadSelectedTracks()
        }
        if (property.startsWith("user-data/aniyomi/")) return runScriptCommand(property, value.removePrefix("\"").removeSuffix("\""))
        value.toDoubleOrNull()?.let { eventProperty(property, it) }
    }

    /**
     * Runs a script's command: the engine's user-data/aniyomi/<command> set to a quoted value.
     * One without a value is dropped; a handled one is cleared.
     */
    private fun runScriptCommand(property: String, data: String) {
        if (data.isEmpty()) return
        when (property.substringAfterLast("/")) {
            "show_text" -> playerUpdate.value = PlayerUpdates.ShowText(data)
            "toggle_ui" -> when (data) {
                "show" -> showControls()
                "hide" -> {
                    _sheetShown.value = Sheets.None
                    _panelShown.value = Panels.None
                    _dialogShown.value = Dialogs.None
                    hideControls()
                }
                "toggle" -> toggleControls()
            }
            "show_panel" -> when (data) {
                "video_filters" -> showPanel(Panels.VideoFilters)
                "audio_delay" -> showPanel(Panels.AudioDelay)
                "subtitle_settings" -> showPanel(Panels.SubtitleSettings)
                "subtitle_delay" -> showPanel(Panels.SubtitleDelay)
            }
            "switch_episode" -> when (data) {
                "n" -> changeEpisode(false)
                "p" -> changeEpisode(true)
            }
            "pause" -> when (data) {
                "pause" -> pause()
                "unpause" -> unpause()
                "pauseunpause" -> pauseUnpause()
            }
            "seek_by" -> seekBy(data.toInt())
            "seek_to" -> seekTo(data.toInt().toFloat())
            // "N|text": the text may itself hold "|"; data without "|" fails at index 1.
            "seek_by_with_text", "seek_to_with_text" -> {
                val splitData = data.split("|", limit = 2)
                if (property.endsWith("seek_by_with_text")) seekBy(splitData[0].toInt()) else seekTo(splitData[0].toInt().toFloat())
                playerUpdate.value = PlayerUpdates.ShowText(splitData[1])
            }
            "set_button_title" -> primaryButtonTitle.value = data
            "reset_button_title" -> customButtons.value.find { it.isPrimary }?.let { primaryButtonTitle.value = it.name }
            "toggle_button" -> when (data) {
                "hide" -> primaryButton.value = null
                "show" -> showPrimaryButton()
                "toggle" -> if (primaryButton.value == null) showPrimaryButton() else primaryButton.value = null
            }
            "software_keyboard" -> when (data) {
                "show" -> inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                "hide" -> inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                "toggle" -> if (inputMethodManager.isActive) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                } else {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            }
            // "title|name format|min|max|step|property": picks the engine property's value.
            "launch_int_picker" -> {
                val splitData = data.split("|")
                showDialog(
                    Dialogs.IntegerPicker(
                        MPVLib.getPropertyInt(splitData[5])!!, splitData[2].toInt(), splitData[3].toInt(),
                        splitData[4].toInt(), splitData[1], splitData[0],
                        { MPVLib.setPropertyInt(splitData[5], it) }, {},
                    ),
                )
            }
        }
        MPVLib.setPropertyString(property, "")
    }

    /** The input method a script's software_keyboard command shows and hides. */
    val inputMethodManager: InputMethodManager by lazy {
        Injekt.get<Application>().getSystemService(InputMethodManager::class.java)!!
    }

    /** Shows the primary custom button under its name. */
    fun showPrimaryButton() {
        primaryButton.value = customButtons.value.find { it.isPrimary }
        primaryButtonTitle.value = primaryButton.value?.name.orEmpty()
    }

    override fun eventProperty(property: String, value: Double) {
        when (property) {
            "time-pos" -> {
                pos.value = value.toFloat()
                currentChapter.value = chapters.value.lastOrNull { it.start <= value }
            }
            "duration" -> duration.value = value.toFloat()
            "speed" -> playbackSpeed.value = value.toFloat()
            "sub-delay" -> subtitleDelay.value = value.toFloat()
        }
    }

    private fun onEndReached() {
        if (playerPreferences.autoplayEnabled().get() && hasEpisode(false)) {
            changeEpisode(false)
        } else {
            viewModelScope.launchIO { saveProgress() }
        }
    }

    fun pause() {
        MPVLib.setPropertyBoolean("pause", true)
    }

    fun unpause() {
        MPVLib.setPropertyBoolean("pause", false)
    }

    fun pauseUnpause() {
        if (paused.value) unpause() else pause()
    }

    /** Resumes playback that a sheet or dialog paused. */
    fun resumePlayback() {
        if (pausedForSheet) unpause()
        pausedForSheet = false
    }

    /** Seeks [seconds] forward, or back when negative. */
    fun seekBy(seconds: Int) {
        MPVLib.command(arrayOf("seek", seconds.toString(), "relative"))
    }

    fun seekTo(seconds: Float) {
        MPVLib.command(arrayOf("seek", seconds.toString(), "absolute"))
    }

    fun setSpeed(speed: Float) {
        MPVLib.setPropertyDouble("speed", speed.toDouble())
    }

    /** Moves the subtitles [seconds] later (earlier when negative) than the audio. */
    fun setSubtitleDelay(seconds: Float) {
        MPVLib.setPropertyDouble("sub-delay", seconds.toDouble())
    }

    /** Reads the engine's track-list into the subtitle, audio and video tracks. */
    fun loadTracks() {
        val count = MPVLib.getPropertyInt("track-list/count") ?: 0
        val all = (0 until count).map { i ->
            MPVLib.getPropertyString("track-list/$i/type") to VideoTrack(
                MPVLib.getPropertyInt("track-list/$i/id") ?: -1,
                MPVLib.getPropertyString("track-list/$i/title").orEmpty(),
                MPVLib.getPropertyString("track-list/$i/lang")?.takeIf { it.isNotEmpty() },
            )
        }
        subtitleTracks.value = all.filter { it.first == "sub" }.map { it.second }.toImmutableList()
        audioTracks.value = all.filter { it.first == "audio" }.map { it.second }.toImmutableList()
        videoTracks.value = all.filter { it.first == "video" }.map { it.second }.toImmutableList()
        loadSelectedTracks()
    }

    private fun loadSelectedTracks() {
        selectedSubtitles.value = listOfNotNull(MPVLib.getPropertyInt("sid")).toImmutableList()
        selectedAudio.value = MPVLib.getPropertyInt("aid") ?: -1
        selectedVideoTrack.value = MPVLib.getPropertyInt("vid") ?: -1
    }

    /** Reads the engine's chapter-list into [chapters]. */
    private fun loadChapters() {
        val count = MPVLib.getPropertyInt("chapter-list/count") ?: 0
        chapters.value = (0 until count).map {
            Segment(
                MPVLib.getPropertyString("chapter-list/$it/title").orEmpty(),
                (MPVLib.getPropertyDouble("chapter-list/$it/time") ?: 0.0).toFloat(),
            )
        }.toImmutableList()
    }

    /** Shows subtitle track [id], or none when it is the one shown. */
    fun selectSub(id: Int) {
        if (id in selectedSubtitles.value) MPVLib.setPropertyString("sid", "no") else MPVLib.setPropertyInt("sid", id)
    }

    fun selectAudio(id: Int) = MPVLib.setPropertyInt("aid", id)

    fun selectVideoTrack(id: Int) = MPVLib.setPropertyInt("vid", id)

    /** Adds the subtitle (or audio) file at [uri] to the loaded file's tracks and selects it. */
    fun addSubtitle(uri: String) = MPVLib.command(arrayOf("sub-add", uri, "select"))

    fun addAudio(uri: String) = MPVLib.command(arrayOf("audio-add", uri, "select"))

    fun seekToChapter(index: Int) = MPVLib.setPropertyInt("chapter", index)

    fun updateDecoder(decoder: Decoder) {
        this.decoder.value = decoder
        decoderPreferences.hwDecoding().set(decoder.value)
        MPVLib.setPropertyString("hwdec", decoder.value)
    }

    /** Pauses playback after [seconds]; 0 turns the timer off. */
    fun startSleepTimer(seconds: Int) {
        sleepTimer?.cancel()
        remainingTime.value = seconds
        if (seconds <= 0) return
        sleepTimer = viewModelScope.launchIO {
            while (remainingTime.value > 0) {
                delay(1000)
                remainingTime.update { it - 1 }
            }
            pause()
        }
    }

    /** Sets filter [filter] to [value] in the engine and keeps it for the next videos. */
    fun setVideoFilter(filter: VideoFilters, value: Int) {
        decoderPreferences.videoFilter(filter).set(value)
        MPVLib.setPropertyInt(filter.mpvProperty, value)
    }

    /**
     * Writes a screenshot of the playing video (with its subtitles if [showSubtitles]) to
     * [cachePath] and opens it.
     */
    fun takeScreenshot(cachePath: String, showSubtitles: Boolean): java.io.InputStream? {
        val file = java.io.File(cachePath, "mpv_screenshot.png")
        file.delete()
        MPVLib.command(arrayOf("screenshot-to-file", file.path, if (showSubtitles) "subtitles" else "video"))
        return if (file.exists()) file.inputStream() else null
    }

    fun showControls() {
        controlsShown.value = true
    }

    fun hideControls() {
        controlsShown.value = false
    }

    fun toggleControls() {
        controlsShown.update { !it }
    }

    fun lockControls() {
        isLocked.value = true
    }

    fun unlockControls() {
        isLocked.value = false
    }

    /** Opens [sheet], pausing playback while it shows. */
    fun showSheet(sheet: Sheets) {
        _sheetShown.value = sheet
        if (sheet != Sheets.None && !paused.value) {
            pausedForSheet = true
            pause()
        }
    }

    fun onSheetDismissed() {
        resumePlayback()
    }

    fun showPanel(panel: Panels) {
        _panelShown.value = panel
    }

    fun showDialog(dialog: Dialogs) {
        _dialogShown.value = dialog
    }

    /** Whether the episode before (or after) the one playing exists. */
    fun hasEpisode(previous: Boolean): Boolean = adjacentEpisode(previous) != null

    private fun adjacentEpisode(previous: Boolean): Episode? {
        val list = currentPlaylist.value
        val index = list.indexOfFirst { it.id == currentEpisode.value?.id }
        if (index < 0) return null
        return list.getOrNull(if (previous) index - 1 else index + 1)
    }

    /** Saves this episode's progress and plays the one before or after it. */
    fun changeEpisode(previous: Boolean) {
        val next = adjacentEpisode(previous) ?: return
        viewModelScope.launchIO {
            saveProgress()
            loadEpisode(next)
        }
    }

    /** Plays episode [episodeId] of the playlist. */
    fun changeEpisode(episodeId: Long) {
        val next = currentPlaylist.value.firstOrNull { it.id == episodeId } ?: return
        viewModelScope.launchIO {
            saveProgress()
            loadEpisode(next)
        }
    }

    /**
     * Stores the position in the episode, marks it seen once the share of it that
     * [PlayerPreferences.progressPreference] names has been played, and records it in the history.
     */
    suspend fun saveProgress() {
        val episode = currentEpisode.value ?: return
        if (currentVideo.value == null) return
        val position = pos.value.toLong()
        val total = duration.value.toLong()
        updateEpisode.setProgress(episode.id, position, total)
        val seen = total > 0 && position >= total * playerPreferences.progressPreference().get()
        if (seen && !episode.seen) updateEpisode.setSeen(listOf(episode.id), true)
        val now = System.currentTimeMillis()
        historyRepository.upsertHistory(episode.id, now, (now - watchStart).coerceAtLeast(0))
        watchStart = now
        val updated = episode.copy(lastSecondSeen = position, totalSeconds = total, seen = episode.seen || seen)
        currentEpisode.value = updated
        currentPlaylist.update { list -> list.map { if (it.id == episode.id) updated else it } }
    }

    override fun onCleared() {
        MPVLib.removeObserver(this)
        DiscordRPCService.setPlayerActivity(null, null)
    }

}

/**
 * Turns the Anime4K shaders on or off in the engine as [preferences] say; with [fromStart] they
 * go in as an option before the engine starts, else as a property of the running engine.
 */
fun applyAnime4K(preferences: DecoderPreferences, manager: Anime4KManager, fromStart: Boolean) {
    val shaders = if (preferences.enableAnime4K().get() && !preferences.gpuNext().get()) {
        manager.getShaders(
            Anime4KManager.Mode.valueOf(preferences.anime4kMode().get()),
            Anime4KManager.Quality.valueOf(preferences.anime4kQuality().get()),
        )
    } else {
        ""
    }
    if (fromStart) MPVLib.setOptionString("glsl-shaders", shaders) else MPVLib.setPropertyString("glsl-shaders", shaders)
}

/** Runs custom button [button]'s script (its press) through the engine. */
fun handleCustomButton(button: CustomButton) {
    MPVLib.command(arrayOf("script-message", "call_button_${button.id}"))
}

/** Runs custom button [button]'s long-press script through the engine. */
fun handleCustomButtonAlternate(button: CustomButton) {
    MPVLib.command(arrayOf("script-message", "call_button_${button.id}_long"))
}
