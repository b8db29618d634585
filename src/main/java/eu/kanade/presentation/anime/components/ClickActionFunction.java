/*
 * Bundles several click handlers into one no-argument function whose mode picks the behaviour, and
 * each mode reads the checked flag to decide what to run. Modes 0 and 1 either update a Compose
 * state or call the action. Mode 2 runs the action and may resume player playback, mode 3 negates
 * the flag for a toggle, and mode 4 picks between two callbacks. Any other mode applies HTTP/2
 * settings. The action and state fields are cast per mode, so the types supplied must match the
 * mode chosen.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.anime.EditCoverAction;
import eu.kanade.tachiyomi.ui.player.PlayerActivity;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class ClickActionFunction implements Function0 {
    public final int mode;
    public final boolean checked;
    public final Function action;
    public final Object state;

    /**
     * Fills the same fields as the next constructor with a different argument order, and the
     * caller chooses the mode.
     */
    public ClickActionFunction(int mode, Object state, Function action, boolean checked) {
        this.mode = mode;
        this.checked = checked;
        this.action = action;
        this.state = state;
    }

    public ClickActionFunction(Function0 action, boolean checked, Object state, int mode) {
        this.mode = mode;
        this.action = action;
        this.checked = checked;
        this.state = state;
    }

    /**
     * Always builds mode 3, where state runs first and action receives the negated flag.
     */
    public ClickActionFunction(Function0 state, Function1 action, boolean checked) {
        this.mode = 3;
        this.state = state;
        this.action = action;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.MutableState dialogState = (androidx.compose.runtime.MutableState) this.state;
                Function1 clickAction = (Function1) this.action;
                // When checked, opening the dialog takes the place of the edit action. Otherwise
                // the action runs with EditCoverAction.EDIT and the dialog state is left as is.
                if (this.checked) {
                    dialogState.setValue(Boolean.TRUE);
                } else {
                    clickAction.invoke(EditCoverAction.EDIT);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.MutableIntState counterState = (androidx.compose.runtime.MutableIntState) this.state;
                Function0 clickAction = (Function0) this.action;
                if (this.checked) {
                    clickAction.invoke();
                } else {
                    // Each unchecked click raises the counter by one, for example from 2 to 3,
                    // with no upper bound applied.
                    counterState.setIntValue(counterState.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerActivity activity = (PlayerActivity) this.state;
                Function0 clickAction = (Function0) this.action;
                PlayerActivity.Companion companion = PlayerActivity.Companion;
                // The action always runs first, and playback resumes afterwards only when checked
                // is false.
                clickAction.invoke();
                if (!this.checked) {
                    activity.getViewModel().resumePlayback();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 beforeAction = (Function0) this.state;
                Function1 toggleAction = (Function1) this.action;
                boolean isChecked = this.checked;
                beforeAction.invoke();
                // Passes the opposite of the stored flag, so a checked item reports false and an
                // unchecked one reports true.
                toggleAction.invoke(Boolean.valueOf(!isChecked));
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 checkedAction = (Function0) this.action;
                // In this mode state holds the unchecked callback and action holds the checked
                // one.
                Function0 uncheckedAction = (Function0) this.state;
                if (this.checked) {
                    checkedAction.invoke();
                } else {
                    uncheckedAction.invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                ((Http2Connection.ReaderRunnable) this.action).applyAndAckSettings(this.checked, (Settings) this.state);
                return Unit.INSTANCE;
        }
    }
}
