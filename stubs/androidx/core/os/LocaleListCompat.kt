// Stands in for androidx.core's LocaleListCompat (an AAR, not served): a wrapper of the framework's
// LocaleList with the members the app's startup task and the AppCompat stand-in call.
package androidx.core.os

import android.os.LocaleList

class LocaleListCompat private constructor(private val list: LocaleList) {
    fun isEmpty(): Boolean = list.isEmpty

    fun toLanguageTags(): String = list.toLanguageTags()

    companion object {
        @JvmStatic fun wrap(list: LocaleList): LocaleListCompat = LocaleListCompat(list)

        @JvmStatic fun getEmptyLocaleList(): LocaleListCompat = LocaleListCompat(LocaleList.getEmptyLocaleList())

        @JvmStatic fun forLanguageTags(tags: String): LocaleListCompat = LocaleListCompat(LocaleList.forLanguageTags(tags))
    }
}
