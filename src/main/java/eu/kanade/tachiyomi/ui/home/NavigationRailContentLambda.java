package eu.kanade.tachiyomi.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import eu.kanade.core.preference.PreferenceMutableState;
import eu.kanade.presentation.util.Tab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The side rail's content: one rail item for each tab the state holds, in order. The preference
 * (the navigation style) is kept with the tabs so that a change of either redraws the rail.
 */
public final class NavigationRailContentLambda implements Function3 {
    public final State tabs;
    public final PreferenceMutableState preference;
    public final int variant;

    public NavigationRailContentLambda(State tabs, PreferenceMutableState preference, int variant) {
        this.tabs = tabs;
        this.preference = preference;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Number) rawChanged).intValue();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            this.preference.getValue();
            for (Object tab : (List) this.tabs.getValue()) {
                HomeScreen.INSTANCE.NavigationRailItem((Tab) tab, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
