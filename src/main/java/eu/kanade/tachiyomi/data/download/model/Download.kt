// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.kanade.tachiyomi.data.download.model

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.GetEpisode
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * One episode in the download queue: the video it fetches (picked by the downloader when null),
 * where it stands, and how far along it is (percent, and bytes written so far).
 */
class Download(
    val source: AnimeSource,
    val anime: Anime,
    val episode: Episode,
    var video: Video? = null,
) {

    val statusFlow = MutableStateFlow(State.NOT_DOWNLOADED)
    var status: State
        get() = statusFlow.value
        set(value) {
            statusFlow.value = value
        }

    /** Percent done, 0 to 100. */
    val progressFlow = MutableStateFlow(0)
    var progress: Int
        get() = progressFlow.value
        set(value) {
            progressFlow.value = value
        }

    private val mutableSize = MutableStateFlow(0L)

    /** Bytes written so far. */
    val size: StateFlow<Long> = mutableSize.asStateFlow()

    fun updateSize(bytes: Long) {
        mutableSize.value = bytes
    }

    enum class State(val value: Int) {
        NOT_DOWNLOADED(0),
        QUEUE(1),
        DOWNLOADING(2),
        DOWNLOADED(3),
        ERROR(4),
    }

    companion object {

        /**
         * The download of the stored episode [episodeId], or null when the episode, its anime or
         * the anime's source is gone.
         */
        @JvmName("fromEpisodeIdSuspending")
        suspend fun fromEpisodeId(
            episodeId: Long,
            getEpisode: GetEpisode = Injekt.get(),
            getAnime: GetAnime = Injekt.get(),
            sourceManager: SourceManager = Injekt.get(),
        ): Download? = suspendCoroutineUninterceptedOrReturn {
            @Suppress("UNCHECKED_CAST")
            fromEpisodeId(episodeId, getEpisode, getAnime, sourceManager, it as Continuation<Any?>)
        }

        /**
         * [fromEpisodeId] with its continuation passed by hand: it looks up the episode, then its
         * anime, keeping its place in a [FromEpisodeIdContinuation] across each suspension. A
         * resumed call comes back with null arguments and finds them in that continuation.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromEpisodeId(
            episodeId: Long,
            getEpisode: GetEpisode?,
            getAnime: GetAnime?,
            sourceManager: SourceManager?,
            continuation: Continuation<Any?>,
        ): Any? {
            val resumed = continuation is FromEpisodeIdContinuation && continuation.label and Int.MIN_VALUE != 0
            val call = if (resumed) {
                (continuation as FromEpisodeIdContinuation).also { it.label -= Int.MIN_VALUE }
            } else {
                FromEpisodeIdContinuation(this, continuation as ContinuationImpl).also {
                    it.episodeId = episodeId
                    it.getAnime = getAnime ?: Injekt.get()
                    it.sourceManager = sourceManager ?: Injekt.get()
                }
            }
            var result: Any?
            if (call.label == 0) {
                val lookup = getEpisode ?: Injekt.get()
                call.label = 1
                result = (suspend { lookup.await(call.episodeId) }).startCoroutineUninterceptedOrReturn(call)
                if (result === COROUTINE_SUSPENDED) return result
            } else {
                result = (call.result as Result<Any?>).getOrThrow()
            }
            if (call.label == 1) {
                val episode = result as Episode? ?: return null
                call.episode = episode
                call.label = 2
                val animes = call.getAnime!!
                result = (suspend { animes.await(episode.animeId) }).startCoroutineUninterceptedOrReturn(call)
                if (result === COROUTINE_SUSPENDED) return result
            }
            val anime = result as Anime? ?: return null
            val source = call.sourceManager!!.get(anime.source) ?: return null
            return Download(source, anime, call.episode!!)
        }
    }
}
