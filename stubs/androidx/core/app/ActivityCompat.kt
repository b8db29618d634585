// Stand-in for androidx.core's androidx.core.app.ActivityCompat (an Android AAR that Maven Central
// does not serve): only recreate, which restarts the activity so it picks up changed settings.
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    @JvmStatic
    fun recreate(activity: Activity) {
        activity.recreate()
    }
}
