package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui2.ma_2;

/**
 * Holds every SearchToolbar argument so the call can be repeated later with the same values and
 * whichever composer is supplied.
 */
public final class AppBarSlotLambda implements Function2 {
   public final String title;
   public final Function1 onNavigate;
   public final f2.s_2 insets;
   public final Function2 content;
   public final Function0 onInit;
   public final boolean enabled;
   public final Function1 onAction;
   public final Function0 onFilter;
   public final Function3 actions;
   public final ma_2 icon;
   public final u3.e0_2 colors;
   public final h0.n_2 style;
   public final int changedBits;
   public final int changedBits2;
   public final int flags;

   public AppBarSlotLambda(
      String title,
      Function1 onNavigate,
      f2.s_2 insets,
      Function2 content,
      Function0 onInit,
      boolean enabled,
      Function1 onAction,
      Function0 onFilter,
      Function3 actions,
      ma_2 icon,
      u3.e0_2 colors,
      h0.n_2 style,
      int changedBits,
      int changedBits2,
      int flags
   ) {
      this.title = title;
      this.onNavigate = onNavigate;
      this.insets = insets;
      this.content = content;
      this.onInit = onInit;
      this.enabled = enabled;
      this.onAction = onAction;
      this.onFilter = onFilter;
      this.actions = actions;
      this.icon = icon;
      this.colors = colors;
      this.style = style;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      t1.s_2 composer = (t1.s_2) composerArg;
      // changedBits gets its low bit forced to 1 before going through v. changedBits2 goes through
      // v as is, and flags is passed untouched. changedArg is never read.
      int changed = t1.b_2.v(this.changedBits | 1);
      int changed1 = t1.b_2.v(this.changedBits2);
      AppBarKt.SearchToolbar(
         this.title,
         this.onNavigate,
         this.insets,
         this.content,
         this.onInit,
         this.enabled,
         this.onAction,
         this.onFilter,
         this.actions,
         this.icon,
         this.colors,
         this.style,
         composer,
         changed,
         changed1,
         this.flags
      );
      return Unit.INSTANCE;
   }
}
