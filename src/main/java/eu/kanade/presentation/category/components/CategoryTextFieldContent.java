package eu.kanade.presentation.category.components;

import app.util.w_2;

import eu.kanade.presentation.anime.ComposeUtils;
import eu.kanade.presentation.more.settings.widget.ComposableSingletons$EditTextPreferenceWidgetKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import m2.r0_2;
import m2.t_2;

import app.ui2.db_2;
import app.ui2.pf;
import app.ui2.q6_2;

import s2.m0_2;

import t1.Composer;
import t1.MutableState;
import t1.n_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

import u3.x_2;

/**
 * Composable lambda for the supporting text or trailing icon of a text input. The variant decides
 * what type state holds and which message is shown.
 */
public final /* synthetic */ class CategoryTextFieldContent implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ boolean isInvalid;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ CategoryTextFieldContent(boolean isInvalid, MutableState state, int variant) {
        this.variant = variant;
        this.isInvalid = isInvalid;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        boolean isInvalid = this.isInvalid;
        MutableState state = this.state;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            // Here state holds a Boolean. The error hint appears only when that flag is true and
            // isInvalid is set; otherwise the plain hint shows.
            case 0:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    pf.b(LocalizeKt.stringResource(!((Boolean) state.getValue()).booleanValue() || !isInvalid ? MR.strings.input_hint : MR.strings.input_error, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.S();
                    break;
                }
            // Here state holds a String. Empty input never shows the error, even when isInvalid is
            // set.
            case 1:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    pf.b(LocalizeKt.stringResource(((String) state.getValue()).length() > 0 && isInvalid ? MR.strings.input_error : MR.strings.input_hint, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.S();
                    break;
                }
            // This differs from variant 1 only in showing input_conflict as the error message.
            case 2:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    pf.b(LocalizeKt.stringResource(((String) state.getValue()).length() <= 0 || !isInvalid ? MR.strings.input_hint : MR.strings.input_conflict, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.S();
                    break;
                }
            // This shows input_rejected, and only for non-empty invalid text.
            case 3:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    pf.b(LocalizeKt.stringResource(((String) state.getValue()).length() <= 0 || !isInvalid ? MR.strings.input_hint : MR.strings.input_rejected, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.S();
                    break;
                }
            // Here state holds an x_2 value. Non-blank text or an invalid flag shows an icon
            // button. Blank and valid input draws the error icon instead.
            default:
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    if (!StringsKt.isBlank(((x_2) state.getValue()).a.e) || isInvalid) {
                        composer.Z(-109375442);
                        boolean changed = composer.f(state);
                        Object remembered = composer.M();
                        // The action is rebuilt only when state changed or the slot still holds
                        // n_2.a, so recompositions reuse the same instance.
                        if (changed || remembered == n_2.a) {
                            remembered = new de.f_2(24, state);
                            composer.k0(remembered);
                        }
                        db_2.k((Function0) remembered, null, false, null, null, ComposableSingletons$EditTextPreferenceWidgetKt.iconButtonContent, composer, 196608, 30);
                        composer.p(false);
                        break;
                    } else {
                        composer.Z(-109505363);
                        // Builds the error icon once and caches it
                        s2.f_2 icon = a.a_2.e;
                        if (icon == null) {
                            // The vector is 24 by 24 in both size and viewport. The result is
                            // stored in the shared static, so any change to the path below affects
                            // every later draw.
                            s2.e_2 iconBuilder = new s2.e_2("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            EmptyList emptyPath = m0_2.a;
                            r0_2 fill = new r0_2(t_2.b);
                            w_2 pathBuilder = ComposeUtils.pathStartingAt(12.0f, 2.0f);
                            pathBuilder.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                            pathBuilder.p(4.48f, 10.0f, 10.0f, 10.0f);
                            pathBuilder.p(10.0f, -4.48f, 10.0f, -10.0f);
                            pathBuilder.o(17.52f, 2.0f, 12.0f, 2.0f);
                            pathBuilder.f();
                            pathBuilder.m(13.0f, 17.0f);
                            pathBuilder.j(-2.0f);
                            pathBuilder.s(-2.0f);
                            pathBuilder.j(2.0f);
                            pathBuilder.s(2.0f);
                            pathBuilder.f();
                            pathBuilder.m(13.0f, 13.0f);
                            pathBuilder.j(-2.0f);
                            pathBuilder.k(11.0f, 7.0f);
                            pathBuilder.j(2.0f);
                            pathBuilder.s(6.0f);
                            pathBuilder.f();
                            s2.e_2.a(iconBuilder, pathBuilder.a, 0, fill, 1.0f, 2, 1.0f);
                            icon = iconBuilder.b();
                            a.a_2.e = icon;
                        }
                        q6_2.b(icon, null, null, 0L, composer, 48, 12);
                        composer.p(false);
                        break;
                    }
                } else {
                    composer.S();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
