package eu.kanade.tachiyomi.ui.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import y8.a_2;

/**
 * Chooses which navigator receives the e() call: self when the check on its e field passes,
 * otherwise other. Both kinds behave alike, except that case 0 also reads
 * PlayerSettingsScreen.INSTANCE, which forces that class to initialise.
 */
public final class ConditionalNavigationAction implements Function0 {
    public final int $r8ClassId;
    public final a_2 $self;
    public final a_2 $other;

    public ConditionalNavigationAction(a_2 composeNavigator, a_2 composeNavigator2, int i) {
        this.$r8ClassId = i;
        this.$self = composeNavigator;
        this.$other = composeNavigator2;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8ClassId;
        a_2 composeNavigator = this.$self;
        a_2 composeNavigator2 = this.$other;
        switch (i) {
            case 0:
                PlayerSettingsScreen playerSettingsScreen = PlayerSettingsScreen.INSTANCE;
                if (composeNavigator.e.a()) {
                    composeNavigator.e();
                } else {
                    composeNavigator2.e();
                }
                return Unit.INSTANCE;
            default:
                if (composeNavigator.e.a()) {
                    composeNavigator.e();
                } else {
                    composeNavigator2.e();
                }
                return Unit.INSTANCE;
        }
    }
}
