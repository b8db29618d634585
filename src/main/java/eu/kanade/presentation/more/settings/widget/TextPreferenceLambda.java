/*
 * Captures one TextPreference call so the composition runtime can run it again later with a fresh
 * composer. The call's arguments are a modifier, title, subtitle, icon, color long, content
 * lambda, click callback and two flag ints.
 */
package eu.kanade.presentation.more.settings.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextPreferenceLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    /**
     * Held as a raw long and passed to TextPreference unchanged.
     */
    public final long color;
    public final Function2 content;
    public final Function0 onClick;
    public final int changedBits;
    public final int forceBits;

    public TextPreferenceLambda(Modifier modifier, String title, String subtitle, androidx.compose.ui.graphics.vector.ImageVector icon, long color, Function2 content, Function0 onClick, int changedBits, int forceBits) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.color = color;
        this.content = content;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.forceBits = forceBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedBits | 1 adds the force bit, so 0 becomes 1 and the replay re-runs TextPreference
        // even when nothing changed. forceBits is passed through as the trailing int, and the
        // flags given to invoke are read only for the cast.
        TextPreferenceWidgetKt.TextPreference(this.modifier, this.title, this.subtitle, this.icon, this.color, this.content, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
        return Unit.INSTANCE;
    }
}
