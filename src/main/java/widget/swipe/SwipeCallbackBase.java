/*
 * Abstract n1_2 subclass with a public RecyclerView field and three abstract hooks, setActive,
 * onSwipeStart and onSwipeEnd, for subclasses to implement.
 */
package widget.swipe;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n1_2;

public abstract class SwipeCallbackBase extends n1_2 {
	/**
	 * The recycler view.
	 */
	public RecyclerView recyclerView;

    public abstract void setActive(boolean active);

	public abstract void onSwipeStart();
	
	public abstract void onSwipeEnd();
}
