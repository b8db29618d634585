package eu.kanade.presentation.more.settings.screen.player.custombutton.components;

import app.compose.v_2;

import app.textfield.u_2;

import eu.kanade.tachiyomi.ui.player.controls.BottomRightPlayerControlsKt;

import f0.b2_2;

import f2.j_2;
import f2.s_2;

import app.ui.compose4.i1;
import app.ui.compose4.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import l0.d0_2;

import app.ui2.db_2;

import t1.b1_2;
import t1.f3_2;
import t1.n_2;

import tachiyomi.domain.custombuttons.model.CustomButton;

import u3.x_2;

/**
 * Three composable bodies in one class. Each constructor fixes kind and stores different types in
 * the shared fields, and invoke casts them back according to kind. Keep constructors and casts in
 * step.
 */
public final class CustomButtonComponentContent implements Function2 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object state;
  public final Object other;
  public final Object extra;
  public final Object extraTwo;
  public final boolean isEnabled;
  public final Object content;

  /**
   * Kind 2 forwards these arguments unchanged to e_2.e; the trailing int is not stored.
   */
  public CustomButtonComponentContent(s_2 modifier3, d0_2 second, i1 composeState, i_2 other, j_2 extra, b2_2 extraTwo, boolean z, Function1 function1, int i) {
    this.kind = 2;
    this.first = modifier3;
    this.second = second;
    this.state = composeState;
    this.other = other;
    this.extra = extra;
    this.extraTwo = extraTwo;
    this.isEnabled = z;
    this.content = function1;
  }

  /**
   * Kind 1 reorders fields: second holds the first Function0, extra and extraTwo the later ones,
   * and content the modifier. This matches the casts in case 1.
   */
  public CustomButtonComponentContent(CustomButton customButton, String str, String str2, Function0 function0, boolean z, Function0 function02, Function0 function03, s_2 modifier3, int i) {
    this.kind = 1;
    this.first = customButton;
    this.state = str;
    this.other = str2;
    this.second = function0;
    this.isEnabled = z;
    this.extra = function02;
    this.extraTwo = function03;
    this.content = modifier3;
  }

  /**
   * Kind 0 draws a button labelled by stringResource, enabled from the two text states and z.
   */
  public CustomButtonComponentContent(boolean z, Function4 function4, Function0 function0, b1_2 mutableState, b1_2 mutableState2, b1_2 mutableState3, b1_2 mutableState4, we.a_2 stringResource) {
    this.kind = 0;
    this.isEnabled = z;
    this.first = function4;
    this.second = function0;
    this.state = mutableState;
    this.other = mutableState2;
    this.extra = mutableState3;
    this.extraTwo = mutableState4;
    this.content = stringResource;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    boolean z = this.isEnabled;
    switch (i) {
      case 0:
        Function4 function4 = (Function4) this.first;
        Function0 function0 = (Function0) this.second;
        f3_2 mutableState = (b1_2) this.state;
        f3_2 mutableState2 = (b1_2) this.other;
        b1_2 mutableState3 = (b1_2) this.extra;
        b1_2 mutableState4 = (b1_2) this.extraTwo;
        we.a_2 stringResource = (we.a_2) this.content;
        t1.s_2 composer = (t1.s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // False only when the low two bits of the flags equal 2. Then nothing is drawn and S runs
        // instead.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
          // The button is active only when both texts are filled in and the flag is off.
          boolean z2 = ((String) mutableState.getValue()).length() > 0 && ((x_2) mutableState2.getValue()).a.e.length() > 0 && !z;
          // A new c2.b_2 is built only if f reports a change for either function or M returns
          // n_2.a. Otherwise the stored one is reused. The four states take no part in this check.
          boolean changed = composer.f(function4) | composer.f(function0);
          Object remembered = composer.M();
          if (changed || remembered == n_2.a) {
            c2.b_2 onClick = new c2.b_2(function4, function0, mutableState, mutableState2, mutableState3, mutableState4, 1);
            composer.k0(onClick);
            remembered = onClick;
          }
          // z2 is the third argument, so an empty text or a set flag disables the button.
          db_2.p((Function0) remembered, null, z2, null, null, null, v_2.e(2108591285, new u_2(stringResource, 10), composer), composer, 805306368, 506);
        } else {
          composer.S();
        }
        return Unit.INSTANCE;

      case 1:
        CustomButton customButton = (CustomButton) this.first;
        String str = (String) this.state;
        String str2 = (String) this.other;
        Function0 function02 = (Function0) this.second;
        Function0 function03 = (Function0) this.extra;
        Function0 function04 = (Function0) this.extraTwo;
        s_2 modifier3 = (s_2) this.content;
        t1.s_2 composer2 = (t1.s_2) obj;
        ((Integer) obj2).getClass();
        // All fields pass through in their original constructor order, with z as the fifth
        // argument.
        BottomRightPlayerControlsKt.BottomRightPlayerControls(customButton, str, str2, function02, z, function03, function04, modifier3, composer2, t1.b_2.v(1));
        return Unit.INSTANCE;

      default:
        s_2 modifier32 = (s_2) this.first;
        d0_2 second = (d0_2) this.second;
        i1 composeState = (i1) this.state;
        i_2 other = (i_2) this.other;
        j_2 extra = (j_2) this.extra;
        b2_2 extraTwo = (b2_2) this.extraTwo;
        Function1 function1 = (Function1) this.content;
        t1.s_2 composer3 = (t1.s_2) obj;
        ((Integer) obj2).getClass();
        com.google.common.util.concurrent.e_2.e(modifier32, second, composeState, other, extra, extraTwo, z, function1, composer3, t1.b_2.v(1));
        return Unit.INSTANCE;
    }
  }
}
