// Stands in for material-motion-compose's shared X axis transition (not served here): the new
// content slides in from the side it is heading to while fading in, the old one slides out the
// other way while fading out.
package soup.compose.material.motion.animation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

fun materialSharedAxisX(forward: Boolean, slideDistance: Int, durationMillis: Int = 300): ContentTransform =
    (slideInHorizontally(tween(durationMillis)) { if (forward) slideDistance else -slideDistance } + fadeIn(tween(durationMillis)))
        .togetherWith(slideOutHorizontally(tween(durationMillis)) { if (forward) -slideDistance else slideDistance } + fadeOut(tween(durationMillis)))
