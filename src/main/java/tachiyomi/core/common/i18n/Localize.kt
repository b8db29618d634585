package tachiyomi.core.common.i18n

import android.content.Context
import com.google.android.gms.internal.cast.f_2 as PluralsResource
import dev.icerock.moko.resources.StringResource

/** Text of [resource] in this context's locale, with [args] filling its format placeholders. */
fun Context.stringResource(resource: StringResource, vararg args: Any?): String =
    if (args.isEmpty()) getString(resource.resourceId) else getString(resource.resourceId, *args)

/** Counted text of [resource] for [quantity] in this context's locale. */
fun Context.pluralStringResource(resource: PluralsResource, quantity: Int, vararg args: Any?): String =
    resources.getQuantityString(resource.resourceId, quantity, *args)

fun stringResource(context: Context, resource: StringResource): String =
    context.stringResource(resource)

fun formatStringResource(context: Context, resource: StringResource, vararg args: Any?): String =
    context.stringResource(resource, *args)
