/*
 * Performs one small action on a single snapshot state, picked by mode: setting a Boolean to false
 * or true, flipping it, or reading the held value and returning it as lazy list or grid content,
 * an item provider, a State, a List, a Boolean or a non-null LayoutCoordinates.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class StateAccessor implements Function0 {
    public final int mode;
    public final MutableState state;

    /**
     * The state's value type must match what the mode reads or writes, because each branch casts
     * it without a check.
     */
    public StateAccessor(int mode, MutableState state) {
        super();
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState;
        List list;
        switch (this.mode) {
            case 0:
                {
                    // Modes 0, 2, 3, 12 and 13 write false, and modes 1, 4 and 14 write true; each
                    // of them returns Unit.
                    mutableState = this.state;
                    ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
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
                // Modes 5 and 6 wrap the Function1 held in the state in new interval content on
                // each call, so each invoke returns a fresh object.
                return new androidx.compose.foundation.lazy.LazyListIntervalContent((Function1) this.state.getValue());
            case 6:
                return new androidx.compose.foundation.lazy.grid.LazyGridIntervalContent((Function1) this.state.getValue());
            case 7:
                // The state holds a Function0; it is called here and its result is returned as the
                // item provider.
                return (LazyLayoutItemProvider) ((Function0) this.state.getValue()).invoke();
            case 8:
                return (androidx.compose.runtime.State) this.state.getValue();
            case 9:
                // Only mode 9 accepts a null state and returns null for it; every other mode uses
                // state directly and would throw.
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
                // Reads the current Boolean and writes its negation, so false becomes true and
                // true becomes false; a null value fails the unboxing.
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
                    LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                    if (value == null) {
                        // throwIllegalStateException raises IllegalStateException with this
                        // message; the throw after it is reached only if the helper returns.
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 16:
                {
                    LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                    if (value == null) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            // Modes 15, 16 and every value not listed above behave the same way: they return the
            // held LayoutCoordinates, or throw when it is null.
            default:
                {
                    LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                    if (value == null) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
        }
    }
}
