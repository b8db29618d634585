// Stands in for androidx.profileinstaller's ProfileInstaller (the AAR 1.4.1 is served, but the
// writeProfile(Context, Executor, DiagnosticsCallback, boolean) and EMPTY_DIAGNOSTICS the app calls are
// package-private and private there): writeProfile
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
