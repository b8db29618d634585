package eu.kanade.tachiyomi.ui.player.controls;

import c3.y_2;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import n0.m0_2;

import t1.b1_2;
import t1.g3_2;

/**
 * Zero-argument accessor on a single state holder, with mode picking the operation. Every cast of
 * the held value throws ClassCastException if the value has another type.
 */
public final class StateAccessor implements Function0 {
    public final int mode;
    public final b1_2 state;

    public StateAccessor(int mode, b1_2 state) {
        super();
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        b1_2 mutableState;
        List list;
        switch (this.mode) {
            case 0:
                {
                    mutableState = this.state;
                    g3_2 controlsLocal = PlayerControlsKt.LocalPlayerControls;
                    // Modes 0, 2, 3, 12 and 13 store false. Modes 1, 4 and 14 store true.
                    mutableState.setValue(false);
                    return Unit.INSTANCE;
                }
            case 1:
                mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 2:
                mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 3:
                mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 4:
                mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 5:
                // Modes 5 and 6 wrap the held Function1. Mode 7 returns the result of calling the
                // held Function0.
                return new l0.h_2((Function1) this.state.getValue());
            case 6:
                return new m0.i_2((Function1) this.state.getValue());
            case 7:
                return (m0_2) ((Function0) this.state.getValue()).invoke();
            case 8:
                return (o1.f_2) this.state.getValue();
            case 9:
                // This is the only mode that accepts a null state; it returns null instead of
                // throwing.
                if (this.state != null) {
                    list = (List) this.state.getValue();
                } else {
                    list = null;
                }
                return list;
            case 10:
                return (Boolean) this.state.getValue();
            case 11:
                mutableState = this.state;
                // Reads the held Boolean, then stores its negation. A null held value throws when
                // it is unboxed.
                mutableState.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 12:
                mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 13:
                mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 14:
                mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 15:
                {
                    // Modes 15, 16 and every mode above 16 require a non-null value. Otherwise
                    // they call i0.a_2.d and throw KotlinNothingValueException.
                    y_2 value = (y_2) this.state.getValue();
                    if (value == null) {
                        i0.a_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 16:
                {
                    y_2 value = (y_2) this.state.getValue();
                    if (value == null) {
                        i0.a_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            default:
                {
                    y_2 value = (y_2) this.state.getValue();
                    if (value == null) {
                        i0.a_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
        }
    }
}
