package tachiyomi.presentation.core.util;

import kotlin.jvm.functions.Function0;

/**
 * Always hands the boolean fixed at construction to mutableStateOf; the value cannot change afterwards.
 */
public final class BooleanValueSupplier implements Function0 {
    public final boolean value;

    public BooleanValueSupplier(boolean value) {
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
