/*
 * Returns a new list holding only the AnimeTracker instances from the screen model's tracker
 * manager, in their original order.
 */
package eu.kanade.tachiyomi.ui.stats;

import eu.kanade.tachiyomi.data.track.AnimeTracker;
import eu.kanade.tachiyomi.data.track.BaseTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AnimeTrackerFilter implements Function0 {
    public final StatsScreenModel $screenModel;

    public AnimeTrackerFilter(StatsScreenModel statsScreenModel) {
        this.$screenModel = statsScreenModel;
    }

    @Override
    public final Object invoke() {
        List trackers = this.$screenModel.trackerManager.trackers();
        ArrayList arrayList = new ArrayList();
        Iterator it = trackers.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Null entries pass the cast but fail instanceof, so they are dropped; with no anime
            // trackers the result is an empty list, not null.
            if (((BaseTracker) next) instanceof AnimeTracker) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
