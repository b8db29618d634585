package eu.kanade.tachiyomi.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.extension.api.ExtensionApi
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.extension.util.ExtensionInstaller
import eu.kanade.tachiyomi.extension.util.ExtensionLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mihon.domain.extensionrepo.interactor.GetExtensionRepo
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.util.concurrent.Executors

/**
 * The extensions installed on the device (trusted ones with their sources, untrusted ones held
 * back) and the ones the repositories offer. It reloads the installed ones when the system reports
 * a package added, replaced or removed.
 */
class ExtensionManager(
    val context: Context,
    private val preferences: SourcePreferences = Injekt.get(),
) {
    private val api = ExtensionApi()
    private val installer by lazy { ExtensionInstaller(context) }

    private val packageChangeExecutor = Executors.newSingleThreadExecutor()

    private val installedExtensionMapFlow = MutableStateFlow(emptyMap<String, Extension.Installed>())
    val installedExtensionsMap: StateFlow<Map<String, Extension.Installed>> = installedExtensionMapFlow.asStateFlow()

    private val installedExtensionsListFlow = MutableStateFlow(emptyList<Extension.Installed>())
    val installedExtensionsFlow: StateFlow<List<Extension.Installed>> = installedExtensionsListFlow.asStateFlow()

    private val availableExtensionsListFlow = MutableStateFlow(emptyList<Extension.Available>())
    val availableExtensionsFlow: StateFlow<List<Extension.Available>> = availableExtensionsListFlow.asStateFlow()

    private val untrustedExtensionsListFlow = MutableStateFlow(emptyList<Extension.Untrusted>())
    val untrustedExtensionsFlow: StateFlow<List<Extension.Untrusted>> = untrustedExtensionsListFlow.asStateFlow()

    init {
        loadInstalled()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    packageChangeExecutor.execute { loadInstalled() }
                }
            },
            filter,
            Context.RECEIVER_EXPORTED,
        )
    }

    /** Loads the installed packages again and marks which of them a repository offers newer. */
    fun loadInstalled() {
        // Packages signed with the key of a repository the user added are trusted.
        val repoKeys = runBlocking { Injekt.get<GetExtensionRepo>().subscribeAll().first() }
            .map { it.signingKeyFingerprint.lowercase() }.toSet()
        val results = ExtensionLoader.loadExtensions(context, preferences, repoKeys)
        val installed = results.filterIsInstance<ExtensionLoader.LoadResult.Success>().map { it.extension }
        untrustedExtensionsListFlow.value = results.filterIsInstance<ExtensionLoader.LoadResult.Untrusted>()
            .map { it.extension }
        setInstalled(installed)
    }

    private fun setInstalled(installed: List<Extension.Installed>) {
        val available = availableExtensionsListFlow.value.associateBy { it.pkgName }
        val marked = installed.map { ext ->
            val offer = available[ext.pkgName]
            ext.copy(
                hasUpdate = offer != null && offer.versionCode > ext.versionCode,
                isObsolete = available.isNotEmpty() && offer == null,
                repoUrl = offer?.repoUrl,
            )
        }
        installedExtensionsListFlow.value = marked
        installedExtensionMapFlow.value = marked.associateBy { it.pkgName }
    }

    /** Reads the repositories' offers, and loads the installed packages again against them. */
    suspend fun findAvailableExtensions() {
        availableExtensionsListFlow.value = api.findExtensions(Injekt.get<GetExtensionRepo>().subscribeAll().first())
        loadInstalled()
    }

    /** Downloads [extension]'s package and hands it to the system installer. */
    suspend fun installExtension(extension: Extension.Available) {
        installer.downloadAndInstall(api.getApkUrl(extension), extension.pkgName)
    }

    /** Installs the newer package a repository offers for [extension]. */
    suspend fun updateExtension(extension: Extension.Installed) {
        val offer = availableExtensionsListFlow.value.find { it.pkgName == extension.pkgName } ?: return
        installExtension(offer)
    }

    fun uninstallExtension(extension: Extension) {
        installer.uninstallApk(extension.pkgName)
    }

    /** Trusts this package, version and signature, and loads its sources. */
    fun trust(extension: Extension.Untrusted) {
        preferences.trustedExtensions().set(
            preferences.trustedExtensions().get() +
                "${extension.pkgName}:${extension.versionCode}:${extension.signatureHash}",
        )
        loadInstalled()
    }
}
