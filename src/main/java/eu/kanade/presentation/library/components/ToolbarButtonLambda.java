/*
 * One class serves three composable restarts, chosen by the constructor that built it: kind 0
 * recomposes LibraryToolbar, kind 1 calls l1.k.a, and kind 2 calls ButtonKt.Button. All three
 * constructors store their differently typed arguments in the same Object fields. invoke casts
 * each field back to the type its kind expects, so a field's meaning depends entirely on kind, and
 * the field names do not describe the values. Every branch checks the incoming Integer only for
 * null and rebuilds the masks from flags and extraFlags.
 */
package eu.kanade.presentation.library.components;

import app.compat.p2_2;

import f0.b2_2;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import m2.p0_2;

import app.ui2.ma_2;

import tachiyomi.presentation.core.components.material.ButtonColors;
import tachiyomi.presentation.core.components.material.ButtonElevation;
import tachiyomi.presentation.core.components.material.ButtonKt;

public final class ToolbarButtonLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Each Object field is written by all three constructors with a different type. When changing
     * a constructor, keep the matching cast in invoke in step with it.
     */
    public final Object title;
    public final Object subtitle;
    public final Object onSearch;
    public final Object onBack;
    public final Object onClick;
    public final Object icon;
    public final Object colors;
    public final Object modifier;
    public final Object content;
    public final int flags;
    public final int extraFlags;

    /**
     * Kind 0: the five Function0 parameters land in onBack, onClick, icon, colors and modifier in
     * that order, and the ma_2 value lands in content. LibraryToolbar therefore receives them back
     * in the same parameter order.
     */
    public ToolbarButtonLambda(LibraryToolbarTitle libraryToolbarTitle, boolean z, String str, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, ma_2 scrollBehavior, int i, int i2) {
        this.kind = 0;
        this.title = libraryToolbarTitle;
        this.enabled = z;
        this.subtitle = str;
        this.onSearch = function1;
        this.onBack = function0;
        this.onClick = function02;
        this.icon = function03;
        this.colors = function04;
        this.modifier = function05;
        this.content = scrollBehavior;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Kind 1: the Function1 goes to onSearch and the boolean to enabled, while the remaining
     * values fill title, subtitle, onBack, onClick, icon, colors, modifier and content in order.
     */
    public ToolbarButtonLambda(f2.s_2 modifier3, m0.a0_2 lazyItemsSpec, m0.e_2 toolbarItems, i1 composeState, b2_2 toolbarState, boolean z, p2_2 toolbarColors, j0.k toolbarLayout, j0.i_2 toolbarContent, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.title = modifier3;
        this.subtitle = lazyItemsSpec;
        this.onBack = toolbarItems;
        this.onClick = composeState;
        this.icon = toolbarState;
        this.enabled = z;
        this.colors = toolbarColors;
        this.modifier = toolbarLayout;
        this.content = toolbarContent;
        this.onSearch = function1;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Kind 2: onBack and onClick hold the two Function0 values, onSearch holds the ButtonElevation
     * and content holds the Function3 slot, so onSearch is not a function in this kind.
     */
    public ToolbarButtonLambda(Function0 function0, f2.s_2 modifier3, Function0 function02, boolean z, h0.n_2 channel, ButtonElevation buttonElevation, p0_2 textStyleHolder, ButtonColors buttonColors, i1 composeState, Function3 function3, int i, int i2) {
        this.kind = 2;
        this.onBack = function0;
        this.title = modifier3;
        this.onClick = function02;
        this.enabled = z;
        this.subtitle = channel;
        this.onSearch = buttonElevation;
        this.icon = textStyleHolder;
        this.colors = buttonColors;
        this.modifier = composeState;
        this.content = function3;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // onClick, onBack and title are read once up front because every branch casts them, each
        // to its own type.
        Object obj5 = this.onClick;
        Object obj3 = this.onBack;
        Object obj4 = this.title;
        switch (i) {
            case 0:
                LibraryToolbarTitle libraryToolbarTitle = (LibraryToolbarTitle) obj4;
                String str = (String) this.subtitle;
                Function1 function1 = (Function1) this.onSearch;
                Function0 function02 = (Function0) obj3;
                Function0 function03 = (Function0) obj5;
                Function0 function04 = (Function0) this.icon;
                Function0 function05 = (Function0) this.colors;
                Function0 function06 = (Function0) this.modifier;
                ma_2 scrollBehavior = (ma_2) this.content;
                t1.s_2 composer = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                // flags gains bit 0 before t1.b_2.v, so 2 becomes 3. extraFlags goes through
                // t1.b_2.v as is.
                LibraryToolbarKt.LibraryToolbar(libraryToolbarTitle, this.enabled, str, function1, function02, function03, function04, function05, function06, scrollBehavior, composer, t1.b_2.v(this.flags | 1), t1.b_2.v(this.extraFlags));
                return Unit.INSTANCE;
            case 1:
                f2.s_2 modifier3 = (f2.s_2) obj4;
                m0.a0_2 lazyItemsSpec = (m0.a0_2) this.subtitle;
                m0.e_2 toolbarItems = (m0.e_2) obj3;
                i1 composeState = (i1) obj5;
                b2_2 toolbarState = (b2_2) this.icon;
                p2_2 toolbarColors = (p2_2) this.colors;
                j0.k toolbarLayout = (j0.k) this.modifier;
                j0.i_2 toolbarContent = (j0.i_2) this.content;
                Function1 function12 = (Function1) this.onSearch;
                t1.s_2 composer2 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                // Mask handling matches kind 0: flags|1 and extraFlags both pass through t1.b_2.v.
                l1.k.a(modifier3, lazyItemsSpec, toolbarItems, composeState, toolbarState, this.enabled, toolbarColors, toolbarLayout, toolbarContent, function12, composer2, t1.b_2.v(this.flags | 1), t1.b_2.v(this.extraFlags));
                return Unit.INSTANCE;
            default:
                Function0 function08 = (Function0) obj3;
                f2.s_2 modifier32 = (f2.s_2) obj4;
                Function0 function09 = (Function0) obj5;
                h0.n_2 channel = (h0.n_2) this.subtitle;
                ButtonElevation buttonElevation = (ButtonElevation) this.onSearch;
                p0_2 textStyleHolder = (p0_2) this.icon;
                ButtonColors buttonColors = (ButtonColors) this.colors;
                i1 composeState2 = (i1) this.modifier;
                Function3 function3 = (Function3) this.content;
                t1.s_2 composer3 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                // Unlike kinds 0 and 1, extraFlags is passed to Button directly, without t1.b_2.v.
                // Only flags|1 is converted.
                ButtonKt.Button(function08, modifier32, function09, this.enabled, channel, buttonElevation, textStyleHolder, buttonColors, composeState2, function3, composer3, t1.b_2.v(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
