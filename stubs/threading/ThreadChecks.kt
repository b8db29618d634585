// Stands in for Play services' Preconditions.checkMainThread (play-services-basement, not served),
// named threading.ThreadChecks in the tree.
package threading

import android.os.Looper

object ThreadChecks {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper() == Looper.myLooper()) { "Must be called from the main thread." }
    }
}
