package dialogs;

import eu.kanade.tachiyomi.ui.player.IntegerPickerListener;
import eu.kanade.tachiyomi.ui.player.PlayerPickerCallback;
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.IntegerPickerDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposeRuntime;

/**
 * Calls IntegerPickerDialog again with the captured arguments. The trailing constructor int is not
 * stored.
 */
public final class PickerDialogLambda implements Function2 {
    public final int minValue;
    public final int maxValue;
    public final int initial;
    public final int titleResId;
    public final String title;
    public final String description;
    public final IntegerPickerListener dialogState;
    public final PlayerPickerCallback preferences;

    public PickerDialogLambda(int i, int i2, int i3, int i4, String str, String str2, IntegerPickerListener integerPickerListener, PlayerPickerCallback playerPickerCallback, int i5) {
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
        IntegerPickerDialogKt.IntegerPickerDialog(this.minValue, this.maxValue, this.initial, this.titleResId, this.title, this.description, this.dialogState, this.preferences, composer, ComposeRuntime.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
