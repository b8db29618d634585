/*
 * Renders NavigatorContent for the stored navigator as a composable lambda and lets Compose skip
 * the body when nothing relevant changed.
 */
package eu.kanade.tachiyomi.ui.setting;

import eu.kanade.presentation.util.NavigatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import cafe.adriel.voyager.navigator.Navigator;

public final class NavigatorComposable implements Function2 {
    public final int kind;
    public final Navigator $self;

    public NavigatorComposable(Navigator composeNavigator, int i) {
        this.kind = i;
        this.$self = composeNavigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Navigator composeNavigator = this.$self;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (i) {
            case 0:
                PlayerSettingsScreen playerSettingsScreen = PlayerSettingsScreen.INSTANCE;
                // The low two bits of changed decide skipping. With changed = 2, the arguments
                // count as unchanged and the force bit is clear, so the composer may skip and
                // skipToGroupEnd runs. With changed = 0 or 1, the first argument is true and the
                // body executes.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    NavigatorKt.NavigatorContent(composeNavigator, null, composer, 8, 2);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 renders the same way, only without reading
            // PlayerSettingsScreen.INSTANCE first.
            default:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    NavigatorKt.NavigatorContent(composeNavigator, null, composer, 8, 2);
                }
                return Unit.INSTANCE;
        }
    }
}
