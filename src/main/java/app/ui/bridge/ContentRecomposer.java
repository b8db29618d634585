/*
 * Holds a fixed set of arguments for one call to k.b and replays that call when invoked as a
 * two-argument Kotlin function, which receives the composer to use and an Integer. The constructor
 * stores its arguments in final fields. invoke forwards them in the same order, adding the passed
 * composer, a changed value from b_2.v(1) and the level field at the end.
 */
package app.ui.bridge;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.util.k;

import p3.t0_2;

import t1.b_2;

public final class ContentRecomposer implements Function2 {
    public final String title;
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
    public final int level;

    public ContentRecomposer(String title, t0_2 style, s_2 composer, long startTime, long endTime, long interval, int flags, long timeout, int count, boolean enabled, int index, int mode, int unusedFlags, int level) {
        this.title = title;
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
        this.level = level;
    }

    /**
     * The second argument must be a non-null Integer, because it is cast and dereferenced, but its
     * value is ignored. The changed value is always b_2.v(1), whatever the caller passes.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2)composerArg;
        ((Integer)changedArg).getClass();
        int changed = b_2.v(1);
        // this.composer (an f2.s_2) and the local composer (a t1.s_2) are different values of
        // different types. The field goes in the middle of the argument list, and the invoke
        // argument goes near the end.
        k.b(this.title, this.style, this.composer, this.startTime, this.endTime, this.interval, this.flags, this.timeout, this.count, this.enabled, this.index, this.mode, composer, changed, this.level);
        return Unit.INSTANCE;
    }
}
