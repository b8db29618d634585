/*
 * Wraps a library update in a Runnable: each run() calls LibraryUpdateJob's companion start with
 * the stored Context and a null second argument.
 */
package eu.kanade.presentation.more.settings.screen;

import android.content.Context;

import eu.kanade.tachiyomi.data.library.LibraryUpdateJob;

public final class LibraryUpdateRunnable implements Runnable {
    public final Context context;

    public LibraryUpdateRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        LibraryUpdateJob.Companion.getClass();
        LibraryUpdateJob.Companion.start(this.context, null);
    }
}
