/*
 * Produces an initial value for a Compose state or scroll position from one stored int, with the
 * mode choosing the conversion.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsGesturesScreen;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int mode;
    public final int value;

    public DefaultValueSupplier(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int current = this.value;
                // Negative values are stored as their magnitude, anything else starts at zero
                int initial = current < 0 ? -current : 0;
                // For example, -5 yields a state of 5 and 3 yields 0.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(initial);
            }
            case 1:
                // Only strictly positive values give true, so zero gives false.
                return Boolean.valueOf(this.value > 0);
            case 2:
                // Scales by one hundredth, so 75 becomes 0.75f.
                return Float.valueOf(this.value / 100.0f);
            case 3: {
                int current = this.value;
                PlayerSettingsGesturesScreen screen = PlayerSettingsGesturesScreen.INSTANCE;
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(current);
            }
            case 4:
                // The value becomes the first visible item index with a zero scroll offset, and
                // the default branch does the same for a grid.
                return new androidx.compose.foundation.lazy.LazyListState(this.value, 0);
            default:
                return new androidx.compose.foundation.lazy.grid.LazyGridState(this.value, 0);
        }
    }
}
