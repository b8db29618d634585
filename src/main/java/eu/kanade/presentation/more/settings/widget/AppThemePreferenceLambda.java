/*
 * Wraps one of two theme composables as a replayable two-argument function. The constructor
 * captures a theme, a dark-mode flag and a change callback. invoke later calls either the
 * preference row or the theme dialog with those values and the composer it is given.
 */
package eu.kanade.presentation.more.settings.widget;

import eu.kanade.domain.ui.model.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AppThemePreferenceLambda implements Function2 {
    public final int variant;
    public final AppTheme theme;
    public final boolean darkMode;
    public final Function1 onChange;

    public AppThemePreferenceLambda(AppTheme appTheme, boolean z, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.theme = appTheme;
        this.darkMode = z;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = this.onChange;
        boolean z = this.darkMode;
        AppTheme appTheme = this.theme;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A variant of 0 selects the preference row. Every other value, not only 1, falls through
        // to the dialog.
        switch (i) {
            case 0:
                // The incoming flags are read only for the cast. updateChangedFlags(1) passes just
                // bit 0, which makes the callee run its body rather than skip on unchanged
                // arguments.
                AppThemePreferenceWidgetKt.AppThemePreference(appTheme, z, (Function1) obj3, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AppThemePreferenceWidgetKt.AppThemeDialog(appTheme, z, (Function1) obj3, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
