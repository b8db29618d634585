/*
 * Draws a Material 3 Switch that only displays the captured checked value, with the widget's
 * shared padding value as the first padding argument.
 */
package eu.kanade.presentation.more.settings.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BasePreferenceLambda implements Function2 {
    public final boolean checked;

    public BasePreferenceLambda(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int $dirty = ((Number) changedArg).intValue();
        int $changed = $dirty;
        // The body runs unless the low two flag bits equal 2. For example, flags 6 give 6 & 3 = 2
        // and may skip, while flags 3 give 3 and run. A skip calls skipToGroupEnd so the composer
        // stays aligned.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            float padding = BasePreferenceWidgetKt.padding;
            androidx.compose.ui.Modifier modifier = app.compose.BridgesKt.padding(androidx.compose.ui.Modifier.Companion, padding, 0.0F, 0.0F, 0.0F, 14);
            // With a null change callback the switch cannot toggle itself; it only reflects
            // checked.
            androidx.compose.material3.SwitchKt.Switch(this.checked, null, modifier, null, false, null, null, composer, 432, 120);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
