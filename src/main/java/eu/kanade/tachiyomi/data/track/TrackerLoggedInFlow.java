/*
 * Builds, when invoked, a flow that combines change streams of the tracker's stored username and
 * password and maps each pair through BaseTracker$isLoggedInFlow$2$1.
 */
package eu.kanade.tachiyomi.data.track;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class TrackerLoggedInFlow implements Function0 {
    public final BaseTracker tracker;

    public TrackerLoggedInFlow(BaseTracker baseTracker) {
        this.tracker = baseTracker;
    }

    @Override
    public final Object invoke() {
        BaseTracker tracker;
        tracker = this.tracker;
        Flow usernameFlow = tracker.getTrackPreferences().trackUsername(tracker).changes();
        Flow passwordFlow = tracker.getTrackPreferences().trackPassword(tracker).changes();
        // combine emits nothing until both flows have emitted once, then emits again whenever
        // either one changes.
        return FlowKt.combine(usernameFlow, passwordFlow, new BaseTracker$isLoggedInFlow$2$1(3, null));
    }
}
