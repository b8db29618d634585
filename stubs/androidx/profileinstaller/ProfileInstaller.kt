// Stands in for androidx.profileinstaller's ProfileInstaller (an AAR, not served): writeProfile
// and its diagnostics callback. This build ships no baseline profile, so writing one reports
// RESULT_BASELINE_PROFILE_NOT_FOUND on the given executor.
package androidx.profileinstaller

import android.content.Context
import java.util.concurrent.Executor

object ProfileInstaller {
    const val RESULT_BASELINE_PROFILE_NOT_FOUND = 6

    interface DiagnosticsCallback {
        fun onDiagnosticReceived(code: Int, data: Any?)
        fun onResultReceived(code: Int, data: Any?)
    }

    @JvmField val EMPTY_DIAGNOSTICS: DiagnosticsCallback = object : DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) = Unit
        override fun onResultReceived(code: Int, data: Any?) = Unit
    }

    @JvmStatic fun writeProfile(context: Context, executor: Executor, callback: DiagnosticsCallback, forceWriteProfile: Boolean) {
        executor.execute { callback.onResultReceived(RESULT_BASELINE_PROFILE_NOT_FOUND, null) }
    }
}
