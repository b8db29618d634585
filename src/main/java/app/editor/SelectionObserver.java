/*
 * Keeps the DownloadAdapter's set of selected positions in step with structural adapter changes:
 * inserts shift stored positions up and removals shift them down. Change notifications go to
 * invalidateFrom instead. While positionsTracked is false, shiftSelection leaves the set as it is
 * and then sets the flag.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import app.presentation.SortComparator;

import app.profile.color.ColorUtil;

import eu.kanade.tachiyomi.ui.download.DownloadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SelectionObserver extends RecyclerView.AdapterDataObserver {
    public final DownloadAdapter adapter;

    public SelectionObserver(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    public final void invalidateFrom(int startPosition) {
    }

    @Override
    public final void onChanged() {
        invalidateFrom(-1);
    }

    @Override
    public final void onItemRangeChanged(int startPosition, int itemCount) {
        invalidateFrom(startPosition);
    }

    @Override
    public final void onItemRangeInserted(int startPosition, int itemCount) {
        shiftSelection(startPosition, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int startPosition, int itemCount) {
        invalidateFrom(startPosition);
        // Removal passes a negative count, and Math.max clamps positions inside the removed range
        // to startPosition. Removing 2 at 3 maps 4 and 5 to 3 and 7 to 5, and the equal results
        // merge in the set.
        shiftSelection(startPosition, -itemCount);
    }

    // Moves selected positions at or after the change by the inserted or removed count
    public final void shiftSelection(int insertionPosition, int insertCount) {
        DownloadAdapter downloadAdapter = this.adapter;
        Set<Integer> set = downloadAdapter.selectedIds;
        if (downloadAdapter.positionsTracked) {
            boolean shifted = false;
            // The loop walks a copy because it changes the live set as it goes.
            ArrayList arrayList = new ArrayList(set);
            if (insertCount > 0) {
                // On inserts a shifted value can equal a value still waiting in the copy, so the
                // comparator's order decides which entries survive.
                Collections.sort(arrayList, new SortComparator(4));
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                if (num.intValue() >= insertionPosition) {
                    set.remove(num);
                    // For example, inserting 2 at 3 moves 3 to 5 and 6 to 8 and leaves 1 alone.
                    set.add(Integer.valueOf(Math.max(num.intValue() + insertCount, insertionPosition)));
                    shifted = true;
                }
            }
            if (shifted) {
                ColorUtil colorUtil = downloadAdapter.colorUtil;
                new ArrayList(set);
                colorUtil.getClass();
            }
        }
        downloadAdapter.positionsTracked = true;
    }
}
