/*
 * Shows the AI assistant chat. Content collects the screen model's state and sessions and wraps
 * everything in a modal drawer. The drawer sheet lists the sessions with new-chat and delete
 * actions; the main area is built by BrowseScaffoldContent from the same scope, drawer, snackbar
 * host, list state, input and model. ChatContent draws the messages and the input bar: a send
 * hands the text first to a send handler, then to the model, then empties the field. A failed
 * reply becomes an indefinite snackbar whose Retry runs the retry handler and then the model's
 * retry.
 */
package eu.kanade.presentation.more.settings.screen.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import eu.kanade.presentation.browse.BrowseScaffoldContent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.ui.more.settings.screen.ai.AiAssistantScreenModel
import kotlinx.coroutines.launch
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The AI assistant: the active session's messages with the reply streaming in below them, an
 * input bar, and a drawer listing the kept sessions. A send and a retry go through
 * [AiInputHandler]; a failed reply offers a retry in the snackbar.
 */
class AiAssistantScreen : Screen {

    /**
     * Holds the screen's state objects in composition and passes them down, so the drawer, the
     * scaffold content and the snackbar effect share one list state, one input and one snackbar
     * host.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.current
        // Voyager keeps one model for as long as the screen is on the navigator's stack.
        val screenModel = rememberScreenModel { AiAssistantScreenModel() }
        // Kept as a State object as well as read through the delegate, so ChatContent can read the
        // latest value itself when the object is handed on.
        val modelState = screenModel.state.collectAsState()
        val state by modelState
        val sessions by screenModel.sessions.collectAsState()
        val scope = rememberCoroutineScope()
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val listState = rememberLazyListState()
        // Held in a MutableState so that InputBar writes it and onSend reads it. Remember keeps it
        // across recompositions but not across a recreated activity.
        val input = remember { mutableStateOf("") }
        // Written by the scroll effect in ChatContent with the item count it last scrolled to.
        val shownCount = remember { mutableIntStateOf(0) }
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        // Built once with the first composition's context, scope and host, because remember has no
        // keys here.
        val retryHandler = remember { AiInputHandler(context, scope, snackbarHostState, AiInputHandler.Action.RETRY) }

        // A failed reply stays offered for retry until it is retried or another message is sent.
        LaunchedEffect(state.failedQuery) {
            // Keyed on failedQuery: a new failure cancels the wait on the previous snackbar and
            // shows a new one, while a null query shows nothing.
            val query = state.failedQuery ?: return@LaunchedEffect
            // Indefinite keeps the snackbar up until the user acts or something dismisses it.
            // showSnackbar suspends until then and returns Dismissed in the second case.
            val result = snackbarHostState.showSnackbar(
                message = "The reply failed",
                actionLabel = "Retry",
                duration = SnackbarDuration.Indefinite,
            )
            // Only a tap on Retry retries: the retry handler gets the failed query before the
            // model repeats its last message.
            if (result == SnackbarResult.ActionPerformed) {
                retryHandler(query)
                screenModel.retryLastMessage()
            }
        }

        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                ModalDrawerSheet {
                    // The heading counts every kept session.
                    SectionContent(sessions.size)
                    // Creates a session and closes the drawer. Closing is a suspending animation,
                    // hence the launch.
                    NavigationDrawerItem(
                        label = { Text("New chat") },
                        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
                        selected = false,
                        onClick = {
                            screenModel.createNewSession()
                            scope.launch { drawerState.close() }
                        },
                    )
                    HorizontalDivider()
                    // Every session gets a composed row, because this list isn't lazy.
                    sessions.forEach { session ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Switches the model to the tapped session, then slides the
                                    // drawer shut.
                                    screenModel.loadSession(session.id)
                                    scope.launch { drawerState.close() }
                                }
                                .padding(horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Weight 1 gives the chip the row's width beside the delete button.
                            Box(modifier = Modifier.weight(1f)) {
                                // Drawn as a chip showing the title, or New chat for a blank
                                // title, and flagged true for the active session.
                                AiAssistantComposable(
                                    AiAssistantComposable.ComposableType.CHIP,
                                    session.title.ifBlank { "New chat" },
                                    session.id == state.activeSessionId,
                                )()
                            }
                            // Deleting leaves the drawer open, so several chats can be deleted in
                            // a row.
                            IconButton(onClick = { screenModel.deleteSession(session.id) }) {
                                Icon(Icons.Outlined.Delete, contentDescription = "Delete chat")
                            }
                        }
                    }
                }
            },
        ) {
            // The result is called directly with the current composer and 0 as its change bits.
            BrowseScaffoldContent(
                scope, drawerState, snackbarHostState, this@AiAssistantScreen, listState, modelState, context,
                screenModel, shownCount, input,
            )(currentComposer, 0)
        }
    }

    /**
     * The chat inside the scaffold's [padding]: the session's messages, the reply streaming in
     * below them, and the input bar. [shownCount] is the number of items last brought into view.
     */
    @Composable
    fun ChatContent(
        padding: PaddingValues,
        listState: LazyListState,
        modelState: State<AiAssistantScreenModel.State>,
        context: Context,
        scope: CoroutineScope,
        screenModel: AiAssistantScreenModel,
        shownCount: MutableIntState,
        snackbarHostState: SnackbarHostState,
        input: MutableState<String>,
    ) {
        // Reads the state through the passed State, so changes recompose this function.
        val state by modelState
        // Remembered without keys, like the retry handler, so it keeps the first context and
        // scope.
        val sendHandler = remember { AiInputHandler(context, scope, snackbarHostState, AiInputHandler.Action.SEND) }

        // Keeps the newest message, or the reply being written, in view.
        val itemCount = state.messages.size + if (state.streamingMessage != null) 1 else 0
        // Reruns on each new item and on each change in the streaming text's length, so every
        // streamed chunk scrolls again. For example, 3 messages plus a reply in progress make 4
        // items and a scroll to index 3.
        LaunchedEffect(itemCount, state.streamingMessage?.length) {
            // An empty chat doesn't scroll, since its last index would be -1.
            if (itemCount > 0) listState.scrollToItem(itemCount - 1)
            // Records the count, even when it is 0.
            shownCount.intValue = itemCount
        }

        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Weight 1 lets the list take the height the input bar leaves.
            LazyColumn(
                state = listState,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Message ids key the rows. A sender of exactly user goes on the right; any other
                // sender goes on the left.
                items(state.messages, key = { it.id }) { message ->
                    if (message.sender == "user") TextContent(message.content) else AlternateTextContent(message.content)
                }
                // The reply in progress is the last item, under a fixed key, and shows an ellipsis
                // until its first text arrives.
                state.streamingMessage?.let { streaming ->
                    item(key = "streaming") { AlternateTextContent(streaming.ifEmpty { "…" }) }
                }
            }
            // onSend reads input.value before emptying it, so the handler and the model get the
            // same text.
            InputBar(
                text = input.value,
                onTextChange = { input.value = it },
                isLoading = state.isLoading,
                onSend = {
                    sendHandler(input.value)
                    screenModel.sendMessage(input.value)
                    input.value = ""
                },
                modifier = Modifier.fillMaxWidth().padding(8.dp),
            )
        }
    }

    /** The drawer's heading with the number of kept sessions. */
    @Composable
    fun SectionContent(sessionCount: Int) {
        // Shows the number in parentheses, for example Chats (3).
        Text(
            text = "Chats ($sessionCount)",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(16.dp),
        )
    }

    /** A message of the user, on the right. */
    @Composable
    fun TextContent(text: String) {
        Bubble(text, alignEnd = true)
    }

    /** A message of the model, on the left. */
    @Composable
    fun AlternateTextContent(text: String) {
        Bubble(text, alignEnd = false)
    }

    /**
     * Right-aligned bubbles use the primary container colours and left-aligned ones the surface
     * variant. Width is capped at 480 dp, so long replies wrap.
     */
    @Composable
    private fun Bubble(text: String, alignEnd: Boolean) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = if (alignEnd) Alignment.CenterEnd else Alignment.CenterStart) {
            Text(
                text = text,
                color = if (alignEnd) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .background(
                        if (alignEnd) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                        RoundedCornerShape(12.dp),
                    )
                    .padding(10.dp),
            )
        }
    }

    /** The query field and its send button; an empty field or a reply in progress can't be sent. */
    @Composable
    fun InputBar(
        text: String,
        onTextChange: (String) -> Unit,
        isLoading: Boolean,
        onSend: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // The field reports each edit through onTextChange, and it always shows the value
            // passed in.
            OutlinedTextField(
                value = text,
                onValueChange = onTextChange,
                placeholder = { Text("Ask about anime, or /reset") },
                modifier = Modifier.weight(1f),
            )
            // Blank text, such as only spaces, or a reply still loading disables sending.
            IconButton(onClick = onSend, enabled = text.isNotBlank() && !isLoading) {
                // The send button's look gets the text and whether no reply is loading.
                AiAssistantComposable(AiAssistantComposable.ComposableType.SEND_BUTTON, text, !isLoading)()
            }
        }
    }
}

/**
 * The AI assistant's top bar: back, the engine's badge (off while the circuit breaker is tripped)
 * and the button that opens the chats [drawerState] in [scope].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiAssistantTopBar(scope: CoroutineScope, drawerState: DrawerState, scrollBehavior: TopAppBarScrollBehavior) {
    val navigator = LocalNavigator.current
    // Preferences are fetched once while the bar stays in composition.
    val aiPreferences = remember { Injekt.get<AiPreferences>() }
    // Starts from the stored value and then follows its changes, so the badge is right on the
    // first frame.
    val engine by remember { aiPreferences.aiEngine().changes() }.collectAsState(aiPreferences.aiEngine().get())
    val tripped by remember { aiPreferences.circuitBreakerTripped().changes() }
        .collectAsState(aiPreferences.circuitBreakerTripped().get())
    // The badge reads GEMINI when the engine is gemini and GROQ for any other value, with its flag
    // set when the breaker isn't tripped. The back button appears only when the navigator can pop.
    TopAppBar(
        title = { Text("AI Assistant") },
        navigationIcon = {
            if (navigator?.canPop == true) {
                IconButton(onClick = { navigator.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
        },
        actions = {
            AiAssistantComposable(
                AiAssistantComposable.ComposableType.BADGE,
                if (engine == "gemini") "GEMINI" else "GROQ",
                !tripped,
            )()
            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                // The menu button opens the drawer in the passed scope, because opening is a
                // suspending animation.
                Icon(Icons.Filled.Menu, contentDescription = "Chats")
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
