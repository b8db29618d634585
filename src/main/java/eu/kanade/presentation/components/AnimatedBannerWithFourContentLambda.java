package eu.kanade.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The content of an app-state banner whose message takes two numbers, while it is shown: the strip with the text of titleRes and messageRes formatted with third and fourth.
 */
public final class AnimatedBannerWithFourContentLambda implements Function3 {
    public final int titleRes;
    public final int messageRes;
    public final int third;
    public final int fourth;

    public AnimatedBannerWithFourContentLambda(int titleRes, int messageRes, int third, int fourth) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        BannersKt.BannerText(this.titleRes, this.messageRes, new int[] {this.third, this.fourth}, composer, 0);
        return Unit.INSTANCE;
    }
}
