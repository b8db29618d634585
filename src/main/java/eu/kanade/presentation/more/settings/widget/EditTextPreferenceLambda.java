/*
 * Captures every argument of one EditTextPreference call so the composition runtime can replay it.
 * invoke hands the stored title, subtitle, value, hint, icon, three booleans and flag ints, plus
 * the composer it receives, straight to EditTextPreference.
 */
package eu.kanade.presentation.more.settings.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class EditTextPreferenceLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String value;
    public final String hint;
    public final Function2 icon;
    public final boolean isEnabled;
    public final boolean isSecret;
    public final boolean isVisible;
    public final int changedBits;
    public final int forceBits;

    public EditTextPreferenceLambda(String str, String str2, String str3, String str4, Function2 function2, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.value = str3;
        this.hint = str4;
        this.icon = function2;
        this.isEnabled = z;
        this.isSecret = z2;
        this.isVisible = z3;
        this.changedBits = i;
        this.forceBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedBits | 1 sets bit 0 so the replay re-runs instead of skipping; for example, 4
        // becomes 5 before updateChangedFlags. forceBits goes through unchanged as the trailing
        // int, and the flags passed to invoke are read only for the cast.
        EditTextPreferenceWidgetKt.EditTextPreference(this.title, this.subtitle, this.value, this.hint, this.icon, this.isEnabled, this.isSecret, this.isVisible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
        return Unit.INSTANCE;
    }
}
