/*
 * One replayable two-argument function serves five composable calls: a tri-state list dialog, an
 * info screen, a LazyColumn, a LazyRow and a button. Each constructor stores its arguments in the
 * same Object slots and sets a variant. invoke switches on that variant and casts each slot back
 * to the type its branch needs. Because slot meanings differ per variant, the types a constructor
 * stores must match the casts of the branch it selects, or invoke throws ClassCastException. Each
 * branch forwards the composer and some form of the stored trailing int.
 */
package eu.kanade.presentation.more.settings.widget;

import androidx.compose.foundation.OverscrollEffect;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.gestures.FlingBehavior;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.ui.graphics.Shape;

import tachiyomi.presentation.core.components.material.ButtonColors;
import tachiyomi.presentation.core.components.material.ButtonKt;
import tachiyomi.presentation.core.screens.InfoScreenKt;

public final class PreferenceWidgetLambda implements Function2 {
    /**
     * Selects the branch in invoke. The first two constructors set 0 and 1, the button constructor
     * sets 4, and the lazy-list constructor takes the value from its caller. 2 gives LazyColumn, 3
     * gives LazyRow, and any value outside 0 to 3 reaches the button branch.
     */
    public final int variant;
    /**
     * These Object slots carry different arguments per variant. For example, items is a List for
     * 0, an ImageVector for 1, PaddingValues for 2 and 3, and a MutableInteractionSource for the
     * button.
     */
    public final Object text;
    public final Object label;
    public final Object items;
    public final Object list;
    public final Object actions;
    public final Object callback;
    public final boolean enabled;
    public final Object onDismiss;
    public final Object extra;
    /**
     * Change flags captured from the caller; bit 0 is ORed in before most branches replay them.
     */
    public final int changedBits;
    /**
     * Trailing int forwarded to the callee. The lazy-list branches widen it first, as traced in
     * invoke.
     */
    public final int forceBits;

    /**
     * Variant 0. onDismiss holds the Function0 and extra the Function2, matching the casts in case
     * 0; the boolean goes into enabled.
     */
    public PreferenceWidgetLambda(String str, String str2, List list, ArrayList arrayList, ArrayList arrayList2, Function3 function3, Function0 function0, Function2 function2, boolean z, int i, int i2) {
        this.variant = 0;
        this.text = str;
        this.label = str2;
        this.items = list;
        this.list = arrayList;
        this.actions = arrayList2;
        this.callback = function3;
        this.onDismiss = function0;
        this.extra = function2;
        this.enabled = z;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Variant 1. The ImageVector goes into items, and the third and fourth strings go into list
     * and actions, matching case 1. The ComposableLambda must also be usable as a Function3,
     * because case 1 passes it as one.
     */
    public PreferenceWidgetLambda(androidx.compose.ui.graphics.vector.ImageVector imageVector, String str, String str2, String str3, Function0 function0, boolean z, String str4, Function0 function02, ComposableLambda composableLambda, int i, int i2) {
        this.variant = 1;
        this.items = imageVector;
        this.text = str;
        this.label = str2;
        this.list = str3;
        this.onDismiss = function0;
        this.enabled = z;
        this.actions = str4;
        this.callback = function02;
        this.extra = composableLambda;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Shared by LazyColumn and LazyRow, which is why list and actions are typed Object. For
     * variant 2 they must hold an Arrangement.Vertical and an Alignment.Horizontal; for variant 3,
     * an Arrangement.Horizontal and an Alignment.Vertical. Any other variant value sends these
     * slots to a branch whose casts they do not fit.
     */
    public PreferenceWidgetLambda(Modifier text, LazyListState label, PaddingValues items, Object list, Object actions, FlingBehavior callback, boolean enabled, OverscrollEffect onDismiss, Function1 extra, int changedBits, int forceBits, int variant) {
        this.variant = variant;
        this.text = text;
        this.label = label;
        this.items = items;
        this.list = list;
        this.actions = actions;
        this.callback = callback;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.extra = extra;
        this.changedBits = changedBits;
        this.forceBits = forceBits;
    }

    /**
     * Variant 4, read by the default branch. The first Function0 sits in onDismiss, the Function3
     * in callback and the PaddingValues in extra.
     */
    public PreferenceWidgetLambda(Function0 onDismiss, Modifier text, Function0 label, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource items, Shape list, ButtonColors actions, PaddingValues extra, Function3 callback, int changedBits, int forceBits) {
        this.variant = 4;
        this.onDismiss = onDismiss;
        this.text = text;
        this.label = label;
        this.enabled = enabled;
        this.items = items;
        this.list = list;
        this.actions = actions;
        this.extra = extra;
        this.callback = callback;
        this.changedBits = changedBits;
        this.forceBits = forceBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                {
                    String text = (String) this.text;
                    String label = (String) this.label;
                    List items = (List) this.items;
                    ArrayList list = (ArrayList) this.list;
                    ArrayList actions = (ArrayList) this.actions;
                    Function3 callback = (Function3) this.callback;
                    Function0 onDismiss = (Function0) this.onDismiss;
                    Function2 extra = (Function2) this.extra;

                    // changedBits | 1 sets the force bit, so 8 becomes 9 and the dialog re-runs
                    // rather than skipping.
                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    TriStateListDialogKt.TriStateListDialog(text, label, items, list, actions, callback, onDismiss, extra, enabled, composer, $dirty, forceBits);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.ui.graphics.vector.ImageVector items = (androidx.compose.ui.graphics.vector.ImageVector) this.items;
                    String text = (String) this.text;
                    String label = (String) this.label;
                    String list = (String) this.list;
                    Function0 onDismiss = (Function0) this.onDismiss;
                    String actions = (String) this.actions;
                    Function0 callback = (Function0) this.callback;
                    ComposableLambda extra = (ComposableLambda) this.extra;

                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // extra is held as a ComposableLambda but handed over where InfoScreen takes a
                    // Function3.
                    InfoScreenKt.InfoScreen(items, text, label, list, onDismiss, enabled, actions, callback, (Function3) extra, composer, $dirty, forceBits);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier text = (Modifier) this.text;
                    LazyListState label = (LazyListState) this.label;
                    PaddingValues items = (PaddingValues) this.items;
                    androidx.compose.foundation.layout.Arrangement.Vertical list = (androidx.compose.foundation.layout.Arrangement.Vertical) this.list;
                    androidx.compose.ui.Alignment.Horizontal actions = (androidx.compose.ui.Alignment.Horizontal) this.actions;
                    FlingBehavior callback = (FlingBehavior) this.callback;
                    OverscrollEffect onDismiss = (OverscrollEffect) this.onDismiss;
                    Function1 extra = (Function1) this.extra;

                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // The trailing mask has one bit per callee parameter position. This call fills
                    // the fourth position with an explicit false, so the low three bits stay and
                    // the rest move up one, leaving bit 3 clear. For example, forceBits 10 (1010)
                    // becomes 2 | 16 = 18 (10010). The changed flags passed here carry only the
                    // force bit.
                    androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(text, label, items, false, list, actions, callback, enabled, onDismiss, extra, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (forceBits & 7) | (forceBits & ~7) << 1);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier text = (Modifier) this.text;
                    LazyListState label = (LazyListState) this.label;
                    PaddingValues items = (PaddingValues) this.items;
                    androidx.compose.foundation.layout.Arrangement.Horizontal list = (androidx.compose.foundation.layout.Arrangement.Horizontal) this.list;
                    androidx.compose.ui.Alignment.Vertical actions = (androidx.compose.ui.Alignment.Vertical) this.actions;
                    FlingBehavior callback = (FlingBehavior) this.callback;
                    OverscrollEffect onDismiss = (OverscrollEffect) this.onDismiss;
                    Function1 extra = (Function1) this.extra;

                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // Same widening as the LazyColumn branch, for the same explicit false in the
                    // fourth position.
                    androidx.compose.foundation.lazy.LazyDslKt.LazyRow(text, label, items, false, list, actions, callback, enabled, onDismiss, extra, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (forceBits & 7) | (forceBits & ~7) << 1);
                    return Unit.INSTANCE;
                }
            // Reached by variant 4 and by any variant above 4.
            default:
                {
                    Function0 onDismiss = (Function0) this.onDismiss;
                    Modifier text = (Modifier) this.text;
                    Function0 label = (Function0) this.label;
                    androidx.compose.foundation.interaction.MutableInteractionSource items = (androidx.compose.foundation.interaction.MutableInteractionSource) this.items;
                    Shape list = (Shape) this.list;
                    ButtonColors actions = (ButtonColors) this.actions;
                    PaddingValues extra = (PaddingValues) this.extra;
                    Function3 callback = (Function3) this.callback;

                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // changedBits | 1 forces a re-run, and forceBits goes to Button unchanged.
                    ButtonKt.Button(onDismiss, text, label, enabled, items, list, actions, extra, callback, composer, $dirty, forceBits);
                    return Unit.INSTANCE;
                }
        }
    }
}
