// Stand-in for activity-compose's rememberLauncherForActivityResult and ManagedActivityResultLauncher
// (activity-compose's AAR is served as Android AARs, but built on lifecycle's, savedstate's and Compose's Android builds, where this app composes with their desktop jars (PLAN)): the launcher starts the contract's intent for a result from the
// ComponentActivity in LocalContext, which hands the result back to the launcher's callback.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val activity: ComponentActivity,
    private val requestCode: Int,
    val contract: ActivityResultContract<I, O>,
) {
    fun launch(input: I) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode)
    }
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val activity = LocalContext.current as ComponentActivity
    val currentOnResult = rememberUpdatedState(onResult)
    val requestCode = remember(activity) { activity.nextRequestCode() }
    DisposableEffect(activity, requestCode, contract) {
        activity.resultCallbacks[requestCode] = { resultCode, data ->
            currentOnResult.value(contract.parseResult(resultCode, data))
        }
        onDispose { activity.resultCallbacks.remove(requestCode) }
    }
    return remember(activity, requestCode, contract) { ManagedActivityResultLauncher(activity, requestCode, contract) }
}
