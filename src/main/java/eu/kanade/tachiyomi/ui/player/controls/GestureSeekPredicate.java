/*
 * Tests one drag delta for a gesture seek: each mode needs a positive threshold and a gesture
 * state equal to the view model's seekGesture, then compares position minus 100 with the
 * threshold.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import eu.kanade.tachiyomi.ui.player.PlayerViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

public final class GestureSeekPredicate implements Function1 {
    public final int mode;
    public final int threshold;
    public final State positionState;
    public final State gestureState;
    public final PlayerViewModel model;

    public GestureSeekPredicate(int threshold, PlayerViewModel model, State gestureState, State positionState, int mode) {
        super();
        this.mode = mode;
        this.threshold = threshold;
        this.model = model;
        this.gestureState = gestureState;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object arg1) {
        int i = this.mode;
        float floatValue = ((Float) arg1).floatValue();
        switch (i) {
            case 0:
                int i2 = this.threshold;
                // Mode 0 takes a negative delta while position minus 100 is below threshold: with
                // threshold 10, position 100 gives 0 and passes.
                return Boolean.valueOf(i2 > 0 && GestureHandlerKt.readGestureState(this.gestureState) == this.model.seekGesture && ((Number) this.positionState.getValue()).intValue() - 100 < i2 && floatValue < 0.0f);
            default:
                int i3 = this.threshold;
                // Any other mode takes a positive delta only when position minus 100 is from 1 to
                // threshold: with threshold 10, position 105 passes, while 100 and 115 fail.
                return Boolean.valueOf(i3 > 0 && GestureHandlerKt.readGestureState(this.gestureState) == this.model.seekGesture && 1 <= ((Number) this.positionState.getValue()).intValue() - 100 && (((Number) this.positionState.getValue()).intValue() - 100) <= i3 && floatValue > 0.0f);
        }
    }
}
