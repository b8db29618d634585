package eu.kanade.presentation.anime.components

/** What the download control of an episode asks for. */
enum class EpisodeDownloadAction {
    START,
    START_NOW,
    CANCEL,
    DELETE,
}
