package eu.kanade.tachiyomi.ui.download;

import app.compose.u_2;
import app.compose.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.l6_2;

import t1.b1_2;
import t1.n_2;
import t1.s_2;

/**
 * Draws the downloader toggle entry. Its text and its icon both follow the same isRunning holder.
 */
public final class DownloadQueueSearchField implements Function2 {
    public final DownloadQueueScreenModel model;
    public final b1_2 expanded;

    public DownloadQueueSearchField(DownloadQueueScreenModel downloadQueueScreenModel, b1_2 expanded) {
        this.model = downloadQueueScreenModel;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            DownloadQueueScreenModel downloadQueueScreenModel = this.model;
            b1_2 isRunning = t1.b_2.f(downloadQueueScreenModel.isDownloaderRunning, composer);
            u_2 text = v_2.e(-1862362871, new DownloadActionLambda(isRunning, 2), composer);
            u_2 icon = v_2.e(281121290, new DownloadActionLambda(isRunning, 0), composer);
            // The toggle lambda is rebuilt when either check returns true or the slot still holds
            // n_2.a. It captures the holder itself, so the running flag is read when the lambda
            // runs, not when it is built.
            boolean invalid = composer.f(isRunning) | composer.h(downloadQueueScreenModel);
            Object rememberedValue = composer.M();
            if (invalid || rememberedValue == n_2.a) {
                rememberedValue = new DownloadQueueActions(downloadQueueScreenModel, isRunning, 4);
                composer.k0(rememberedValue);
            }
            // expanded is read on every pass through this branch.
            l6_2.a(text, icon, (Function0) rememberedValue, null, (Boolean) this.expanded.getValue(), null, 0L, 0L,
                    null, composer, 54);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
