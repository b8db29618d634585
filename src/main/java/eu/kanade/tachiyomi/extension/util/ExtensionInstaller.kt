package eu.kanade.tachiyomi.extension.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/**
 * Hands extension packages to the system's package installer: it downloads the package file and
 * asks the system to install it, or asks the system to remove an installed package. The system
 * tells the app when a package was added or removed.
 */
class ExtensionInstaller(private val context: Context) {

    /** Downloads the package at [url] to the cache and opens the system installer on it; returns the file. */
    suspend fun downloadAndInstall(url: String, pkgName: String): File = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "extensions/$pkgName.apk").apply { parentFile?.mkdirs() }
        Injekt.get<NetworkHelper>().client.newCall(GET(url)).execute().use { response ->
            check(response.isSuccessful) { "HTTP error ${response.code}" }
            file.outputStream().use { response.body.byteStream().copyTo(it) }
        }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        @Suppress("DEPRECATION")
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        withContext(Dispatchers.Main) { context.startActivity(intent) }
        file
    }

    /** Asks the system to uninstall [pkgName]. */
    fun uninstallApk(pkgName: String) {
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkgName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
