// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.kanade.tachiyomi.data.download.model

import kotlin.coroutines.jvm.internal.ContinuationImpl
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.service.SourceManager

/**
 * Holds the state of one suspended fromEpisodeId call so that call can pick up again after each
 * suspension point.
 */
@Suppress("ktlint")
internal class FromEpisodeIdContinuation(
    @JvmField val companion: Download.Companion,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * This field and the ones below keep fromEpisodeId's local values alive across suspensions.
     */
    @JvmField
    var episodeId: Long = 0L

    @JvmField
    var getAnime: GetAnime? = null

    @JvmField
    var sourceManager: SourceManager? = null

    @JvmField
    var episode: Episode? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resume, so fromEpisodeId reuses this object instead of
        // starting again.
        this.label = label or Integer.MIN_VALUE
        // On resume, the state comes from this object's fields rather than from these arguments.
        return companion.fromEpisodeId(0L, null, null, null, this)
    }
}
