/*
 * Each invoke runs one confirm step. Id 0 saves a download speed limit and closes its dialog; any
 * other id logs a tracker out, runs a follow-up callback and shows a toast. The three stored
 * values change type with id.
 */
package eu.kanade.presentation.more.settings.screen;

import android.content.Context;

import eu.kanade.tachiyomi.data.track.Tracker;
import eu.kanade.tachiyomi.util.system.ToastExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import tachiyomi.domain.download.service.DownloadPreferences;
import tachiyomi.i18n.MR;

// Confirm actions of settings dialogs; id selects which one runs.
public final class SettingsResetAction implements Function0 {
    public final int id;
    /**
     * Id 0: DownloadPreferences; any other id: the Tracker to log out.
     */
    public final Object first;
    /**
     * Id 0: the MutableIntState holding the chosen limit; any other id: a Function0 run after
     * logout.
     */
    public final Object second;
    /**
     * Id 0: the MutableState flag of the dialog; any other id: the Context for the toast.
     */
    public final Object third;

    public SettingsResetAction(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                DownloadPreferences preferences = (DownloadPreferences) first;
                SettingsDownloadScreen settingsDownloadScreen = SettingsDownloadScreen.INSTANCE;
                // Stores the int value read at confirm time under the download_speed_limit key,
                // default 0, and only then clears the dialog flag.
                preferences.preferenceStore.getInt("download_speed_limit", 0).set(((MutableIntState) second).getIntValue());
                ((MutableState) third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Tracker tracker = (Tracker) first;
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                tracker.logout();
                ((Function0) second).invoke();
                ToastExtensionsKt.toast((Context) third, MR.strings.logout_success);
                return Unit.INSTANCE;
        }
    }
}
