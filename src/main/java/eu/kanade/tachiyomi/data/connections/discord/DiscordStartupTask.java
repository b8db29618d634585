/*
 * Runs one startup or shutdown action on a Context, chosen by kind. Kind 0 stops the Discord RPC
 * service. Kind 1 hands a kind 2 task to a one-thread executor, so the ART profile is written
 * through ProfileInstaller off the calling thread. Kind 3 copies stored app locales into the
 * framework locale manager once on API 33 and above. Any other kind syncs the requested and stored
 * app locales.
 */
package eu.kanade.tachiyomi.data.connections.discord;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import androidx.profileinstaller.ProfileInstaller;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppLocalesStorageHelper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public final class DiscordStartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public DiscordStartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                context.stopService(new Intent(context, DiscordRPCService.class));
                return;
            case 1:
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // With core size 0, max 1 and an unbounded queue, a single worker thread runs the
                // task; zero keep-alive lets that thread exit once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0, timeUnit, new LinkedBlockingQueue()).execute(new DiscordStartupTask(context, 2));
                return;
            case 2:
                // Runnable::run runs ProfileInstaller's callbacks inline on the worker thread
                // instead of posting them elsewhere.
                java.util.concurrent.Executor runner = Runnable::run;
                ProfileInstaller.DiagnosticsCallback defaults = ProfileInstaller.EMPTY_DIAGNOSTICS;
                ProfileInstaller.writeProfile(context, runner, defaults, false);
                return;
            case 3:
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED and marks that the migration
                    // already ran; any other state, including the default, triggers it.
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localeList;
                        if (i2 >= 33) {
                            Object locales = AppCompatDelegate.getLocaleManagerForApplication();
                            localeList = locales != null ? LocaleListCompat.wrap(AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(locales)) : LocaleListCompat.getEmptyLocaleList();
                        } else {
                            localeList = AppCompatDelegate.sRequestedAppLocales != null ? AppCompatDelegate.sRequestedAppLocales : LocaleListCompat.getEmptyLocaleList();
                        }
                        // Stored locales are copied only when the framework has none, so locales
                        // already set at system level are not overwritten.
                        if (localeList.isEmpty()) {
                            String languageTags = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(systemService, AppCompatDelegate.Api24Impl.localeListForLanguageTags(languageTags));
                            }
                        }
                        // Enabling the component with flag 1 (DONT_KILL_APP) records completion
                        // without killing the app, so later startups skip this block.
                        packageManager.setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Reached on every path, including below API 33, so the framework check is flagged
                // as done regardless.
                AppCompatDelegate.sIsFrameworkSyncChecked = true;
                return;
            default:
                AppCompatDelegate.syncRequestedAndStoredLocales(context);
                return;
        }
    }
}
