package eu.kanade.presentation.anime.components;

import kotlin.jvm.functions.Function0;

public final class BooleanValueLambda implements Function0 {
   public final boolean value;

   public BooleanValueLambda(boolean value) {
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // read the header file's markdown annotator (a renderer not served here) to initialise it
      return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
   }
}
