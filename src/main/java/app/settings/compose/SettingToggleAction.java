/*
 * Implements a no-argument callback whose index, fixed at construction, chooses the value written
 * to a shared MutableState each time it runs. Most indices write a fixed Boolean, four flip the
 * current Boolean, and index 24 writes a fresh text value; every path returns Unit. Instances with
 * different indices may share one state, so what one writes must suit what another reads.
 */
package app.settings.compose;

import eu.kanade.presentation.anime.components.EpisodeDownloadIndicatorKt;
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsGesturesScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.compose.BridgesKt;

public final class SettingToggleAction implements Function0 {
    /**
     * Values 0 to 28 have their own case; any other value, including negatives, takes the default
     * branch.
     */
    public final int actionIndex;
    /**
     * Supplied by the caller rather than created here; each invoke replaces its value outright.
     */
    public final MutableState toggleState;

    public SettingToggleAction(int actionIndex, MutableState toggleState) {
        this.actionIndex = actionIndex;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke() {
        // The value type stored depends on the index. Most cases store a Boolean, but some store
        // null and case 24 stores a TextFieldValue.
        int actionIndex = this.actionIndex;
        MutableState toggleState = this.toggleState;
        // The stored index, not the state's contents, decides the write; only the flipping cases
        // read the state first.
        switch (actionIndex) {
            case 0:
                toggleState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Reads and negates the current value, so the state must already hold a non-null
                // Boolean. A null, as written by case 0 or 16 to the same state, fails on unboxing
                // with NullPointerException, and a TextFieldValue from case 24 fails the cast.
                toggleState.setValue(!(Boolean) toggleState.getValue());
                return Unit.INSTANCE;
            case 3:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5: {
                // Same flip as case 2, with the same need for a Boolean already in the state.
                toggleState.setValue(!(Boolean) toggleState.getValue());
                return Unit.INSTANCE;
            }
            case 6: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                toggleState.setValue(!(Boolean) toggleState.getValue());
                return Unit.INSTANCE;
            case 9: {
                float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 10: {
                float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 12: {
                float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 13: {
                float indicatorSize = EpisodeDownloadIndicatorKt.IndicatorSize;
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14:
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                toggleState.setValue(null);
                return Unit.INSTANCE;
            case 17:
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19: {
                PlayerSettingsGesturesScreen screen = PlayerSettingsGesturesScreen.INSTANCE;
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 20: {
                PlayerSettingsGesturesScreen screen = PlayerSettingsGesturesScreen.INSTANCE;
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 21:
                // Last of the four flipping cases (2, 5, 8, 21): a state holding TRUE reads FALSE
                // after one call and TRUE again after two.
                toggleState.setValue(!(Boolean) toggleState.getValue());
                return Unit.INSTANCE;
            case 22:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                // Stores a new empty TextFieldValue on every call, not a Boolean.
                toggleState.setValue(BridgesKt.textFieldValue(""));
                return Unit.INSTANCE;
            case 25:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Reached by any index outside 0 to 28, so 29 and -1 both write TRUE.
            default:
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
