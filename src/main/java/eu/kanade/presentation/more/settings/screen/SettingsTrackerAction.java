/*
 * No-argument callbacks for settings screens, with id choosing the branch and target holding its
 * input; the runtime type of target must match the id or the cast throws. Most branches perform an
 * action and return Unit, but ids 1 and 3 return a value instead.
 */
package eu.kanade.presentation.more.settings.screen;

import eu.kanade.tachiyomi.data.track.BaseTracker;
import eu.kanade.tachiyomi.data.track.EnhancedTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tachiyomi.core.common.preference.Preference;

public final class SettingsTrackerAction implements Function0 {
    public final int id;
    public final Object target;

    public SettingsTrackerAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                SettingsAiScreen settingsAiScreen = SettingsAiScreen.INSTANCE;
                ((androidx.activity.compose.ManagedActivityResultLauncher) target).launch("image/*");
                return Unit.INSTANCE;
            case 1:
                SettingsDiscordScreen settingsDiscordScreen = SettingsDiscordScreen.INSTANCE;
                // Seeds a new state with the preference's current value; later changes to the
                // preference do not flow into it.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(((Preference) target).get(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                SettingsDownloadScreen settingsDownloadScreen = SettingsDownloadScreen.INSTANCE;
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 3:
                SettingsDownloadScreen settingsDownloadScreen2 = SettingsDownloadScreen.INSTANCE;
                // Returns the stored list itself.
                return (kotlinx.collections.immutable.ImmutableList) target;
            case 4:
                // Empties the stored text field state.
                androidx.compose.foundation.text.input.TextFieldStateKt.clearText((androidx.compose.foundation.text.input.TextFieldState) target);
                return Unit.INSTANCE;
            default:
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                ((EnhancedTracker) ((BaseTracker) target)).refreshEnhanced();
                return Unit.INSTANCE;
        }
    }
}
