package eu.kanade.tachiyomi.util.system

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's battery optimization settings, where the app can be left unrestricted. */
fun Context.openSystemSettings() {
    startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
