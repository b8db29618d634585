/*
 * Packs several unrelated one-argument operations behind one Function1, with the operation chosen
 * by kind and parameterised by value. Callers fix the branch at construction and must pass invoke
 * the argument type that branch casts to, or the cast throws ClassCastException. Branches either
 * return a result (a ContentTransform, an index difference, a JsonPrimitive or a padded string) or
 * return Unit after a side effect. Two branches always throw IndexOutOfBoundsException.
 */
package eu.kanade.presentation.more.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import soup.compose.material.motion.animation.materialSharedAxisX
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlin.collections.IndexedValue

class OnboardingMapper(
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The LazyListState argument is not stored, and kind is always 4.
     */
    constructor(state: LazyListState, value: Int) : this(value, 4)

    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val constraints = p1 as AnimatedContentTransitionScope<*>
                // Moving to a higher step slides forward: going from 1 to 2 gives true and from 2
                // to 1 gives false. Value is the slide distance, and the duration is fixed at 300
                // ms.
                val greaterThan = ((constraints.targetState as Number).toInt()) > ((constraints.initialState as Number).toInt())
                return materialSharedAxisX(forward = greaterThan, slideDistance = value, durationMillis = 300)
            }
            1 -> {
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.put("number", value)
                return Unit
            }
            2 -> {
                // The argument is only cast, and the message reports value rather than p1.
                p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            3 -> {
                p1 as Int
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $value.")
            }
            4 -> {
                val state = p1 as NestedPrefetchScope
                // Reads inside this block are not tracked by snapshot observers.
                Snapshot.withoutReadObservation {
                // A count of -1 is replaced by 2, so with value = 10 items 10 and 11 are
                // scheduled.
                val index = if (state.nestedPrefetchItemCount == -1) 2 else state.nestedPrefetchItemCount
                var delta = 0
                while (delta < index) {
                    state.schedulePrefetch(value + delta)
                    delta++
                }
                }
                return Unit
            }
            // For example, index 7 with value 3 gives 4.
            5 -> return (p1 as IndexedValue<*>).index - value
            6 -> {
                p1 as String
                return JsonPrimitive(value)
            }
            else -> {
                val text = (p1 as Int).toString()
                // For example, value = 4 and text "12" pad to width 7 and then 9, giving five
                // spaces, 12 and two trailing spaces.
                return text.padStart(value / 2 + value + 1).padEnd(value * 2 + 1)
            }
        }
    }
}
