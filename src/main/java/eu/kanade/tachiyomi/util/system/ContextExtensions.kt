package eu.kanade.tachiyomi.util.system

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import dev.icerock.moko.resources.StringResource

/** Shows [text] in a short toast. */
fun Context.showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, text.orEmpty(), duration).show()
}

/** Shows [message] in a short toast headed by [title]. */
fun Context.showToast(title: String, message: String) {
    showToast("$title: $message")
}

fun Context.showToast(resource: StringResource, duration: Int = Toast.LENGTH_SHORT) {
    showToast(stringResource(resource), duration)
}

/** Puts [content] on the clipboard under [label] and says so. */
fun Context.copyToClipboard(label: String, content: String) {
    val clipboard = getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, content))
    showToast(stringResource(MR.strings.copied_to_clipboard))
}

/** Opens [url] in a browser; [forceDefaultBrowser] skips apps that claim the address. */
fun Context.openInBrowser(url: String, forceDefaultBrowser: Boolean = false) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (forceDefaultBrowser) intent.selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
    runCatching { startActivity(intent) }.onFailure { showToast(it.message) }
}

/** Opens the system's battery optimization settings, where the app can be left unrestricted. */
fun Context.openSystemSettings() {
    startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
