package eu.kanade.presentation.browse;

import eu.kanade.presentation.anime.ComposeUtils;
import eu.kanade.presentation.more.settings.widget.CustomBrightnessSliderKt;
import eu.kanade.presentation.more.settings.widget.ThemeColorPickerWidgetKt;
import eu.kanade.presentation.more.stats.InfrastructureScreenKt;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui2.q6_2;
import app.ui2.z2_2;

import tachiyomi.presentation.core.components.material.MaterialContentLambda;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * kind selects one of five calls, and value, label and content change meaning with it. label is a
 * string resource for kind 0, an na.f_2 for kinds 1 and 2, two Strings for kind 3, and padding for
 * kind 4.
 */
public final class PresentationContentLambda implements Function2 {
    public final int kind;
    public final long value;
    public final Object label;
    public final Object content;

    /**
     * temp1_changed is ignored and kind comes from the caller. Only kinds 1 and 2 read label as
     * na.f_2, so any other kind makes the casts in invoke fail.
     */
    public PresentationContentLambda(long value, na.f_2 controller, Object content, int temp1_changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.label = controller;
        this.content = content;
    }

    public PresentationContentLambda(we.a_2 stringResource, s2.f_2 imageVector, long value) {
        this.kind = 0;
        this.label = stringResource;
        this.content = imageVector;
        this.value = value;
    }

    public PresentationContentLambda(long value, i1 padding, Function3 content) {
        this.kind = 4;
        this.value = value;
        this.label = padding;
        this.content = content;
    }

    /**
     * temp1_changed is dropped here too. MetricRow always receives the constant 391.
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
                t1.s_2 $composer = (t1.s_2) composerObj;
                int changed = (Integer) changedObj;
                if ($composer.P(changed & 1, (changed & 3) != 2)) {
                    we.a_2 stringRes = (we.a_2) this.label;
                    s2.f_2 imageVector = (s2.f_2) this.content;
                    q6_2.b(imageVector, LocalizeKt.localize(stringRes, $composer), null, this.value, $composer, 0, 4);
                } else {
                    $composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                t1.s_2 $composer2 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                // Flags are fixed constants per call: 385 here, 1 for ThemeColorPickerWidget and
                // 391 for MetricRow. They never follow constructor arguments.
                CustomBrightnessSliderKt.CustomBrightnessSlider(this.value, ((na.f_2) this.label), ((f2.s_2) this.content), $composer2, t1.b_2.v(385));
                return Unit.INSTANCE;
            case 2:
                t1.s_2 $composer3 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                ThemeColorPickerWidgetKt.ThemeColorPickerWidget(this.value, ((na.f_2) this.label), ((Function2) this.content), $composer3, t1.b_2.v(1));
                return Unit.INSTANCE;
            case 3:
                t1.s_2 $composer4 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                InfrastructureScreenKt.MetricRow((String) this.label, (String) this.content, this.value, $composer4, t1.b_2.v(391));
                return Unit.INSTANCE;
            // The default branch serves kind 4 and also any unknown kind, which then casts label
            // to i1.
            default:
                t1.s_2 $composer5 = (t1.s_2) composerObj;
                int changed5 = (Integer) changedObj;
                if ($composer5.P(changed5 & 1, (changed5 & 3) != 2)) {
                    i1 provider = (i1) this.label;
                    Function3 content = (Function3) this.content;
                    t1.c0_2 density = z2_2.a;
                    long cacheKey = this.value;
                    // value is the cacheKey passed with z2_2.a into ComposeUtils.provideKey.
                    // MaterialContentLambda kind 0 receives the padding and content captured by
                    // the third constructor.
                    t1.b_2.a(ComposeUtils.provideKey(cacheKey, density), b2.v_2.e(-1516588786, new MaterialContentLambda(provider, content, 0), $composer5), $composer5, 56);
                } else {
                    $composer5.S();
                }
                return Unit.INSTANCE;
        }
    }
}
