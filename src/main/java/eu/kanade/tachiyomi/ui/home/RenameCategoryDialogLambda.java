/*
 * Title slot for a rename dialog. It shows Rename Global Category when the captured id is 1 and
 * Rename Category for any other id, and skips drawing when shouldExecute declines.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.compose.BridgesKt;

public final class RenameCategoryDialogLambda implements Function2 {
    public final long categoryId;

    public RenameCategoryDialogLambda(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Number) rawChanged).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Only id 1 gets the global title; 0, 2 or a negative id all get the plain one.
            BridgesKt.Text(this.categoryId == 1 ? "Rename Global Category" : "Rename Category", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
