/*
 * On each back press, reads the current value of state and runs it as a Function0, so updating
 * state changes the action.
 */
package app.ui.support;

import d.SliderController;

import kotlin.jvm.functions.Function0;

import t1.b1_2;

public final class BackPressCallback extends SliderController {
    public final b1_2 state;

    public BackPressCallback(boolean enabled, b1_2 state) {
		super(enabled);
		this.state = state;
	}

    @Override
    public final void handleOnBackPressed() {
        ((Function0) state.getValue()).invoke();
	}

}
