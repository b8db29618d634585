package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.ia_2;

import t1.b1_2;

/**
 * Each variant draws one db_2.p or ia_2.a call, all over the same state holder.
 */
public final class FeedManageButtons implements Function2 {
    public final int variant;
    public final b1_2 state;

    public FeedManageButtons(int variant, b1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer;
        int changed;
        Object rememberedValue;
        switch (this.variant) {
            case 0:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Built only when the slot holds n_2.a, and no input is checked. The first
                    // lambda is therefore reused for as long as the slot keeps it, even if a
                    // different holder is passed later.
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Reset variant 6 clears the holder to null.
                        rememberedValue = new FeedManageStateReset(6, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.r, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Reset variant 5 clears the holder to null.
                        rememberedValue = new FeedManageStateReset(5, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.u, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Reset variant 10 clears the holder to null.
                        rememberedValue = new FeedManageStateReset(10, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.j, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Reset variant 8 writes false rather than null, so this holder must
                        // contain a Boolean.
                        rememberedValue = new FeedManageStateReset(8, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.f, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    b1_2 text = this.state;
                    // The holder must contain a String, and the field shows its current value.
                    String value = (String) text.getValue();
                    f2.s_2 modifier = androidx.compose.foundation.layout.d_2.d(f2.p_2.b, 1.0F);
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Handler variant 1 is used here and variant 0 in case 5. Apart from that,
                        // the two fields differ only in the singleton passed.
                        rememberedValue = new FeedManageSearchLambda(text, 1);
                        composer.k0(rememberedValue);
                    }
                    ia_2.a(value, (Function1) rememberedValue, modifier, false, false, null,
                            ComposableSingletons$FeedManageScreenKt.h, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    b1_2 text = this.state;
                    String value = (String) text.getValue();
                    f2.s_2 modifier = androidx.compose.foundation.layout.d_2.d(f2.p_2.b, 1.0F);
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        rememberedValue = new FeedManageSearchLambda(text, 0);
                        composer.k0(rememberedValue);
                    }
                    ia_2.a(value, (Function1) rememberedValue, modifier, false, false, null,
                            ComposableSingletons$FeedManageScreenKt.k, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Reset variant 9 clears the holder to null.
                        rememberedValue = new FeedManageStateReset(9, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.m, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                composer = (t1.s_2) composerArg;
                changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    rememberedValue = composer.M();
                    if (rememberedValue == t1.n_2.a) {
                        // Every variant above 6 lands here and uses reset variant 7, which clears
                        // the holder to null.
                        rememberedValue = new FeedManageStateReset(7, this.state);
                        composer.k0(rememberedValue);
                    }
                    db_2.p((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.o, composer, 805306374, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
        }
    }
}
