/*
 * Reads the current theme's colorAccent attribute from the context as a color int, giving 0 when
 * it does not resolve.
 */
package app.theme

import android.content.Context
import android.content.res.TypedArray
import app.anizen.R

object ThemeColors {

    @JvmStatic
    fun resolveAccentColor(context: Context): Int {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = typedArray.getColor(0, 0)
        // Recycled only after the color has been read, since the TypedArray must not be used once
        // recycled.
        typedArray.recycle()
        return color
    }
}
