/*
 * Click action for a playback speed control. Variants 0 and 1 call the captured callback with the
 * speed lowered or raised by 0.01. Any other variant writes the speed to the float preference
 * keyed pref_player_speed.
 */
package eu.kanade.presentation.player.components;

import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SpeedAdjustAction implements Function0 {
    public final int variant;
    public final Object target;
    public final float speed;

    /**
     * target is a Function1 for variants 0 and 1 and a PlayerPreferences for any other variant,
     * and invoke casts it by variant.
     */
    public SpeedAdjustAction(Object target, float speed, int variant) {
        this.variant = variant;
        this.target = target;
        this.speed = speed;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        float speed = this.speed;
        Object target = this.target;
        switch (variant) {
            // For example, a speed of 1.0 sends about 0.99. No bound is applied here, so any limit
            // has to come from the callback.
            case 0:
                ((Function1) target).invoke(Float.valueOf(speed - 0.01f));
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(Float.valueOf(speed + 0.01f));
                return Unit.INSTANCE;
            // The stored speed is written as it is, with no step applied; 1.0f is only the
            // preference's default.
            default:
                ((PlayerPreferences) target).getPreferenceStore().getFloat("pref_player_speed", 1.0f).set(speed);
                return Unit.INSTANCE;
        }
    }
}
