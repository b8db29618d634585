// Stand-in for androidx.activity.result.ActivityResult (activity's AAR 1.9.3 is served as Android AARs, but built on lifecycle's, savedstate's and Compose's Android builds, where this app composes with their desktop jars (PLAN)).
package androidx.activity.result

import android.content.Intent

data class ActivityResult(val resultCode: Int, val data: Intent?)
