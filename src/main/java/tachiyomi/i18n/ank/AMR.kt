/*
 * Wraps Android string resource ids from the app's generated R class as moko StringResource
 * values, so shared code can refer to these labels by a typed handle. The nested strings object
 * only groups them; each value is built once, when strings is first used.
 */
package tachiyomi.i18n.ank

import app.anizen.R
import dev.icerock.moko.resources.StringResource

/** Typed handles for the app's own strings (res/values/strings_ank.xml). */
object AMR {
    object strings {
        val exit_button_label = StringResource(resourceId = R.string.exit_button_label)
        val filled_tonal_button_label = StringResource(resourceId = R.string.filled_tonal_button_label)
        val secondary_tonal_button_label = StringResource(resourceId = R.string.secondary_tonal_button_label)
        val shared_text_button_label = StringResource(resourceId = R.string.shared_text_button_label)
        val list_header_title = StringResource(resourceId = R.string.list_header_title)
        val primary_text_button_label = StringResource(resourceId = R.string.primary_text_button_label)
        val secondary_text_button_label = StringResource(resourceId = R.string.secondary_text_button_label)
        val other_text_button_label = StringResource(resourceId = R.string.other_text_button_label)
        val tonal_button_label = StringResource(resourceId = R.string.tonal_button_label)
    }
}
