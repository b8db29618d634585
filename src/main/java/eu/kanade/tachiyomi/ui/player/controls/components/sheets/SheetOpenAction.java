/*
 * When invoked, builds a SheetItem from the stored select callback, label and enabled flag and
 * passes it to the open callback; kind decides the last SheetItem argument.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetOpenAction implements Function0 {
    public final int kind;
    public final Function1 $onOpen;
    public final Function2 $onSelect;
    public final String $label;
    public final boolean $enabled;

    public SheetOpenAction(Function1 function, Function2 function2, String str, boolean z, int i) {
        this.kind = i;
        this.$onOpen = function;
        this.$onSelect = function2;
        this.$label = str;
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        boolean z = this.$enabled;
        String str = this.$label;
        Function2 function2 = this.$onSelect;
        Function1 function1 = this.$onOpen;
        // Kinds 0 and 1 pass through unchanged, while every other value becomes 2, so kind 7 and
        // kind -1 both yield a SheetItem built with 2.
        switch (i) {
            case 0:
                // A new SheetItem is created on each invoke, so repeated calls hand the open
                // callback distinct objects.
                function1.invoke(new SheetItem(function2, str, z, 0));
                return Unit.INSTANCE;
            case 1:
                function1.invoke(new SheetItem(function2, str, z, 1));
                return Unit.INSTANCE;
            default:
                function1.invoke(new SheetItem(function2, str, z, 2));
                return Unit.INSTANCE;
        }
    }
}
