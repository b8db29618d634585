@file:JvmName("ToastExtensionsKt")

package eu.kanade.tachiyomi.util.system

import android.content.Context
import android.widget.Toast
import tachiyomi.core.common.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** Shows the text of [resource] in a toast of [duration]. */
@JvmOverloads
fun Context.toast(resource: StringResource, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, stringResource(resource), duration).show()
}
