package eu.kanade.presentation.anime.components;

import f0.b2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The six generic slots hold six Function0 callbacks in case 0 and six layout objects in case 1.
 * Each constructor fixes both caseIndex and the slot types, and invoke casts the slots back, so a
 * wrongly typed slot throws ClassCastException.
 */
public final class BottomActionMenuLambda implements Function2
{
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean isVisible;
    public final Function1 onAction;
    public final f2.s_2 modifier;
    
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                final Function0 function0 = (Function0)this.first;
                final Function0 function2 = (Function0)this.second;
                final Function0 function3 = (Function0)this.third;
                final Function0 function4 = (Function0)this.fourth;
                final Function0 function5 = (Function0)this.fifth;
                final Function0 function6 = (Function0)this.sixth;
                final t1.s_2 composer = (t1.s_2)o;
                ((Number)o2).intValue();
                final int updateChangedFlags = t1.b_2.v(1);
                // onAction is passed between the fourth and fifth callbacks. Slots first to fourth
                // come first, then onAction, then fifth and sixth.
                AnimeBottomActionMenuKt.AnimeBottomActionMenu(this.isVisible, function0, function2, function3, function4, this.onAction, function5, function6, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final m0.b_2 items = (m0.b_2)this.first;
                final m0.a0_2 layoutSpec = (m0.a0_2)this.second;
                final j0.i1 state = (j0.i1)this.third;
                final j0.k options = (j0.k)this.fourth;
                final j0.i_2 arrangement = (j0.i_2)this.fifth;
                final b2_2 padding = (b2_2)this.sixth;
                final t1.s_2 composer2 = (t1.s_2)o;
                ((Number)o2).intValue();
                // Case 1 passes the fixed value 1769473 through v, where case 0 passes 1.
                final int updateChangedFlags2 = t1.b_2.v(1769473);
                // modifier is the second argument here, directly after items, while isVisible and
                // onAction come last.
                l1.j_2.b(items, this.modifier, layoutSpec, state, options, arrangement, padding, this.isVisible, this.onAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
    
    public BottomActionMenuLambda(final boolean isVisible, final Function0 first, final Function0 second, final Function0 third, final Function0 fourth, final Function1 onAction, final Function0 fifth, final Function0 sixth, final f2.s_2 modifier, final int n) {
        this.caseIndex = 0;
        this.isVisible = isVisible;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.onAction = onAction;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
    }
    
    public BottomActionMenuLambda(final m0.b_2 first, final f2.s_2 modifier, final m0.a0_2 second, final j0.i1 third, final j0.k fourth, final j0.i_2 fifth, final b2_2 sixth, final boolean isVisible, final Function1 onAction, final int n) {
        this.caseIndex = 1;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.isVisible = isVisible;
        this.onAction = onAction;
    }
}
