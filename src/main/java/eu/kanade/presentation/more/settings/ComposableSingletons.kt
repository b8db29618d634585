package eu.kanade.presentation.more.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.kanade.presentation.category.components.SettingsScaffoldLambda

/**
 * Exposes its one lambda as a plain static field, without a getter.
 */
object `ComposableSingletons$PreferenceScaffoldKt` {
    // Shared composable lambda instance, created once and reused
    @JvmField
    val `lambda-1371782631`: @Composable RowScope.() -> Unit = asComposable(composableLambdaInstance(1371782631, false, SettingsScaffoldLambda(21)))
}

// A plain cast: a ComposableLambda is every FunctionN at once, which a cast to a function type checks against its first (Function2).
@Suppress("UNCHECKED_CAST")
private fun <T> asComposable(lambda: Any): T = lambda as T
