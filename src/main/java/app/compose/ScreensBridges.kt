package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// Java-callable forms of Compose calls with default arguments (their $default methods are
// synthetic, so javac cannot see them).

/** expandVertically() with its defaults. */
fun expandVertically(): EnterTransition = androidx.compose.animation.expandVertically()

/** shrinkVertically() with its defaults. */
fun shrinkVertically(): ExitTransition = androidx.compose.animation.shrinkVertically()
