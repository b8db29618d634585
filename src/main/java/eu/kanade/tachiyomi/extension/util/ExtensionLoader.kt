/*
 * Scans the installed packages for those that request the extension feature and turns each into
 * one load result: untrusted, error, or success with its sources created. Trust rests on the
 * SHA-256 of the first signing certificate: it must be one of the repository fingerprints passed
 * in, or the exact "package:versionCode:hash" entry must be in the user's trusted set, so a new
 * version of a package signed by an unknown key needs trusting again. Only trusted packages have
 * their code loaded, through the package's own class loader. Results are returned, not stored.
 */
package eu.kanade.tachiyomi.extension.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.extension.model.Extension
import java.security.MessageDigest

/**
 * Finds the extension packages installed on the device (those that declare the extension feature)
 * and creates their sources from the classes their metadata names. A package signed by a key that
 * no repository vouches for, and that the user has not trusted, stays untrusted and unloaded.
 */
object ExtensionLoader {

    /**
     * The feature name an extension's manifest requests, and the metadata keys read from its
     * application entry.
     */
    const val EXTENSION_FEATURE = "tachiyomi.animeextension"
    const val METADATA_SOURCE_CLASS = "tachiyomi.animeextension.class"
    const val METADATA_NSFW = "tachiyomi.animeextension.nsfw"
    const val METADATA_TORRENT = "tachiyomi.animeextension.torrent"

    /**
     * GET_CONFIGURATIONS fills reqFeatures, GET_META_DATA fills metaData and GET_SIGNATURES fills
     * signatures; without the last, every package would come back as an Error for being unsigned.
     */
    @Suppress("DEPRECATION")
    private const val PACKAGE_FLAGS = PackageManager.GET_CONFIGURATIONS or PackageManager.GET_META_DATA or
        PackageManager.GET_SIGNATURES

    /** What loading one package gave. */
    sealed class LoadResult {
        data class Success(val extension: Extension.Installed) : LoadResult()
        data class Untrusted(val extension: Extension.Untrusted) : LoadResult()
        data class Error(val pkgName: String, val cause: Throwable?) : LoadResult()
    }

    /** Loads every installed extension package; [trustedKeys] are the fingerprints the repositories sign with. */
    fun loadExtensions(context: Context, prefs: SourcePreferences, trustedKeys: Set<String>): List<LoadResult> {
        // One result per extension package, in the package manager's order; a package whose
        // sources fail to load yields an Error entry instead of stopping the rest.
        @Suppress("DEPRECATION")
        return context.packageManager.getInstalledPackages(PACKAGE_FLAGS)
            .filter { isPackageAnExtension(it) }
            .map { loadExtension(context, it, prefs, trustedKeys) }
    }

    /**
     * reqFeatures is null when a package requests no features; orEmpty makes that a plain false.
     */
    fun isPackageAnExtension(pkgInfo: PackageInfo): Boolean =
        pkgInfo.reqFeatures.orEmpty().any { it.name == EXTENSION_FEATURE }

    fun loadExtension(context: Context, pkgInfo: PackageInfo, prefs: SourcePreferences, trustedKeys: Set<String>): LoadResult {
        val pkgName = pkgInfo.packageName
        // Without application info there is no label or metadata to read, so the result is an
        // Error with no cause.
        val appInfo = pkgInfo.applicationInfo ?: return LoadResult.Error(pkgName, null)
        val name = context.packageManager.getApplicationLabel(appInfo).toString()
        val versionName = pkgInfo.versionName.orEmpty()
        @Suppress("DEPRECATION")
        val versionCode = pkgInfo.versionCode.toLong()
        val metaData = appInfo.metaData
        // A missing metadata bundle or key gives 0 or null, so both flags default to false.
        val isNsfw = metaData?.getInt(METADATA_NSFW) == 1
        val isTorrent = metaData?.getInt(METADATA_TORRENT) == 1

        val signatureHash = signatureHash(pkgInfo) ?: return LoadResult.Error(pkgName, SecurityException("Package isn't signed"))
        // The hash is lower-case hex, matching the lower-cased repository fingerprints. Example:
        // package "a.b", version 12, hash "h" needs "a.b:12:h" in the trusted set; once updated to
        // version 13 it is Untrusted again unless its key is a repository's.
        if (signatureHash !in trustedKeys && "$pkgName:$versionCode:$signatureHash" !in prefs.trustedExtensions().get()) {
            return LoadResult.Untrusted(
                Extension.Untrusted(name, pkgName, versionName, versionCode, signatureHash, null, isNsfw, isTorrent),
            )
        }

        val sources = try {
            // CONTEXT_INCLUDE_CODE makes the package context's class loader able to load the
            // extension's own classes.
            val classLoader = context.createPackageContext(
                pkgName,
                Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY,
            ).classLoader
            // The class list is split on ";", blanks are dropped and a leading "." is relative to
            // the package: ".Src" in "a.b" becomes "a.b.Src". Each class needs a no-argument
            // constructor and must be an AnimeSource; no metadata gives an empty list and a
            // success without sources.
            metaData?.getString(METADATA_SOURCE_CLASS).orEmpty()
                .split(";")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { if (it.startsWith(".")) pkgName + it else it }
                .map { Class.forName(it, false, classLoader).getDeclaredConstructor().newInstance() as AnimeSource }
        } catch (e: Throwable) {
            // Any failure, including one bad class among several, fails the whole package.
            return LoadResult.Error(pkgName, e)
        }
        val langs = sources.map { it.lang }.toSet()
        // No sources give "", one shared language gives that language, mixed ones give "all":
        // sources in "en" and "en" give "en", in "en" and "fr" give "all".
        val lang = when (langs.size) {
            0 -> ""
            1 -> langs.first()
            else -> "all"
        }
        // Update and obsolete flags start false; the extension manager sets them against the
        // repositories' offers.
        return LoadResult.Success(
            Extension.Installed(
                name = name,
                pkgName = pkgName,
                versionName = versionName,
                isNsfw = isNsfw,
                isTorrent = isTorrent,
                sources = sources,
                isObsolete = false,
                hasUpdate = false,
                versionCode = versionCode,
                lang = lang,
            ),
        )
    }

    /** SHA-256 of the package's first signature, in lower-case hex; null for an unsigned package. */
    @Suppress("DEPRECATION")
    private fun signatureHash(pkgInfo: PackageInfo): String? {
        // Only the first signature counts; each digest byte becomes two hex digits, 64 characters
        // in all.
        val signature = pkgInfo.signatures?.firstOrNull() ?: return null
        return MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
