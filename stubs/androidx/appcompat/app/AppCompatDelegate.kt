// Stands in for AppCompat's AppCompatDelegate (appcompat 1.7.0 is served as an AAR, but the
// members below are package-private there and AppLocalesStorageHelper is gone): only its application-locale
// members that the app's startup task calls (the requested locales, the framework-sync flag, the
// locale manager and its API 24/33 helpers), and AppLocalesStorageHelper's stored locales.
package androidx.appcompat.app

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.io.File

abstract class AppCompatDelegate {
    companion object {
        /** The locales the app asked for, or null while none was. */
        @JvmField var sRequestedAppLocales: LocaleListCompat? = null

        /** Whether the stored locales were handed to the framework's locale manager once. */
        @JvmField var sIsFrameworkSyncChecked = false

        /** The context of the application the locales belong to, set by [syncRequestedAndStoredLocales]. */
        private var appContext: Context? = null

        /** The framework's LocaleManager of the application (API 33+), or null. */
        @JvmStatic fun getLocaleManagerForApplication(): Any? = appContext?.getSystemService(Context.LOCALE_SERVICE)

        /** Below API 33: the stored locales become the requested ones while none were requested. */
        @JvmStatic fun syncRequestedAndStoredLocales(context: Context) {
            appContext = context.applicationContext
            if (sRequestedAppLocales == null) {
                val stored = LocaleListCompat.forLanguageTags(AppLocalesStorageHelper.readLocales(context))
                if (!stored.isEmpty()) sRequestedAppLocales = stored
            }
        }
    }

    object Api24Impl {
        @JvmStatic fun localeListForLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }

    object Api33Impl {
        @JvmStatic fun localeManagerGetApplicationLocales(manager: Any): LocaleList = (manager as LocaleManager).applicationLocales

        @JvmStatic fun localeManagerSetApplicationLocales(manager: Any, locales: LocaleList) {
            (manager as LocaleManager).applicationLocales = locales
        }
    }
}

/** AppCompat's record of the app's locales in its files directory (language tags; empty when none). */
object AppLocalesStorageHelper {
    @JvmStatic fun readLocales(context: Context): String =
        File(context.filesDir, "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            .takeIf { it.exists() }?.readText()?.trim().orEmpty()
}
