/*
 * Navigation callback whose classId picks the move: 0 pops the top screen off the Navigator, and
 * any other value pushes a FeedManageScreen built with argument 0.
 */
package eu.kanade.tachiyomi.ui.home;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedManageNavigationLambda implements Function0 {
    public final int classId;
    public final Navigator navigator;

    public FeedManageNavigationLambda(Navigator navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.navigator.pop();
                return Unit.INSTANCE;
            default:
                // A new FeedManageScreen is created on each invoke, so two calls push two separate
                // instances.
                FeedManageScreen feedManageScreen = new FeedManageScreen(0);
                this.navigator.push(feedManageScreen);
                return Unit.INSTANCE;
        }
    }
}
