/*
 * Restart lambda shared by two composables. The first constructor sets variant 0 and re-calls
 * StatsValueText with the stored value, label and number. The second sets variant 1 and re-calls
 * Background on the stored WheelPickerDefaults with the stored value. target holds either the
 * label String or the WheelPickerDefaults, and invoke casts it back by variant, so each cast holds
 * only because the constructor fixes the variant.
 */
package eu.kanade.presentation.more.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.WheelPickerDefaults;

public final class StatsLabelContent implements Function2 {
    public final int variant;
    public final long value;
    public final Object target;
    /**
     * The meaning of number depends on the variant: in variant 0 it is an argument to
     * StatsValueText, and in variant 1 it is the caller's changed mask.
     */
    public final int number;

    /**
     * changed is dropped here, and variant 0 always restarts with a fixed mask.
     */
    public StatsLabelContent(int number, int changed, long value, String label) {
        this.variant = 0;
        this.value = value;
        this.target = label;
        this.number = number;
    }

    public StatsLabelContent(WheelPickerDefaults defaults, long value, int changed) {
        this.variant = 1;
        this.target = defaults;
        this.value = value;
        this.number = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    String label = (String) this.target;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    StatsScreenContentKt.StatsValueText(this.value, label, this.number, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    WheelPickerDefaults defaults = (WheelPickerDefaults) this.target;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Only variant 1 keeps the caller's mask, with the force bit added.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    defaults.Background(this.value, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
