// Stand-in for compose-foundation's Android text input adapter (the Android build of foundation is
// served, but this app composes with the desktop one (PLAN), which has only its base class): the members the app calls. A stylus
// handwriting request is a Unit emitted on the trigger flow, when one is set.
package androidx.compose.foundation.text.input.internal;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class AndroidLegacyPlatformTextInputServiceAdapter extends LegacyPlatformTextInputServiceAdapter {
    private MutableSharedFlow<Unit> stylusHandwritingTrigger;

    public final MutableSharedFlow<Unit> getStylusHandwritingTrigger() {
        return stylusHandwritingTrigger;
    }

    public final void setStylusHandwritingTrigger(MutableSharedFlow<Unit> trigger) {
        stylusHandwritingTrigger = trigger;
    }

    @Override
    public void startStylusHandwriting() {
        if (stylusHandwritingTrigger != null) stylusHandwritingTrigger.tryEmit(Unit.INSTANCE);
    }
}
