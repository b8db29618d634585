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

    companion object
}

/** The plain [SAnime] a source fills in. */
class SAnimeImpl : SAnime {
    override var url: String = ""
    override var title: String = ""
    override var author: String? = null
    override var genre: String? = null
    override var status: Int = 0
    override var thumbnail_url: String? = null
}

/** An empty [SAnime] for a source to fill in. */
fun SAnime.Companion.create(): SAnime = SAnimeImpl()
