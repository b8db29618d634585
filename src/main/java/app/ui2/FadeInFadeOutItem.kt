/*
 * Pairs a snackbar key with its transition composable, using value equality on both fields so that
 * items with equal keys and transitions compare equal and hash alike.
 */
package app.ui2

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.internal.ComposableLambda

class FadeInFadeOutItem(
    key: SnackbarData?,
    val transition: ComposableLambda
) {
    val key: Any? = key

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }

    override fun hashCode(): Int {
        // A null key contributes 0, so the hash is then just transition.hashCode(); for a key
        // hashing to 2 and a transition hashing to 5, the result is 67.
        return ((key?.hashCode() ?: 0) * 31) + transition.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other !is FadeInFadeOutItem) {
                false
            } else key == other.key && transition == other.transition
        }
    }
}
