package eu.kanade.tachiyomi.util

import android.content.Context
import android.os.Build

/** What a bug report needs to know about the app and the device. */
class CrashLogUtil(private val context: Context) {

    fun getDebugInfo(): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return """
            App ID: ${context.packageName}
            App version: ${info.versionName} (${info.longVersionCode})
            Android version: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})
            Device brand: ${Build.BRAND}
            Device manufacturer: ${Build.MANUFACTURER}
            Device name: ${Build.DEVICE}
            Device model: ${Build.MODEL}
            Device product name: ${Build.PRODUCT}
        """.trimIndent()
    }
}
