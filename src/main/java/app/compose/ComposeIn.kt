package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable [content] in [composer]. For the lambda classes whose invoke is handed its
 * Composer as an argument, the way compiled composable lambdas are called, so that their bodies
 * can be written as @Composable code: a composable lambda, once compiled, is a function of the
 * Composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
