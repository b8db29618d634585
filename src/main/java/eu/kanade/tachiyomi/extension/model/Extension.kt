package eu.kanade.tachiyomi.extension.model

/** An extension package that provides sources. */
sealed class Extension {
    abstract val name: String
    abstract val pkgName: String
    abstract val versionName: String
    abstract val versionCode: Long
    abstract val lang: String?
    abstract val isNsfw: Boolean
    abstract val isTorrent: Boolean

    /** An extension installed on the device, with the sources it provides. */
    data class Installed(
        override val name: String,
        override val pkgName: String,
        override val versionName: String,
        override val isNsfw: Boolean,
        override val isTorrent: Boolean,
        val sources: List<eu.kanade.tachiyomi.animesource.AnimeSource>,
        /** No longer offered by any repository. */
        val isObsolete: Boolean,
        val hasUpdate: Boolean,
        override val versionCode: Long = 0,
        override val lang: String? = null,
        /** The repository that offers it, when one does. */
        val repoUrl: String? = null,
    ) : Extension()

    /** An extension a repository offers. */
    data class Available(
        override val name: String,
        override val pkgName: String,
        override val versionName: String,
        override val versionCode: Long,
        override val lang: String,
        override val isNsfw: Boolean,
        override val isTorrent: Boolean,
        val sources: List<AvailableSource>,
        val apkName: String,
        val iconUrl: String,
        val repoUrl: String,
    ) : Extension()

    /** An installed extension whose signature the user has not trusted yet: its sources aren't loaded. */
    data class Untrusted(
        override val name: String,
        override val pkgName: String,
        override val versionName: String,
        override val versionCode: Long,
        val signatureHash: String,
        override val lang: String? = null,
        override val isNsfw: Boolean = false,
        override val isTorrent: Boolean = false,
    ) : Extension()
}

/** A source an available extension provides. */
data class AvailableSource(
    val id: Long,
    val lang: String,
    val name: String,
    val baseUrl: String,
)
