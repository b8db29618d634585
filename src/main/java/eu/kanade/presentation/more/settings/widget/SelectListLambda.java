/*
 * Builds three pieces of the multi-select and tri-state list dialogs as replayable two-argument
 * functions. Two variants draw a TextButton whose click handler is a DialogLambda remembered in
 * the composition. The first remembers it over a select callback, a SnapshotStateList and a
 * MutableState. The second remembers it over an item list, a content function and a
 * SnapshotStateList. The third variant replays a MultiSelectListPreference call. Each constructor
 * sets the variant and fills the three Object slots, and invoke casts them back according to that
 * variant.
 */
package eu.kanade.presentation.more.settings.widget;

import eu.kanade.presentation.more.settings.Preference;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SelectListLambda implements Function2 {
    public final int variant;
    /**
     * owner, data and onSelect are reused per variant. For variant 2, onSelect holds the item List
     * and data holds the content Function2.
     */
    public final Object owner;
    public final Object data;
    public final Object onSelect;

    public SelectListLambda(Function1 onSelect, SnapshotStateList owner, MutableState data) {
        this.variant = 0;
        this.onSelect = onSelect;
        this.owner = owner;
        this.data = data;
    }

    public SelectListLambda(List items, Function2 content, SnapshotStateList owner) {
        this.variant = 2;
        this.onSelect = items;
        this.data = content;
        this.owner = owner;
    }

    /**
     * Variant 1; the trailing int is not stored.
     */
    public SelectListLambda(Preference.PreferenceItem.MultiSelectListPreference owner, Set data, Function1 onSelect, int i) {
        this.variant = 1;
        this.owner = owner;
        this.data = data;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                {
                    Function1 onSelect = (Function1) this.onSelect;
                    SnapshotStateList owner = (SnapshotStateList) this.owner;
                    MutableState data = (MutableState) this.data;

                    int $changed = (Integer) changedArg;
                    // Runs the body unless the low two flag bits equal 2. For example, flags 2 may
                    // skip while flags 1 run. A skip calls skipToGroupEnd so the composer stays in
                    // step.
                    if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                        // The handler is created on first composition, when the slot holds the
                        // empty marker. It is rebuilt only when onSelect changes. A new owner list
                        // or data state with the same onSelect keeps the earlier handler and the
                        // references it captured.
                        boolean changed = composer.changed(onSelect);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new DialogLambda(onSelect, owner, data);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$MultiSelectListPreferenceWidgetKt.buttonContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Preference.PreferenceItem.MultiSelectListPreference owner = (Preference.PreferenceItem.MultiSelectListPreference) this.owner;
                    Set data = (Set) this.data;
                    Function1 onSelect = (Function1) this.onSelect;

                    // The incoming flags are not passed on; only the force bit is, so the
                    // preference always re-runs.
                    int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MultiSelectListPreferenceWidgetKt.MultiSelectListPreference(owner, data, onSelect, composer, $dirty);
                    return Unit.INSTANCE;
                }
            default:
                {
                    List items = (List) this.onSelect;
                    Function2 content = (Function2) this.data;
                    SnapshotStateList owner = (SnapshotStateList) this.owner;

                    int $changed = (Integer) changedArg;
                    if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                        // changedInstance compares items by identity and changed compares content
                        // by equality. Either one differing, or an empty slot, rebuilds the
                        // handler. A new owner alone does not.
                        boolean changed = composer.changedInstance(items) | composer.changed(content);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new DialogLambda(items, content, owner, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$TriStateListDialogKt.buttonContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
