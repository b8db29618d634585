/*
 * State-setting callbacks for several settings screens: invoke writes a value fixed by id into the
 * held MutableState, either true, false, null or the negation of the current Boolean, and returns
 * Unit. Because the write goes through MutableState, Compose recomposes whatever reads that state,
 * which is how a flag shown by a screen changes or a visibility toggle flips.
 */
package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

// Updates a settings screen state holder; id selects the new value.
public final class SettingsStateAction implements Function0 {
    /**
     * Ids 0 to 15 are matched explicitly; any other value takes the default branch and writes
     * null.
     */
    public final int id;
    /**
     * For ids 1, 14 and the default the state's type must accept null; for ids 2 and 15 it must
     * hold a non-null Boolean.
     */
    public final MutableState mutableState;

    public SettingsStateAction(int id, MutableState mutableState) {
        this.id = id;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        MutableState mutableState = this.mutableState;
        // Pairs such as 3/4, 8/9 and 12/13 write false and true, so one id of a pair clears the
        // flag the other sets.
        switch (id) {
            case 0:
                SettingsAdvancedScreen settingsAdvancedScreen = SettingsAdvancedScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                SettingsConnectionsScreen settingsConnectionsScreen = SettingsConnectionsScreen.INSTANCE;
                // Writes null, so readers of this state see it emptied rather than set to false.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                SettingsConnectionsScreen settingsConnectionsScreen2 = SettingsConnectionsScreen.INSTANCE;
                // Reads, negates and writes back: true becomes false and false becomes true; a
                // null or non-Boolean value throws while casting or unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 3:
                SettingsDataScreen settingsDataScreen = SettingsDataScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                SettingsDataScreen settingsDataScreen2 = SettingsDataScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                SettingsDiscordScreen settingsDiscordScreen2 = SettingsDiscordScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                SettingsDiscordScreen settingsDiscordScreen3 = SettingsDiscordScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                SettingsDownloadScreen settingsDownloadScreen = SettingsDownloadScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                SettingsDownloadScreen settingsDownloadScreen2 = SettingsDownloadScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                SettingsDownloadScreen settingsDownloadScreen3 = SettingsDownloadScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                SettingsDownloadScreen settingsDownloadScreen4 = SettingsDownloadScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                SettingsLibraryScreen settingsLibraryScreen = SettingsLibraryScreen.INSTANCE;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                SettingsLibraryScreen settingsLibraryScreen2 = SettingsLibraryScreen.INSTANCE;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 15:
                SettingsTrackingScreen settingsTrackingScreen2 = SettingsTrackingScreen.INSTANCE;
                // Same toggle as id 2; SettingsSwitchContent remembers id 15 as the tracking
                // screen's button callback.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                SettingsTrackingScreen settingsTrackingScreen3 = SettingsTrackingScreen.INSTANCE;
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
