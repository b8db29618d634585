/*
 * Defers one of three composable calls until it is invoked with a Composer, with a fixed mode per
 * constructor: 0 draws AnimeActionButton, 1 draws MapSelectorDialog and 2 draws WheelPicker. The
 * fields are shared storage whose meaning changes with the mode, so their names do not describe
 * every use. Invoke casts each field back to the type its constructor stored. The second invoke
 * argument is ignored in every mode.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.track.TrackInfoDialogSelectorKt;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.presentation.core.components.WheelPickerKt;

public final class PickerContentFunction implements Function2 {
    public final int mode;
    public final long selection;
    /**
     * Holds the label String in mode 0, the selection callback in mode 1 and the item list in mode
     * 2.
     */
    public final Object onSelect;
    /**
     * Holds the icon in mode 0, the option map in mode 1 and the Modifier in mode 2.
     */
    public final Object options;
    public final Function onDismiss;
    public final Function state;
    /**
     * Holds the trailing flags for AnimeActionButton in mode 0, the changed flags in mode 1 and
     * the start index in mode 2.
     */
    public final int flags;

    /**
     * The changed argument is not stored, and mode 0 later derives its own flags value from 7.
     */
    public PickerContentFunction(String label, androidx.compose.ui.graphics.vector.ImageVector icon, long selection, Function0 onClick, Function0 onLongClick, int changed, int flags) {
        this.mode = 0;
        this.onSelect = label;
        this.options = icon;
        this.selection = selection;
        this.onDismiss = onClick;
        this.state = onLongClick;
        this.flags = flags;
    }

    /**
     * Stores onConfirm in the onDismiss field and onDismiss in the state field, and invoke hands
     * them back in that same order.
     */
    public PickerContentFunction(long selection, Function1 onSelect, Map options, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.mode = 1;
        this.selection = selection;
        this.onSelect = onSelect;
        this.options = options;
        this.onDismiss = onConfirm;
        this.state = onDismiss;
        this.flags = flags;
    }

    /**
     * Keeps startIndex in the flags field and drops the changed argument.
     */
    public PickerContentFunction(kotlinx.collections.immutable.ImmutableList items, androidx.compose.ui.Modifier modifier, int startIndex, long selection, Function1 onSelectionChanged, Function3 content, int changed) {
        this.mode = 2;
        this.onSelect = items;
        this.options = modifier;
        this.flags = startIndex;
        this.selection = selection;
        this.onDismiss = onSelectionChanged;
        this.state = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                String label = (String) this.onSelect;
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.options;
                Function0 onClick = (Function0) this.onDismiss;
                Function0 onLongClick = (Function0) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // These flags are derived from the constant 7 rather than from any stored value.
                // The stored flags go unchanged into the last argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                AnimeInfoHeaderKt.AnimeActionButton(label, icon, this.selection, onClick, onLongClick, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 selectedOption = (Function1) this.onSelect;
                Map currentOption = (Map) this.options;
                Function0 onConfirm = (Function0) this.onDismiss;
                Function0 onClick = (Function0) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // ORing in 1 sets the lowest bit whatever flags were stored, so 4 becomes 5 before
                // conversion.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TrackInfoDialogSelectorKt.MapSelectorDialog(this.selection, selectedOption, currentOption, onConfirm, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.collections.immutable.ImmutableList items = (kotlinx.collections.immutable.ImmutableList) this.onSelect;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.options;
                Function1 onSelectionChanged = (Function1) this.onDismiss;
                Function3 content = (Function3) this.state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The start index read from flags becomes WheelPicker's third argument.
                WheelPickerKt.WheelPicker(items, modifier, this.flags, this.selection, onSelectionChanged, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
