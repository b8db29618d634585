package eu.kanade.tachiyomi.ui.download

import eu.kanade.tachiyomi.data.download.model.Download

/** One Function1 whose body is picked by [variant]: 0 is a download's episode number, a queue sort key. */
class IndexedItemLambda(@JvmField val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> (value as Download).episode.episodeNumber
        else -> throw IllegalStateException("IndexedItemLambda variant $variant is not in the build")
    }
}
