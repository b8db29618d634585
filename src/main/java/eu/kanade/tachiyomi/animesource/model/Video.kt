package eu.kanade.tachiyomi.animesource.model

/** One playable video of an episode. */
class Video {
    /** Where the video's loading stands. */
    enum class State {
        QUEUE,
        LOAD_VIDEO,
        READY,
        ERROR,
    }
}
