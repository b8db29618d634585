/*
 * Draws the download queue's extended floating action button, whose label and icon follow whether
 * the downloader is running and whose click toggles it. The model's isDownloaderRunning flow is
 * collected into a State. That State feeds the label lambda, the icon lambda and the remembered
 * click action, a DownloadQueueActions of variant 4. The expanded State supplies the button's
 * expanded flag.
 */
package eu.kanade.tachiyomi.ui.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ExtendedFabBridgeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadQueueSearchField implements Function2 {
    public final DownloadQueueScreenModel model;
    public final State expanded;

    public DownloadQueueSearchField(DownloadQueueScreenModel downloadQueueScreenModel, State expanded) {
        this.model = downloadQueueScreenModel;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Bit 0 of changed and a test of its low two bits decide whether the body runs; otherwise
        // the group is skipped and nothing is drawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            DownloadQueueScreenModel downloadQueueScreenModel = this.model;
            State isRunning = SnapshotStateKt.collectAsState(downloadQueueScreenModel.isDownloaderRunning, null, composer, 0, 1);
            // The label and icon lambdas share the same isRunning State, so both change together
            // when the downloader starts or stops.
            Function2 text = ComposableLambdaKt.rememberComposableLambda(-1862362871, true, new DownloadActionLambda(isRunning, 2), composer, 54);
            Function2 icon = ComposableLambdaKt.rememberComposableLambda(281121290, true, new DownloadActionLambda(isRunning, 0), composer, 54);
            // The click action is rebuilt when the running State object or the model instance
            // changes, or when no value is remembered yet. This keeps the action from holding an
            // older model.
            boolean invalid = composer.changed(isRunning) | composer.changedInstance(downloadQueueScreenModel);
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DownloadQueueActions(downloadQueueScreenModel, isRunning, 4);
                composer.updateRememberedValue(rememberedValue);
            }
            ExtendedFabBridgeKt.ExtendedFloatingActionButton(text, icon, (Function0) rememberedValue, null, (Boolean) this.expanded.getValue(), null, 0L, 0L,
                    null, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
