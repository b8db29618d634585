package eu.kanade.presentation.more.settings

import app.compose.ComposableLambda
import eu.kanade.presentation.category.components.SettingsScaffoldLambda

/**
 * Exposes its one lambda as a plain static field, without a getter.
 */
object `ComposableSingletons$PreferenceScaffoldKt` {
    // Shared composable lambda instance, created once and reused
    @JvmField
    val `lambda-1371782631` = ComposableLambda(false, 1371782631, SettingsScaffoldLambda(21))
}
