/*
 * Stores one message text and two callbacks and replays them as a composable body that draws a
 * confirm or action dialog picked by variant number. Variant 0 draws the category confirm dialog,
 * 1 and 2 the extension repo confirm and action dialogs, 3 the custom button confirm dialog, and 4
 * or any other value the editor confirm dialog. Every dialog receives the same three inputs in the
 * order text, primary, secondary, plus flags from updateChangedFlags(1).
 */
package eu.kanade.presentation.category.components;

import eu.kanade.presentation.more.settings.screen.browse.components.ExtensionReposDialogsKt;
import eu.kanade.presentation.more.settings.screen.player.custombutton.components.CustomButtonDialogsKt;
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final /* synthetic */ class CategoryDialogContent implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String text;
    public final /* synthetic */ Function0 primaryAction;
    public final /* synthetic */ Function0 secondaryAction;

    /**
     * The flags argument is ignored; this constructor always sets variant 4, so an instance built
     * here always ends up in the default branch and draws EditorConfirmDialog.
     */
    public /* synthetic */ CategoryDialogContent(String text, Function0 primaryAction, Function0 secondaryAction, int flags) {
        this.variant = 4;
        this.text = text;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    /**
     * Takes the callbacks before the text, unlike the other constructor; mixing up the two
     * argument orders would not compile only because the types differ. The flags argument is not
     * stored.
     */
    public CategoryDialogContent(Function0 primaryAction, Function0 secondaryAction, String text, int flags, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is read but unused; every branch passes updateChangedFlags(1)
        // instead.
        switch (i) {
            case 0:
                CategoryDialogsKt.CategoryConfirmDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ExtensionReposDialogsKt.ExtensionRepoConfirmDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ExtensionReposDialogsKt.ExtensionRepoActionDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                CustomButtonDialogsKt.CustomButtonConfirmDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached by variant 4 and by any number outside 0 to 3.
            default:
                EditorDialogsKt.EditorConfirmDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
