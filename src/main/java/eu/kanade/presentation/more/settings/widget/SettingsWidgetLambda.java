/*
 * Replays one of four composables that each take a string, a boolean and a Function0: a list
 * preference row, text with optional progress, and two settings item forms. The constructor
 * records which one in variant. invoke forwards the three stored values and the composer to it.
 */
package eu.kanade.presentation.more.settings.widget;

import eu.kanade.tachiyomi.ui.player.cast.components.CastDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import tachiyomi.presentation.core.components.SettingsItemsKt;

public final class SettingsWidgetLambda implements Function2 {
    public final int variant;
    public final String title;
    public final boolean isEnabled;
    public final Function0 onClick;

    /**
     * variant comes from the last argument; the int before it is not stored.
     */
    public SettingsWidgetLambda(String str, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.isEnabled = z;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Function0 function0 = this.onClick;
        boolean z = this.isEnabled;
        String str = this.title;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0, 1 and 2 are matched explicitly, and every other value uses SettingsItemAlt. Each
        // branch passes only the force bit as changed flags, so the callee re-runs its body; the
        // flags given to invoke are read only for the cast.
        switch (i) {
            case 0:
                ListPreferenceWidgetKt.ListPreference(str, z, function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CastDialogsKt.TextWithOptionalProgress(str, z, function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                SettingsItemsKt.SettingsItem(str, z, function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SettingsItemsKt.SettingsItemAlt(str, z, function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
