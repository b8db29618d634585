/*
 * Packages a fixed set of settings-content arguments into a two-argument callback that, when
 * called with a composer, forwards them all to DbCursorUtil.settingsContent. The constructor only
 * stores values, so every call reuses the same captured arguments. Only the composer comes from
 * the call; the flag word is derived from the stored changedFlags.
 */
package app.settings.compose;

import app.clock.DbCursorUtil;

import app.ui.CardStyle;
import app.ui.FloatSize;
import app.ui.IconSet;
import app.ui.RoundedShape;

import f2.Modifier3;

import app.ui.compose4.ComposeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.Navigator;

import t1.ComposeRuntime;
import t1.Composer;

public final class SettingsContentInvoker implements Function2 {
    public final Modifier3 settingsState;
    public final Modifier3 listState;
    public final Function1 onAction;
    public final Navigator navigator;
    public final ComposeState hostState;
    public final boolean enabled;
    public final boolean visible;
    public final boolean checked;
    public final RoundedShape itemColors;
    public final CardStyle switchColors;
    public final FloatSize textStyles;
    public final IconSet iconSet;
    public final Function1 shapes;
    public final int changedFlags;

    public SettingsContentInvoker(Modifier3 settingsState, Modifier3 listState, Function1 onAction, Navigator navigator,
                                  ComposeState hostState, boolean enabled, boolean visible, boolean checked,
                                  RoundedShape itemColors, CardStyle switchColors, FloatSize textStyles,
                                  IconSet iconSet, Function1 shapes, int changedFlags) {
        this.settingsState = settingsState;
        this.listState = listState;
        this.onAction = onAction;
        this.navigator = navigator;
        this.hostState = hostState;
        this.enabled = enabled;
        this.visible = visible;
        this.checked = checked;
        this.itemColors = itemColors;
        this.switchColors = switchColors;
        this.textStyles = textStyles;
        this.iconSet = iconSet;
        this.shapes = shapes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        // The second argument is ignored. The flag word passed on is changedFlags with bit 0 set,
        // run through ComposeRuntime.updateChangedFlags.
        int changed = ComposeRuntime.updateChangedFlags(this.changedFlags | 1);
        // Arguments go by position, and several share a type (two Modifier3, three booleans, two
        // Function1). Reordering them here still compiles but hands the wrong values to
        // settingsContent.
        DbCursorUtil.settingsContent(this.settingsState, this.listState, this.onAction, this.navigator, this.hostState,
                this.enabled, this.visible, this.checked, this.itemColors, this.switchColors, this.textStyles,
                this.iconSet, this.shapes, composer, changed);
        return Unit.INSTANCE;
    }
}
