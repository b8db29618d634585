/*
 * Manages the player's custom buttons in a list screen with create, edit and delete dialogs.
 * PlayerSettingsCustomButtonScreenModel mirrors the repository's button list into its state
 * through a subscription started in init, and passes every change straight to the repository. The
 * shown list therefore changes only when that subscription emits. The screen renders that state as
 * either an empty message or the button list, plus whatever dialog state.dialog holds.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import tachiyomi.presentation.core.components.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.screen.player.custombutton.components.CustomButtonDialogs
import eu.kanade.presentation.more.settings.screen.player.custombutton.components.CustomButtonScreenContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.data.custombuttons.CustomButtonRepository
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The dialog the custom buttons screen shows. */
sealed interface CustomButtonDialog {
    /**
     * Create carries no button, since nothing exists yet to act on.
     */
    data object Create : CustomButtonDialog

    /**
     * Edit holds the button the dialog acts on.
     */
    data class Edit(val button: CustomButton) : CustomButtonDialog

    /**
     * Delete holds the button the dialog acts on.
     */
    data class Delete(val button: CustomButton) : CustomButtonDialog
}

/** The player's custom buttons: add, edit, delete, reorder and pick the primary one. */
class PlayerSettingsCustomButtonScreenModel(
    private val repository: CustomButtonRepository = Injekt.get(),
) : StateScreenModel<PlayerSettingsCustomButtonScreenModel.State>(State()) {

    /**
     * buttons changes only through the subscription in init, and dialog is null while no dialog is
     * held.
     */
    data class State(
        val buttons: ImmutableList<CustomButton> = persistentListOf(),
        val dialog: CustomButtonDialog? = null,
    )

    init {
        /**
         * The subscription runs for the model's lifetime, because launchIn ties collection to
         * screenModelScope. Each emitted list replaces buttons through copy, so an open dialog is
         * kept.
         */
        repository.subscribeAll()
            .onEach { buttons -> mutableState.update { it.copy(buttons = buttons.toImmutableList()) } }
            .launchIn(screenModelScope)
    }

    /**
     * This replaces any open dialog, since state holds at most one at a time.
     */
    fun showDialog(dialog: CustomButtonDialog) = mutableState.update { it.copy(dialog = dialog) }

    /**
     * Setting dialog to null is the only way this model closes a dialog.
     */
    fun dismissDialog() = mutableState.update { it.copy(dialog = null) }

    /** Whether another button than [except] is named [name]. */
    fun nameExists(name: String, except: CustomButton?) = state.value.buttons.any { it.name == name && it.id != except?.id }

    /**
     * The four texts go to the repository exactly as given. The new button reaches state through
     * the subscription, not here.
     */
    fun create(name: String, content: String, longPressContent: String, onStartup: String) =
        repository.insert(name, content, longPressContent, onStartup)

    /**
     * Like delete, togglePrimary and move below, this returns the repository's result and leaves
     * state to the subscription.
     */
    fun edit(button: CustomButton) = repository.update(button)

    fun delete(button: CustomButton) = repository.delete(button.id)

    fun togglePrimary(button: CustomButton) = repository.togglePrimary(button.id)

    /**
     * The screen passes true from its move-up control and false from its move-down control.
     */
    fun move(button: CustomButton, up: Boolean) = repository.move(button.id, up)
}

object PlayerSettingsCustomButtonScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val uriHandler = LocalUriHandler.current
        // The model survives recomposition, and its subscription starts when it is first created.
        val screenModel = rememberScreenModel { PlayerSettingsCustomButtonScreenModel() }
        // Reading state through collectAsState recomposes the screen whenever buttons or dialog
        // changes.
        val state by screenModel.state.collectAsState()
        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.pref_player_custom_button_header),
                    navigateUp = navigator::pop,
                    actions = {
                        IconButton(onClick = { CustomButtonScreenAction(uriHandler, 0).invoke() }) {
                            Icon(Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = stringResource(MR.strings.pref_player_custom_button_guide))
                        }
                    },
                )
            },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(MR.strings.pref_player_custom_button_add)) },
                    icon = { Icon(Icons.Default.Add, contentDescription = null) },
                    onClick = { CustomButtonScreenAction(screenModel, 1).invoke() },
                )
            },
        ) { contentPadding ->
            if (state.buttons.isEmpty()) {
                // This message is shown whenever buttons is empty, which includes the time before
                // the repository first emits.
                EmptyScreen(stringRes = MR.strings.pref_player_custom_button_empty, modifier = Modifier.padding(contentPadding))
            } else {
                // Edit and delete only open a dialog that holds the button, while primary and the
                // move controls go straight to the repository.
                CustomButtonScreenContent(
                    customButtons = state.buttons,
                    lazyListState = rememberLazyListState(),
                    paddingValues = contentPadding,
                    onClickPrimary = screenModel::togglePrimary,
                    onClickEdit = { screenModel.showDialog(CustomButtonDialog.Edit(it)) },
                    onClickDelete = { screenModel.showDialog(CustomButtonDialog.Delete(it)) },
                    onMoveUp = { screenModel.move(it, true) },
                    onMoveDown = { screenModel.move(it, false) },
                )
            }
        }
        // This sits outside the Scaffold and receives state.dialog, null included, together with
        // the model whose methods the dialogs call.
        CustomButtonDialogs(state.dialog, screenModel)
    }
}
