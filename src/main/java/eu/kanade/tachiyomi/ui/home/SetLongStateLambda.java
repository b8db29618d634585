/*
 * Callback that writes its captured Long into a MutableState when invoked. Both classId branches
 * do the same write, so the id does not affect the result.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetLongStateLambda implements Function0 {
    public final int classId;
    /**
     * Captured once at construction, so every invoke writes this same Long object, and repeated
     * calls leave the state unchanged after the first.
     */
    public final Long value;
    public final MutableState state;

    public SetLongStateLambda(Long value, MutableState state, int classId) {
        this.classId = classId;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                Long value = this.value;
                // Setting a MutableState records a snapshot write, so composables reading this
                // state can recompose.
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                Long value = this.value;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
