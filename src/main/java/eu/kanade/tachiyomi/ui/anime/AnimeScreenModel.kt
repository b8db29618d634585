package eu.kanade.tachiyomi.ui.anime

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import android.os.Environment
import coil3.PlatformContext
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import eu.kanade.tachiyomi.data.cache.CoverCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.anime.EpisodeOptions
import eu.kanade.presentation.anime.components.EpisodeDownloadAction
import eu.kanade.presentation.anime.episodeOptions
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.ui.anime.track.updateTrackersOnSeen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.anime.interactor.CalculateUserAffinity
import tachiyomi.domain.anime.interactor.DiscoverSeasons
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.interactor.SetAnimeFavorite
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.Season
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.episode.interactor.UpdateEpisode
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.source.interactor.GetRelatedAnime
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.domain.track.interactor.GetTracks
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.util.concurrent.ConcurrentHashMap

/**
 * An anime and its episodes as stored, kept up to date while the screen is shown; the favourite
 * toggle, episode selection and seen/bookmark actions; the suggestion sections under the list.
 */
class AnimeScreenModel(
    val animeId: Long,
    val getAnime: GetAnime = Injekt.get(),
    val networkToLocalAnime: NetworkToLocalAnime = Injekt.get(),
    val sourceManager: SourceManager = Injekt.get(),
    private val getEpisodes: GetEpisodesByAnimeId = Injekt.get(),
    private val updateEpisode: UpdateEpisode = Injekt.get(),
    private val setAnimeFavorite: SetAnimeFavorite = Injekt.get(),
    val getLibraryAnime: GetLibraryAnime = GetLibraryAnime(Injekt.get()),
    val preferences: LibraryPreferences = LibraryPreferences(Injekt.get()),
    val discoverSeasons: DiscoverSeasons = DiscoverSeasons(sourceManager, Injekt.get()),
    val getRelatedAnime: GetRelatedAnime = GetRelatedAnime(),
    private val syncEpisodesWithSource: SyncEpisodesWithSource = SyncEpisodesWithSource(Injekt.get()),
    val calculateUserAffinity: CalculateUserAffinity =
        CalculateUserAffinity(getLibraryAnime, GetTracks(Injekt.get()), preferences),
    private val downloadManager: DownloadManager = Injekt.get(),
    private val downloadPreferences: DownloadPreferences = Injekt.get(),
    private val basePreferences: BasePreferences = Injekt.get(),
) : ScreenModel {

    val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val selectedIds = MutableStateFlow<Set<Long>>(emptySet())

    init {
        screenModelScope.launchIO {
            val anime = getAnime.await(animeId) ?: return@launchIO
            mutableState.value = State.Success(
                anime = anime,
                episodes = persistentListOf(),
                suggestionSections = suggestionsCache[animeId]?.sections ?: persistentListOf(),
                seasons = suggestionsCache[animeId]?.seasons ?: persistentListOf(),
            )
            launchIO {
                // The episodes with their downloads; only the downloaded ones under "Downloaded only".
                combine(
                    getEpisodes.subscribe(animeId),
                    downloadManager.queueProgress(),
                    downloadManager.cacheChanges,
                    basePreferences.downloadedOnly().changes(),
                    episodeOptions(animeId),
                ) { episodes, _, _, downloadedOnly, options ->
                    // Then filtered and ordered as the anime's episode options say.
                    options to options.apply(
                        episodes.map { itemOf(anime, it) }
                            .filter { !downloadedOnly || it.downloadState == Download.State.DOWNLOADED },
                    )
                }.collect { (options, items) ->
                    val selected = selectedIds.value
                    mutableState.update { current ->
                        (current as? State.Success)?.copy(
                            episodes = items.map { it.copy(selected = it.id in selected) }.toImmutableList(),
                            episodeOptions = options,
                        ) ?: current
                    }
                }
            }
            // An anime whose episodes were never fetched gets them from its source on open.
            if (getEpisodes.await(animeId).isEmpty()) fetchEpisodesFromSource()
            if (suggestionsCache[animeId] == null) {
                fetchSuggestions(this@AnimeScreenModel, anime)
            }
        }
    }

    /** Fetches the anime's episodes from its source and stores them; a failing source leaves them as they are. */
    fun fetchEpisodesFromSource() {
        val anime = (state.value as? State.Success)?.anime ?: return
        val source = sourceManager.get(anime.source) ?: return
        screenModelScope.launchIO {
            runCatching { syncEpisodesWithSource.await(anime, source) }
                .onFailure { Log.w("AnimeScreenModel", "Episodes of ${anime.title} could not be fetched", it) }
        }
    }

    /** Adds the anime to the library or takes it out. */
    fun toggleFavorite() {
        val success = mutableState.value as? State.Success ?: return
        val favorite = !success.anime.favorite
        screenModelScope.launchIO {
            setAnimeFavorite.await(animeId, favorite)
            val anime = getAnime.await(animeId) ?: return@launchIO
            mutableState.update { (it as? State.Success)?.copy(anime = anime) ?: it }
        }
    }

    /** Marks [episodes] seen or unseen, then clears the selection. */
    fun markEpisodesSeen(episodes: List<EpisodeList.Item>, seen: Boolean) {
        screenModelScope.launchIO {
            updateEpisode.setSeen(episodes.map { it.id }, seen)
            if (seen) updateTrackersOnSeen(animeId, episodes.map { it.episode })
        }
        // With "delete after watching", their downloads go when the screen closes.
        val anime = (state.value as? State.Success)?.anime
        if (seen && anime != null && downloadPreferences.removeAfterMarkedAsSeen().get()) {
            episodes.filter { it.downloadState == Download.State.DOWNLOADED }.takeIf { it.isNotEmpty() }
                ?.let { downloaded -> downloadManager.enqueueEpisodesToDelete(downloaded.map { it.episode }, anime) }
        }
        toggleAllSelection(false)
    }

    /** Bookmarks [episodes] or takes their bookmark off, then clears the selection. */
    fun bookmarkEpisodes(episodes: List<EpisodeList.Item>, bookmarked: Boolean) {
        screenModelScope.launchIO {
            updateEpisode.setBookmark(episodes.map { it.id }, bookmarked)
        }
        toggleAllSelection(false)
    }

    /** Marks every episode listed after the first of [episodes] as seen: the list runs newest first. */
    fun markPreviousEpisodeSeen(episode: EpisodeList.Item) {
        val success = mutableState.value as? State.Success ?: return
        val index = success.episodes.indexOfFirst { it.id == episode.id }
        if (index == -1) return
        markEpisodesSeen(success.episodes.drop(index + 1).filterNot { it.episode.seen }, true)
    }

    /**
     * A swipe on one episode: the seen swipe flips seen, the bookmark swipe flips the bookmark;
     * the download swipe downloads the episode, or deletes it when it is downloaded.
     */
    fun episodeSwipe(item: EpisodeList.Item, action: LibraryPreferences.EpisodeSwipeAction) {
        when (action) {
            LibraryPreferences.EpisodeSwipeAction.ToggleSeen -> markEpisodesSeen(listOf(item), !item.episode.seen)
            LibraryPreferences.EpisodeSwipeAction.ToggleBookmark -> bookmarkEpisodes(listOf(item), !item.episode.bookmark)
            LibraryPreferences.EpisodeSwipeAction.Download -> runEpisodeDownloadActions(
                listOf(item),
                if (item.downloadState == Download.State.DOWNLOADED) EpisodeDownloadAction.DELETE else EpisodeDownloadAction.START,
            )
            LibraryPreferences.EpisodeSwipeAction.Disabled -> Unit
        }
    }

    /** The episode with its download's state: queued (and how far), or downloaded, or neither. */
    private fun itemOf(anime: Anime, episode: Episode): EpisodeList.Item {
        val download = downloadManager.getQueuedDownloadOrNull(episode.id)
        return when {
            download != null -> EpisodeList.Item(episode, downloadState = download.status, downloadProgress = download.progress)
            downloadManager.isEpisodeDownloaded(episode.name, episode.scanlator, anime.title, anime.source) ->
                EpisodeList.Item(episode, downloadState = Download.State.DOWNLOADED, downloadProgress = 100)
            else -> EpisodeList.Item(episode)
        }
    }

    /** Downloads [items], starts one now, cancels their queued downloads or deletes their files; clears the selection. */
    fun runEpisodeDownloadActions(items: List<EpisodeList.Item>, action: EpisodeDownloadAction) {
        val anime = (state.value as? State.Success)?.anime ?: return
        when (action) {
            EpisodeDownloadAction.START -> downloadManager.downloadEpisodes(anime, items.map { it.episode })
            EpisodeDownloadAction.START_NOW -> items.forEach { downloadManager.startDownloadNow(it.id) }
            EpisodeDownloadAction.CANCEL -> downloadManager.cancelQueuedDownloads(items.mapNotNull { downloadManager.getQueuedDownloadOrNull(it.id) })
            EpisodeDownloadAction.DELETE -> {
                val source = sourceManager.get(anime.source) ?: return
                screenModelScope.launchIO { downloadManager.deleteEpisodes(items.map { it.episode }, anime, source) }
            }
        }
        toggleAllSelection(false)
    }

    override fun onDispose() {
        downloadManager.deletePendingEpisodes()
        super.onDispose()
    }

    fun toggleSelection(item: EpisodeList.Item, selected: Boolean) {
        selectedIds.update { if (selected) it + item.id else it - item.id }
        applySelection()
    }

    fun toggleAllSelection(selected: Boolean) {
        val success = mutableState.value as? State.Success
        selectedIds.value = if (selected && success != null) success.episodes.map { it.id }.toSet() else emptySet()
        applySelection()
    }

    fun invertSelection() {
        val success = mutableState.value as? State.Success ?: return
        selectedIds.update { selected -> success.episodes.map { it.id }.filterNot { it in selected }.toSet() }
        applySelection()
    }

    private fun applySelection() {
        val selected = selectedIds.value
        mutableState.update { current ->
            (current as? State.Success)?.copy(
                episodes = current.episodes.map { it.copy(selected = it.id in selected) }.toImmutableList(),
            ) ?: current
        }
    }

    /** The cover as the app's image loader draws it (the user's own when set), as PNG bytes. */
    private suspend fun coverPng(anime: Anime): ByteArray? {
        val request = ImageRequest.Builder(PlatformContext.INSTANCE).data(anime).build()
        val image = (Injekt.get<coil3.ImageLoader>().execute(request) as? SuccessResult)?.image ?: return null
        return org.jetbrains.skia.Image.makeFromBitmap(image.toBitmap())
            .encodeToData(org.jetbrains.skia.EncodedImageFormat.PNG)?.bytes
    }

    /** Saves the cover in the app's pictures folder (covers/); false when there is none to save. */
    suspend fun saveCover(context: Context): Boolean = withContext(Dispatchers.IO) {
        val anime = (state.value as? State.Success)?.anime ?: return@withContext false
        val png = runCatching { coverPng(anime) }.getOrNull() ?: return@withContext false
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "covers")
        dir.mkdirs()
        File(dir, "${anime.title.replace(Regex("[^A-Za-z0-9 _-]"), "_")}-${anime.id}.png").writeBytes(png)
        true
    }

    /** Hands the cover to the share sheet; false when there is none to share. */
    suspend fun shareCover(context: Context): Boolean {
        val anime = (state.value as? State.Success)?.anime ?: return false
        val file = withContext(Dispatchers.IO) {
            val png = runCatching { coverPng(anime) }.getOrNull() ?: return@withContext null
            File(context.cacheDir, "shared_cover.png").apply { writeBytes(png) }
        } ?: return false
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.provider", file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /** Makes the picture at [uri] the anime's cover, or with null drops the one the user set. */
    suspend fun setCustomCover(context: Context, uri: Uri?): Boolean = withContext(Dispatchers.IO) {
        val file = Injekt.get<CoverCache>().getCustomCoverFile(animeId)
        if (uri == null) return@withContext file.delete()
        val input = context.contentResolver.openInputStream(uri) ?: return@withContext false
        file.parentFile?.mkdirs()
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        true
    }

    /** Whether the user set the anime's cover. */
    fun hasCustomCover(): Boolean = Injekt.get<CoverCache>().getCustomCoverFile(animeId).exists()

    sealed interface State {
        data object Loading : State

        data class Success(
            val anime: Anime,
            val episodes: ImmutableList<EpisodeList.Item>,
            val suggestionSections: ImmutableList<SuggestionSection> = persistentListOf(),
            val seasons: ImmutableList<Season> = persistentListOf(),
            val episodeOptions: EpisodeOptions = EpisodeOptions(),
        ) : State {
            val selectedEpisodes: List<EpisodeList.Item> get() = episodes.filter { it.selected }
        }
    }

    /** Suggestion sections worked out for one anime, and when. */
    data class CachedSuggestions(
        val sections: ImmutableList<SuggestionSection>,
        val timestamp: Long,
        val seasons: ImmutableList<Season> = persistentListOf(),
    )

    companion object {
        /** The suggestion sections of each anime opened since the app started, by anime id. */
        val suggestionsCache = ConcurrentHashMap<Long, CachedSuggestions>()
    }
}
