/*
 * Thin static wrappers over single framework calls for handwriting, job scheduling, broadcasts and
 * activity transitions. None checks whether the running platform provides the call, so callers
 * must do that check.
 */
package app.textfield;

import android.app.Activity;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.anizen.R;

import com.google.android.material.search.SearchBar;

import eu.kanade.tachiyomi.ui.base.activity.BaseActivity;
import eu.kanade.tachiyomi.ui.webview.WebViewActivity;

public abstract class FrameworkCompatHelpers {

    public static void enableHandwriting(EditText editText) {
        // Marks the EditText as a handwriting delegate.
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float offsetLeft, float offsetRight) {
        // Only the left and right bounds are offset. Top and bottom stay at 0.
        searchBar.setHandwritingBoundsOffsets(offsetLeft, 0.0f, offsetRight, 0.0f);
    }

    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // Returns a scheduler scoped to this namespace, so jobs seen through it are kept apart
        // from the default namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // Passing a null receiver permission means no permission is required to receive this
        // broadcast.
        context.sendBroadcast(intent, null, options);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        // Returns whatever the setter returns, so the call can be chained.
        return options.setShareIdentityEnabled(true);
    }

    public static void disableTransition(BaseActivity activity) {
        // Type 0 is the open transition, and 0 for both animations turns off its animation.
        activity.overrideActivityTransition(0, 0, 0);
    }

    public static void applyPushTransition(WebViewActivity activity) {
        // The open transition gets the push pair, and applyPopTransition sets the matching close
        // pair.
        activity.overrideActivityTransition(0,
                R.anim.shared_axis_x_push_enter,
                R.anim.shared_axis_x_push_exit);
    }

    public static void applyPopTransition(WebViewActivity activity) {
        // OVERRIDE_TRANSITION_CLOSE applies the pop pair when this activity is finished or
        // returned to.
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.shared_axis_x_pop_enter,
                R.anim.shared_axis_x_pop_exit
        );
    }
}
