package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.q6_2;

import t1.b1_2;
import t1.d1_2;

// Visibility toggle button and its icon; id selects the screen and part.
public final class SettingsSwitchContent implements Function2 {
    public final int id;
    public final b1_2 mutableState;

    /**
     * Ids 0 and 1 belong to the connections screen, and 2 and 3 to the tracking screen. Each even
     * id builds the button and nests the next odd id as its icon.
     */
    public SettingsSwitchContent(int id, b1_2 mutableState) {
        this.id = id;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        d1_2 empty = t1.n_2.a;
        b1_2 mutableState = this.mutableState;
        t1.s_2 composer = (t1.s_2) composerObject;
        int changed = ((Integer) changedObject).intValue();
        switch (id) {
            case 0:
                SettingsConnectionsScreen settingsConnectionsScreen = SettingsConnectionsScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    Object onToggle = composer.M();
                    if (onToggle == empty) {
                        // SettingsStateAction id 2 is created only while the stored slot holds the
                        // empty sentinel. Later passes reuse that same toggle.
                        onToggle = new SettingsStateAction(2, mutableState);
                        composer.k0(onToggle);
                    }
                    db_2.k((Function0) onToggle, null, false, null, null, b2.v_2.e(47250661, new SettingsSwitchContent(1, mutableState), composer), composer, 196614, 30);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                SettingsConnectionsScreen settingsConnectionsScreen2 = SettingsConnectionsScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // The icon reads the state on every call, so the holder must keep a non-null
                    // Boolean, as the flip in SettingsStateAction also requires.
                    q6_2.b(((Boolean) mutableState.getValue()).booleanValue() ? z7.j0_2.w() : a.a_2.B(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 2:
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    Object onTrackingToggle = composer.M();
                    if (onTrackingToggle == empty) {
                        // Built the same way as case 0, but with SettingsStateAction id 15, the
                        // tracking screen's flip.
                        onTrackingToggle = new SettingsStateAction(15, mutableState);
                        composer.k0(onTrackingToggle);
                    }
                    db_2.k((Function0) onTrackingToggle, null, false, null, null, b2.v_2.e(-1731624473, new SettingsSwitchContent(3, mutableState), composer), composer, 196614, 30);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                SettingsTrackingScreen settingsTrackingScreen2 = SettingsTrackingScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    q6_2.b(((Boolean) mutableState.getValue()).booleanValue() ? z7.j0_2.w() : a.a_2.B(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
        }
    }
}
