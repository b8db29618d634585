/*
 * Opens an Android system settings page from the stored context. Action codes 0 and 1 both call
 * openSystemSettings, and any other code sends a request to ignore battery optimizations.
 */
package eu.kanade.presentation.browse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eu.kanade.tachiyomi.util.system.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IgnoreBatteryOptimizationAction implements Function0 {
    public final int action;
    public final Context context;

    public IgnoreBatteryOptimizationAction(final Context context, final int action) {
        this.action = action;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ContextExtensionsKt.openSystemSettings(this.context);
                return Unit.INSTANCE;
            case 1:
                ContextExtensionsKt.openSystemSettings(this.context);
                return Unit.INSTANCE;
            default:
                // The intent's data is a package: URI built from this context's package name, so
                // the request names this app. startActivity is called directly on the stored
                // context.
                final Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
