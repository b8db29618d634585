package eu.kanade.tachiyomi.data.cache

import android.content.Context
import java.io.File

/**
 * Where covers are kept: fetched covers in [cacheDir] (the app's cache directory, covers/), named
 * by the hash of their url; covers the user set for an anime in the files directory, by anime id.
 */
class CoverCache(context: Context) {

    @JvmField
    val cacheDir: File = File(context.cacheDir, "covers")

    private val customCoverDir = File(context.filesDir, "covers/custom")

    /** The custom cover of the anime [animeId]; it wins over the fetched one while it exists. */
    fun getCustomCoverFile(animeId: Long): File = File(customCoverDir, animeId.toString())
}
