/*
 * Packs the arguments of one of five composable calls into shared fields and replays that call
 * when invoked with a composer. Each constructor fixes kind and spreads its arguments over first
 * to fourth, callback and the two int fields. invoke switches on kind and casts every field back
 * to the type that constructor stored. Kinds 0, 1 and 4 force the lowest bit of temp0_changed,
 * while kinds 2 and 3 force it on temp2_changed and pass temp0_changed as an ordinary argument in
 * the middle of the call.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.PlayerDialogKt;

import app.ui.compose4.o0_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p3.t0_2;

import tachiyomi.presentation.core.components.material.AlertDialogKt;

public final class DialogContentLambda implements Function2 {
    /**
     * Only the constructors set kind: 0 for ExtensionDetailsScreen, 1 for PlayerDialog, 2 for
     * j0.j0_2.a, 3 for le.o_2.c and 4 for AlertDialog, which is reached through the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int temp0_changed;
    /**
     * callback holds a Function0 for kind 0, a Function2 for kind 1 and a b2.u_2 for kinds 2 to 4,
     * so it is typed as the common Function.
     */
    public final Function callback;
    public final int temp2_changed;

    public DialogContentLambda(String str, String str2, f2.s_2 modifier, t0_2 style, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.first = str;
        this.second = str2;
        this.third = modifier;
        this.fourth = style;
        this.callback = function0;
        this.temp0_changed = i;
        this.temp2_changed = i2;
    }

    public DialogContentLambda(String str, f2.s_2 modifier, Function0 function0, Function0 function02, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.first = str;
        this.second = modifier;
        this.third = function0;
        this.fourth = function02;
        this.callback = function2;
        this.temp0_changed = i;
        this.temp2_changed = i2;
    }

    /**
     * Kind 3 stores i in temp0_changed, and invoke passes it as the third argument of le.o_2.c; i2
     * is the flags word.
     */
    public DialogContentLambda(String str, ki.a_2 item, int i, Function1 function1, Function1 function12, b2.u_2 content, int i2) {
        this.kind = 3;
        this.first = str;
        this.second = item;
        this.temp0_changed = i;
        this.third = function1;
        this.fourth = function12;
        this.callback = content;
        this.temp2_changed = i2;
    }

    /**
     * This constructor sets kind 2 even though it is declared fourth, and invoke passes i as the
     * fourth argument of j0.j0_2.a.
     */
    public DialogContentLambda(f2.s_2 modifier, j0.i_2 item, j0.k handler, int i, o0_2 option, b2.u_2 content, int i2) {
        this.kind = 2;
        this.first = modifier;
        this.second = item;
        this.third = handler;
        this.temp0_changed = i;
        this.fourth = option;
        this.callback = content;
        this.temp2_changed = i2;
    }

    /**
     * Both b2.u_2 values go to AlertDialog, as its first and fifth arguments.
     */
    public DialogContentLambda(b2.u_2 content, f2.s_2 modifier, Function2 function2, Function2 function22, b2.u_2 content2, int i, int i2) {
        this.kind = 4;
        this.first = content;
        this.second = modifier;
        this.third = function2;
        this.fourth = function22;
        this.callback = content2;
        this.temp0_changed = i;
        this.temp2_changed = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // changedObj is unboxed only to check its type; no branch uses its value.
                t1.s_2 $composer = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                // Example: a temp0_changed of 6 becomes 7 before t1.b_2.v receives it, while
                // temp2_changed is passed untouched.
                ExtensionDetailsScreenKt.ExtensionDetailsScreen((String) this.first, (String) this.second, (f2.s_2) this.third, (t0_2) this.fourth, (Function0) this.callback, $composer, t1.b_2.v(this.temp0_changed | 1), this.temp2_changed);
                return Unit.INSTANCE;
            case 1:
                t1.s_2 $composer2 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                PlayerDialogKt.PlayerDialog((String) this.first, (f2.s_2) this.second, (Function0) this.third, (Function0) this.fourth, (Function2) this.callback, $composer2, t1.b_2.v(this.temp0_changed | 1), this.temp2_changed);
                return Unit.INSTANCE;
            case 2:
                t1.s_2 $composer3 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                j0.j0_2.a((f2.s_2) this.first, (j0.i_2) this.second, (j0.k) this.third, this.temp0_changed, (o0_2) this.fourth, (b2.u_2) this.callback, $composer3, t1.b_2.v(this.temp2_changed | 1));
                return Unit.INSTANCE;
            case 3:
                t1.s_2 $composer4 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                le.o_2.c((String) this.first, (ki.a_2) this.second, this.temp0_changed, (Function1) this.third, (Function1) this.fourth, (b2.u_2) this.callback, $composer4, t1.b_2.v(this.temp2_changed | 1));
                return Unit.INSTANCE;
            default:
                t1.s_2 $composer5 = (t1.s_2) composerObj;
                ((Integer) changedObj).intValue();
                AlertDialogKt.AlertDialog((b2.u_2) this.first, (f2.s_2) this.second, (Function2) this.third, (Function2) this.fourth, (b2.u_2) this.callback, $composer5, t1.b_2.v(this.temp0_changed | 1), this.temp2_changed);
                return Unit.INSTANCE;
        }
    }
}
