/*
 * Button callback into the extension details screen model. Variant 0 calls toggleSources(true),
 * and any other value calls toggleSources(false). Each invoke makes one call and returns Unit.
 */
package eu.kanade.tachiyomi.ui.browse.extension.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExtensionDetailsToggleAction implements Function0 {
    public final int variant;
    public final ExtensionDetailsScreenModel model;

    public ExtensionDetailsToggleAction(ExtensionDetailsScreenModel extensionDetailsScreenModel, int i) {
        this.variant = i;
        this.model = extensionDetailsScreenModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.model.toggleSources(true);
                return Unit.INSTANCE;
            default:
                this.model.toggleSources(false);
                return Unit.INSTANCE;
        }
    }
}
