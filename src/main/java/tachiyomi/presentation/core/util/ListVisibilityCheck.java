package tachiyomi.presentation.core.util;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

public final class ListVisibilityCheck implements Function0 {
    public final LazyListState state;

    public ListVisibilityCheck(LazyListState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LazyListState state = this.state;
        // The result is true at the very top of the list, after a backward scroll, or when the list
        // cannot scroll further forward.
        return Boolean.valueOf(state.getFirstVisibleItemIndex() == 0 && state.getFirstVisibleItemScrollOffset() == 0 || state.getLastScrolledBackward() || !state.getCanScrollForward());
    }
}
