/*
 * One class backs three composable calls, chosen by the variant each constructor fixes. Variant 0
 * calls LibraryList, variant 1 draws UpdatesAppBar, and variant 2 computes a padding for scaffold
 * content and calls that content with it. The constructors fill the shared slots first to seventh,
 * the two int slots and callback, and invoke casts each slot back to the type its variant put
 * there. A slot's meaning therefore depends entirely on variant. Only variant 2 uses the flags
 * passed in as the second argument.
 */
package eu.kanade.presentation.library.components;

import c3.n0_2;
import c3.u1_2;

import eu.kanade.presentation.updates.UpdatesScreenKt;

import androidx.compose.foundation.layout.WindowInsets;
import app.ui.compose4.k1;
import app.ui.compose4.u0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TopAppBarScrollBehavior;

import tachiyomi.presentation.core.components.material.ScaffoldKt;

public final class LibraryScaffoldLambda implements Function2 {
    /**
     * Always 0, 1 or 2. The constructor sets it and the caller cannot choose it.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Holds the first int of LibraryList for variant 0, the selected count for variant 1 and the
     * top bar height for variant 2.
     */
    public final int primaryNumber;
    public final Object seventh;
    /**
     * Holds the second int of LibraryList for variant 0, the changed flags for variant 1 and the
     * start padding for variant 2.
     */
    public final int secondaryNumber;
    public final Function callback;

    /**
     * Variant 2. bottomOffset and bottomBarHeight may be null, and invoke treats a null in either
     * as 0.
     */
    public LibraryScaffoldLambda(WindowInsets insets, u1_2 measureScope, Integer bottomOffset, Integer bottomBarHeight, ArrayList topBarPlaceables, n0_2 density, int topBarHeight, ArrayList bottomBarPlaceables, int startPadding, kotlin.jvm.functions.Function2 content) {
        this.variant = 2;
        this.first = insets;
        this.second = measureScope;
        this.third = bottomOffset;
        this.fourth = bottomBarHeight;
        this.fifth = topBarPlaceables;
        this.sixth = density;
        this.primaryNumber = topBarHeight;
        this.seventh = bottomBarPlaceables;
        this.secondaryNumber = startPadding;
        this.callback = content;
    }

    /**
     * Variant 0. The trailing changed argument is not stored, so invoke builds its flags from 1
     * alone.
     */
    public LibraryScaffoldLambda(List items, int primaryNumber, int secondaryNumber, androidx.compose.foundation.layout.PaddingValues contentPadding, List selection, Function1 onClick, Function1 onLongClick, Function1 onToggle, String searchQuery, Function0 onRefresh, int changed) {
        this.variant = 0;
        this.first = items;
        this.primaryNumber = primaryNumber;
        this.secondaryNumber = secondaryNumber;
        this.third = contentPadding;
        this.second = selection;
        this.fourth = onClick;
        this.fifth = onLongClick;
        this.sixth = onToggle;
        this.seventh = searchQuery;
        this.callback = onRefresh;
    }

    /**
     * Variant 1. changed is kept in secondaryNumber so it reaches updateChangedFlags, and callback
     * holds onClickAll.
     */
    public LibraryScaffoldLambda(Function0 onClickAll, Function0 onClickSelection, int selectedCount, Function0 onClickDownload, Function0 onClickDelete, Function0 onClickMarkSeen, TopAppBarScrollBehavior scrollBehavior, Function0 onClickFilter, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 1;
        this.callback = onClickAll;
        this.first = onClickSelection;
        this.primaryNumber = selectedCount;
        this.second = onClickDownload;
        this.third = onClickDelete;
        this.fourth = onClickMarkSeen;
        this.fifth = scrollBehavior;
        this.sixth = onClickFilter;
        this.seventh = modifier;
        this.secondaryNumber = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        int secondaryNumber = this.secondaryNumber;
        Function callback = this.callback;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                List items = (List) first;
                androidx.compose.foundation.layout.PaddingValues contentPadding = (androidx.compose.foundation.layout.PaddingValues) third;
                List selection = (List) second;
                Function1 onClick = (Function1) fourth;
                Function1 onLongClick = (Function1) fifth;
                Function1 onToggle = (Function1) sixth;
                String searchQuery = (String) seventh;
                Function0 onRefresh = (Function0) callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Only bit 0 is set, so LibraryList gets the same flags on every replay of this
                // instance.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LibraryListKt.LibraryList(items, this.primaryNumber, this.secondaryNumber, contentPadding, selection, onClick, onLongClick, onToggle, searchQuery, onRefresh, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onClickAll = (Function0) callback;
                Function0 onClickSelection = (Function0) first;
                Function0 onClickDownload = (Function0) second;
                Function0 onClickDelete = (Function0) third;
                Function0 onClickMarkSeen = (Function0) fourth;
                TopAppBarScrollBehavior scrollBehavior = (TopAppBarScrollBehavior) fifth;
                Function0 onClickFilter = (Function0) sixth;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) seventh;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | secondaryNumber);
                UpdatesScreenKt.UpdatesAppBar(onClickAll, onClickSelection, this.primaryNumber, onClickDownload, onClickDelete, onClickMarkSeen, scrollBehavior, onClickFilter, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Builds the content padding from the insets and the measured bars
                WindowInsets insets = (WindowInsets) first;
                c3.t_2 measureScope = (u1_2) second;
                Number bottomOffset = (Integer) third;
                Integer bottomBarHeight = (Integer) fourth;
                ArrayList topBarPlaceables = (ArrayList) fifth;
                e4.c_2 density = (n0_2) sixth;
                ArrayList bottomBarPlaceables = (ArrayList) seventh;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Unlike the other variants, p2 is the live flag word here. It is cast straight to
                // Integer, so any other Number type throws.
                int changed = (Integer) p2;
                float spacing = ScaffoldKt.ContentSpacing;
                // When the low two bits of changed are exactly 2, the composer may skip.
                // skipToGroupEnd then runs and content is not invoked.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    u0_2 insetsPadding = new u0_2(insets, measureScope);
                    float minBottom;
                    // The offset, passed through density.R, becomes the floor for bottom. A null
                    // offset leaves the floor at 0.
                    if (bottomOffset != null) {
                        minBottom = density.R(bottomOffset.intValue());
                    } else {
                        minBottom = 0;
                    }
                    int bottomBarValue;
                    // A null height becomes 0, which later sends bottom to the insets branch even
                    // when bottom bar placeables exist.
                    if (bottomBarHeight != null) {
                        bottomBarValue = bottomBarHeight;
                    } else {
                        bottomBarValue = 0;
                    }
                    // With no top bar placeables, top comes from the insets padding. Otherwise it
                    // is primaryNumber passed through density.R, and the insets are not consulted.
                    float top = topBarPlaceables.isEmpty() ? insetsPadding.d() : density.R(this.primaryNumber);
                    // The bar height is used only when bottom bar placeables exist and the height
                    // is non-zero. With placeables present but a height of 0, bottom falls back to
                    // the insets. In both branches Math.max keeps it at least minBottom.
                    float bottom = !bottomBarPlaceables.isEmpty() && bottomBarValue != 0 ? Math.max(density.R(bottomBarValue), minBottom)
                            : Math.max(insetsPadding.c(), minBottom);
                    // start is the larger of a_2.g on the insets for the current layout direction
                    // and secondaryNumber through density.R. end on the next line uses the insets
                    // only.
                    float start = Math.max(androidx.compose.foundation.layout.a_2.g(insetsPadding, measureScope.getLayoutDirection()),
                            density.R(secondaryNumber));
                    float end = androidx.compose.foundation.layout.a_2.f(insetsPadding, measureScope.getLayoutDirection());
                    // content receives start, top, end and bottom in that order, with the same
                    // composer and flags 0.
                    content.invoke(new k1(start, top, end, bottom), composer, Integer.valueOf(0));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
