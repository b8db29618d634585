package eu.kanade.tachiyomi.data.track

import eu.kanade.tachiyomi.data.track.myanimelist.MyAnimeList
import eu.kanade.tachiyomi.data.track.simkl.Simkl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The trackers the app knows. */
class TrackerManager {

    val myAnimeList = MyAnimeList(MYANIMELIST)
    val simkl = Simkl(SIMKL)

    private val all: List<BaseTracker> = listOf(myAnimeList, simkl)

    fun trackers(): List<BaseTracker> = all

    fun get(id: Long): BaseTracker? = all.find { it.id == id }

    fun loggedInTrackers(): List<BaseTracker> = all.filter { it.isLoggedIn }

    /** The logged-in trackers, again on every log-in or log-out. */
    fun loggedInTrackersFlow(): Flow<List<BaseTracker>> =
        combine(all.map { it.isLoggedInFlow }) { states -> all.filterIndexed { i, _ -> states[i] } }

    companion object {
        const val MYANIMELIST = 1L
        const val SIMKL = 101L
    }
}
