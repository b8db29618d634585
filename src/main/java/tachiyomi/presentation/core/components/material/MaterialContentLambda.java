package tachiyomi.presentation.core.components.material;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Content slots picked by kind. Kind 0 draws a content lambda inside the padding it is given
 * (the body that PresentationContentLambda draws under its provided content colour).
 */
public final class MaterialContentLambda implements Function2 {
    public final PaddingValues padding;
    public final Function3 content;
    public final int kind;

    public MaterialContentLambda(PaddingValues padding, Function3 content, int kind) {
        this.padding = padding;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        if (this.kind != 0) {
            throw new IllegalArgumentException("MaterialContentLambda kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            content.invoke(padding, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
