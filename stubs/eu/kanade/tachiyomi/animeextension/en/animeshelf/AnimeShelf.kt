// Stand-in extension: a real extension package and the anime site it reads can't be had here. This
// source is written the way extensions are: an AnimeHttpSource that builds the site's requests and
// parses its JSON answers, with search filters and one preference (the site's address, which runs
// and tests point at site.FakeAnimeSite). Its package is installed on the device by the run
// command and the tests, as a device's installer would. The package holds a second source over the
// same site, MirrorShelf: another name, so its own id and settings (as an extension's mirror or
// language variant has), which an anime can be migrated to.
package eu.kanade.tachiyomi.animeextension.en.animeshelf

import android.content.SharedPreferences
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceScreen
import eu.kanade.tachiyomi.animesource.ConfigurableAnimeSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilter
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.model.create
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.source.sourcePreferences
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

open class AnimeShelf : AnimeHttpSource(), ConfigurableAnimeSource {

    override val name = "Anime Shelf"
    override val lang = "en"
    override val supportsLatest = true

    private val preferences: SharedPreferences by lazy { sourcePreferences() }

    override val baseUrl: String
        get() = preferences.getString(PREF_BASE_URL, DEFAULT_BASE_URL)!!.trimEnd('/')

    private val json = Json { ignoreUnknownKeys = true }

    override fun popularAnimeRequest(page: Int): Request = GET("$baseUrl/api/anime?sort=popular&page=$page", headers)

    override fun popularAnimeParse(response: Response): AnimesPage = parsePage(response)

    override fun latestUpdatesRequest(page: Int): Request = GET("$baseUrl/api/anime?sort=latest&page=$page", headers)

    override fun latestUpdatesParse(response: Response): AnimesPage = parsePage(response)

    override fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList): Request {
        val url = "$baseUrl/api/anime".toHttpUrl().newBuilder()
            .addQueryParameter("page", page.toString())
            .addQueryParameter("q", query)
        filters.forEach { filter ->
            when (filter) {
                is GenreFilter -> if (filter.state > 0) url.addQueryParameter("genre", filter.values[filter.state])
                is StatusFilter -> if (filter.state > 0) url.addQueryParameter("status", STATUSES[filter.state].second)
                else -> {}
            }
        }
        return GET(url.build().toString(), headers)
    }

    override fun searchAnimeParse(response: Response): AnimesPage = parsePage(response)

    override fun animeDetailsRequest(anime: SAnime): Request = GET("$baseUrl/api${anime.url}", headers)

    override fun animeDetailsParse(response: Response): SAnime =
        json.decodeFromString<AnimeDto>(response.body.string()).toSAnime()

    override fun episodeListRequest(anime: SAnime): Request = animeDetailsRequest(anime)

    override fun episodeListParse(response: Response): List<SEpisode> =
        json.decodeFromString<AnimeDto>(response.body.string()).let { anime ->
            anime.episodes.sortedByDescending { it.number }.map { episode ->
                SEpisode.create().apply {
                    url = "/anime/${anime.slug}/episodes/${episode.number}"
                    name = episode.name
                    episode_number = episode.number.toFloat()
                    date_upload = episode.date
                }
            }
        }

    override fun videoListRequest(episode: SEpisode): Request = GET("$baseUrl/api${episode.url}", headers)

    override fun videoListParse(response: Response): List<Video> =
        json.decodeFromString<VideosDto>(response.body.string()).videos.map { Video(it.url, it.quality, it.url) }

    override fun getFilterList() = AnimeFilterList(
        AnimeFilter.Header("Filters apply to searches"),
        GenreFilter(),
        StatusFilter(),
    )

    override fun setupPreferenceScreen(screen: PreferenceScreen) {
        screen.addPreference(
            EditTextPreference(screen.context).apply {
                key = PREF_BASE_URL
                title = "Site address"
                dialogTitle = "Site address"
                setDefaultValue(DEFAULT_BASE_URL)
            },
        )
    }

    private fun parsePage(response: Response): AnimesPage {
        val page = json.decodeFromString<PageDto>(response.body.string())
        return AnimesPage(page.animes.map { it.toSAnime() }, page.hasNextPage)
    }

    private fun AnimeDto.toSAnime() = SAnime.create().also {
        it.url = "/anime/$slug"
        it.title = title
        it.author = studio
        it.genre = genres.joinToString(", ")
        it.status = when (status) {
            "ongoing" -> 1
            "completed" -> 2
            else -> 0
        }
        it.thumbnail_url = thumbnail
    }

    private class GenreFilter : AnimeFilter.Select<String>("Genre", arrayOf("Any", "Action", "Comedy", "Drama", "Fantasy", "Mecha", "Romance", "Sci-Fi"))

    private class StatusFilter : AnimeFilter.Select<String>("Status", STATUSES.map { it.first }.toTypedArray())

    @Serializable
    private class PageDto(val animes: List<AnimeDto>, val hasNextPage: Boolean)

    @Serializable
    private class AnimeDto(
        val slug: String,
        val title: String,
        val studio: String? = null,
        val genres: List<String> = emptyList(),
        val status: String? = null,
        val thumbnail: String? = null,
        val episodes: List<EpisodeDto> = emptyList(),
    )

    @Serializable
    private class EpisodeDto(val number: Int, val name: String, val date: Long = 0)

    @Serializable
    private class VideosDto(val videos: List<VideoDto>)

    @Serializable
    private class VideoDto(val quality: String, val url: String)

    companion object {
        const val PREF_BASE_URL = "base_url"
        const val DEFAULT_BASE_URL = "https://animeshelf.example"
        private val STATUSES = listOf("Any" to "", "Ongoing" to "ongoing", "Completed" to "completed")
    }
}

/** The package's second source: the same site under another name. */
class MirrorShelf : AnimeShelf() {
    override val name = "Mirror Shelf"
}
