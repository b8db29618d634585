// Stands in for Play services' Preconditions.checkMainThread (play-services-basement,
// served as an AAR; the Cast stand-ins below use it in place of Google Play services),
// named threading.ThreadChecks in the tree.
package threading

import android.os.Looper

object ThreadChecks {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper() == Looper.myLooper()) { "Must be called from the main thread." }
    }
}
