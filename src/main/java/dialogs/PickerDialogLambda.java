/*
 * Composable lambda that shows IntegerPickerDialog. It stores the minimum, maximum and initial
 * values, a title resource, a title, a description and two callbacks at construction, and on each
 * invocation forwards them unchanged together with the Composer it is called with.
 */
package dialogs;

import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.IntegerPickerDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PickerDialogLambda implements Function2 {
    public final int minValue;
    public final int maxValue;
    public final int initial;
    public final int titleResId;
    public final String title;
    public final String description;
    public final Function1 dialogState;
    public final Function0 preferences;

    /**
     * Arguments map to the fields in order; the trailing int is not stored.
     */
    public PickerDialogLambda(int i, int i2, int i3, int i4, String str, String str2, Function1 integerPickerListener, Function0 playerPickerCallback, int i5) {
        this.minValue = i;
        this.maxValue = i2;
        this.initial = i3;
        this.titleResId = i4;
        this.title = str;
        this.description = str2;
        this.dialogState = integerPickerListener;
        this.preferences = playerPickerCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        IntegerPickerDialogKt.IntegerPickerDialog(this.minValue, this.maxValue, this.initial, this.titleResId, this.title, this.description, this.dialogState, this.preferences, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
