/*
 * Renders the tracking settings: a header, one row per tracker from TrackerManager, an info note,
 * then two switches bound directly to TrackPreferences. Two nullable state holders, loginTracker
 * and logoutTracker, drive the dialogs. A tracker row's click sets one of them, chosen by the
 * tracker's live login state. The dialog is drawn after the scaffold while its holder is non-null,
 * and every dismissal or completion sets the holder back to null. The login dialog runs the
 * tracker's login in a coroutine and keeps its own field, progress and error state.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.track.service.TrackPreferences
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.InfoWidget
import eu.kanade.presentation.more.settings.widget.PreferenceGroupHeader
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TrackingPreferenceWidget
import eu.kanade.presentation.track.components.TrackLogoIcon
import eu.kanade.presentation.util.upAction
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.data.track.TrackerManager
import kotlinx.coroutines.launch
import tachiyomi.core.common.i18n.stringResource as contextString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import tachiyomi.core.common.preference.Preference

/**
 * Settings → Tracking: the trackers, each logged in (with its account's name) or not, a click
 * logging in or out; and when the trackers' episode counts are updated.
 */
object SettingsTrackingScreen : Screen {

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Both lookups are wrapped in remember, so the injector is asked once per entry into
        // composition rather than on every recomposition.
        val trackerManager = remember { Injekt.get<TrackerManager>() }
        val trackPreferences = remember { Injekt.get<TrackPreferences>() }
        // These use plain remember, not rememberSaveable, so an open dialog is dropped on a
        // configuration change.
        var loginTracker by remember { mutableStateOf<Tracker?>(null) }
        var logoutTracker by remember { mutableStateOf<Tracker?>(null) }

        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.pref_category_tracking),
                    navigateUp = navigator.upAction(),
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                item { PreferenceGroupHeader(stringResource(MR.strings.services)) }
                // Rows are keyed by tracker id, so ids must be unique among the trackers, because
                // lazy list keys may not repeat.
                items(trackerManager.trackers(), key = { it.id }) { tracker ->
                    val loggedIn by tracker.isLoggedInFlow.collectAsStateOr(tracker.isLoggedIn)
                    // The flow is collected with the tracker's current login state as its first
                    // value, so the row is correct before the flow emits. The click reads that
                    // same value: logged in opens the logout confirmation, otherwise the login
                    // dialog opens.
                    TrackingPreferenceWidget(Modifier, tracker, loggedIn) { if (loggedIn) logoutTracker = tracker else loginTracker = tracker }
                }
                item { InfoWidget(stringResource(MR.strings.tracking_info)) }
                item { PreferenceGroupHeader(stringResource(MR.strings.pref_category_tracking)) }
                // Each switch reads and writes its stored preference itself, with no screen state
                // in between.
                item { SwitchItem(trackPreferences.autoUpdateTrack(), stringResource(MR.strings.pref_auto_update_manga_sync)) }
                item {
                    SwitchItem(trackPreferences.autoUpdateTrackOnMarkRead(), stringResource(MR.strings.pref_auto_update_manga_on_mark_read))
                }
            }
        }

        // Cancelling, tapping outside or logging in successfully all clear loginTracker. That
        // removes the dialog, and all of its state goes with it.
        loginTracker?.let { TrackingLoginDialog(it) { loginTracker = null } }
        // The context is read here while composing, because a CompositionLocal cannot be read
        // inside a click handler. It is handed to the logout action for its toast.
        logoutTracker?.let { tracker ->
            val context = LocalContext.current
            AlertDialog(
                onDismissRequest = { logoutTracker = null },
                // The title ("Log out from NAME?") comes from SettingsComposableContent.
                title = {
                    @Suppress("UNCHECKED_CAST")
                    (SettingsComposableContent(tracker, 4) as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(androidx.compose.runtime.currentComposer, 0)
                },
                confirmButton = {
                    // SettingsResetAction's logout: the tracker logs out, the dialog closes, a toast follows.
                    TextButton(onClick = { SettingsResetAction(tracker, { logoutTracker = null }, context, 1).invoke() }) {
                        Text(stringResource(MR.strings.logout_title))
                    }
                },
                dismissButton = { TextButton(onClick = { logoutTracker = null }) { Text(stringResource(MR.strings.action_cancel)) } },
            )
        }
    }

    /**
     * A thin wrapper over collectAsState that takes the initial value explicitly.
     */
    @Composable
    private fun kotlinx.coroutines.flow.Flow<Boolean>.collectAsStateOr(initial: Boolean) = collectAsState(initial)

    @Composable
    private fun SwitchItem(pref: Preference<Boolean>, title: String) {
        // The switch recomposes whenever the stored value changes, including writes made
        // elsewhere. pref::set stores the toggled value.
        val checked by pref.collectAsState()
        SwitchPreferenceWidget(title = title, checked = checked, onCheckedChanged = pref::set)
    }

    /**
     * Logs in to [tracker] with a user name and password (the password can be shown); the
     * service's refusal shows under the fields.
     */
    @Composable
    private fun TrackingLoginDialog(tracker: Tracker, onDismissRequest: () -> Unit) {
        // context.contextString gives strings where the composable lookup cannot be used, such as
        // the fallback error text inside the coroutine.
        val context = LocalContext.current
        // The scope is tied to this dialog, so leaving composition cancels a login still in
        // flight.
        val scope = rememberCoroutineScope()
        // All this state is created fresh each time the dialog enters composition. The name field
        // starts from the tracker's stored user name, and the password always starts empty.
        var username by remember { mutableStateOf(tracker.getUsername()) }
        var password by remember { mutableStateOf("") }
        // This is kept as a State object, not only a delegate, so the trailing icon's handler can
        // flip the same value the visual transformation below reads.
        val hidePasswordState = remember { mutableStateOf(true) }
        val hidePassword by hidePasswordState
        // processing is true only while a login call runs, and it disables the login button to
        // block a second submit. error holds the text shown under the fields.
        var processing by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = { Text(context.contextString(MR.strings.login_title, tracker.name)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = username,
                        onValueChange = { username = it },
                        label = { Text(stringResource(MR.strings.email)) },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { Text(stringResource(MR.strings.password)) },
                        singleLine = true,
                        visualTransformation = if (hidePassword) PasswordVisualTransformation() else VisualTransformation.None,
                        // The show/hide button flips the state.
                        trailingIcon = { SettingsSwitchContent(2, hidePasswordState).invoke(currentComposer, 0) },
                    )
                    // Nothing appears here until an attempt has failed.
                    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !processing && username.isNotBlank() && password.isNotBlank(),
                    onClick = {
                        processing = true
                        error = null
                        scope.launch {
                            // processing and error were set before launching, so the button is
                            // already disabled and the old message gone when the call starts.
                            try {
                                // The user name is trimmed, but the password is sent exactly as
                                // typed.
                                tracker.login(username.trim(), password)
                                // Success closes the dialog through its dismiss callback.
                                onDismissRequest()
                            } catch (e: Exception) {
                                // On failure the tracker is logged out and the dialog stays open.
                                // It shows the exception's message, or the generic unknown-error
                                // text when the exception has none.
                                tracker.logout()
                                error = e.message ?: context.contextString(MR.strings.unknown_error)
                            } finally {
                                // This runs on success and failure alike and re-enables the
                                // button, provided both fields are still filled.
                                processing = false
                            }
                        }
                    },
                ) { Text(stringResource(MR.strings.login)) }
            },
            dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
        )
    }
}
