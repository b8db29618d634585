/*
 * Serves anime from folders on the device, reading the disk fresh on every call, with no paging
 * and no filters. Each listing turns baseDir's subfolders into SAnime entries whose url and title
 * are the folder name. Episodes are the folder's video files, each with a url of folder/file
 * relative to baseDir. Playing an episode hands back that file's own URI.
 */
package tachiyomi.source.local

import android.content.Context
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.model.create
import java.io.File

/**
 * The anime kept on the device: each folder of the app's local-source directory is one anime,
 * named by the folder, with a cover.jpg or cover.png inside as its cover and each video file
 * inside as an episode.
 */
class LocalSource(private val context: Context) : AnimeCatalogueSource {

    override val id: Long = ID
    override val name: String = "Local source"
    override val lang: String = "other"
    override val supportsLatest: Boolean = true

    /** Where the anime folders are: "local" in the app's files directory. */
    val baseDir: File get() = File(context.filesDir, "local")

    /**
     * listFiles gives null when the directory is missing or cannot be listed, and orEmpty turns
     * that into no anime; plain files at the top level are skipped.
     */
    private fun folders(): List<File> = baseDir.listFiles().orEmpty().filter { it.isDirectory }

    /**
     * page is ignored: every folder comes back in a single page, sorted A to Z ignoring case.
     */
    override suspend fun getPopularAnime(page: Int) = AnimesPage(folders().sortedBy { it.name.lowercase() }.map(::toSAnime))

    /**
     * The most recently modified folders come first.
     */
    override suspend fun getLatestUpdates(page: Int) = AnimesPage(folders().sortedByDescending { it.lastModified() }.map(::toSAnime))

    /**
     * Filters are ignored, and an empty query matches every folder.
     */
    override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList) = AnimesPage(
        folders().filter { it.name.contains(query, ignoreCase = true) }.sortedBy { it.name.lowercase() }.map(::toSAnime),
    )

    override suspend fun getAnimeDetails(anime: SAnime): SAnime = toSAnime(File(baseDir, anime.url))

    /**
     * Only files whose extension, in any case, is in VIDEO_EXTENSIONS count. They are sorted by
     * name in descending text order, so "ep9" comes before "ep10".
     */
    override suspend fun getEpisodeList(anime: SAnime): List<SEpisode> =
        File(baseDir, anime.url).listFiles().orEmpty()
            .filter { it.isFile && it.extension.lowercase() in VIDEO_EXTENSIONS }
            .sortedByDescending { it.name.lowercase() }
            .map { file ->
                SEpisode.create().apply {
                    url = "${anime.url}/${file.name}"
                    name = file.nameWithoutExtension
                    date_upload = file.lastModified()
                    // Uses the first number in the name: "Episode 12.5 End" gives 12.5, and a name
                    // with no digits gives -1.
                    episode_number = Regex("\\d+(\\.\\d+)?").find(file.nameWithoutExtension)?.value?.toFloat() ?: -1f
                }
            }

    override suspend fun getVideoList(episode: SEpisode): List<Video> {
        val file = File(baseDir, episode.url)
        // The same file URI is passed twice, with the label "Local".
        return listOf(Video(file.toURI().toString(), "Local", file.toURI().toString()))
    }

    override fun getFilterList() = AnimeFilterList()

    private fun toSAnime(folder: File): SAnime = SAnime.create().apply {
        url = folder.name
        title = folder.name
        // cover.jpg wins when both files exist; when neither exists the anime has no thumbnail.
        thumbnail_url = listOf("cover.jpg", "cover.png").map { File(folder, it) }.firstOrNull { it.exists() }
            ?.toURI()?.toString()
    }

    override fun toString() = name

    companion object {
        const val ID = 0L
        private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "webm", "avi", "m4v")
    }
}

/** Whether [source] is the local source. */
fun isLocalSource(source: AnimeSource): Boolean = source.id == LocalSource.ID
