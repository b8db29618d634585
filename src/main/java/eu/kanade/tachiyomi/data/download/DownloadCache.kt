package eu.kanade.tachiyomi.data.download

import android.content.Context
import eu.kanade.tachiyomi.animesource.AnimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/**
 * What is downloaded, kept in memory as the folders [DownloadProvider] lays out: read from the
 * downloads folder when the app starts (and again when sources come and go), then kept up to date
 * as downloads finish and are deleted.
 */
class DownloadCache(
    private val context: Context,
    private val provider: DownloadProvider = Injekt.get(),
    private val sourceManager: SourceManager = Injekt.get(),
) {

    private val lock = Any()
    private var rootDir = RootDirectory(provider.downloadsDir.path)
    private val version = MutableStateFlow(0L)

    /** Emits whenever a download is added or removed. */
    val changes: Flow<Unit> = version.map { }

    init {
        renew()
        // Extensions load after the app starts; their sources' folders are read once they are in.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            sourceManager.catalogueSources.drop(1).collect { renew() }
        }
    }

    /** Reads the downloads folder again. */
    fun renew() {
        val sources = sourceManager.getCatalogueSources().associateBy { provider.getSourceDirName(it) }
        val sourceDirs = provider.downloadsDir.listFiles().orEmpty()
            .filter { it.isDirectory }
            .mapNotNull { dir ->
                val source = sources[dir.name] ?: return@mapNotNull null
                val animeDirs = dir.listFiles().orEmpty().filter { it.isDirectory }.associate { animeDir ->
                    val files = animeDir.listFiles().orEmpty()
                        .filter { it.isFile && !it.name.endsWith(DownloadProvider.TMP_SUFFIX) }
                        .mapTo(LinkedHashSet()) { it.name }
                    animeDir.name to AnimeDirectory(animeDir.name, files)
                }
                source.id to SourceDirectory(dir.name, animeDirs)
            }
            .toMap()
        synchronized(lock) { rootDir = RootDirectory(provider.downloadsDir.path, sourceDirs) }
        version.value++
    }

    fun isEpisodeDownloaded(episodeName: String, episodeScanlator: String?, animeTitle: String, sourceId: Long): Boolean {
        val name = provider.getEpisodeDirName(episodeName, episodeScanlator)
        return animeDir(sourceId, animeTitle)?.files.orEmpty().any { DownloadProvider.isEpisodeFile(it, name) }
    }

    /** How many episodes of [anime] are downloaded. */
    fun getDownloadCount(anime: Anime): Int = animeDir(anime.source, anime.title)?.files?.size ?: 0

    /** How many episodes are downloaded in all. */
    fun getTotalDownloadCount(): Int = synchronized(lock) {
        rootDir.sourceDirs.values.sumOf { source -> source.animeDirs.values.sumOf { it.files.size } }
    }

    /** Notes the finished video [fileName] in [animeDir], the folder of [anime]. */
    fun addEpisode(fileName: String, animeDir: File, anime: Anime) {
        val source = sourceManager.get(anime.source) ?: return
        update(source) { animeDirs ->
            val current = animeDirs[animeDir.name] ?: AnimeDirectory(animeDir.name)
            animeDirs + (animeDir.name to AnimeDirectory(current.dir, current.files + fileName))
        }
    }

    fun removeEpisodes(episodes: List<Episode>, anime: Anime) {
        val source = sourceManager.get(anime.source) ?: return
        val names = episodes.map { provider.getEpisodeDirName(it.name, it.scanlator) }
        val dirName = provider.getAnimeDirName(anime.title)
        update(source) { animeDirs ->
            val current = animeDirs[dirName] ?: return@update animeDirs
            val files = current.files.filterNotTo(LinkedHashSet()) { file -> names.any { DownloadProvider.isEpisodeFile(file, it) } }
            animeDirs + (dirName to AnimeDirectory(current.dir, files))
        }
    }

    fun removeAnime(anime: Anime) {
        val source = sourceManager.get(anime.source) ?: return
        update(source) { it - provider.getAnimeDirName(anime.title) }
    }

    private fun animeDir(sourceId: Long, animeTitle: String): AnimeDirectory? = synchronized(lock) {
        rootDir.sourceDirs[sourceId]?.animeDirs?.get(provider.getAnimeDirName(animeTitle))
    }

    private fun update(source: AnimeSource, change: (Map<String, AnimeDirectory>) -> Map<String, AnimeDirectory>) {
        synchronized(lock) {
            val sourceDir = rootDir.sourceDirs[source.id] ?: SourceDirectory(provider.getSourceDirName(source))
            val updated = SourceDirectory(sourceDir.dir, change(sourceDir.animeDirs))
            rootDir = RootDirectory(rootDir.dir, rootDir.sourceDirs + (source.id to updated))
        }
        version.value++
    }
}

/** The downloads folder: its source folders by source id. */
@Serializable
class RootDirectory(
    val dir: String,
    val sourceDirs: Map<Long, SourceDirectory> = emptyMap(),
)

/** A source's folder: its anime folders by folder name. */
@Serializable
class SourceDirectory(
    val dir: String,
    val animeDirs: Map<String, AnimeDirectory> = emptyMap(),
)

/** An anime's folder: the names of its episode videos. */
@Serializable
class AnimeDirectory(
    val dir: String,
    val files: Set<String> = emptySet(),
)
