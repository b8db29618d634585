/*
 * Four composable calls share one holder, picked by variant: 0 a download indicator button, 1 a
 * permission item on a PermissionStep, 2 a chapters sheet over a segment list, and any other value
 * a lazy column with an action. The three Object slots hold different types per variant. Each
 * constructor fills them and the matching switch case casts them back, so a constructor and its
 * case must agree on slot use or invoke throws ClassCastException.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.more.onboarding.PermissionStep;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.ChaptersSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.LazyColumnWithActionKt;

public final class ChapterSheetLambda implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 3, and read once in invoke to pick the
     * case.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The caller's changed mask; every case sets bit 0 on it and normalises it with
     * updateChangedFlags before the call.
     */
    public final int changed;

    /**
     * Variant 2: the items, the current segment and the selection callback go in the first, second
     * and third slots.
     */
    public ChapterSheetLambda(kotlinx.collections.immutable.ImmutableList items, dev.vivvvek.seeker.Segment current, Function1 function1, Function0 function0, boolean z, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 2;
        this.firstArg = items;
        this.secondArg = current;
        this.thirdArg = function1;
        this.onClick = function0;
        this.enabled = z;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Variant 1 stores the first string in the third slot and the second string in the second
     * slot. Case 1 reads them back the same way, so str still reaches PermissionItem ahead of
     * str2.
     */
    public ChapterSheetLambda(PermissionStep permissionStep, String str, String str2, boolean z, androidx.compose.ui.Modifier modifier, Function0 function0, int i) {
        this.variant = 1;
        this.firstArg = permissionStep;
        this.thirdArg = str;
        this.secondArg = str2;
        this.enabled = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }

    /**
     * Variant 3: padding goes in the first slot, the title in the second and the Function1 in the
     * third; enabled and the click callback use the shared fields.
     */
    public ChapterSheetLambda(androidx.compose.foundation.layout.PaddingValues listState, String str, Function0 function0, androidx.compose.ui.Modifier modifier, boolean z, Function1 function1, int i) {
        this.variant = 3;
        this.firstArg = listState;
        this.secondArg = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.thirdArg = function1;
        this.changed = i;
    }

    /**
     * Variant 0: the secondary action goes in the first slot and the Long in the second. The Long
     * is passed on unchanged, null included.
     */
    public ChapterSheetLambda(boolean z, Function0 function0, Function0 secondaryAction, Function1 function1, Long l, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 0;
        this.enabled = z;
        this.onClick = function0;
        this.firstArg = secondaryAction;
        this.thirdArg = function1;
        this.secondArg = l;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The shared fields are read once up front because every case passes them, though each
        // case puts them at a different argument position.
        int i = this.variant;
        int i2 = this.changed;
        Function0 onClick = this.onClick;
        boolean z = this.enabled;
        androidx.compose.ui.Modifier modifier = this.modifier;
        switch (i) {
            case 0: {
                Function0 function0 = (Function0) this.firstArg;
                Function1 function1 = (Function1) this.thirdArg;
                Long l = (Long) this.secondArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EpisodeDownloadIndicatorKt.DownloadIndicatorButton(z, onClick, function0, function1, l, modifier, composer, v);
                return Unit.INSTANCE;
            }
            case 1: {
                PermissionStep permissionStep = (PermissionStep) this.firstArg;
                String str = (String) this.thirdArg;
                String str2 = (String) this.secondArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // PermissionItem is called on the stored step, not statically.
                permissionStep.PermissionItem(str, str2, z, modifier, onClick, composer, v);
                return Unit.INSTANCE;
            }
            case 2: {
                kotlinx.collections.immutable.ImmutableList items = (kotlinx.collections.immutable.ImmutableList) this.firstArg;
                dev.vivvvek.seeker.Segment current = (dev.vivvvek.seeker.Segment) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // ChaptersSheet takes a trailing default mask, which is passed as 0.
                ChaptersSheetKt.ChaptersSheet(items, current, function1, onClick, z, modifier, composer, v, 0);
                return Unit.INSTANCE;
            }
            // Reached by variant 3 and by any value outside 0 to 2.
            default: {
                androidx.compose.foundation.layout.PaddingValues listState = (androidx.compose.foundation.layout.PaddingValues) this.firstArg;
                String str = (String) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                LazyColumnWithActionKt.LazyColumnWithAction(listState, str, onClick, modifier, z, function1, composer, v);
                return Unit.INSTANCE;
            }
        }
    }
}
