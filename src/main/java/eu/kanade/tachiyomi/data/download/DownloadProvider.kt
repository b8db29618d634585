package eu.kanade.tachiyomi.data.download

import android.content.Context
import eu.kanade.tachiyomi.animesource.AnimeSource
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.domain.episode.model.Episode
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/**
 * Where downloads live: the downloads folder ([DownloadPreferences.downloadsDirectory], or
 * files/downloads), a folder per source, in it a folder per anime, and in that one video file per
 * episode, named after the episode (its scanlator first when it has one).
 */
class DownloadProvider(
    private val context: Context,
    private val preferences: DownloadPreferences = Injekt.get(),
) {

    val downloadsDir: File
        get() = preferences.downloadsDirectory().get().takeIf { it.isNotBlank() }?.let(::File)
            ?: File(context.filesDir, "downloads")

    fun getSourceDirName(source: AnimeSource): String = buildValidFilename(source.toString())

    fun getAnimeDirName(animeTitle: String): String = buildValidFilename(animeTitle)

    fun getEpisodeDirName(episodeName: String, episodeScanlator: String?): String =
        buildValidFilename(if (episodeScanlator.isNullOrBlank()) episodeName else "${episodeScanlator}_$episodeName")

    fun findSourceDir(source: AnimeSource): File? =
        File(downloadsDir, getSourceDirName(source)).takeIf { it.isDirectory }

    fun findAnimeDir(animeTitle: String, source: AnimeSource): File? =
        findSourceDir(source)?.let { File(it, getAnimeDirName(animeTitle)) }?.takeIf { it.isDirectory }

    /** The anime's folder, made when missing. */
    fun getAnimeDir(animeTitle: String, source: AnimeSource): File =
        File(File(downloadsDir, getSourceDirName(source)), getAnimeDirName(animeTitle)).also { it.mkdirs() }

    /** The downloaded video of an episode, or null when it has none. */
    fun findEpisodeDir(episodeName: String, episodeScanlator: String?, animeTitle: String, source: AnimeSource): File? {
        val name = getEpisodeDirName(episodeName, episodeScanlator)
        return findAnimeDir(animeTitle, source)?.listFiles()?.firstOrNull { it.isFile && isEpisodeFile(it.name, name) }
    }

    fun findEpisodeDirs(episodes: List<Episode>, anime: Anime, source: AnimeSource): List<File> =
        episodes.mapNotNull { findEpisodeDir(it.name, it.scanlator, anime.title, source) }

    companion object {
        /** Written to while a download runs, renamed when it is complete. */
        const val TMP_SUFFIX = ".tmp"

        /** Whether [fileName] is the finished video of the episode named [episodeDirName]. */
        fun isEpisodeFile(fileName: String, episodeDirName: String): Boolean =
            !fileName.endsWith(TMP_SUFFIX) && fileName.substringBeforeLast('.') == episodeDirName

        /** [name] with the characters file systems refuse replaced, at most 240 bytes. */
        fun buildValidFilename(name: String): String {
            val cleaned = buildString {
                name.trim().forEach { c -> append(if (c < ' ' || c in "\"*/:<>?\\|") '_' else c) }
            }.trim('.', ' ')
            var result = cleaned
            while (result.toByteArray().size > 240) result = result.dropLast(1)
            return result.ifEmpty { "(invalid)" }
        }
    }
}
