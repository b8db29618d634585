/*
 * Captures the arguments of one k.c call, including a map of items and a selection callback, and
 * replays that call when invoked with a composer and an Integer. invoke runs the captured
 * changedFlags and defaultFlags through b_2.v on every call and forwards extraFlags as it is. This
 * lets the same object be invoked repeatedly with identical inputs.
 */
package app.ui.bridge;

import f2.s_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.util.k;

import p3.f_2;
import p3.t0_2;

import t1.b_2;

public final class IndexedContentRecomposer implements Function2 {
    public final f_2 state;
    public final t0_2 style;
    public final s_2 composer;
    public final long startTime;
    public final long endTime;
    public final long interval;
    public final int flags;
    public final long timeout;
    public final int count;
    public final boolean enabled;
    public final int index;
    public final int mode;
    public final Map items;
    public final Function1 onSelect;
    /**
     * changedFlags and defaultFlags are both converted through b_2.v at each invoke, while
     * extraFlags reaches k.c unchanged as its last argument.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public IndexedContentRecomposer(f_2 state, t0_2 style, s_2 composer, long startTime, long endTime, long interval, int flags, long timeout, int count, boolean enabled, int index, int mode, Map items, Function1 onSelect, int changedFlags, int defaultFlags, int extraFlags) {
        this.state = state;
        this.style = style;
        this.composer = composer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.flags = flags;
        this.timeout = timeout;
        this.count = count;
        this.enabled = enabled;
        this.index = index;
        this.mode = mode;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * The second argument is only checked to be a non-null Integer. Its value plays no part in the
     * flags sent on.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2)composerArg;
        ((Integer)changedArg).getClass();
        // The low bit is forced on before b_2.v, so a captured changedFlags of 6 is passed as 7
        // and one of 7 stays 7. defaultFlags gets no such bit.
        int changed = b_2.v(this.changedFlags | 1);
        int defaultChanged = b_2.v(this.defaultFlags);
        k.c(this.state, this.style, this.composer, this.startTime, this.endTime, this.interval, this.flags, this.timeout, this.count, this.enabled, this.index, this.mode, this.items, this.onSelect, composer, changed, defaultChanged, this.extraFlags);
        return Unit.INSTANCE;
    }
}
