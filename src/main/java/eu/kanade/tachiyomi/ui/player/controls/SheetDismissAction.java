/*
 * Closes one piece of player UI on the view model, picked by mode: a sheet followed by a dismissal
 * callback, a sheet alone, a panel, or otherwise a dialog.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import eu.kanade.tachiyomi.ui.player.Dialogs;
import eu.kanade.tachiyomi.ui.player.Panels;
import eu.kanade.tachiyomi.ui.player.PlayerViewModel;
import eu.kanade.tachiyomi.ui.player.Sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class SheetDismissAction implements Function0 {
    public final int mode;
    public final PlayerViewModel model;

    /**
     * mode is taken as given with no range check; only 0, 1 and 2 have branches of their own.
     */
    public SheetDismissAction(PlayerViewModel model, int mode) {
        super();
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        PlayerViewModel playerViewModel;
        switch (this.mode) {
            case 0:
                {
                    playerViewModel = this.model;
                    ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
                    // Sets Sheets.None first and only then calls onSheetDismissed; mode 1 below
                    // does the first step without the second.
                    playerViewModel.showSheet(Sheets.None);
                    playerViewModel.onSheetDismissed();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    playerViewModel = this.model;
                    ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
                    playerViewModel.showSheet(Sheets.None);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    playerViewModel = this.model;
                    ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
                    playerViewModel.showPanel(Panels.None);
                    return Unit.INSTANCE;
                }
            // Mode 3 and every other value not listed land here and clear the dialog with
            // Dialogs.None.
            default:
                {
                    playerViewModel = this.model;
                    ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
                    playerViewModel.showDialog(Dialogs.None.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
