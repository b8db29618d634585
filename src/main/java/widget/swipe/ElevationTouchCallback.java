/*
 * Touch callback for RecyclerView rows. d chooses drag and swipe directions from the layout
 * manager and the item's state, and packs them into one int. While a gesture is active, f stores
 * the row's s0_2.e value once under the previous-elevation tag and passes s0_2.k one more than the
 * other children's largest value. a reads that tag back, restores and clears it, resets alpha and
 * translation, and notifies SwipeItemHolder rows.
 */
package widget.swipe;

import android.view.View;

import androidx.core.view.s0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.f0_2;
import androidx.recyclerview.widget.i1;

import app.anizen.R;

import app.editor.EditorHost;

import ef.ItemState;

import gf.SwipeViewHolder;

public final class ElevationTouchCallback extends f0_2 {
    public EditorHost host;
    public boolean dragEnabled;

    /**
     * Alpha, elevation and translation are reset for every holder. SwipeItemHolder rows are
     * then told the adapter position that was cleared.
     */
    @Override
    public final void a(b2_2 viewHolder) {
        Float elevation = null;
        // Restore to original state
        viewHolder.itemView.setAlpha(1.0f);

            View item = viewHolder.itemView;
            Object tag = item.getTag(R.id.item_touch_helper_previous_elevation);
            // A missing or non-Float tag leaves elevation null, so s0_2.k is skipped and only the
            // tag clearing and the translation reset follow.
            if(tag instanceof Float) elevation = (Float)(tag);
            if(elevation != null) {
                s0_2.k(item, elevation);
            }
            // Clearing the tag lets the next active f call save a fresh starting value instead of
            // skipping that step.
            item.setTag(R.id.item_touch_helper_previous_elevation, null);
            item.setTranslationX(0.0f);
            item.setTranslationY(0.0f);
        if(viewHolder instanceof SwipeItemHolder) {
        	SwipeItemHolder swipeItem = (SwipeItemHolder) viewHolder;
        	swipeItem.notifyCleared(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public final int d(RecyclerView recyclerView, b2_2 viewHolder) {
        int dragFlags;
        int swipeDirs;
        // Compute allowed axes for dragging and swiping
        i1 layoutManager = recyclerView.getLayoutManager();
        // Grid managers are tested first, so the orientation lookup below only sees other
        // managers.
        if((layoutManager instanceof GridLayoutManager) || (layoutManager instanceof StaggeredGridLayoutManager))
        {
            // Grids drag in every direction and don't swipe
            dragFlags = 15;
            swipeDirs = 0;
        } else {
            recyclerView.getLayoutManager();
        	i1 manager = recyclerView.getLayoutManager();
            int orientation;
            // Orientation 0 selects the horizontal flags. A manager that is neither linear nor
            // staggered falls back to 1 and gets the vertical flags.
            if(manager instanceof LinearLayoutManager) orientation = ((LinearLayoutManager)manager).getOrientation();
            else if (manager instanceof StaggeredGridLayoutManager) orientation = ((StaggeredGridLayoutManager)manager).e;
            else orientation = 1;

            if(orientation == 0) {
                // Horizontal list: drag left/right, swipe up/down
            	dragFlags = 12;
            	swipeDirs = 3;
            } else {
                // Vertical list: drag up/down, swipe left/right
            	dragFlags = 3;
            	// Once packed, this vertical case with drag 3 and swipe 12 returns 15 + 3072 +
            	// 196608 = 199695. The low byte holds both sets, the second byte holds swipe and
            	// the third holds drag.
            	swipeDirs = 12;
            }
        }

        // Handle disabled drag handles and missing items
        if(viewHolder instanceof SwipeItemHolder) {
        	SwipeViewHolder swipeItem = (SwipeViewHolder) viewHolder;
        	ItemState state = swipeItem.editor.getItem(swipeItem.getPosition());
        	// A missing item, or one that is not draggable, loses drag. Only a missing item also
        	// loses swipe, so a non-draggable row can still be swiped.
        	if(state == null || !state.isDraggable()) dragFlags = 0;
        	if(swipeItem.editor.getItem(swipeItem.getPosition()) == null) swipeDirs = 0;
        }

		// Pack idle, swipe and drag flags
		return swipeDirs | dragFlags | swipeDirs << 8 | dragFlags << 16;
	}

    @Override
    public final void f(RecyclerView recyclerView, b2_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Float elevation = null;
        // Action state 1 is swiping
		if(actionState == 1 && viewHolder instanceof SwipeItemHolder) {
            // Both branches run the same steps; this one only reaches the view through a
            // SwipeViewHolder cast.
            View item = ((SwipeViewHolder)viewHolder).itemView;

            if(isCurrentlyActive) {
                Object tag = item.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag is saved only when absent, so repeated calls during one gesture keep the
                // first value rather than the raised one.
                if(tag == null) {
	                elevation = s0_2.e(item);
	                // Starts at 0, so with no other children, or only children at or below 0,
	                // s0_2.k gets 1. Siblings whose s0_2.e values are 2 and 6 give 7.
	                float maxElevation = 0.0f;

	                int childCount = recyclerView.getChildCount();
    				for(int i = 0; i < childCount; i++) {
    					View child = recyclerView.getChildAt(i);
	                    if (child != item) {
	                    	float childElevation = s0_2.e(child);
	                        if (childElevation > maxElevation) {
	                            maxElevation = childElevation;
	                        }
	                    }
	                }
	                s0_2.k(item, maxElevation + 1.0f);
	                item.setTag(R.id.item_touch_helper_previous_elevation, elevation);
	            }
            }

            // Translation follows dX and dY on every call, whether the gesture is active or not.
            item.setTranslationX(dX);
            item.setTranslationY(dY);
		} else {
			View item = viewHolder.itemView;

			// Any action state other than 1, or a holder that is not a SwipeItemHolder, takes this
			// branch; its steps match the branch above.
			if(isCurrentlyActive) {
                Object tag = item.getTag(R.id.item_touch_helper_previous_elevation);
                if(tag == null) {
	                elevation = s0_2.e(item);
	                float maxElevation = 0.0f;

	                int childCount = recyclerView.getChildCount();
    				for(int i = 0; i < childCount; i++) {
    					View child = recyclerView.getChildAt(i);
	                    if (child != item) {
	                    	float childElevation = s0_2.e(child);
	                        if (childElevation > maxElevation) {
	                            maxElevation = childElevation;
	                        }
	                    }
	                }
	                s0_2.k(item, maxElevation + 1.0f);
	                item.setTag(R.id.item_touch_helper_previous_elevation, elevation);
	            }
            }

			item.setTranslationX(dX);
            item.setTranslationY(dY);
		}
    }

}
