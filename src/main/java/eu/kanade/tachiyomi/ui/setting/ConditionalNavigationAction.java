/*
 * Performs a back step across two navigators: when invoked, it pops $self if that navigator has a
 * screen to go back to, and otherwise pops $other.
 */
package eu.kanade.tachiyomi.ui.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cafe.adriel.voyager.navigator.Navigator;

public final class ConditionalNavigationAction implements Function0 {
    public final int $r8ClassId;
    public final Navigator $self;
    public final Navigator $other;

    public ConditionalNavigationAction(Navigator composeNavigator, Navigator composeNavigator2, int i) {
        this.$r8ClassId = i;
        this.$self = composeNavigator;
        this.$other = composeNavigator2;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8ClassId;
        Navigator composeNavigator = this.$self;
        Navigator composeNavigator2 = this.$other;
        // Both cases run the same pop logic, and case 0 also reads PlayerSettingsScreen.INSTANCE
        // first.
        switch (i) {
            case 0:
                PlayerSettingsScreen playerSettingsScreen = PlayerSettingsScreen.INSTANCE;
                // getCanPop is checked first so that $self is never popped past its last screen;
                // with one screen on $self, the call goes to $other, whose own pop state is not
                // checked.
                if (composeNavigator.getCanPop()) {
                    composeNavigator.pop();
                } else {
                    composeNavigator2.pop();
                }
                return Unit.INSTANCE;
            default:
                if (composeNavigator.getCanPop()) {
                    composeNavigator.pop();
                } else {
                    composeNavigator2.pop();
                }
                return Unit.INSTANCE;
        }
    }
}
