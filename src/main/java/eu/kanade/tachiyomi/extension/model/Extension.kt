package eu.kanade.tachiyomi.extension.model

/** An extension package that provides sources. */
sealed class Extension {
    abstract val name: String
    abstract val pkgName: String
    abstract val versionName: String

    /** An extension installed on the device, with the sources it provides. */
    data class Installed(
        override val name: String,
        override val pkgName: String,
        override val versionName: String,
        val isNsfw: Boolean,
        val isTorrent: Boolean,
        val sources: List<eu.kanade.tachiyomi.animesource.AnimeSource>,
        /** No longer offered by any repository. */
        val isObsolete: Boolean,
        val hasUpdate: Boolean,
    ) : Extension()
}
