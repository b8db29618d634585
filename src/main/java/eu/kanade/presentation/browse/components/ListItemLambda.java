/*
 * Stores the arguments of one of three composable calls and replays that call when Compose
 * restarts the scope. Each constructor fixes the variant: the Anime constructor sets 0, the
 * TreeNode one sets 1 and the String one sets 2. primary, secondary and tertiary are untyped slots
 * whose types follow the variant, and invoke casts them back to what that constructor took. The
 * three branches also derive their flags differently.
 */
package eu.kanade.presentation.browse.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.presentation.core.components.LabeledCheckboxKt;

import com.mikepenz.markdown.compose.MarkdownComponents;
import com.mikepenz.markdown.compose.MarkdownElementKt;
import tree.TreeNode;

/** Recomposition lambda for a source list item (0), a markdown node (1) or a labeled checkbox (2). */
public final class ListItemLambda implements Function2 {
    public final int variant;
    /**
     * Holds an Anime in variant 0, a TreeNode in variant 1 and the label String in variant 2.
     */
    public final Object primary;
    public final boolean checked;
    /**
     * Holds the onClick Function0 in variant 0, MarkdownComponents in variant 1 and the
     * onCheckedChange Function1 in variant 2.
     */
    public final Object secondary;
    /**
     * Holds the onLongClick Function0 in variant 0, a text String in variant 1 and a Modifier in
     * variant 2.
     */
    public final Object tertiary;
    public final boolean enabled;
    /**
     * Variants 1 and 2 feed this value to updateChangedFlags with its lowest bit set. Variant 0
     * instead passes it to BrowseSourceListItem as an ordinary argument.
     */
    public final int changed;
    public final int defaults;

    public ListItemLambda(String primary, boolean checked, Function1 secondary, androidx.compose.ui.Modifier tertiary, boolean enabled,
            int changed, int defaults) {
        variant = 2;
        this.primary = primary;
        this.checked = checked;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ListItemLambda(TreeNode primary, MarkdownComponents secondary, String tertiary, boolean checked, boolean enabled,
            int changed, int defaults) {
        variant = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.checked = checked;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ListItemLambda(Anime primary, boolean checked, boolean enabled, Function0 secondary, Function0 tertiary,
            int changed, int defaults, int changedArg) {
        variant = 0;
        this.primary = primary;
        this.checked = checked;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Anime anime = (Anime) this.primary;
                    Function0 onClick = (Function0) this.secondary;
                    Function0 onLongClick = (Function0) this.tertiary;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // Unlike the other branches, the flags here come from the constant 1. changed
                    // and defaults travel as ordinary arguments placed before the composer.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    BrowseSourceListKt.BrowseSourceListItem(anime, checked, enabled, onClick, onLongClick, changed,
                            defaults, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TreeNode node = (TreeNode) this.primary;
                    MarkdownComponents state = (MarkdownComponents) this.secondary;
                    String text = (String) this.tertiary;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // Example: changed 4 becomes 5 (4 | 1) before updateChangedFlags. A value that
                    // already has bit 0 set, such as 5, stays 5.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MarkdownElementKt.MarkdownElement(node, state, text, checked, enabled, composer, changedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only the String constructor sets variant 2, so these three casts match its
                    // parameter types.
                    String label = (String) this.primary;
                    Function1 onCheckedChange = (Function1) this.secondary;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.tertiary;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_1;
                    ((Integer) changedArg).intValue();
                    // The flags are derived the same way as in the markdown branch, and defaults
                    // follows them as the last argument.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabeledCheckboxKt.LabeledCheckbox(label, checked, onCheckedChange, modifier, enabled, composer,
                            changedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
