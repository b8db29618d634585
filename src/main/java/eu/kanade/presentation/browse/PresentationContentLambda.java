/*
 * Holds a long value and two object slots for one of five composable calls, and runs that call
 * when invoked with a composer. invoke switches on kind, casts label and content to the types the
 * target needs, and puts value where that target expects it. Kinds 0 and 4 first check whether the
 * group may be skipped. Kinds 1 to 3 always make their call, with fixed flag words.
 */
package eu.kanade.presentation.browse;

import eu.kanade.presentation.more.settings.widget.CustomBrightnessSliderKt;
import eu.kanade.presentation.more.settings.widget.ThemeColorPickerWidgetKt;
import eu.kanade.presentation.more.stats.InfrastructureScreenKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;

import com.github.skydoves.colorpicker.compose.ColorPickerController;

import dev.icerock.moko.resources.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.presentation.core.components.material.MaterialContentLambda;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * kind selects one of five calls, and value, label and content change meaning with it. label is a
 * string resource for kind 0, a ColorPickerController for kinds 1 and 2, two Strings for kind 3, and padding for
 * kind 4.
 */
public final class PresentationContentLambda implements Function2 {
    public final int kind;
    /**
     * value is Icon's fourth argument in kind 0, the first argument in kinds 1 and 2, and the
     * third in kind 3. In kind 4 it feeds providesContentColor.
     */
    public final long value;
    public final Object label;
    public final Object content;

    /**
     * temp1_changed is ignored and kind comes from the caller. Only kinds 1 and 2 read label as
     * ColorPickerController, so any other kind makes the casts in invoke fail.
     */
    public PresentationContentLambda(long value, ColorPickerController controller, Object content, int temp1_changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.label = controller;
        this.content = content;
    }

    /**
     * Kind 0 takes no flags argument; invoke reads label and content back as StringResource and
     * ImageVector.
     */
    public PresentationContentLambda(StringResource stringResource, ImageVector imageVector, long value) {
        this.kind = 0;
        this.label = stringResource;
        this.content = imageVector;
        this.value = value;
    }

    /**
     * The Function3 is not called here; invoke hands it to MaterialContentLambda together with the
     * padding.
     */
    public PresentationContentLambda(long value, PaddingValues padding, Function3 content) {
        this.kind = 4;
        this.value = value;
        this.label = padding;
        this.content = content;
    }

    /**
     * temp1_changed is not stored, so MetricRow always gets updateChangedFlags(391).
     */
    public PresentationContentLambda(String str, String str2, long value, int temp1_changed) {
        this.kind = 3;
        this.label = str;
        this.content = str2;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // changed 2 makes the first argument false, while 0 or 3 makes it true. If
                // shouldExecute returns false, skipToGroupEnd skips the icon.
                if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    StringResource stringRes = (StringResource) this.label;
                    ImageVector imageVector = (ImageVector) this.content;
                    // The label is localized with the current composer before the call; null, 0
                    // and 4 fill the third argument and the two trailing ints.
                    DialogBridgesKt.Icon(imageVector, LocalizeKt.localize(stringRes, $composer), null, this.value, $composer, 0, 4);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Kind 1 reads content as a Modifier, and kind 2 reads the same field as a
                // Function2, so the object given to the first constructor must match the kind
                // given with it.
                CustomBrightnessSliderKt.CustomBrightnessSlider(this.value, ((ColorPickerController) this.label), ((Modifier) this.content), $composer2, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The flags word is fixed at updateChangedFlags(1) here and at 385 for kind 1,
                // whatever changedObj held.
                ThemeColorPickerWidgetKt.ThemeColorPickerWidget(this.value, ((ColorPickerController) this.label), ((Function2) this.content), $composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                InfrastructureScreenKt.MetricRow((String) this.label, (String) this.content, this.value, $composer4, RecomposeScopeImplKt.updateChangedFlags(391));
                return Unit.INSTANCE;
            // The default branch serves kind 4 and also any unknown kind, which then casts label
            // to PaddingValues.
            default:
                Composer $composer5 = (Composer) composerObj;
                int changed5 = (Integer) changedObj;
                if ($composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    PaddingValues provider = (PaddingValues) this.label;
                    Function3 content = (Function3) this.content;
                    // The inner lambda below is remembered in this composer under a fixed key, so
                    // recomposition updates one instance instead of building a new one each time.
                    long cacheKey = this.value;
                    // value is the content colour provided through LocalContentColor.
                    // MaterialContentLambda kind 0 receives the padding and content captured by
                    // the third constructor.
                    CompositionLocalKt.CompositionLocalProvider(ScreensBridgesKt.providesContentColor(cacheKey), (Function2) ComposableLambdaKt.rememberComposableLambda(-1516588786, true, new MaterialContentLambda(provider, content, 0), $composer5, 54), $composer5, 56);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
