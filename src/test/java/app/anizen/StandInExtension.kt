package app.anizen

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.animeextension.en.animeshelf.MirrorShelf
import eu.kanade.tachiyomi.extension.util.ExtensionLoader
import kotlinx.coroutines.runBlocking
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.FakeAnimeSite
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.interactor.SetAnimeFavorite
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Does on the Robolectric device what a device's installer and its user would: installs the
 * stand-in extension's package, points its two sources' site address at [site], and, unless [addRepo] is false,
 * adds the site's extension repository (whose key vouches for the package).
 */
fun installStandInExtension(site: FakeAnimeSite, addRepo: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    val pkg = PackageInfo().apply {
        packageName = FakeAnimeSite.PKG_NAME
        versionName = "14.${FakeAnimeSite.VERSION_CODE}"
        versionCode = FakeAnimeSite.VERSION_CODE.toInt()
        reqFeatures = arrayOf(FeatureInfo().apply { name = ExtensionLoader.EXTENSION_FEATURE })
        signatures = arrayOf(Signature(FakeAnimeSite.SIGNATURE))
        applicationInfo = ApplicationInfo().apply {
            packageName = FakeAnimeSite.PKG_NAME
            nonLocalizedLabel = "Anime Shelf"
            metaData = Bundle().apply { putString(ExtensionLoader.METADATA_SOURCE_CLASS, FakeAnimeSite.SOURCE_CLASS) }
        }
    }
    shadowOf(app.packageManager).installPackage(pkg)
    for (id in listOf(AnimeShelf().id, MirrorShelf().id)) {
        app.getSharedPreferences("source_$id", Application.MODE_PRIVATE).edit()
            .putString(AnimeShelf.PREF_BASE_URL, site.baseUrl).commit()
    }
    if (addRepo) runBlocking { Injekt.get<CreateExtensionRepo>().await("${site.repoUrl}/index.min.json") }
}

/**
 * Puts the stand-in source's anime [slug] in the library as a user would: its entry stored with the
 * episodes the site lists now (opening it), then added to the library.
 */
fun addStandInAnimeToLibrary(slug: String, title: String): Anime = runBlocking {
    val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
    val anime = Injekt.get<NetworkToLocalAnime>().await(Anime(0L, source.id, false, "/anime/$slug", title, null, null, 0L, null))
    runCatching { SyncEpisodesWithSource(Injekt.get()).await(anime, source) }
    Injekt.get<SetAnimeFavorite>().await(anime.id, true)
    anime
}
