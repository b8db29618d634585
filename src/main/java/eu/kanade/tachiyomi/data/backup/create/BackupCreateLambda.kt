package eu.kanade.tachiyomi.data.backup.create

import cafe.adriel.voyager.core.screen.Screen
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.ui.home.HomeScreen

/**
 * One Function1 whose body is picked by [variant]. The browse menu hands variant 23 to the
 * navigator's popUntil: it is true for the home screen, so the screens above it are closed.
 * The download queue's variants 27 and 28 sort its downloads by upload date, 29 by episode number.
 */
class BackupCreateLambda(@JvmField val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (variant) {
        23 -> (value as Screen) is HomeScreen
        27, 28 -> (value as Download).episode.dateUpload
        29 -> (value as Download).episode.episodeNumber
        else -> throw IllegalStateException("BackupCreateLambda variant $variant is not in the build")
    }
}
