/*
 * Forwards one episode action to onAction together with episodeList, with kind choosing how both
 * are typed. Kind 0 sends a one-element list and an EpisodeDownloadAction; any other kind sends
 * the list itself and an EpisodeSwipeAction.
 */
package eu.kanade.presentation.anime

import eu.kanade.presentation.anime.components.EpisodeDownloadAction
import eu.kanade.tachiyomi.ui.anime.EpisodeList

import tachiyomi.domain.library.service.LibraryPreferences

class EpisodeActionHandler(
    val onAction: Function2<Any?, Any?, Any?>,
    val episodeList: EpisodeList,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(action: Any?): Any {
        val kind = this.kind
        val episodeList = this.episodeList
        val onAction = this.onAction

        when (kind) {
            0 -> {
                onAction.invoke(
                    listOf(episodeList),
                    action as EpisodeDownloadAction,
                )
            }

            else -> {
                // A ClassCastException is thrown here if action is not an EpisodeSwipeAction.
                onAction.invoke(
                    episodeList,
                    action as LibraryPreferences.EpisodeSwipeAction,
                )
            }
        }
        // onAction's result is discarded; Unit is always returned.
        return Unit
    }
}
