package eu.kanade.tachiyomi.animesource.model

/** A host an episode's videos come from, with the videos it offers. */
data class Hoster(
    val hosterName: String,
    val videoList: List<Video>? = null,
)
