package eu.kanade.tachiyomi.animesource.model

/** One playable video of an episode: the page it came from, its quality label and the stream's address. */
class Video(
    val url: String = "",
    val quality: String = "",
    val videoUrl: String? = null,
) {
    /** Where the video's loading stands. */
    enum class State {
        QUEUE,
        LOAD_VIDEO,
        READY,
        ERROR,
    }
}
