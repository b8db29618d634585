package eu.kanade.presentation.anime.components;

import kotlin.jvm.functions.Function0;

public final class BooleanValueLambda implements Function0 {
   public final boolean value;

   public BooleanValueLambda(boolean value) {
      this.value = value;
   }

   @Override
   public final Object invoke() {
      ne.c_2 style = AnimeInfoHeaderKt.markdownStyle;
      return t1.b_2.m(value);
   }
}
