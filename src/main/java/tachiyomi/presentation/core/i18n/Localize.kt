/*
 * Turns moko StringResource and PluralsResource values into text through the Android Context of
 * the current composition. The composable forms read LocalContext.current. The Composer forms take
 * the composer as a plain argument and read the same local through consume, an internal Compose
 * API, which is why the file opts in. Every form that takes args spreads the array into the format
 * call.
 */
@file:JvmName("LocalizeComposables")
@file:OptIn(InternalComposeApi::class)

package tachiyomi.presentation.core.i18n

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.cast.f_2 as PluralsResource
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.core.common.i18n.stringResource as contextString
import dev.icerock.moko.resources.StringResource

// Composable forms read the hosting Context from LocalContext. The forms that take a Composer are
// for bodies that hold the composer themselves (compiled lambda bodies): they read the same local
// through it.

@Composable
fun stringResource(resource: StringResource): String =
    LocalContext.current.contextString(resource)

/**
 * Another name for stringResource that gives the same result.
 */
@Composable
fun localize(resource: StringResource): String = stringResource(resource)

/**
 * consume returns LocalContext's value at the composer's current position, so these helpers only
 * work while that composer is composing.
 */
private fun Composer.context(): Context = consume(LocalContext)

fun stringResource(resource: StringResource, composer: Composer): String =
    composer.context().contextString(resource)

fun localize(resource: StringResource, composer: Composer): String =
    composer.context().contextString(resource)

/**
 * args is spread, one array element per format argument.
 */
fun localizeWithArgs(resource: StringResource, args: Array<out Any?>, composer: Composer): String =
    composer.context().contextString(resource, *args)

fun formattedStringResource(resource: StringResource, args: Array<out Any?>, composer: Composer): String =
    composer.context().contextString(resource, *args)

fun localizedPlural(resource: PluralsResource, quantity: Int, args: Array<out Any?>, composer: Composer): String =
    composer.context().pluralStringResource(resource, quantity, *args)

/** The same helpers under the class name that compiled callers qualify them with. */
object LocalizeKt {
    // Static forms on the LocalizeKt object; each body matches the top-level function of the same
    // name.
    @JvmStatic
    fun stringResource(resource: StringResource, composer: Composer): String =
        composer.context().contextString(resource)

    // An overload told apart by its parameter list: with args it formats, exactly as
    // stringResourceWithArgs below does.
    @JvmStatic
    fun stringResource(resource: StringResource, args: Array<out Any?>, composer: Composer): String =
        composer.context().contextString(resource, *args)

    @JvmStatic
    fun stringResourceWithArgs(resource: StringResource, args: Array<out Any?>, composer: Composer): String =
        composer.context().contextString(resource, *args)

    @JvmStatic
    fun localize(resource: StringResource, composer: Composer): String =
        composer.context().contextString(resource)

    @JvmStatic
    fun formattedStringResource(resource: StringResource, args: Array<out Any?>, composer: Composer): String =
        composer.context().contextString(resource, *args)
}
