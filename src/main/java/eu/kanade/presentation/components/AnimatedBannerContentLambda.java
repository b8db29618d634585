package eu.kanade.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The content of an app-state banner while it is shown: the strip with the text of titleRes (an
 * Android string id) and, when messageRes is not 0, that text under it.
 */
public final class AnimatedBannerContentLambda implements Function3 {
    public final int titleRes;
    public final int messageRes;

    public AnimatedBannerContentLambda(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        BannersKt.BannerText(this.titleRes, this.messageRes, composer, 0);
        return Unit.INSTANCE;
    }
}
