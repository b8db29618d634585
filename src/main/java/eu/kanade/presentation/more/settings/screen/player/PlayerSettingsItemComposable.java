/*
 * Wraps one localized string resource as a composable body, with kind selecting how it is shown:
 * kind 0 returns the string itself, kinds 1 and 2 render it as plain text, and every other kind
 * renders it as a settings label item. Each call resolves the text through the current Composer,
 * so it follows the active locale on recomposition.
 */
package eu.kanade.presentation.more.settings.screen.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;

import androidx.compose.runtime.Composer;

import tachiyomi.presentation.core.components.SettingsItemsKt;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class PlayerSettingsItemComposable implements Function2 {
  public final int kind;
  public final dev.icerock.moko.resources.StringResource label;

  /**
   * The int argument is ignored, so this overload always builds kind 3, the label item.
   */
  public PlayerSettingsItemComposable(dev.icerock.moko.resources.StringResource stringResource, int i) {
    this.kind = 3;
    this.label = stringResource;
  }

  /**
   * The byte only tells this overload apart from the other one; the int chosen here becomes the
   * kind.
   */
  public PlayerSettingsItemComposable(dev.icerock.moko.resources.StringResource stringResource, int i, byte b) {
    this.kind = i;
    this.label = stringResource;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    dev.icerock.moko.resources.StringResource stringResource = this.label;
    switch (i) {
      case 0:
        // Kind 0 yields the localized String rather than Unit, inside two nested replace groups
        // that must each end in reverse order.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        composer.startReplaceGroup(-670072754);
        composer.startReplaceGroup(870593082);
        String text = LocalizeKt.stringResource(stringResource, composer);
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return text;
      case 1:
        Composer composer2 = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body runs unless the changed flags show no input changed and the composer allows
        // skipping; if skipped, skipToGroupEnd keeps the previous output.
        if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          BridgesKt.Text(LocalizeKt.stringResource(stringResource, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
          composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) obj;
        int intValue2 = ((Integer) obj2).intValue();
        // Same as kind 1; the two kinds differ only in their value.
        if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
          BridgesKt.Text(LocalizeKt.stringResource(stringResource, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
        } else {
          composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        Composer composer4 = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags(1) sets the lowest changed bit, which Compose uses to force LabelItem
        // to run again instead of skipping.
        SettingsItemsKt.LabelItem(LocalizeKt.stringResource(stringResource, composer4), composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
  }
}
