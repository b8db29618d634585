/*
 * Records whether the observed RecyclerView adapter has reported any change since the flag was
 * last cleared. Every data-change callback sets changed to true, and a MessageDispatcher of kind 0
 * sets it back to false when it handles a message.
 */
package app.editor;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeObserver extends RecyclerView.AdapterDataObserver {
    public boolean changed;
    public Handler handler;

    @Override
    public final void onChanged() {
        this.changed = true;
    }

    @Override
    public final void onItemRangeChanged(int startPosition, int itemCount) {
        this.changed = true;
    }

    @Override
    public final void onItemRangeInserted(int startPosition, int itemCount) {
        this.changed = true;
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.changed = true;
    }

    @Override
    public final void onItemRangeRemoved(int startPosition, int itemCount) {
        this.changed = true;
    }
}
