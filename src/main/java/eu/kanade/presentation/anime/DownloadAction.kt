package eu.kanade.presentation.anime

/**
 * What the anime's download menu (DownloadDropdownMenu) asks to download: the next [count] unseen
 * episodes, or every unseen one when [count] is null.
 */
enum class DownloadAction(val count: Int?) {
    NEXT_1_EPISODE(1),
    NEXT_5_EPISODES(5),
    NEXT_10_EPISODES(10),
    NEXT_25_EPISODES(25),
    UNSEEN_EPISODES(null),
}
