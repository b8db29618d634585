/*
 * Stores the arguments of one of thirteen composable calls in four untyped slots and two ints, and
 * runs that call when invoked with a composer and an Integer. Each typed constructor fixes type
 * and spreads its values over first, second, third and fourth in its own order, which must match
 * the casts in the case with the same number. The general constructor takes type from the caller
 * and is the only way to reach cases 0, 9 and the default. Casts happen only in invoke, so a slot
 * filled with the wrong kind of value fails there with a ClassCastException, not when the lambda
 * is built.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.more.settings.PreferenceScaffoldKt;
import eu.kanade.presentation.more.settings.screen.SettingsDownloadScreen;
import eu.kanade.presentation.player.components.OutlinedNumericChooserKt;
import eu.kanade.presentation.track.TrackInfoDialogHomeKt;
import eu.kanade.presentation.util.NavigatorKt;
import eu.kanade.tachiyomi.ui.player.controls.components.VerticalSlidersKt;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheetKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.ClosedRange;

import tachiyomi.presentation.core.components.SettingsItemsKt;
import tachiyomi.presentation.core.components.material.AlertDialogKt;

public final class ComponentContentLambda2 implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int type;
   /**
    * firstNumber and secondNumber hold each target's int arguments; invoke decides per branch
    * which one, if either, feeds the changed value and which is passed as a plain argument.
    */
   public final int firstNumber;
   /**
    * The four slots are typed Object because their contents differ per type; the constructor for
    * that type shows what sits in each.
    */
   public final Object first;
   public final Object second;
   public final int secondNumber;
   public final Object third;
   public final Object fourth;

   /**
    * Type 4, OutlinedNumericChooser: firstNumber becomes its first argument and secondNumber its
    * fourth, between modifier and label.
    */
   public ComponentContentLambda2(int firstNumber, Function1 first, f2.s_2 second, int secondNumber, Function2 third, Function2 fourth, int changed) {
      this.type = 4;
      this.firstNumber = firstNumber;
      this.first = first;
      this.second = second;
      this.secondNumber = secondNumber;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Type 6, VerticalNumericSlider: first is the range, fourth the second ClosedRange passed as
    * step0, firstNumber the leading argument and secondNumber the source of the changed value.
    */
   public ComponentContentLambda2(int firstNumber, ClosedRange first, f2.s_2 second, Integer third, ClosedRange fourth, int secondNumber) {
      this.type = 6;
      this.firstNumber = firstNumber;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 3, the screen's SelectionDialog: onDismiss goes into fourth and onSelect into second,
    * matching the casts in case 3 rather than parameter order.
    */
   public ComponentContentLambda2(SettingsDownloadScreen first, int firstNumber, Function0 fourth, Function1 second, Function0 third, int secondNumber) {
      this.type = 3;
      this.first = first;
      this.firstNumber = firstNumber;
      this.fourth = fourth;
      this.second = second;
      this.third = third;
      this.secondNumber = secondNumber;
   }

   /**
    * The caller picks type here, so the kind expected in each slot depends on it; for example
    * fourth must be a Function0 for case 0, a Function4 for case 9 and a Function3 for the default
    * branch.
    */
   public ComponentContentLambda2(Object first, Object second, Object third, Function fourth, int firstNumber, int secondNumber, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 11, SettingsItemWithSummary: second holds the title and first the subtitle; firstNumber
    * and secondNumber become its second and fifth arguments.
    */
   public ComponentContentLambda2(String second, int firstNumber, String first, Function1 third, int secondNumber, Function0 fourth, int changed) {
      this.type = 11;
      this.second = second;
      this.firstNumber = firstNumber;
      this.first = first;
      this.third = third;
      this.secondNumber = secondNumber;
      this.fourth = fourth;
   }

   /**
    * Type 1, MarkdownRender: the markdown text goes into second and the modifier into first,
    * swapped relative to the call order.
    */
   public ComponentContentLambda2(String second, f2.s_2 first, m8.h_2 third, ne.c_2 fourth, int firstNumber, int secondNumber) {
      this.type = 1;
      this.second = second;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 5, TrackInfoDialogHome: onClick is kept in fourth and the second string in third.
    */
   public ComponentContentLambda2(String second, Function0 fourth, f2.s_2 first, String third, int firstNumber, int secondNumber) {
      this.type = 5;
      this.second = second;
      this.fourth = fourth;
      this.first = first;
      this.third = third;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 10, SelectItem: the values array is stored in first and firstNumber becomes SelectItem's
    * third argument, between values and valueLabel.
    */
   public ComponentContentLambda2(String second, Object[] first, int firstNumber, Function1 third, Function1 fourth, int secondNumber) {
      this.type = 10;
      this.second = second;
      this.first = first;
      this.firstNumber = firstNumber;
      this.third = third;
      this.fourth = fourth;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 7, QualitySheet: the plain List goes into first and the ArrayList into second;
    * firstNumber is passed third and secondNumber last.
    */
   public ComponentContentLambda2(List first, ArrayList second, int firstNumber, Function2 third, f2.s_2 fourth, int changed, int secondNumber) {
      this.type = 7;
      this.first = first;
      this.second = second;
      this.firstNumber = firstNumber;
      this.third = third;
      this.fourth = fourth;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 8: firstNumber is placed third in the call, after the string and before the content
    * slot.
    */
   public ComponentContentLambda2(ki.a_2 first, String second, int firstNumber, ke.d_2 third, ne.i_2 fourth, int secondNumber) {
      this.type = 8;
      this.first = first;
      this.second = second;
      this.firstNumber = firstNumber;
      this.third = third;
      this.fourth = fourth;
      this.secondNumber = secondNumber;
   }

   /**
    * Type 2, PreferenceScaffold: content, a Function3, sits in second, actions in third and
    * onBackPressed in fourth.
    */
   public ComponentContentLambda2(we.a_2 first, Function3 second, Function0 fourth, Function2 third, int firstNumber, int secondNumber) {
      this.type = 2;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.firstNumber = firstNumber;
      this.secondNumber = secondNumber;
   }

   /**
    * Every branch casts its first argument to t1.s_2 as the composer and casts the second to
    * Integer before unboxing it, so anything but a non-null Integer there throws.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      // Two int conventions: branches 0, 1, 2, 5, 9 and the default build the changed value from 1
      // | firstNumber and pass secondNumber last, while 3, 6, 8 and 10 build it from 1 |
      // secondNumber and pass firstNumber as an ordinary argument; 4, 7 and 11 use neither for it.
      switch (this.type) {
         case 0: {
            final s2.f_2 icon = (s2.f_2) this.first;
            final String text = (String) this.second;
            final m2.t_2 color = (m2.t_2) this.third;
            final Function0 onClick = (Function0) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            // Example: with firstNumber 6, the value handed to t1.b_2.v is 1 | 6 = 7, and
            // secondNumber goes through as the last argument.
            AnimeInfoHeaderKt.InfoHeaderTitle(icon, text, color, onClick, composer, t1.b_2.v(1 | this.firstNumber), this.secondNumber);
            return Unit.INSTANCE;
         }
         case 1: {
            final String markdown = (String) this.second;
            final f2.s_2 modifier = (f2.s_2) this.first;
            final m8.h_2 content = (m8.h_2) this.third;
            final ne.c_2 style = (ne.c_2) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            MarkdownRenderKt.MarkdownRender(markdown, modifier, content, style, composer, t1.b_2.v(1 | this.firstNumber), this.secondNumber);
            return Unit.INSTANCE;
         }
         case 2: {
            final we.a_2 title = (we.a_2) this.first;
            final Function3 content = (Function3) this.second;
            final Function0 onBackPressed = (Function0) this.fourth;
            final Function2 actions = (Function2) this.third;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            PreferenceScaffoldKt.PreferenceScaffold(title, content, onBackPressed, actions, composer, t1.b_2.v(1 | this.firstNumber), this.secondNumber);
            return Unit.INSTANCE;
         }
         case 3: {
            final SettingsDownloadScreen screen = (SettingsDownloadScreen) this.first;
            final Function0 onDismiss = (Function0) this.fourth;
            final Function1 onSelect = (Function1) this.second;
            final Function0 onConfirm = (Function0) this.third;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            final SettingsDownloadScreen instance = SettingsDownloadScreen.INSTANCE;
            final int changed1 = t1.b_2.v(1 | this.secondNumber);
            // The dialog is called on the stored screen object, with firstNumber as its first
            // argument.
            screen.SelectionDialog(this.firstNumber, onDismiss, onSelect, onConfirm, composer, changed1);
            return Unit.INSTANCE;
         }
         case 4: {
            final Function1 onValueChange = (Function1) this.first;
            final f2.s_2 modifier = (f2.s_2) this.second;
            final Function2 label = (Function2) this.third;
            final Function2 placeholder = (Function2) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            // The changed value here comes from a fixed constant, so neither stored int influences
            // it.
            final int changed1 = t1.b_2.v(14355841);
            OutlinedNumericChooserKt.OutlinedNumericChooser(this.firstNumber, onValueChange, modifier, this.secondNumber, label, placeholder, composer, changed1);
            return Unit.INSTANCE;
         }
         case 5: {
            final String title = (String) this.second;
            final Function0 onClick = (Function0) this.fourth;
            final f2.s_2 modifier = (f2.s_2) this.first;
            final String subtitle = (String) this.third;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            TrackInfoDialogHomeKt.TrackInfoDialogHome(title, onClick, modifier, subtitle, composer, t1.b_2.v(1 | this.firstNumber), this.secondNumber);
            return Unit.INSTANCE;
         }
         case 6: {
            final ClosedRange range = (ClosedRange) this.first;
            final f2.s_2 modifier = (f2.s_2) this.second;
            // Kept boxed, so a null stored for stepping reaches VerticalNumericSlider as null
            // instead of failing on unboxing.
            final Integer stepping = (Integer) this.third;
            final ClosedRange step0 = (ClosedRange) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            final int changed1 = t1.b_2.v(1 | this.secondNumber);
            VerticalSlidersKt.VerticalNumericSlider(this.firstNumber, range, modifier, stepping, step0, composer, changed1);
            return Unit.INSTANCE;
         }
         case 7: {
            final List titles = (List) this.first;
            final ArrayList states = (ArrayList) this.second;
            final Function2 target = (Function2) this.third;
            final f2.s_2 modifier = (f2.s_2) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            // Built from 1 alone; secondNumber is instead passed after the changed value as
            // QualitySheet's last argument.
            final int changed1 = t1.b_2.v(1);
            QualitySheetKt.QualitySheet(titles, states, this.firstNumber, target, modifier, composer, changed1, this.secondNumber);
            return Unit.INSTANCE;
         }
         case 8: {
            final ki.a_2 state = (ki.a_2) this.first;
            final String text = (String) this.second;
            final ke.d_2 content = (ke.d_2) this.third;
            final ne.i_2 style = (ne.i_2) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            final int changed1 = t1.b_2.v(1 | this.secondNumber);
            // Argument order here is state, text, firstNumber, content, style, then composer and
            // the changed value.
            le.o_2.d(state, text, this.firstNumber, content, style, composer, changed1);
            return Unit.INSTANCE;
         }
         case 9: {
            final y8.a_2 navigator = (y8.a_2) this.first;
            final Function1 initialScreen = (Function1) this.second;
            final f2.s_2 modifier = (f2.s_2) this.third;
            final Function4 content = (Function4) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            // navigator, initialScreen, modifier and content come from first to fourth in slot
            // order.
            NavigatorKt.Navigator(navigator, initialScreen, modifier, content, composer, t1.b_2.v(1 | this.firstNumber), this.secondNumber);
            return Unit.INSTANCE;
         }
         case 10: {
            final String title = (String) this.second;
            final Object[] values = (Object[]) this.first;
            final Function1 valueLabel = (Function1) this.third;
            final Function1 onSelect = (Function1) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            final int changed1 = t1.b_2.v(1 | this.secondNumber);
            SettingsItemsKt.SelectItem(title, values, this.firstNumber, valueLabel, onSelect, composer, changed1);
            return Unit.INSTANCE;
         }
         case 11: {
            final String title = (String) this.second;
            final String subtitle = (String) this.first;
            final Function1 onChange = (Function1) this.third;
            final Function0 onClick = (Function0) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            final int changed1 = t1.b_2.v(1);
            // Both stored ints go in as plain arguments, second and fifth, while the changed value
            // comes from 1 alone.
            SettingsItemsKt.SettingsItemWithSummary(title, this.firstNumber, subtitle, onChange, this.secondNumber, onClick, composer, changed1);
            return Unit.INSTANCE;
         }
         // Any type outside 0 to 11 lands here, which only the general constructor can produce;
         // the slots must then hold a modifier, two Function2 and a Function3 or the casts throw.
         default: {
            final f2.s_2 modifier = (f2.s_2) this.first;
            final Function2 title = (Function2) this.second;
            final Function2 text = (Function2) this.third;
            final Function3 buttons = (Function3) this.fourth;
            final t1.s_2 composer = (t1.s_2) p1;
            ((Integer) p2).intValue();
            AlertDialogKt.AlertDialog(modifier, title, text, buttons, composer, t1.b_2.v(this.firstNumber | 1), this.secondNumber);
            return Unit.INSTANCE;
         }
      }
   }
}
