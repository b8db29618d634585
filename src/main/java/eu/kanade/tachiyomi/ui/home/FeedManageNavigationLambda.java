package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedManageNavigationLambda implements Function0 {
    public final int classId;
    public final y8.a_2 navigator;

    public FeedManageNavigationLambda(y8.a_2 navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.navigator.e();
                return Unit.INSTANCE;
            default:
                FeedManageScreen feedManageScreen = new FeedManageScreen(0);
                this.navigator.g(feedManageScreen);
                return Unit.INSTANCE;
        }
    }
}
