/*
 * Holds three composable bodies for the custom button screens in one Function2, with kind
 * selecting how the generic slot fields are read. Kind 0 draws the confirm button of a create or
 * edit form from four mutable states, kind 1 forwards to the bottom-right player controls, and
 * kind 2 forwards to a LazyColumn. Each constructor fixes the kind and the type stored in each
 * slot, and invoke() casts the slots back to match.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton.components;

import eu.kanade.tachiyomi.ui.player.controls.BottomRightPlayerControlsKt;

import androidx.compose.foundation.gestures.FlingBehavior;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import tachiyomi.domain.custombuttons.model.CustomButton;

import androidx.compose.ui.text.input.TextFieldValue;
import app.compose.BridgesKt;
import tachiyomi.presentation.core.i18n.LocalizeKt;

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
   * Builds kind 2, the LazyColumn; the trailing int is not stored.
   */
  public CustomButtonComponentContent(Modifier modifier3, LazyListState second, PaddingValues composeState, Arrangement.Vertical other, Alignment.Horizontal extra, FlingBehavior extraTwo, boolean z, Function1 function1, int i) {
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
   * Builds kind 1; here second, extra and extraTwo hold callbacks and content holds the Modifier,
   * so slot roles differ from the other kinds.
   */
  public CustomButtonComponentContent(CustomButton customButton, String str, String str2, Function0 function0, boolean z, Function0 function02, Function0 function03, Modifier modifier3, int i) {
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
   * Builds kind 0; the first state must hold a String and the other three TextFieldValues, as
   * invoke() casts them that way.
   */
  public CustomButtonComponentContent(boolean z, Function4 function4, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, dev.icerock.moko.resources.StringResource stringResource) {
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
    // The flag means something different per kind: for kind 0 a true value disables the button,
    // for kind 1 it is passed on as is, and for kind 2 it fills the LazyColumn userScrollEnabled
    // parameter.
    boolean z = this.isEnabled;
    switch (i) {
      case 0:
        Function4 function4 = (Function4) this.first;
        Function0 function0 = (Function0) this.second;
        MutableState mutableState = (MutableState) this.state;
        MutableState mutableState2 = (MutableState) this.other;
        MutableState mutableState3 = (MutableState) this.extra;
        MutableState mutableState4 = (MutableState) this.extraTwo;
        dev.icerock.moko.resources.StringResource stringResource = (dev.icerock.moko.resources.StringResource) this.content;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          // The button is active only when both texts are filled in and the flag is off.
          boolean z2 = ((String) mutableState.getValue()).length() > 0 && ((TextFieldValue) mutableState2.getValue()).getText().length() > 0 && !z;
          // The click lambda is cached in the composer slot and rebuilt only on first composition
          // or when either callback instance changes.
          boolean changed = composer.changedInstance(function4) | composer.changedInstance(function0);
          Object remembered = composer.rememberedValue();
          if (changed || remembered == Composer.Companion.getEmpty()) {
            // The lambda reads the states at click time, so the cached copy still submits the
            // current name and the three texts, then calls function0 after function4.
            Function0 onClick = () -> { function4.invoke(mutableState.getValue(), ((TextFieldValue) mutableState2.getValue()).getText(), ((TextFieldValue) mutableState3.getValue()).getText(), ((TextFieldValue) mutableState4.getValue()).getText()); function0.invoke(); return Unit.INSTANCE; };
            composer.updateRememberedValue(onClick);
            remembered = onClick;
          }
          // The button gets the cached handler and z2 as its enabled value, and its label is a
          // remembered composable that localizes the string resource.
          ButtonKt.TextButton((Function0) remembered, null, z2, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2108591285, true, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, Composer, Integer, Unit>) (scope, c, f) -> { BridgesKt.Text(LocalizeKt.stringResource(stringResource, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); return Unit.INSTANCE; }, composer, 54), composer, 805306368, 506);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;

      case 1:
        CustomButton customButton = (CustomButton) this.first;
        String str = (String) this.state;
        String str2 = (String) this.other;
        Function0 function02 = (Function0) this.second;
        Function0 function03 = (Function0) this.extra;
        Function0 function04 = (Function0) this.extraTwo;
        Modifier modifier3 = (Modifier) this.content;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        // All captured values are forwarded unchanged, with the force bit set so the controls run
        // again.
        BottomRightPlayerControlsKt.BottomRightPlayerControls(customButton, str, str2, function02, z, function03, function04, modifier3, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

      default:
        Modifier modifier32 = (Modifier) this.first;
        LazyListState second = (LazyListState) this.second;
        PaddingValues composeState = (PaddingValues) this.state;
        Arrangement.Vertical other = (Arrangement.Vertical) this.other;
        Alignment.Horizontal extra = (Alignment.Horizontal) this.extra;
        FlingBehavior extraTwo = (FlingBehavior) this.extraTwo;
        Function1 function1 = (Function1) this.content;
        Composer composer3 = (Composer) obj;
        ((Integer) obj2).getClass();
        // false fixes reverseLayout, and function1 supplies the list content; flags 1 force the
        // call to run again.
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier32, second, composeState, false, other, extra, extraTwo, z, null, function1, composer3, RecomposeScopeImplKt.updateChangedFlags(1), 256);
        return Unit.INSTANCE;
    }
  }
}
