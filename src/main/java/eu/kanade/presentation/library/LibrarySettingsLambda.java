/*
 * Restart lambda for the library settings dialogs. Kind 0 recomposes the sort dialog and any other
 * kind the display dialog, and both are bound to the same captured screen model.
 */
package eu.kanade.presentation.library;

import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LibrarySettingsLambda implements Function2 {
    public final int kind;
    public final LibrarySettingsScreenModel screenModel;

    public LibrarySettingsLambda(LibrarySettingsScreenModel librarySettingsScreenModel, int i, int i2) {
        this.kind = i2;
        this.screenModel = librarySettingsScreenModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                LibrarySettingsDialogKt.LibrarySortDialog(this.screenModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                LibrarySettingsDialogKt.LibraryDisplayDialog(this.screenModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
