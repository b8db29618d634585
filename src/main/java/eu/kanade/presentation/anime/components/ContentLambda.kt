package eu.kanade.presentation.anime.components

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * One-argument lambdas picked by [kind]. Kind 17 is the transition between the screens of a
 * sheet's navigator: the next screen fades in while the last one fades out. The other kinds that
 * files of the tree build belong to files still out of the build.
 */
class ContentLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        17 -> fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith fadeOut(animationSpec = tween(90))
        else -> throw IllegalArgumentException("ContentLambda kind $kind")
    }
}
