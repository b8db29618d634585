/*
 * Runs one of three About-screen click actions, picked by the action code given at construction
 * and applied to a single untyped target. Codes 0 and 1 treat the target as an Android Context: 0
 * copies crash-log debug info to the clipboard, and 1 opens the release page in a browser. Any
 * other code treats the target as a navigator and pushes the open-source licenses screen.
 */
package eu.kanade.presentation.more.settings.screen.about;

import android.content.Context;

import eu.kanade.tachiyomi.data.updater.AppUpdateCheckerKt;
import eu.kanade.tachiyomi.util.CrashLogUtil;
import eu.kanade.tachiyomi.util.system.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutClickHandler implements Function0 {

    // Selects which click action runs
    public final int action;

    // A Context for actions 0 and 1, a navigator otherwise
    public final Object target;

    public AboutClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Object obj = this.target;
        // Each branch casts the target to the type it needs, so a mismatched pair, such as action
        // 5 with a Context, throws ClassCastException when invoked.
        switch (i) {
            case 0:
                Context context = (Context) obj;
                AboutScreen aboutScreen = AboutScreen.INSTANCE;
                ContextExtensionsKt.copyToClipboard(context, "Debug information", new CrashLogUtil(context).getDebugInfo());
                return Unit.INSTANCE;
            case 1:
                ContextExtensionsKt.openInBrowser((Context) obj, AppUpdateCheckerKt.RELEASE_URL, false);
                return Unit.INSTANCE;
            default:
                cafe.adriel.voyager.navigator.Navigator navigator = (cafe.adriel.voyager.navigator.Navigator) obj;
                AboutScreen aboutScreen2 = AboutScreen.INSTANCE;
                navigator.push(new OpenSourceLicensesScreen());
                return Unit.INSTANCE;
        }
    }
}
