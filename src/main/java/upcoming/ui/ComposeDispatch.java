/*
 * Packs the arguments of one of several composable calls into three Object slots plus an int, and
 * replays the chosen call when invoked with a Compose Composer and an Integer. The kind field
 * selects the call. Each constructor either fixes kind or takes it as an argument, and fills
 * first, second and third in the layout that case expects. invoke casts the slots back to those
 * types, so a kind paired with slots of the wrong types throws ClassCastException when invoked
 * rather than when constructed.
 */
package upcoming.ui;

import kotlinx.collections.immutable.ImmutableMap;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import androidx.compose.ui.Modifier;

import java.time.YearMonth;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.components.calendar.CalendarKt;

import n0.i0_2;

import app.ui.text.s2_2;

import t1.u1_2;

import tachiyomi.presentation.core.components.SettingsItemsKt;

import v0.g_2;

import androidx.compose.animation.core.Transition;

import x0.j_2;
import x0.l_2;

import xd.i_2;

public final class ComposeDispatch implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;
    public final Object third;

    /**
     * General constructor for any kind, with flags first and kind third. This is the reverse of
     * the next constructor, which puts both ints last.
     */
    public ComposeDispatch(int flags, int unusedFlags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    /**
     * Also general, but third must be a Function here, and flags comes before kind at the end.
     */
    public ComposeDispatch(Object first, Object second, Function third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind to 9, which has no case of its own. invoke therefore takes the default branch and
     * calls i_2.g with the Modifier, the u1_2 holder and the content.
     */
    public ComposeDispatch(Modifier first, u1_2 second, Function2 third, int flags) {
        this.kind = 9;
        u_2 composableLambda = j_2.a;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind to 5, whose case passes the title, flags, the Integer value and the callback to
     * ValueItem.
     */
    public ComposeDispatch(String first, int flags, Integer second, Function1 third, int unusedFlags) {
        this.kind = 5;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 8, whose case calls a on the z.c_2 receiver with the Transition, the content
     * and flags.
     */
    public ComposeDispatch(z.c_2 first, Transition second, z.u_2 third, int flags, int unusedFlags) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Every case requires the second argument to be a non-null Integer, since it is cast and then
     * dereferenced, and ignores its value. The changed value comes from flags or from a constant,
     * depending on the case.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects which captured composable call is replayed
        switch (this.kind) {
            case 0: {
                YearMonth yearMonth = (YearMonth)this.first;
                ImmutableMap calendarDate = (ImmutableMap)this.second;
                Function1 onChange = (Function1)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).intValue();
                // flags | 1 sets the low bit before the update: flags 0 gives
                // updateChangedFlags(1), and flags 6 gives updateChangedFlags(7).
                CalendarKt.MonthCalendar(yearMonth, calendarDate, onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Here flags is an ordinary argument to i0_2.d, not the changed value, which is the
            // constant updateChangedFlags(1). Cases 5, 6 and 8 follow the same pattern.
            case 1: {
                LazyLayoutItemProvider state = (LazyLayoutItemProvider)this.first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                i0_2.d(state, this.second, this.flags, this.third, composer, changed);
                return Unit.INSTANCE;
            }
            // second is handed over uncast as the SaveableStateProvider key, so any object the
            // constructor received is accepted. third must be a Function2 for the content.
            case 2: {
                SaveableStateHolder receiver = (SaveableStateHolder)this.first;
                Function2 content = (Function2)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).intValue();
                receiver.SaveableStateProvider(this.second, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Same shape as case 0: a receiver, an options array and a callback, with flags | 1
            // feeding the changed value.
            case 3: {
                s2_2 receiver = (s2_2)this.first;
                Object[] options = (Object[])this.second;
                Function1 onChange = (Function1)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).intValue();
                receiver.b(options, onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                String title = (String)this.first;
                Function2 composableLambda = (Function2)this.second;
                Function0 onClick = (Function0)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsItemsKt.ActionItem(title, composableLambda, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            // The changed value is the fixed updateChangedFlags(221617), not the captured flags.
            // flags is ValueItem's second argument instead.
            case 5: {
                String title = (String)this.first;
                Integer value = (Integer)this.second;
                Function1 onChange = (Function1)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(221617);
                SettingsItemsKt.ValueItem(title, this.flags, value, onChange, composer, changed);
                return Unit.INSTANCE;
            }
            // The Object[] cast also accepts arrays such as String[], because Java arrays are
            // covariant. Any non-array value fails the cast.
            case 6: {
                String title = (String)this.first;
                Object[] options = (Object[])this.second;
                Function1 onChange = (Function1)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsItemsKt.SelectItem(title, options, this.flags, onChange, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                g_2 item = (g_2)this.first;
                z0.f_2 contextMenuData = (z0.f_2)this.second;
                Function0 onClick = (Function0)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Forwards flags | 1 as the changed value, like cases 0, 2 and 3.
                l_2.c(item, contextMenuData, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                z.c_2 receiver = (z.c_2)this.first;
                Transition tabNavigator = (Transition)this.second;
                z.u_2 content = (z.u_2)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                receiver.a(tabNavigator, content, this.flags, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 9, which the Modifier constructor sets, and for any other unmatched
            // kind. flags | 1 is the changed value passed to i_2.g.
            default: {
                Modifier modifier = (Modifier)this.first;
                u1_2 holder = (u1_2)this.second;
                u_2 composableLambda = j_2.a;
                Function2 content = (Function2)this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
                ((Integer)changedArg).getClass();
                i_2.g(modifier, holder, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
