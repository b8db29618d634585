/*
 * Each call builds a new Compose snapshot state holding a Boolean, compared by structural
 * equality, so every caller gets its own independent state.
 */
package eu.kanade.presentation.more.settings.screen.player;

import kotlin.jvm.functions.Function0;

public final class GesturesEnabledProvider implements Function0 {
  @Override
  public final Object invoke() {
    PlayerSettingsGesturesScreen playerSettingsGesturesScreen = PlayerSettingsGesturesScreen.INSTANCE;
    // The initial value is false.
    return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
  }
}
