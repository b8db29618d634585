package eu.kanade.presentation.category.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * A settings scaffold's app-bar actions as ComposableSingletons$PreferenceScaffoldKt holds them:
 * variant 21 is PreferenceScaffold's default, no actions, so it draws nothing.
 */
class SettingsScaffoldLambda(val variant: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    }
}
