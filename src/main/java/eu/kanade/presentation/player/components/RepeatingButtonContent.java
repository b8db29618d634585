package eu.kanade.presentation.player.components;

import app.compose.u_2;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.SettingsItemsKt;

/**
 * The constructors differ only in argument order and variant. The onClick-first one selects
 * RepeatingIconButton and the modifier-first one selects SettingsRepeatingIconButton.
 */
public final class RepeatingButtonContent implements Function2 {
    public final int variant;
    public final s_2 modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final h0.n_2 source;
    public final long delay;
    public final long interval;
    public final float size;
    public final u_2 content;

    /**
     * changed is dropped by both constructors. Both branches pass the fixed value 12582913.
     */
    public RepeatingButtonContent(s_2 modifier, Function0 onClick, boolean enabled, h0.n_2 source, long delay,
            long interval, float size, u_2 content, int changed) {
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

    public RepeatingButtonContent(Function0 onClick, s_2 modifier, boolean enabled, h0.n_2 source, long delay,
            long interval, float size, u_2 content, int changed) {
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
                    t1.s_2 composer = (t1.s_2) composerArg;
                    int flags = t1.b_2.v(12582913);
                    // The callee takes size and flags first and composer before enabled, unlike
                    // the constructor order. Match this order exactly when editing either call.
                    RepeatingIconButtonKt.RepeatingIconButton(this.size, flags, this.delay, this.interval, this.content,
                            this.modifier, this.source, this.onClick, composer, this.enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    t1.s_2 composer = (t1.s_2) composerArg;
                    int flags = t1.b_2.v(12582913);
                    SettingsItemsKt.SettingsRepeatingIconButton(this.size, flags, this.delay, this.interval,
                            this.content, this.modifier, this.source, this.onClick, composer, this.enabled);
                    return Unit.INSTANCE;
                }
        }
    }
}
