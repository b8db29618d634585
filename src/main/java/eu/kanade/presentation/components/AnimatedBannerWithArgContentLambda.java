package eu.kanade.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The content of an app-state banner with a counted message while it is shown: the strip with the text of titleRes and the message messageRes formatted with third (kind 0 is the only one its caller builds).
 */
public final class AnimatedBannerWithArgContentLambda implements Function3 {
    public final int titleRes;
    public final int messageRes;
    public final int third;
    public final int kind;

    public AnimatedBannerWithArgContentLambda(int titleRes, int messageRes, int third, int kind) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        BannersKt.BannerText(this.titleRes, this.messageRes, new int[] {this.third}, composer, 0);
        return Unit.INSTANCE;
    }
}
