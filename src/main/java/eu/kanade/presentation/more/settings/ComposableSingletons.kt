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
    @Suppress("UNCHECKED_CAST")
    val `lambda-1371782631` = composableLambdaInstance(1371782631, false, SettingsScaffoldLambda(21)) as @Composable RowScope.() -> Unit
}
