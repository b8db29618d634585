/*
 * Packs several no-argument UI actions into one Function0, where kind picks the action and target
 * and enabled are read differently by each. Kind 0 opens the settings search screen on a
 * Navigator, kind 1 may call a callback, and kind 2 and every higher kind may emit Unit on a
 * shared flow. Every branch returns Unit.INSTANCE, so callers can use any kind where a Kotlin ()
 * -> Unit is expected.
 */
package eu.kanade.presentation.more.settings.screen.player;

import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import eu.kanade.presentation.more.settings.screen.SettingsSearchScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import cafe.adriel.voyager.navigator.Navigator;

public final class PlayerSettingsActionRunner implements Function0 {
  // Selects which action invoke() runs.
  public final int kind;
  /**
   * invoke() casts this to a Navigator, Function0, MutableSharedFlow or text input service adapter
   * depending on kind, so a wrong type for the kind throws ClassCastException only when the action
   * runs.
   */
  public final Object target;
  /**
   * For kind 0 it picks replace over push, for kind 1 a true value suppresses the callback, and
   * for the other kinds it gates the emission.
   */
  public final boolean enabled;

  /**
   * Kind 0 only. target must be a Navigator here.
   */
  public PlayerSettingsActionRunner(Navigator navigator, boolean z) {
    this.kind = 0;
    this.target = navigator;
    this.enabled = z;
  }

  /**
   * Any kind other than 0, 1 or 2 falls to the default branch, so for example 3 or 7 both mean the
   * input adapter action.
   */
  public PlayerSettingsActionRunner(boolean z, int kind, Object obj) {
    this.kind = kind;
    this.enabled = z;
    this.target = obj;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        Navigator navigator = (Navigator) this.target;
        PlayerSettingsMainScreen playerSettingsMainScreen = PlayerSettingsMainScreen.INSTANCE;
        SettingsSearchScreen settingsSearchScreen = new SettingsSearchScreen(true);
        playerSettingsMainScreen.getClass();
        // Voyager's replace swaps the top screen for the search screen, while push stacks it on
        // top so Back returns to the current screen.
        if (this.enabled) {
          navigator.replace(settingsSearchScreen);
        } else {
          navigator.push(settingsSearchScreen);
        }
        return Unit.INSTANCE;

      case 1:
        Function0 function0 = (Function0) this.target;
        // The callback runs only when enabled is false, the opposite of the other flow-emitting
        // kinds.
        if (!this.enabled) {
          function0.invoke();
        }
        return Unit.INSTANCE;

      case 2:
        MutableSharedFlow mutableSharedFlow = (MutableSharedFlow) this.target;
        if (this.enabled) {
          // tryEmit never suspends, so the action stays a plain synchronous call.
          mutableSharedFlow.tryEmit(Unit.INSTANCE);
        }
        return Unit.INSTANCE;

      default:
        LegacyPlatformTextInputServiceAdapter swipeItem = (LegacyPlatformTextInputServiceAdapter) this.target;
        if (this.enabled) {
          // The cast requires the Android implementation of the adapter.
          MutableSharedFlow flow = ((AndroidLegacyPlatformTextInputServiceAdapter) swipeItem).getStylusHandwritingTrigger();
          // When the adapter has no trigger flow, the action does nothing.
          if (flow != null) {
            Unit unit = Unit.INSTANCE;
            ((SharedFlowImpl) flow).tryEmit(unit);
          }
        }
        return Unit.INSTANCE;
    }
  }
}
