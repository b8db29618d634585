/*
 * Wraps a fixed set of captured arguments as a two-argument function that, when called with a
 * Composer and a boxed int, forwards them to one composable call chosen by mode. Mode 0 treats the
 * first capture as a ComposableLambda and hands it the other fourteen captures. Any other mode
 * casts all fifteen captures to their display types and calls TextDisplay.Render. Both paths
 * derive the two trailing int masks from the stored flags and return Unit.
 */
package app.compose;

import display.DisplayActions;
import display.DisplayAnchor;
import display.DisplayCallback;
import display.DisplayColors;
import display.DisplayConfig;
import display.DisplayContent;
import display.DisplayFocus;
import display.DisplayInfo;
import display.DisplayOptions;
import app.compose.image.AsyncImageLoader;
import modifier.Modifier3;
import app.motion.ComposeDialogState;
import runtime.ComposeRuntime;
import runtime.Composer;
import text.TextDisplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke: 0 forwards to a ComposableLambda, and any other value renders
     * through TextDisplay.
     */
    public final int mode;
    /**
     * Captures are untyped and their meaning depends on mode; invoke casts them, so a wrong type
     * fails with ClassCastException only when invoked, not at construction.
     */
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;
    public final Object capture7;
    public final Object capture8;
    public final Object capture9;
    public final Object capture10;
    public final Object capture11;
    public final Object capture12;
    public final Object capture13;
    public final Object capture14;
    public final Object capture15;
    /**
     * Both masks are kept raw; invoke runs each through ComposeRuntime.updateChangedFlags on every
     * call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ContentLambda2(
            Object capture1, Object capture2, Object capture3, Object capture4, Object capture5,
            Object capture6, Object capture7, Object capture8, Object capture9, Object capture10,
            Object capture11, Object capture12, Object capture13, Object capture14, Object capture15,
            int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
        this.capture7 = capture7;
        this.capture8 = capture8;
        this.capture9 = capture9;
        this.capture10 = capture10;
        this.capture11 = capture11;
        this.capture12 = capture12;
        this.capture13 = capture13;
        this.capture14 = capture14;
        this.capture15 = capture15;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (mode) {
            case 0: {
                ComposableLambda lambda = (ComposableLambda) this.capture1;
                Composer composer1 = (Composer) composer;
                ((Integer) integer).intValue();
                // Bit 0 is ORed in after updateChangedFlags, so the mask handed on always has it
                // set whatever the update returns.
                int flags = ComposeRuntime.updateChangedFlags((int) this.changedFlags) | 1;
                int defaultFlags = ComposeRuntime.updateChangedFlags((int) this.defaultFlags);
                // The fourteen remaining captures go positionally, then the composer and both
                // masks; their order must match the lambda's parameter order.
                lambda.invoke(this.capture2, this.capture3, this.capture4,
                        this.capture5, this.capture6, this.capture7,
                        this.capture8, this.capture9, this.capture10,
                        this.capture11, this.capture12, this.capture13,
                        this.capture14, this.capture15, composer1, flags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // All fifteen casts run before Render, so a capture of the wrong type fails before
                // anything is drawn.
                DisplayOptions options = (DisplayOptions) this.capture1;
                DisplayActions actions = (DisplayActions) this.capture2;
                DisplayInfo info = (DisplayInfo) this.capture3;
                Modifier3 lazyListState = (Modifier3) this.capture4;
                DisplayContent markdownContent = (DisplayContent) this.capture5;
                DisplayFocus focusRequester = (DisplayFocus) this.capture6;
                AsyncImageLoader imageLoader = (AsyncImageLoader) this.capture7;
                DisplayConfig options1 = (DisplayConfig) this.capture8;
                DisplayColors colorProvider = (DisplayColors) this.capture9;
                DisplayAnchor anchorPoint = (DisplayAnchor) this.capture10;
                ComposeDialogState onDismissRequest = (ComposeDialogState) this.capture11;
                DisplayCallback callback = (DisplayCallback) this.capture12;
                Function3 topBar = (Function3) this.capture13;
                Function5 mainContent = (Function5) this.capture14;
                Function3 bottomBar = (Function3) this.capture15;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                // Unlike mode 0, bit 0 is ORed into the raw changedFlags before updateChangedFlags
                // runs, so the result depends on how the update treats that bit.
                TextDisplay.Render(
                        options,
                        actions,
                        info,
                        lazyListState,
                        markdownContent,
                        focusRequester,
                        imageLoader,
                        options1,
                        colorProvider,
                        anchorPoint,
                        onDismissRequest,
                        callback,
                        topBar,
                        mainContent,
                        bottomBar,
                        composer2,
                        ComposeRuntime.updateChangedFlags((int) this.changedFlags | 1),
                        ComposeRuntime.updateChangedFlags((int) this.defaultFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
