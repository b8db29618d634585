package eu.kanade.tachiyomi.animesource.model

/**
 * An anime as a source reports it. Genres are one comma-separated text; status is the source's
 * status code.
 */
interface SAnime {
    var url: String
    var title: String
    var author: String?
    var genre: String?
    var status: Int
    var thumbnail_url: String?
}
