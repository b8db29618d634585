/*
 * Holds the arguments for one of three composable screens and replays them when Compose invokes it
 * with a Composer and an Integer of changed flags. The constructor that ran fixes the action code:
 * 0 draws the extension screen from an ExtensionsScreenModel.State, and 1 and 2 draw the library
 * pager from a PagerState. Several Object fields hold a different type under each action, and
 * invoke casts them back by action. Only action 1 reads the incoming flags to decide whether to
 * skip.
 */
package eu.kanade.presentation.browse;

import eu.kanade.presentation.library.components.LibraryPagerKt;
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionsScreenModel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowseLibraryContent implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2. The trailing int arguments of the first and
     * third constructors are not stored; the third constructor's extra int is what sets its
     * signature apart from the second's.
     */
    public final int action;
    /**
     * An ExtensionsScreenModel.State under action 0 and a PagerState under actions 1 and 2; invoke
     * casts it according to the action.
     */
    public final Object state;
    public final PaddingValues padding;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function1 sixthHandler;
    /**
     * A Function1 under action 0 and a List under the pager actions. The next field likewise holds
     * a Function1 or a String.
     */
    public final Object listOrHandler;
    public final Object textOrHandler;
    public final Function0 callback;
    public final boolean flag;

    public BrowseLibraryContent(ExtensionsScreenModel.State state, PaddingValues padding, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, Function1 listHandler, Function1 textHandler, Function0 callback, boolean flag, int value) {
        this.action = 0;
        this.state = state;
        this.padding = padding;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.listOrHandler = listHandler;
        this.textOrHandler = textHandler;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * Sets action 1, the library pager with an PaddingValues padding. Only padding.c() is used, as the fourth
     * value, with the first three given as 0.
     */
    public BrowseLibraryContent(PagerState state, PaddingValues padding, boolean flag, List list, String str, Function0 callback, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler) {
        this.action = 1;
        this.state = state;
        this.padding = padding;
        this.flag = flag;
        this.listOrHandler = list;
        this.textOrHandler = str;
        this.callback = callback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }

    /**
     * Sets action 2, the same pager with a PaddingValues padding that is passed through whole.
     */
    public BrowseLibraryContent(PagerState state, PaddingValues padding, boolean flag, List list, String str, Function0 callback, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, int value) {
        this.action = 2;
        this.state = state;
        this.padding = padding;
        this.flag = flag;
        this.listOrHandler = list;
        this.textOrHandler = str;
        this.callback = callback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                ExtensionsScreenModel.State extensionsState = (ExtensionsScreenModel.State) this.state;
                // obj2 is not read in this branch. The callee always gets updateChangedFlags(1)
                // and a trailing 0.
                ExtensionsScreenKt.ExtensionScreen(extensionsState, this.padding, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, (Function1) this.listOrHandler, (Function1) this.textOrHandler, this.callback, this.flag, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            case 1:
                PagerState libraryState = (PagerState) this.state;
                List list = (List) this.listOrHandler;
                String str = (String) this.textOrHandler;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The low bit of obj2, together with whether (obj2 & 3) != 2, goes to
                // shouldExecute. For example, obj2 = 3 passes true and 1, while obj2 = 2 passes
                // false and 0; when the call returns false, the pager call is skipped and
                // skipToGroupEnd runs instead.
                if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Unlike action 2, the padding goes through bottomPaddingOf first, and the
                    // changed flags passed on are 0.
                    LibraryPagerKt.LibraryPager(libraryState, app.compose.DialogBridgesKt.bottomPaddingOf(this.padding), this.flag, list, str, this.callback, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                PagerState libraryState2 = (PagerState) this.state;
                PaddingValues padding2 = (PaddingValues) this.padding;
                List list2 = (List) this.listOrHandler;
                String str2 = (String) this.textOrHandler;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // The padding is passed unchanged and obj2 is not consulted, so LibraryPager is
                // called on every invocation.
                LibraryPagerKt.LibraryPager(libraryState2, padding2, this.flag, list2, str2, this.callback, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
