/*
 * Reads derived values from one captured state object, choosing what to read by variant. Variant 0
 * and the default unbox two of its held values as ints. Variant 1 resolves a value through a chain
 * of fallbacks. Variant 2 computes a progress fraction between a start value and an end value.
 * Variant 3 returns the state's mapper, and variant 4 pairs that mapper with the end value.
 */
package eu.kanade.presentation.player.components;

import f0.f0_2;
import f0.t1_2;
import f0.v_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import t1.g1_2;
import t1.k1;

public final class SliderStateReader implements Function0 {
    public final int variant;
    public final v_2 state;

    public SliderStateReader(v_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ((Number) this.state.g.getValue()).intValue();
            case 1:
                {
                    v_2 state = this.state;
                    g1_2 position = state.j;
                    k1 pending = state.l;
                    k1 current = state.g;
                    Object value = pending.getValue();
                    // The fallback order is: the pending value if it is non-null; otherwise, when
                    // the position offset is not NaN, the mapper's result for that offset; and if
                    // that result is null or the offset is NaN, the current value.
                    if (value == null) {
                        if (!Float.isNaN(position.i())) {
                            t1_2 mapper = state.c();
                            float offset = position.i();
                            value = ((f0_2) mapper).a(offset);
                            if (value == null) {
                                value = current.getValue();
                            }
                        } else {
                            value = current.getValue();
                        }
                    }
                    return value;
                }
            case 2:
                {
                    v_2 state = this.state;
                    t1_2 mapper = state.c();
                    Object startValue = state.h.getValue();
                    float start = ((f0_2) mapper).d(startValue);
                    t1_2 endMapper = state.c();
                    Object endValue = state.i.getValue();
                    float range = ((f0_2) endMapper).d(endValue) - start;
                    float abs = Math.abs(range);
                    float fraction;
                    // Clamp the progress to [0, 1]; an empty range counts as complete
                    if (!Float.isNaN(abs) && abs > 1.0E-6f) {
                        // For example, start 10, end 30 and f() of 15 give (15 - 10) / 20 = 0.25.
                        // An f() of 35 gives 1.25, which clamps to 1. With start 30 and end 10, an
                        // f() of 25 gives (25 - 30) / -20 = 0.25.
                        fraction = (state.f() - start) / range;
                        // Results within 1e-6 of 0 or 1 also snap to the bound, so tiny float
                        // drift reads as exactly 0 or 1.
                        if (fraction < 1.0E-6f) {
                            fraction = 0.0f;
                        } else if (fraction > 0.999999f) {
                            fraction = 1.0f;
                        }
                    } else {
                        fraction = 1.0f;
                    }
                    return fraction;
                }
            case 3:
                return this.state.c();
            case 4:
                {
                    v_2 state = this.state;
                    t1_2 mapper = state.c();
                    Object value = state.i.getValue();
                    // The mapper is fetched again on every call, so the pair holds whatever mapper
                    // the state returns at that moment.
                    return new Pair<>(mapper, value);
                }
            default:
                return ((Number) this.state.h.getValue()).intValue();
        }
    }
}
