/*
 * Wraps three Android string resource IDs from the generated R class as moko-resources
 * StringResource handles, grouped under SYMR.strings for lookup from shared code.
 */
package tachiyomi.i18n.sy

import app.anizen.R
import dev.icerock.moko.resources.StringResource

/** Typed handles for the feed's strings (res/values/strings_sy.xml). */
object SYMR {
    object strings {
        val feed_title = StringResource(resourceId = R.string.feed_title)
        val feed_empty = StringResource(resourceId = R.string.feed_empty)
        val feed_manage = StringResource(resourceId = R.string.feed_manage)
    }
}
