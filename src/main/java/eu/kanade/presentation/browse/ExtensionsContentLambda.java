/*
 * Carries the arguments of one of two composable calls and runs that call when invoked with a
 * composer. With kind 0 it shows a loading screen while state.loading holds, and an empty screen
 * with a single action labelled by label_extension_repos when state.empty holds. Otherwise kind 0
 * shows the full ExtensionsScreen. With kind 1 it forwards fourteen stored values straight to
 * TopRightPlayerControls. The same fields hold unrelated types in the two kinds, so each branch
 * casts them back in the layout its own constructor used.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.browse.extension.ExtensionsScreenModel;
import eu.kanade.tachiyomi.ui.player.CastManager;
import eu.kanade.tachiyomi.ui.player.controls.TopRightPlayerControlsKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import cafe.adriel.voyager.navigator.Navigator;
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionNavigationAction;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.screens.EmptyScreenAction;
import tachiyomi.presentation.core.screens.EmptyScreenKt;
import tachiyomi.presentation.core.screens.LoadingScreenKt;

public final class ExtensionsContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * listener is passed unchanged in both kinds: it is the third argument of ExtensionsScreen and
     * the second of TopRightPlayerControls.
     */
    public final Function1 listener;
    public final Object fifth;
    public final Function onInstall;
    public final Function onUpdate;
    /**
     * onUninstall is typed Object because kind 1 stores a CastManager.CastState here and kind 0
     * stores a Function1. In kind 1 the other on fields hold Function0 values.
     */
    public final Object onUninstall;
    public final Function onTrust;
    public final Function onRefresh;
    public final Object sixth;
    public final Function0 action;
    public final boolean flag;

    /**
     * The trailing int is not stored, so kind 1 passes fixed flag words instead of anything from
     * the caller.
     */
    public ExtensionsContentLambda(boolean z, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Boolean bool, Function0 function06, Function0 function07, CastManager.CastState castState, Function0 function08, Function0 function09, Modifier modifier, int i) {
        this.kind = 1;
        this.flag = z;
        this.listener = function1;
        this.action = function0;
        this.first = function02;
        this.second = function03;
        this.third = function04;
        this.fourth = function05;
        this.fifth = bool;
        this.onInstall = function06;
        this.onUpdate = function07;
        this.onUninstall = castState;
        this.onTrust = function08;
        this.onRefresh = function09;
        this.sixth = modifier;
    }

    /**
     * query and screenModel are read only on the empty branch, and ExtensionsScreen never receives
     * them.
     */
    public ExtensionsContentLambda(ExtensionsScreenModel.State state, PaddingValues padding, String str, Navigator screenModel, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function0 function0, boolean z) {
        this.kind = 0;
        this.first = state;
        this.second = padding;
        this.third = str;
        this.fourth = screenModel;
        this.listener = function1;
        this.fifth = function12;
        this.onInstall = function13;
        this.onUpdate = function14;
        this.onUninstall = function15;
        this.onTrust = function16;
        this.onRefresh = function17;
        this.sixth = function18;
        this.action = function0;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // shouldExecute gets true as its first argument unless the low two bits of changed
                // equal 2: changed 2 passes false and changed 3 passes true. When it returns
                // false, skipToGroupEnd skips the whole body.
                if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ExtensionsScreenModel.State state = (ExtensionsScreenModel.State) this.first;
                    PaddingValues modifier = (PaddingValues) this.second;
                    String query = (String) this.third;
                    Navigator screenModel = (Navigator) this.fourth;
                    Function1 onSelect = (Function1) this.fifth;
                    Function1 onInstall = (Function1) this.onInstall;
                    Function1 onUpdate = (Function1) this.onUpdate;
                    Function1 onUninstall = (Function1) this.onUninstall;
                    Function1 onTrust = (Function1) this.onTrust;
                    Function1 onRefresh = (Function1) this.onRefresh;
                    Function1 onSettings = (Function1) this.sixth;
                    Modifier companion = Modifier.Companion;
                    // loading is tested before empty, so a state with both set shows only the
                    // loading screen.
                    if (state.loading) {
                        // Each branch opens a replace group with its own key, so a switch between
                        // loading, empty and list content replaces the group instead of reusing
                        // its slots.
                        $composer.startReplaceGroup(1319979033);
                        LoadingScreenKt.LoadingScreen(androidx.compose.foundation.layout.PaddingKt.padding(companion, modifier), $composer, 0, 0);
                        $composer.endReplaceGroup();
                    } else if (state.empty) {
                        $composer.startReplaceGroup(-2030225750);
                        // Example: a null or "" query selects empty_screen, while "abc" selects
                        // no_results_found.
                        boolean isSearchQueryValid = query != null && query.length() != 0;
                        dev.icerock.moko.resources.StringResource stringResource = isSearchQueryValid ? MR.strings.INSTANCE.getNo_results_found() : MR.strings.INSTANCE.getEmpty_screen();
                        Modifier then = androidx.compose.foundation.layout.PaddingKt.padding(companion, modifier);
                        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.outlined.SettingsKt.getSettings(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
                        // The action is rebuilt only when screenModel differs from the one seen in
                        // the last composition or nothing is remembered yet; otherwise the same
                        // instance is reused.
                        boolean h = $composer.changed(screenModel);
                        Object rememberedValue = $composer.rememberedValue();
                        if (h || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ExtensionNavigationAction(screenModel, 1);
                            $composer.updateRememberedValue(rememberedValue);
                        }
                        // The one action shows the label_extension_repos text with the outlined
                        // settings icon and runs the remembered ExtensionNavigationAction.
                        EmptyScreenAction[] actionArr = {new EmptyScreenAction(MR.strings.INSTANCE.getLabel_extension_repos(), icon, (Function0) rememberedValue)};
                        EmptyScreenKt.EmptyScreen(stringResource, then, kotlinx.collections.immutable.ExtensionsKt.persistentListOf(actionArr), $composer, 0, 0);
                        $composer.endReplaceGroup();
                    } else {
                        $composer.startReplaceGroup(-2029492507);
                        // ExtensionsScreen receives the raw padding, while the other two branches
                        // pass a Modifier padded with it. Both trailing ints are 0.
                        ExtensionsScreenKt.ExtensionsScreen(state, modifier, this.listener, onSelect, onInstall, onUpdate, onUninstall, onTrust, onRefresh, onSettings, this.action, this.flag, $composer, 0, 0);
                        $composer.endReplaceGroup();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The flag words are fixed, updateChangedFlags(1) and then 0, whatever changedObj
                // held.
                TopRightPlayerControlsKt.TopRightPlayerControls(this.flag, this.listener, this.action, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Boolean) this.fifth, (Function0) this.onInstall, (Function0) this.onUpdate, (CastManager.CastState) this.onUninstall, (Function0) this.onTrust, (Function0) this.onRefresh, (Modifier) this.sixth, $composer2, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
