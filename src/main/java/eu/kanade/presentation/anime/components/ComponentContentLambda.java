package eu.kanade.presentation.anime.components;

import eu.kanade.domain.ui.model.AppTheme;
import eu.kanade.presentation.theme.TachiyomiThemeKt;

import g1.p2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;
import app.ui2.z2_2;

/**
 * One Function2 that switches on caseIndex between five composable bodies. What first, second,
 * flag and count hold depends on the case, and each constructor fixes the case it serves.
 */
public final class ComponentContentLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final boolean flag;
    public final int count;
    public final Object second;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                // When flag is set, the count is shown at full alpha. Otherwise the label is shown
                // and its alpha is read from alphaProvider on every call.
                final String label = (String) this.first;
                final Function0 alphaProvider = (Function0) this.second;
                final t1.s_2 composer = (t1.s_2) p1;
                final int changed = (Integer) p2;
                // The low two bits of changed decide whether anything is emitted. If they equal 2
                // (changed = 2 or 6, for example), the second argument is false and the else
                // branch calls S() instead of drawing text.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    final boolean flag = this.flag;
                    final String text = (flag ? String.valueOf(this.count) : label);
                    final long color = ((m2.t_2) composer.j(z2_2.a)).a;
                    final float alpha = flag ? 1.0F : ((Number) alphaProvider.invoke()).floatValue();
                    pf.b(text, null, m2.t_2.b(color, alpha), 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120826);
                }
                else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final f2.s_2 modifier = (f2.s_2) this.first;
                final Function0 function0 = (Function0) this.second;
                final t1.s_2 composer = (t1.s_2) p1;
                ((Number) p2).intValue();
                // count | 0x1 sets the lowest bit before the value goes to v. For count = 4, v
                // receives 5, and for count = 5 it still receives 5.
                y9.c_2.f(t1.b_2.v(count | 0x1), modifier, function0, composer, this.flag);
                return Unit.INSTANCE;
            }
            case 2: {
                final a4.j_2 model = (a4.j_2) this.first;
                final p2_2 style = (p2_2) this.second;
                final t1.s_2 composer2 = (t1.s_2) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags = t1.b_2.v(this.count | 0x1);
                com.google.common.util.concurrent.e_2.h(this.flag, model, style, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final AppTheme appTheme = (AppTheme) this.first;
                final b2.u_2 content = (b2.u_2) this.second;
                final t1.s_2 composer3 = (t1.s_2) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags2 = t1.b_2.v(this.count | 0x1);
                TachiyomiThemeKt.TachiyomiTheme(appTheme, this.flag, content, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                final d1.x0_2 state = (d1.x0_2) this.first;
                final b2.u_2 content = (b2.u_2) this.second;
                final t1.s_2 composer4 = (t1.s_2) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags3 = t1.b_2.v(this.count | 0x1);
                s0.g1_2.e(state, this.flag, content, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
    
    public ComponentContentLambda(final boolean flag, final int count, final String first, final Function0 second) {
        this.caseIndex = 0;
        this.flag = flag;
        this.count = count;
        this.first = first;
        this.second = second;
    }
    
    /**
     * Used for case 3 and for any index the switch sends to default. first must be an AppTheme for
     * case 3 and a d1.x0_2 otherwise, or the cast in invoke throws ClassCastException.
     */
    public ComponentContentLambda(final Object first, final boolean flag, final b2.u_2 second, final int count, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.count = count;
    }
    
    public ComponentContentLambda(final f2.s_2 first, final Function0 second, final boolean flag, final int count) {
        this.caseIndex = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.count = count;
    }
    
    public ComponentContentLambda(final boolean flag, final a4.j_2 first, final p2_2 second, final int count) {
        this.caseIndex = 2;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
