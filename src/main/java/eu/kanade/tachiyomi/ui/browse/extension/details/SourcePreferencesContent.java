package eu.kanade.tachiyomi.ui.browse.extension.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.s_2;

public final class SourcePreferencesContent implements Function2 {
    public final int variant;
    public final SourcePreferencesScreen screen;
    public final int changed;

    /**
     * i is stored as changed and i2 as variant, the reverse of the field order.
     */
    public SourcePreferencesContent(SourcePreferencesScreen sourcePreferencesScreen, int i, int i2) {
        this.variant = i2;
        this.screen = sourcePreferencesScreen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so any variant value renders the same. changed | 1 sets the
        // lowest bit, so 8 becomes 9.
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                this.screen.a(t1.b_2.v(this.changed | 1), composer);
                return Unit.INSTANCE;
            default:
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).intValue();
                this.screen.a(t1.b_2.v(this.changed | 1), composer2);
                return Unit.INSTANCE;
        }
    }
}
