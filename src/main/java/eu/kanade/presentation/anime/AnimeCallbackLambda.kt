/*
 * Stores a measured height or a line count into the shared MutableIntState for caseIndex 0 through
 * 4. For any other index it builds a FragmentContainerView whose id is read from that same state,
 * so the state must already hold the intended id before that call.
 */
package eu.kanade.presentation.anime

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView

class AnimeCallbackLambda(
    val holder: androidx.compose.runtime.MutableIntState,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Cases 1, 2 and 4 do the same thing, storing the text layout height, while case 3 stores the
     * line count. For a two-line text 40 pixels high, case 3 writes 2 and the others write 40.
     */
    override fun invoke(any: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val size = any as androidx.compose.ui.unit.IntSize
                // Lower 32 bits of the packed value
                holder.intValue = size.height
                return Unit
            }
            1 -> {
                val result = any as androidx.compose.ui.text.TextLayoutResult
                holder.intValue = result.size.height
                return Unit
            }
            2 -> {
                val result = any as androidx.compose.ui.text.TextLayoutResult
                holder.intValue = result.size.height
                return Unit
            }
            3 -> {
                val result = any as androidx.compose.ui.text.TextLayoutResult
                holder.intValue = result.lineCount
                return Unit
            }
            4 -> {
                val result = any as androidx.compose.ui.text.TextLayoutResult
                holder.intValue = result.size.height
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 4 reaches here, so the argument must be a Context
                // or the cast throws. This is the only path that returns a View instead of Unit.
                val context = any as Context
                val view: View = FragmentContainerView(context)
                view.id = holder.intValue
                return view
            }
        }
    }

}
