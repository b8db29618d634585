/*
 * Collects menu slots in a list and replays them in insertion order, passing each one the colors,
 * the composer and a reduced bit mask.
 */
package app.ui.compose2;

import app.compose.u_2;

import app.presentation.lazy.y0_2;

import d2.BooleanListSetter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import t1.ObserverSession;
import t1.s_2;

public final class ContextMenuSlots {
    public final BooleanListSetter slots = new BooleanListSetter();

    public static void addSlot(ContextMenuSlots contextMenuSlots, Function2 icon, u_2 label, Function0 action, int mask) {
        u_2 label1;
        // Bit 8 of mask drops the label: mask 8 stores null, and mask 0 keeps the given label.
        if((mask & 8) != 0) label1 = null;
        else label1 = label;
        BooleanListSetter slots_ = contextMenuSlots.slots;
        slots_.add(new u_2(true, 424163756, new ComposeBlockLambda(icon, label1, action)));
    }
    
    public final void renderSlots(ContextMenuColors colors, s_2 composer, int bits) {
    	composer.b0(1320309496);
        // Example: f(colors) true gives 4, bits is 0, and f(this) false gives 16, so flags is 20.
        // Then 20 & 19 is 16, not 18, and each slot receives 20 & 14, which is 4.
        int flags = (composer.f(colors) ? 4 : 2) | bits | (composer.f(this) ? 32 : 16);
        if(composer.P(1 & flags, (flags & 19) != 18)) {
        	BooleanListSetter slots_ = this.slots;
            int size = slots_.size();
            for (int index = 0; index < size; index++)
            {
                // Every stored element is cast to Function3, so the list must hold only such
                // objects.
                Function3 slot = (Function3)slots_.get(index);
                slot.invoke(colors, composer, Integer.valueOf(14 & flags));
            }
        } else {
            composer.S();
        }
        ObserverSession scope = composer.t();
        // Restart with the original arguments
        if(scope != null) scope.d = new y0_2(this, colors, bits, 1);
    }
	
}
