package eu.kanade.presentation.more.settings.screen.player;

import eu.kanade.presentation.more.settings.widget.AppThemeModePreferenceWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;

import t1.s_2;

import tachiyomi.presentation.core.components.SettingsItemsKt;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * Composable lambdas sharing one label. Kind 0 returns the localized text, kinds 1 and 2 draw it
 * with pf.b, and any other kind draws a LabelItem.
 */
public final class PlayerSettingsItemComposable implements Function2 {
  public final int kind;
  public final we.a_2 label;

  /**
   * The int argument is ignored, so this constructor always selects the default LabelItem branch.
   */
  public PlayerSettingsItemComposable(we.a_2 stringResource, int i) {
    this.kind = 3;
    this.label = stringResource;
  }

  public PlayerSettingsItemComposable(we.a_2 stringResource, int i, byte b) {
    this.kind = i;
    this.label = stringResource;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    we.a_2 stringResource = this.label;
    switch (i) {
      case 0:
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // These two Z calls are followed by two p(false) calls, so change them together.
        composer.Z(-670072754);
        composer.Z(870593082);
        String text = LocalizeKt.stringResource(stringResource, composer);
        composer.p(false);
        composer.p(false);
        return text;
      case 1:
        s_2 composer2 = (s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Reading the field makes sure the widget file class is initialized.
        Object themeModes = AppThemeModePreferenceWidgetKt.themeModes;
        // The second argument is false only when the low two bits of the flags equal 2. For
        // example, 2 gives false, while 3 and 0 give true.
        if (composer2.P(intValue & 1, (intValue & 3) != 2)) {
          pf.b(LocalizeKt.stringResource(stringResource, composer2), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
          // Reached when P returns false, so no text is drawn on this pass.
          composer2.S();
        }
        return Unit.INSTANCE;
      case 2:
        s_2 composer3 = (s_2) obj;
        int intValue2 = ((Integer) obj2).intValue();
        if (composer3.P(intValue2 & 1, (intValue2 & 3) != 2)) {
          pf.b(LocalizeKt.stringResource(stringResource, composer3), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
        } else {
          composer3.S();
        }
        return Unit.INSTANCE;
      default:
        s_2 composer4 = (s_2) obj;
        ((Integer) obj2).getClass();
        SettingsItemsKt.LabelItem(stringResource, composer4, t1.b_2.v(1));
        return Unit.INSTANCE;
    }
  }
}
