/*
 * Runs one of two speed actions, chosen by the constructor used: cycling the playback speed and
 * saving it, or adding the current speed to the saved presets.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import eu.kanade.tachiyomi.ui.player.controls.components.sheets.PlaybackSpeedSheetKt;
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class PlaybackSpeedAction implements Function0 {
    public final int mode;
    public final float speed;
    /**
     * Holds a Function1 in the cycling mode and a MutableState in the preset mode; invoke casts it
     * back by mode, so the two must not be mixed.
     */
    public final Object target;
    public final PlayerPreferences preferences;

    public PlaybackSpeedAction(float speed, Function1 target, PlayerPreferences preferences) {
        super();
        this.mode = 0;
        this.speed = speed;
        this.target = target;
        this.preferences = preferences;
    }

    public PlaybackSpeedAction(PlayerPreferences preferences, float speed, MutableState target) {
        super();
        this.mode = 1;
        this.preferences = preferences;
        this.speed = speed;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Function1 function1 = (Function1) this.target;
                float f = this.speed;
                // steps up by 0.25 and wraps back to 0.25 from 2.0
                float f2 = f >= 2.0f ? 0.25f : this.speed + 0.25f;
                function1.invoke(Float.valueOf(f2));
                // Examples: 1.75 becomes 2.0, and 2.0 or 2.5 becomes 0.25. The callback gets the
                // new value first, then it is written under pref_player_speed, whose default is
                // 1.0.
                this.preferences.getPreferenceStore().getFloat("pref_player_speed", 1.0f).set(Float.valueOf(f2));
                return Unit.INSTANCE;
            default:
                State presetsState = (State) this.target;
                // plus returns a new set with the old presets and the rounded speed as a string,
                // so a speed already present leaves the stored presets unchanged.
                this.preferences.speedPresets().set(SetsKt.plus((Set) presetsState.getValue(), String.valueOf(PlaybackSpeedSheetKt.roundPlaybackSpeed(this.speed))));
                return Unit.INSTANCE;
        }
    }
}
