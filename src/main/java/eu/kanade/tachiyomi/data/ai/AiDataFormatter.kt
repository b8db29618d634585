/*
 * Turns library entries and installed extensions into text with one bullet line per item, or a
 * fixed sentence when the list is empty.
 */
package eu.kanade.tachiyomi.data.ai

import eu.kanade.tachiyomi.extension.model.Extension
import tachiyomi.domain.library.model.LibraryAnime

private fun formatLibrary(library: List<LibraryAnime>): String {
    if (library.isEmpty()) return "Library is empty."
    return library.joinToString("\n") {
        "- ${it.anime.title} [Status: ${it.anime.status}, Seen: ${it.seenCount}]"
    }
}

private fun formatExtensions(extensions: List<Extension.Installed>): String {
    if (extensions.isEmpty()) return "No extensions installed."
    // An extension's line reads like "- Name (package) v1.0 [Obsolete: false, Update: true]".
    return extensions.joinToString("\n") {
        "- ${it.name} (${it.pkgName}) v${it.versionName} [Obsolete: ${it.isObsolete}, Update: ${it.hasUpdate}]"
    }
}
