package eu.kanade.tachiyomi.ui.player.cast.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.GenericFontFamily
import com.google.android.gms.cast.TextTrackStyle

/**
 * The cast subtitle dialog's confirm: hands [callback] the text track style the dialog's settings
 * make (size, font, text colour, black background at the chosen opacity, edge style and colour),
 * then closes the dialog through [onClick].
 */
class ConfirmSubtitleSettingsAction(
    private val callback: Function1<*, *>?,
    private val onClick: Function0<*>?,
    private val fontScale: MutableFloatState?,
    private val font: MutableState<*>?,
    private val textColor: MutableState<*>?,
    private val backgroundOpacity: MutableFloatState?,
    private val border: MutableState<*>?,
    private val edgeColor: MutableState<*>?,
) : () -> Unit {
    override fun invoke() {
        val style = TextTrackStyle().apply {
            fontScale = this@ConfirmSubtitleSettingsAction.fontScale!!.floatValue
            fontGenericFamily = SubtitleFonts.getValue(font!!.value as GenericFontFamily)
            foregroundColor = (textColor!!.value as Color).toArgb()
            backgroundColor = Color.Black.copy(alpha = backgroundOpacity!!.floatValue).toArgb()
            edgeType = (border!!.value as BorderStyle).edgeType
            edgeColor = (this@ConfirmSubtitleSettingsAction.edgeColor!!.value as Color).toArgb()
        }
        @Suppress("UNCHECKED_CAST")
        (callback as (TextTrackStyle) -> Unit)(style)
        onClick?.invoke()
    }
}
