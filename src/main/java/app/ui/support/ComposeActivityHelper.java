/*
 * Installs composable content as an activity's screen. A ComposeView that is already first in
 * android.R.id.content is reused; otherwise a new one is created, the activity is registered as
 * view-tree owner wherever none is set, and the view is added with wrap-content params.
 */
package app.ui.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

public abstract class ComposeActivityHelper {
    /**
     * Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static final void setComposeContent(ComponentActivity activity, ComposableLambda content) {
        ComposeView compose;
    	ViewGroup contentView = (ViewGroup) (activity.getWindow().getDecorView().findViewById(android.R.id.content));
        // An empty content view gives null here, which fails the instanceof test and leads to a
        // new ComposeView.
        View view = contentView.getChildAt(0);
        if(view instanceof ComposeView) {
        	compose = (ComposeView) view;
        } else {
        	compose = null;
        }

        if (compose != null) {
            // A reused view only gets new content; the owners and the content view are left as
            // they are.
            compose.setParentCompositionContext(null);
            compose.setContent((Function2) content);
        } else {
            compose = new ComposeView(activity);
            compose.setParentCompositionContext(null);
            compose.setContent((Function2) content);
            View decorView = activity.getWindow().getDecorView();
            // Each owner is set only when absent, so existing owners stay. All three are set
            // before setContentView attaches the new view.
            if(ViewTreeLifecycleOwner.get(decorView) == null) ViewTreeLifecycleOwner.set(decorView, activity);
            if(ViewTreeViewModelStoreOwner.get(decorView) == null) ViewTreeViewModelStoreOwner.set(decorView, activity);
            if(ViewTreeSavedStateRegistryOwner.get(decorView) == null) ViewTreeSavedStateRegistryOwner.set(decorView, activity);
            activity.setContentView(compose, wrapContentParams);
        }
    }
}
