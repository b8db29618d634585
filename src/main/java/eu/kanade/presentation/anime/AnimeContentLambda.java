package eu.kanade.presentation.anime;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content slots picked by kind. Kinds 2 and 4 are a screen's snackbar host over the SnackbarHostState
 * held in value (4 is the AI assistant's); the other kinds that files build belong to files still
 * out of the build.
 */
public final class AnimeContentLambda implements Function2 {
    public final Object value;
    public final int kind;

    public AnimeContentLambda(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        if (this.kind != 2 && this.kind != 4) {
            throw new IllegalArgumentException("AnimeContentLambda kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SnackbarHostKt.SnackbarHost((SnackbarHostState) this.value, null, null, composer, 6, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
