// Stand-in for androidx.activity.result.ActivityResult (activity's Android AAR, not served).
package androidx.activity.result

import android.content.Intent

data class ActivityResult(val resultCode: Int, val data: Intent?)
