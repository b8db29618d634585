/*
 * Holds the arguments of one of two composable calls and replays that call when Compose restarts
 * the scope. The Source constructor sets variant 0, and the ImageVector constructor sets variant
 * 1. Fields typed as Object or Function are shared slots whose real type depends on the variant,
 * and invoke casts them back before calling. Both branches pass the captured defaults value
 * through unchanged.
 */
package eu.kanade.presentation.browse.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import eu.kanade.presentation.components.AppBarKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import androidx.compose.material3.TopAppBarScrollBehavior;

import tachiyomi.domain.source.model.Source;

/** Recomposition lambda that re-invokes either BaseSourceItem (variant 0) or AppBar (variant 1). */
public final class ComposableWrapper implements Function2 {
    public final int variant;
    /**
     * Cast to Function4 for BaseSourceItem in variant 0 and to Function2 for AppBar in variant 1.
     * The ComposableLambda supplied must accept that cast.
     */
    public final ComposableLambda label;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Holds a Source in variant 0 and an ImageVector in variant 1. The branch in invoke casts it
     * to the type its own constructor accepted.
     */
    public final Object subject;
    /**
     * Holds a Function4 in variant 0 and a Function3 in variant 1.
     */
    public final Function slotContent;
    public final boolean enabled;
    public final Function0 onLongClick;
    /**
     * Holds a Function5 trailing slot in variant 0 and a TopAppBarScrollBehavior in variant 1.
     */
    public final Object trailing;
    public final int changed;
    public final int defaults;

    /**
     * Constructor for the AppBar call. invoke later passes label, modifier, onClick, icon, slot
     * content, enabled, onLongClick and scroll behavior in this same parameter order.
     */
    public ComposableWrapper(ComposableLambda label, Modifier modifier, Function0 onClick, ImageVector subject, Function3 slotContent,
            boolean enabled, Function0 onLongClick, TopAppBarScrollBehavior trailing, int changed, int defaults) {
        variant = 1;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.subject = subject;
        this.slotContent = slotContent;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Constructor for the BaseSourceItem call. invoke passes the values back in this parameter
     * order, with label placed between slotContent and trailing.
     */
    public ComposableWrapper(Source subject, Modifier modifier, boolean enabled, Function0 onClick, Function0 onLongClick,
            Function4 slotContent, ComposableLambda label, Function5 trailing, int changed, int defaults) {
        variant = 0;
        this.subject = subject;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.slotContent = slotContent;
        this.label = label;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        // The variant fixed by the chosen constructor selects the branch. Any value other than 0
        // goes to the AppBar branch.
        switch (variant) {
            case 0:
                {
                    Source source = (Source) this.subject;
                    Function4 function4 = (Function4) this.slotContent;
                    Function5 function5 = (Function5) this.trailing;
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // The incoming changed value is only unboxed. Flags come from the captured
                    // changed value with its lowest bit set. Example: changed 6 becomes 7 before
                    // updateChangedFlags.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    BaseSourceItemKt.BaseSourceItem(source, modifier, enabled, onClick, onLongClick, function4, (Function4) label,
                            function5, composer, changedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ImageVector icon = (ImageVector) this.subject;
                    Function3 function3 = (Function3) this.slotContent;
                    // These casts match the ImageVector constructor's parameter types one for one.
                    // That constructor is the one that sets variant 1.
                    TopAppBarScrollBehavior scrollBehavior = (TopAppBarScrollBehavior) this.trailing;
                    Composer composer = (Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // label is cast to Function2 here. The composer and the flags with the lowest
                    // bit set follow the captured arguments.
                    AppBarKt.AppBar((Function2) label, modifier, onClick, icon, function3, enabled, onLongClick, scrollBehavior,
                            composer, changedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
