package app.ui.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.f1_2;

import app.ui.util.ViewTreeOwners;

import app.compose.u_2;

import d.FragmentHost;

public abstract class ComposeActivityHelper {
    /**
     * -2 is WRAP_CONTENT on both axes.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    /**
     * If the first child of the content frame is already a ComposeView, only its content is
     * replaced. Otherwise a new one is created and installed.
     */
    public static final void setComposeContent(FragmentHost activity, u_2 content) {
        ComposeView compose;
    	ViewGroup contentView = (ViewGroup) (activity.getWindow().getDecorView().findViewById(android.R.id.content));
        View view = contentView.getChildAt(0);
        if(view instanceof ComposeView) {
        	compose = (ComposeView) view;
        } else {
        	compose = null;
        }

        if (compose != null) {
            compose.j(null);
            compose.k(content);
        } else {
            compose = new ComposeView(activity, null, 6);
            compose.j(null);
            compose.k(content);
            View decorView = activity.getWindow().getDecorView();
            // Owners are set on the decor view only where none exists yet. They are set before
            // setContentView attaches the new view, so existing owners are never replaced.
            if(f1_2.e(decorView) == null) f1_2.k(decorView, activity);
            if(f1_2.f(decorView) == null) f1_2.l(decorView, activity);
            if(ViewTreeOwners.getViewTreeOwner(decorView) == null) ViewTreeOwners.setViewTreeOwner(decorView, activity);
            activity.setContentView(compose, wrapContentParams);
        }
    }
}
