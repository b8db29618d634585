/*
 * Adds helpers for anime sources that read injected preferences and installed extensions: one
 * picks a display name from the enabled languages, and the others treat local or stub sources as
 * neither NSFW nor torrent sources.
 */
package eu.kanade.tachiyomi.source

import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.model.Extension

import tachiyomi.domain.source.model.StubSource
import tachiyomi.source.local.isLocalSource

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

fun AnimeSource.getNameForAnimeInfo(): String {
    val sourcePreferences: SourcePreferences = Injekt.get()
    // Enabled languages without the "all" and "other" pseudo-languages
    val enabledLanguages = sourcePreferences.enabledLanguages().get().filterNot { it in listOf("all", "other") }
    // With exactly one real language left, a source in that language shows its bare name; e.g.
    // enabled {"en","all"} filters to ["en"], so an "en" source gets name, and all other cases use
    // toString().
    return if (enabledLanguages.size == 1 && lang !in enabledLanguages) {
        toString()
    } else if (enabledLanguages.size == 1 && lang in enabledLanguages) {
        name
    } else {
        toString()
    }
}

fun AnimeSource.isLocalOrStub(): Boolean {
    return isLocalSource(this) || this is StubSource
}

fun AnimeSource.isNsfw(): Boolean {
    if (this.isLocalOrStub()) return false

    val extensionManager: ExtensionManager = Injekt.get()
    // Finds the installed extension whose sources include this id; the !! throws if none matches.
    return extensionManager.installedExtensionsFlow.value.find { extension ->
        extension.sources.any { it.id == this@isNsfw.id }
    }!!.isNsfw
}

fun AnimeSource?.isSourceForTorrents(): Boolean {
    // A null receiver returns false here, before the same owner lookup that isNsfw uses.
    if (this == null || this.isLocalOrStub()) return false

    val extensionManager: ExtensionManager = Injekt.get()
    return extensionManager.installedExtensionsFlow.value.find { extension ->
        extension.sources.any { it.id == this@isSourceForTorrents.id }
    }!!.isTorrent
}
