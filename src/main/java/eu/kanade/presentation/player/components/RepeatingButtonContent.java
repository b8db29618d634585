/*
 * Restart lambda for two repeating-press button composables that take the same parameters. The
 * constructor whose first argument is a Modifier sets variant 1 and re-calls
 * SettingsRepeatingIconButton. The one whose first argument is onClick sets variant 0 and re-calls
 * RepeatingIconButton. Java overload resolution on the types of the first two arguments therefore
 * decides which button is restarted.
 */
package eu.kanade.presentation.player.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.SettingsItemsKt;

public final class RepeatingButtonContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.foundation.interaction.MutableInteractionSource source;
    /**
     * delay and interval are forwarded unchanged to either button; this class does no timing
     * itself.
     */
    public final long delay;
    public final long interval;
    public final float size;
    public final Function2 content;

    /**
     * changed is not stored, and both branches restart with the same fixed mask.
     */
    public RepeatingButtonContent(Modifier modifier, Function0 onClick, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource source, long delay,
            long interval, float size, Function2 content, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.source = source;
        this.delay = delay;
        this.interval = interval;
        this.size = size;
        this.content = content;
    }

    public RepeatingButtonContent(Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource source, long delay,
            long interval, float size, Function2 content, int changed) {
        this.variant = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.source = source;
        this.delay = delay;
        this.interval = interval;
        this.size = size;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
                    RepeatingIconButtonKt.RepeatingIconButton(this.onClick, this.modifier, this.enabled, this.source,
                            this.delay, this.interval, this.size, this.content, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
                    // SettingsRepeatingIconButton takes modifier before onClick, the reverse of
                    // RepeatingIconButton, so the argument order differs between the two branches.
                    SettingsItemsKt.SettingsRepeatingIconButton(this.modifier, this.onClick, this.enabled, this.source,
                            this.delay, this.interval, this.size, this.content, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
