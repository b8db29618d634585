package eu.kanade.presentation.more.storage;

import f2.s_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.b_2;

/**
 * Re-invokes CumulativeStorage with the captured items, modifier and size.
 */
public final class CumulativeStorageContent implements Function2 {
    public final List items;
    public final s_2 modifier;
    public final float size;

    /**
     * changed is not kept, so every call passes the fixed value 1.
     */
    public CumulativeStorageContent(List items, s_2 modifier, float size, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2) composerArg;
        int flags = b_2.v(1);
        CumulativeStorageKt.CumulativeStorage(this.items, this.modifier, this.size, composer, flags);
        return Unit.INSTANCE;
    }
}
