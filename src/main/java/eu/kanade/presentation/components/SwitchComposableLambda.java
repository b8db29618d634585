/*
 * Replays one of fifteen composable calls, chosen by variant, from three untyped object slots and
 * two ints. The five constructors differ in which slot receives each argument. The variant-9 and
 * variant-4 constructors fix the variant themselves, and the others take it as a parameter. invoke
 * casts the slots back per branch, passes its first argument on as the composer, ignores the
 * second, and returns Unit.
 */
package eu.kanade.presentation.components;

import eu.kanade.domain.ui.model.AppTheme;
import eu.kanade.presentation.library.components.GlobalSearchItemKt;
import eu.kanade.presentation.library.components.LazyLibraryGridKt;
import eu.kanade.presentation.library.components.LibraryToolbarKt;
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsGesturesScreen;
import eu.kanade.presentation.theme.TachiyomiThemeKt;
import eu.kanade.presentation.track.components.TrackLogoIconKt;
import eu.kanade.tachiyomi.data.track.Tracker;

import app.ui.compose4.k1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import m2.p0_2;

import n0.i0_2;
import n0.s0_2;

import p3.t0_2;

import tachiyomi.presentation.core.components.BadgesKt;
import tachiyomi.presentation.core.components.SectionCardKt;
import tachiyomi.presentation.core.components.material.TabsKt;

public final class SwitchComposableLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * firstInt and secondInt swap roles by branch. In variants 3, 4, 5 and 9, firstInt is passed
     * as a plain argument and secondInt | 1 goes to t1.b_2.v. In every other branch, firstInt | 1
     * goes to t1.b_2.v and secondInt is passed beside it.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * Stores the Function0 in third and the other object in second. This fits branches that cast
     * third to Function0, such as 2 and 11.
     */
    public SwitchComposableLambda(Object first, Function0 function, Object second, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = function;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Stores the Function1 in second. This fits branches that cast second to Function1, such as 0,
     * 3 and 5.
     */
    public SwitchComposableLambda(Object first, int firstInt, Object third, Function1 function, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.firstInt = firstInt;
        this.third = third;
        this.second = function;
        this.secondInt = secondInt;
    }

    /**
     * Fixes variant 9, whose branch hands first to i0_2.b without any cast, together with
     * firstInt, the s0_2 and the b2.u_2.
     */
    public SwitchComposableLambda(Object first, int firstInt, s0_2 second, b2.u_2 third, int secondInt) {
        this.variant = 9;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.third = third;
        this.secondInt = secondInt;
    }

    /**
     * Plain slot-order constructor: the two ints, then the variant, then first, second and third
     * stored under the same names.
     */
    public SwitchComposableLambda(int firstInt, int secondInt, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes variant 4 for LibrarySelectionToolbar. The first Function0 parameter goes to third,
     * and invoke reads third, first, second in that order, so the toolbar receives the callbacks
     * in the order given here.
     */
    public SwitchComposableLambda(int firstInt, Function0 third, Function0 first, Function0 second, int secondInt) {
        this.variant = 4;
        this.firstInt = firstInt;
        this.third = third;
        this.first = first;
        this.second = second;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int secondInt = this.secondInt;
        int firstInt = this.firstInt;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                w8.a_2 navigator = (w8.a_2) first;
                Function1 function1 = (Function1) second;
                Function0 function0 = (Function0) third;
                t1.s_2 composer = (t1.s_2) obj;
                // firstInt | 1 forces the lowest bit before t1.b_2.v, so 6 becomes 7 and 7 stays
                // 7.
                AdaptiveSheetKt.AdaptiveSheet(navigator, function1, function0, composer, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 1:
                String str = (String) first;
                f2.s_2 modifier = (f2.s_2) second;
                String str2 = (String) third;
                t1.s_2 composer2 = (t1.s_2) obj;
                AppBarKt.AppBarTitle(str, modifier, str2, composer2, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) first;
                Function0 function02 = (Function0) third;
                f2.s_2 modifier2 = (f2.s_2) second;
                t1.s_2 composer3 = (t1.s_2) obj;
                // GlobalSearchItem takes its two ints first and the composer last, unlike the
                // neighbouring calls.
                GlobalSearchItemKt.GlobalSearchItem(t1.b_2.v(firstInt | 1), secondInt, modifier2, str3, function02, composer3);
                return Unit.INSTANCE;
            case 3:
                f2.s_2 modifier3 = (f2.s_2) first;
                k1 contentPadding = (k1) third;
                Function1 function12 = (Function1) second;
                t1.s_2 composer4 = (t1.s_2) obj;
                // firstInt goes through as an ordinary argument here, and secondInt | 1 is the
                // value given to t1.b_2.v.
                LazyLibraryGridKt.LazyLibraryGrid(modifier3, this.firstInt, contentPadding, function12, composer4, t1.b_2.v(secondInt | 1));
                return Unit.INSTANCE;
            case 4:
                LibraryToolbarKt.LibrarySelectionToolbar(firstInt, (Function0) third, (Function0) first, (Function0) second, (t1.s_2) obj, t1.b_2.v(secondInt | 1));
                return Unit.INSTANCE;
            case 5:
                PlayerSettingsGesturesScreen instance = PlayerSettingsGesturesScreen.INSTANCE;
                PlayerSettingsGesturesScreen playerSettingsGesturesScreen = (PlayerSettingsGesturesScreen) first;
                int updatedFlags = t1.b_2.v(secondInt | 1);
                Function0 function03 = (Function0) third;
                Function1 function13 = (Function1) second;
                // ValuePickerDialog runs on the screen object stored in first, with firstInt as a
                // plain argument.
                playerSettingsGesturesScreen.ValuePickerDialog(firstInt, function03, function13, (t1.s_2) obj, updatedFlags);
                return Unit.INSTANCE;
            case 6:
                we.a_2 stringResource = (we.a_2) first;
                f2.s_2 modifier4 = (f2.s_2) second;
                ah.b_2 actions = (ah.b_2) third;
                t1.s_2 composer5 = (t1.s_2) obj;
                // Variants 6 and 7 share one slot layout and differ only in first: a we.a_2 for
                // EmptyScreenWithResource versus a String for EmptyScreen.
                tachiyomi.presentation.core.screens.EmptyScreenKt.EmptyScreenWithResource(stringResource, modifier4, actions, composer5, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 7:
                String str4 = (String) first;
                f2.s_2 modifier5 = (f2.s_2) second;
                ah.b_2 actions2 = (ah.b_2) third;
                t1.s_2 composer6 = (t1.s_2) obj;
                tachiyomi.presentation.core.screens.EmptyScreenKt.EmptyScreen(str4, modifier5, actions2, composer6, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 8:
                String str5 = (String) first;
                f2.s_2 modifier6 = (f2.s_2) second;
                t0_2 style = (t0_2) third;
                t1.s_2 composer7 = (t1.s_2) obj;
                l1.i_2.a(str5, modifier6, style, composer7, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 9:
                Object target = first;
                s0_2 spec = (s0_2) second;
                b2.u_2 content = (b2.u_2) third;
                t1.s_2 composer8 = (t1.s_2) obj;
                i0_2.b(target, this.firstInt, spec, content, composer8, t1.b_2.v(secondInt | 1));
                return Unit.INSTANCE;
            case 10:
                AppTheme appTheme = (AppTheme) first;
                Boolean bool = (Boolean) second;
                Object themeContent = third;
                t1.s_2 composer9 = (t1.s_2) obj;
                // third is held as Object and cast to b2.u_2 only at the call, and second must be
                // a boxed Boolean.
                TachiyomiThemeKt.TachiyomiTheme(appTheme, bool, (b2.u_2) themeContent, composer9, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 11:
                Function0 function04 = (Function0) third;
                Function0 function05 = (Function0) second;
                Tracker tracker = (Tracker) first;
                t1.s_2 composer10 = (t1.s_2) obj;
                TrackLogoIconKt.TrackLogoIcon(tracker, function04, function05, composer10, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 12:
                f2.s_2 modifier7 = (f2.s_2) first;
                p0_2 shape = (p0_2) second;
                Function3 function3 = (Function3) third;
                t1.s_2 composer11 = (t1.s_2) obj;
                BadgesKt.BadgeGroup(modifier7, shape, function3, composer11, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            case 13:
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) first;
                we.a_2 stringResource2 = (we.a_2) second;
                b2.u_2 content2 = (b2.u_2) third;
                t1.s_2 composer12 = (t1.s_2) obj;
                SectionCardKt.SectionCard(itemScope, stringResource2, content2, composer12, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
            // Every variant outside 0–13 reaches TabText, so first must hold a String and third an
            // Integer.
            default:
                String str6 = (String) first;
                f2.s_2 modifier8 = (f2.s_2) second;
                Integer num = (Integer) third;
                t1.s_2 composer13 = (t1.s_2) obj;
                TabsKt.TabText(str6, modifier8, num, composer13, t1.b_2.v(firstInt | 1), secondInt);
                return Unit.INSTANCE;
        }
    }
}
