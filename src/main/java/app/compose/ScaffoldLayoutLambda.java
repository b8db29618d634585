/*
 * Packs a mode and up to seven captured values into one two-argument function. Modes 0 to 3 treat
 * the arguments as a Composer and a boxed int and forward the captures to a composable: a
 * ComposableLambda, BrowseSourceList, TrackerSearch or QualitySheet. Mode 4 is a layout measure
 * policy instead: the arguments are a LayoutMeasureScope and Constraints. It subcomposes and
 * measures the top bar, snackbar, floating action button, bottom bar and main content slots in
 * that order, feeding earlier results into later offsets and padding. It then returns a layout
 * whose placement receives every measured list and offset.
 */
package app.compose;

import browse.SourceItems;

import app.ui.content.ComposeLambda;

import eu.kanade.presentation.browse.components.BrowseSourceListKt;
import eu.kanade.presentation.track.TrackerSearchKt;
import eu.kanade.tachiyomi.data.track.model.TrackSearch;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheetKt;

import app.ui.compose4.ComposeState;
import app.ui.compose4.Dp4;
import foundation.MeasureUtils;
import app.ui.compose4.PaddingCalculator;
import app.ui.compose4.ScrollState;

import app.qrcode.Position;

import layout.LayoutMeasureScope;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

import material.NavigatorHolder;
import material.NavigatorStack;
import material.ScaffoldDimens;
import material.ScaffoldPlacement;

import modifier.Modifier3;

import runtime.ComposeRuntime;
import runtime.Composer;

import search.SearchQueryState;

import unit.Constraints;
import unit.ConstraintsUtil;
import unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLayoutLambda implements Function2 {
    /**
     * Chooses the branch in invoke; three of the constructors fix it themselves at 1, 4 or 3.
     */
    public final int mode;
    public final Object owner;
    /**
     * Its meaning depends on mode: a changed mask in modes 0 and 2, a plain int argument in modes
     * 1 and 3, and the FAB position selector in mode 4.
     */
    public final int changedFlags;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;
    public final Object capture7;

    /**
     * Builds the mode 1 instance for BrowseSourceList. The int stored in changedFlags is the
     * second argument, which BrowseSourceList later receives as a plain value.
     */
    public ScaffoldLayoutLambda(
            SourceItems libraries, int defaultFlags,
            ComposeState searchQuery,
            Function1 refresh,
            Function1 onRetry,
            List listState, Set dropTargetModifiers,
            Function1 triggerCaptureAndOcr,
            int changedFlags) {
        this.mode = 1;
        this.owner = libraries;
        this.changedFlags = defaultFlags;
        this.capture2 = searchQuery;
        this.capture3 = refresh;
        this.capture4 = onRetry;
        this.capture5 = listState;
        this.capture6 = dropTargetModifiers;
        this.capture7 = triggerCaptureAndOcr;
    }

    /**
     * Builds the mode 4 measure policy. In invoke, contentLambda is the top bar, modifier is the
     * snackbar, sharedElementLambda is the FAB and changedFlags selects the FAB position.
     * pagerState supplies the left, right and bottom amounts, history holds the content padding,
     * chooserLambda1 is the bottom bar and composableLambda is the main content.
     */
    public ScaffoldLayoutLambda(
            Function2 contentLambda,
            ComposableLambda modifier,
            ComposableLambda sharedElementLambda,
            int changedFlags,
            ScrollState pagerState,
            NavigatorStack history,
            Function2 chooserLambda1,
            ComposableLambda composableLambda) {
        this.mode = 4;
        this.capture2 = contentLambda;
        this.owner = modifier;
        this.capture3 = sharedElementLambda;
        this.changedFlags = changedFlags;
        this.capture4 = pagerState;
        this.capture5 = history;
        this.capture6 = chooserLambda1;
        this.capture7 = composableLambda;
    }

    /**
     * Stores every value as given with the caller's mode; modes 0 and 2 have no dedicated
     * constructor.
     */
    public ScaffoldLayoutLambda(
            Object owner, Object capture2, Object capture3, Object capture4,
            Object capture5, Object capture6, Object capture7,
            int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
        this.capture7 = capture7;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the mode 3 instance for QualitySheet; only changedFlags is kept among the ints, and
     * it becomes QualitySheet's last argument.
     */
    public ScaffoldLayoutLambda(
            List endContentSlot, List sharedElementList, Pair heightPair, Function1 containerLambda,
            Function2 onBind,
            Pair modifierAndCallback,
            Modifier3 flexboxAdapter, int defaultFlags, int changedFlags) {
        this.mode = 3;
        this.owner = endContentSlot;
        this.capture2 = sharedElementList;
        this.capture3 = heightPair;
        this.capture4 = containerLambda;
        this.capture5 = onBind;
        this.capture6 = modifierAndCallback;
        this.capture7 = flexboxAdapter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object androidVersion) {
        switch (this.mode) {
            case 0: {
                // Forwards the six captures, the composer and a single mask; this mode passes no
                // second mask.
                ComposableLambda lambda = (ComposableLambda) this.owner;
                Composer composer1 = (Composer) composer;
                ((Integer) androidVersion).intValue();
                // Bit 0 is set after updateChangedFlags, so the lambda always receives it set.
                int flags = ComposeRuntime.updateChangedFlags((int) this.changedFlags) | 1;
                lambda.invoke(this.capture2, this.capture3, this.capture4, this.capture5, this.capture6,
                        this.capture7, composer1, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                SourceItems libraries = (SourceItems) this.owner;
                ComposeState searchQuery = (ComposeState) this.capture2;
                Function1 refresh = (Function1) capture3;
                Function1 onRetry = (Function1) this.capture4;
                List listState = (List) this.capture5;
                Set dropTargetModifiers = (Set) this.capture6;
                Function1 triggerCaptureAndOcr = (Function1) this.capture7;
                Composer composer2 = (Composer) composer;
                ((Integer) androidVersion).getClass();
                // This mask is derived from the constant 9, not from any stored field, so it is
                // the same on every call.
                int flags = ComposeRuntime.updateChangedFlags((int) 9);
                // changedFlags is passed unchanged as the second argument, between the source
                // items and the search query.
                BrowseSourceListKt.BrowseSourceList(libraries, this.changedFlags, searchQuery, refresh, onRetry, listState, dropTargetModifiers, triggerCaptureAndOcr, composer2, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                SearchQueryState libraries = (SearchQueryState) this.owner;
                Function0 events = (Function0) this.capture2;
                Result specialEffectsHandler = (Result) capture3;
                TrackSearch scrollCallback = (TrackSearch) this.capture4;
                Function1 specialEffectsTypes = (Function1) this.capture5;
                Function0 reverseLayout = (Function0) this.capture6;
                Function0 composer2 = (Function0) this.capture7;
                Composer composer3 = (Composer) composer;
                ((Integer) androidVersion).getClass();
                // The only mask is updateChangedFlags of changedFlags with bit 0 ORed in first.
                TrackerSearchKt.TrackerSearch(
                        libraries,
                        events,
                        specialEffectsHandler,
                        scrollCallback,
                        specialEffectsTypes,
                        reverseLayout,
                        composer2,
                        composer3,
                        ComposeRuntime.updateChangedFlags((int) this.changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 3: {
                List options = (List) this.owner;
                List states = (List) this.capture2;
                Pair current = (Pair) capture3;
                Function1 onSelected = (Function1) this.capture4;
                Function2 onItemSelected = (Function2) this.capture5;
                Pair colors = (Pair) this.capture6;
                Modifier3 contentDescription = (Modifier3) this.capture7;
                Composer composer1 = (Composer) composer;
                ((Integer) androidVersion).getClass();
                // The first mask comes from the constant 1, while the stored changedFlags is
                // passed raw as the final argument.
                int flags = ComposeRuntime.updateChangedFlags((int) 1);
                QualitySheetKt.QualitySheet(
                        options,
                        states,
                        current,
                        onSelected,
                        onItemSelected,
                        colors,
                        contentDescription,
                        composer1,
                        flags,
                        this.changedFlags);
                return Unit.INSTANCE;
            }
            default: { // 4: scaffold measure policy
                Function2 topBarComposable = (Function2) this.capture2;
                ComposableLambda snackbarComposable = (ComposableLambda) this.owner;
                ComposableLambda fabComposable = (ComposableLambda) capture3;
                ScrollState fabPosition = (ScrollState) this.capture4;
                NavigatorStack innerContentComposable = (NavigatorStack) this.capture5;
                Function2 bottomBarComposable = (Function2) this.capture6;
                ComposableLambda mainContentComposable = (ComposableLambda) this.capture7;
                // In this mode the two arguments are reinterpreted: the first must be a
                // LayoutMeasureScope and the second a Constraints, or the casts throw.
                LayoutMeasureScope layout = (LayoutMeasureScope) composer;
                Constraints constraints = (Constraints) androidVersion;
                float fabSpacing = ScaffoldDimens.fabSpacing;
                // The layout always takes the maximum width and height of the incoming constraints
                // as its own size.
                int layoutWidth = Constraints.maxWidth(constraints.value);
                int layoutHeight = Constraints.maxHeight(constraints.value);
                // looseConstraints is a copy of the incoming constraints. It is the base every
                // slot is measured against, either directly or after an offset or height change.
                long looseConstraints = Constraints.copy(constraints.value, 0, 0, 0, 0, 10);

                // Top bar
                List topBarMeasurables = layout.subcompose(NavigatorHolder.TopBar, topBarComposable);
                // Each slot is subcomposed under its own NavigatorHolder key and measured into a
                // fresh list, in the same order as its measurables.
                ArrayList topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
                int topBarCount = topBarMeasurables.size();
                // The loop body is empty: the index moves on only through the value that
                // measureAndAdd returns after measuring one measurable into the list.
                for (int index = 0; index < topBarCount; index = MeasureUtils.measureAndAdd(
                        (Measurable) topBarMeasurables.get(index), looseConstraints, topBarPlaceables, index, 1)) {}
                Object tallestTopBar;
                // A linear scan finds the tallest top bar, and only a strictly greater height
                // replaces the current pick, so ties keep the earliest. For heights 56, 64, 64 the
                // pick is the second one, giving 64. With no top bar the pick is null and
                // topBarHeight becomes 0.
                if (topBarPlaceables.isEmpty()) {
                    tallestTopBar = null;
                } else {
                    tallestTopBar = topBarPlaceables.get(0);
                    int maxHeight = ((Placeable) tallestTopBar).height;
                    int lastIndex = CollectionsKt.getLastIndex(topBarPlaceables);
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = topBarPlaceables.get(index);
                            int height = ((Placeable) candidate).height;
                            if (maxHeight < height) {
                                maxHeight = height;
                                tallestTopBar = candidate;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable topBarPlaceable = (Placeable) tallestTopBar;
                int topBarHeight = topBarPlaceable != null ? topBarPlaceable.height : 0;

                // Snackbar
                List snackbarMeasurables = layout.subcompose(NavigatorHolder.Snackbar, snackbarComposable);
                ArrayList snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
                int snackbarCount = snackbarMeasurables.size();
                // Snackbars are measured against looseConstraints offset by the negated sum of
                // fabPosition's left and right values, taken for the current layout direction, and
                // by its negated bottom value.
                for (int index = 0; index < snackbarCount; index = MeasureUtils.measureAndAdd(
                        (Measurable) snackbarMeasurables.get(index),
                        ConstraintsUtil.offset(-fabPosition.getLeft(layout, layout.getLayoutDirection())
                                - fabPosition.getRight(layout, layout.getLayoutDirection()), looseConstraints,
                                -fabPosition.getBottom(layout)), snackbarPlaceables, index, 1)) {}
                // This is the same strictly-greater scan as for the top bar. snackbarHeight is 0
                // when nothing was measured, which later turns snackbarOffsetFromBottom into 0.
                Object tallestSnackbar;
                if (snackbarPlaceables.isEmpty()) {
                    tallestSnackbar = null;
                } else {
                    tallestSnackbar = snackbarPlaceables.get(0);
                    int maxHeight = ((Placeable) tallestSnackbar).height;
                    int lastIndex = CollectionsKt.getLastIndex(snackbarPlaceables);
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = snackbarPlaceables.get(index);
                            int height = ((Placeable) candidate).height;
                            if (maxHeight < height) {
                                maxHeight = height;
                                tallestSnackbar = candidate;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable snackbarPlaceable = (Placeable) tallestSnackbar;
                int snackbarHeight;
                if (snackbarPlaceable != null) {
                    snackbarHeight = snackbarPlaceable.height;
                } else {
                    snackbarHeight = 0;
                }

                // Floating action button
                List fabMeasurables = layout.subcompose(NavigatorHolder.Fab, fabComposable);
                ArrayList fabPlaceables = new ArrayList<>(fabMeasurables.size());
                int fabCount = fabMeasurables.size();
                // The FAB is measured with the same offset constraints as the snackbar.
                for (int index = 0; index < fabCount; index = MeasureUtils.measureAndAdd(
                        (Measurable) fabMeasurables.get(index),
                        ConstraintsUtil.offset(-fabPosition.getLeft(layout, layout.getLayoutDirection())
                                - fabPosition.getRight(layout, layout.getLayoutDirection()), looseConstraints,
                                -fabPosition.getBottom(layout)), fabPlaceables, index, 1)) {}
                Position baseFabPos;
                // Width and height are found separately, so the widest and the tallest FAB
                // placeables may differ, and the position uses the largest of each.
                if (!fabPlaceables.isEmpty()) {
                    Object widestFab;
                    if (fabPlaceables.isEmpty()) {
                        widestFab = null;
                    } else {
                        widestFab = fabPlaceables.get(0);
                        int maxWidth = ((Placeable) widestFab).width;
                        int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = fabPlaceables.get(index);
                                int width = ((Placeable) candidate).width;
                                if (maxWidth < width) {
                                    maxWidth = width;
                                    widestFab = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    Placeable widestFabPlaceable = (Placeable) widestFab;
                    int fabWidth;
                    if (widestFabPlaceable != null) {
                        fabWidth = widestFabPlaceable.width;
                    } else {
                        fabWidth = 0;
                    }
                    Object tallestFab;
                    if (fabPlaceables.isEmpty()) {
                        tallestFab = null;
                    } else {
                        tallestFab = fabPlaceables.get(0);
                        int maxHeight = ((Placeable) tallestFab).height;
                        int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = fabPlaceables.get(index);
                                int height = ((Placeable) candidate).height;
                                if (maxHeight < height) {
                                    maxHeight = height;
                                    tallestFab = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    Placeable tallestFabPlaceable = (Placeable) tallestFab;
                    int fabHeight;
                    if (tallestFabPlaceable != null) {
                        fabHeight = tallestFabPlaceable.height;
                    } else {
                        fabHeight = 0;
                    }
                    // A FAB that measures to zero width or zero height gets no position, so
                    // baseFabPos stays null and no FAB offset is computed later.
                    if (fabWidth != 0 && fabHeight != 0) {
                        // 0 = start, 2 = end, anything else = center
                        int position = this.changedFlags;
                        int fabLeft;
                        // Example with layoutWidth 1080, fabWidth 168 and fabSpacing rounding to
                        // 48 px: start gives 48 in Ltr and 1080 − 48 − 168 = 864 in Rtl. End
                        // mirrors these, and any other value centres the FAB at (1080 − 168) / 2 =
                        // 456.
                        if (position == 0) {
                            if (layout.getLayoutDirection() == LayoutDirection.Ltr) {
                                fabLeft = layout.roundToPx(fabSpacing);
                            } else {
                                fabLeft = layoutWidth - layout.roundToPx(fabSpacing) - fabWidth;
                            }
                        } else if (position != 2) {
                            fabLeft = (layoutWidth - fabWidth) / 2;
                        } else if (layout.getLayoutDirection() != LayoutDirection.Ltr) {
                            fabLeft = layout.roundToPx(fabSpacing);
                        } else {
                            fabLeft = layoutWidth - layout.roundToPx(fabSpacing) - fabWidth;
                        }
                        // The FAB height goes in the second field, which is read back later as
                        // baseFabPos.column.
                        baseFabPos = new Position(fabLeft, fabHeight, 1);
                    } else {
                        baseFabPos = null;
                    }
                } else {
                    baseFabPos = null;
                }

                // Bottom bar
                NavigatorHolder bottomBarSlot = NavigatorHolder.BottomBar;
                // The bottom bar content is wrapped together with baseFabPos, so this step must
                // follow the FAB step that computes that value.
                ComposeLambda bottomBarContent = new ComposeLambda(5, baseFabPos, bottomBarComposable);
                List bottomBarMeasurables = layout.subcompose(bottomBarSlot,
                        new ComposableLambda(true, -502652347, bottomBarContent));
                ArrayList bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
                int bottomBarCount = bottomBarMeasurables.size();
                for (int index = 0; index < bottomBarCount; index = MeasureUtils.measureAndAdd(
                        (Measurable) bottomBarMeasurables.get(index), looseConstraints, bottomBarPlaceables, index, 1)) {}
                Object tallestBottomBar;
                if (bottomBarPlaceables.isEmpty()) {
                    tallestBottomBar = null;
                } else {
                    tallestBottomBar = bottomBarPlaceables.get(0);
                    int maxHeight = ((Placeable) tallestBottomBar).height;
                    int lastIndex = CollectionsKt.getLastIndex(bottomBarPlaceables);
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = bottomBarPlaceables.get(index);
                            int height = ((Placeable) candidate).height;
                            if (maxHeight < height) {
                                tallestBottomBar = candidate;
                                maxHeight = height;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable bottomBarPlaceable = (Placeable) tallestBottomBar;
                // The height is boxed so that null can mean no bottom bar. That case takes
                // different branches in the FAB offset and the bottom padding than a bar of height
                // 0 does.
                Integer bottomBarHeight;
                if (bottomBarPlaceable != null) {
                    bottomBarHeight = bottomBarPlaceable.height;
                } else {
                    bottomBarHeight = null;
                }

                // With a bottom bar the FAB offset is barHeight + fabHeight + spacing, e.g. 80 +
                // 56 + 48 = 184. Without one it is spacing + fabHeight + fabPosition's bottom
                // value.
                Integer fabOffsetFromBottom;
                if (baseFabPos != null) {
                    int fabHeight = baseFabPos.column;
                    int offset;
                    int spacing;
                    if (bottomBarHeight == null) {
                        offset = layout.roundToPx(fabSpacing) + fabHeight;
                        spacing = fabPosition.getBottom(layout);
                    } else {
                        offset = bottomBarHeight.intValue() + fabHeight;
                        spacing = layout.roundToPx(fabSpacing);
                    }
                    fabOffsetFromBottom = spacing + offset;
                } else {
                    fabOffsetFromBottom = null;
                }
                // This is 0 when there is no snackbar. Otherwise the snackbar height is added to
                // the first available of the FAB offset, the bottom bar height and fabPosition's
                // bottom value, e.g. 48 + 184 = 232.
                int snackbarOffsetFromBottom = snackbarHeight != 0
                        ? snackbarHeight
                        + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue()
                                : bottomBarHeight != null ? bottomBarHeight.intValue() : fabPosition.getBottom(layout))
                        : 0;

                // Padding handed to the main content
                PaddingCalculator insetsPadding = new PaddingCalculator(fabPosition, layout);
                // Top padding uses the inset value only when there is no top bar; with a top bar
                // it is 0, since the top bar height is already taken out of the main content's
                // height.
                float topPadding = topBarPlaceables.isEmpty() ? insetsPadding.getTopPadding() : 0;
                // Bottom padding is the bottom bar height converted to dp when a bar was measured,
                // and otherwise the inset bottom value.
                float bottomPadding = !bottomBarPlaceables.isEmpty() && bottomBarHeight != null
                        ? layout.toDp(bottomBarHeight.intValue()) : insetsPadding.getBottomPadding();
                float startPadding = androidx.compose.foundation.layout.a_2.g(insetsPadding, layout.getLayoutDirection());
                float endPadding = androidx.compose.foundation.layout.a_2.f(insetsPadding, layout.getLayoutDirection());
                Dp4 contentPadding = new Dp4(startPadding, topPadding, endPadding, bottomPadding);
                // The padding is written into innerContentComposable's paddingState before the
                // main content is subcomposed. The main content wrapper receives that same object,
                // so it can read this pass's padding.
                innerContentComposable.paddingState.setValue(contentPadding);

                // Main content
                int mainContentHeight = layoutHeight - topBarHeight;
                NavigatorHolder mainContentSlot = NavigatorHolder.MainContent;
                ComposeLambda mainContent = new ComposeLambda(4, mainContentComposable, innerContentComposable);
                List mainContentMeasurables = layout.subcompose(mainContentSlot,
                        new ComposableLambda(true, -574531306, mainContent));
                ArrayList mainContentPlaceables = new ArrayList<>(mainContentMeasurables.size());
                int mainContentCount = mainContentMeasurables.size();
                for (int index = 0; index < mainContentCount; index = MeasureUtils.measureAndAdd(
                        (Measurable) mainContentMeasurables.get(index),
                        Constraints.copy(looseConstraints, 0, 0, 0, mainContentHeight, 7), mainContentPlaceables,
                        index, 1)) {}
                // Nothing is placed here; ScaffoldPlacement receives every placeable list together
                // with topBarHeight, layoutHeight, both bottom offsets, the nullable bottom bar
                // height and baseFabPos.
                return MeasureScope.layout(layout, layoutWidth, layoutHeight,
                        new ScaffoldPlacement(mainContentPlaceables, topBarPlaceables, snackbarPlaceables,
                                bottomBarPlaceables, fabPlaceables, topBarHeight, layoutHeight,
                                snackbarOffsetFromBottom, bottomBarHeight, baseFabPos, fabOffsetFromBottom));
            }
        }
    }
}
