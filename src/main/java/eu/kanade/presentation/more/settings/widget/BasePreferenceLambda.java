package eu.kanade.presentation.more.settings.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.s_2;

/**
 * Composable body rendering the captured checked flag with a modifier built from
 * BasePreferenceWidgetKt.padding.
 */
public final class BasePreferenceLambda implements Function2 {
    public final boolean checked;

    public BasePreferenceLambda(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int $dirty = ((Number) changedArg).intValue();
        int $changed = $dirty;
        if (composer.P($changed & 1, ($changed & 3) != 2)) {
            float padding = BasePreferenceWidgetKt.padding;
            // Only the first of the four insets is nonzero; the other three are 0.
            f2.s_2 modifier = androidx.compose.foundation.layout.a_2.q(f2.p_2.b, padding, 0.0F, 0.0F, 0.0F, 14);
            androidx.compose.material3.a_2.a(this.checked, null, modifier, false, null, composer, 432, 120);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
