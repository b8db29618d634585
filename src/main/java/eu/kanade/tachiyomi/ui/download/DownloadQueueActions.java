/*
 * Turns a download-queue screen model and one extra argument into no-argument actions picked by
 * variant. Variants 0 to 3 call model.reorderQueue with a flag and a lambda built here, then run
 * the argument as a callback. Any other variant starts or stops downloads depending on a State's
 * value. The argument's type therefore depends on variant: a Function0 for 0 to 3 and a State
 * otherwise. A mismatch only fails, with a cast exception, when the action is invoked.
 */
package eu.kanade.tachiyomi.ui.download;

import eu.kanade.tachiyomi.data.backup.create.BackupCreateLambda;
import eu.kanade.tachiyomi.data.download.DownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class DownloadQueueActions implements Function0 {
    public final int variant;
    public final DownloadQueueScreenModel model;
    /**
     * Untyped so one class can hold either the callback or the State; the casts in invoke decide
     * which.
     */
    public final Object argument;

    public DownloadQueueActions(DownloadQueueScreenModel downloadQueueScreenModel, Object argument, int variant) {
        this.variant = variant;
        this.model = downloadQueueScreenModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 3 pass false to reorderQueue and cases 1 and 2 pass true, each with its own
        // lambda built here.
        switch (variant) {
            case 0:
                {
                    Function0 function0 = (Function0) this.argument;
                    BackupCreateLambda backupCreateLambda = new BackupCreateLambda(29);
                    model.reorderQueue(false, backupCreateLambda);
                    // The reorder call is made before the callback is invoked, and the callback
                    // runs whatever reorderQueue returns.
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 function0 = (Function0) this.argument;
                    IndexedItemLambda indexedItemLambda = new IndexedItemLambda(0);
                    model.reorderQueue(true, indexedItemLambda);
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0 function0 = (Function0) this.argument;
                    BackupCreateLambda backupCreateLambda = new BackupCreateLambda(27);
                    model.reorderQueue(true, backupCreateLambda);
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Function0 function0 = (Function0) this.argument;
                    BackupCreateLambda backupCreateLambda = new BackupCreateLambda(28);
                    model.reorderQueue(false, backupCreateLambda);
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // DownloadQueueSearchField builds this with variant 4, passing the State
                    // collected from isDownloaderRunning, so a click flips the downloader against
                    // its current state.
                    DownloadManager downloadManager = model.downloadManager;
                    // Argument must be a State holding a non-null Boolean, since null would fail
                    // on unboxing. True stops the downloader and false starts downloads.
                    if ((Boolean) ((State) this.argument).getValue()) {
                        downloadManager.downloader.stop(null);
                    } else {
                        downloadManager.startDownloads();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
