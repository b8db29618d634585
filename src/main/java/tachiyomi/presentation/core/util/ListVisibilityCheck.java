package tachiyomi.presentation.core.util;

import kotlin.jvm.functions.Function0;

import l0.d0_2;

public final class ListVisibilityCheck implements Function0 {
    public final d0_2 state;

    public ListVisibilityCheck(d0_2 state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        d0_2 state = this.state;
        // The result is true when both counters read zero, when the state flag holds true, or when
        // d() returns false.
        return Boolean.valueOf(state.e.b.i() == 0 && state.e.c.i() == 0 || ((Boolean) state.i.f.getValue()).booleanValue() || !state.d());
    }
}
