/*
 * Lists the app's WorkManager jobs in three sections: enqueued, finished and running. Model opens
 * one WorkManager flow per section, filtered by state. It maps each WorkInfo to text through
 * describe and holds the result as a StateFlow. Content collects the three flows and shows each as
 * a header followed by one small text item per job, so the lists refresh whenever WorkManager
 * reports a change.
 */
package eu.kanade.presentation.more.settings.screen.debug

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tachiyomi.presentation.core.components.ListGroupHeader
import tachiyomi.presentation.core.components.material.Scaffold

/** The app's background work as WorkManager holds it: enqueued, finished and running, one entry each. */
class WorkerInfoScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps one Model across recompositions of this screen, so its three
        // flows aren't recreated each time Content runs.
        val screenModel = rememberScreenModel { Model(context) }
        val enqueued by screenModel.enqueued.collectAsState()
        val finished by screenModel.finished.collectAsState()
        val running by screenModel.running.collectAsState()
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(title = TITLE, navigateUp = navigator::pop, scrollBehavior = scrollBehavior)
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // This list fixes the section order. Each pair is a header title and that
                // section's descriptions, which stay empty until the section's flow first emits.
                listOf("Enqueued" to enqueued, "Finished" to finished, "Running" to running).forEach { (title, works) ->
                    item { ListGroupHeader(title) }
                    items(works) { work ->
                        Text(
                            text = work,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                }
            }
        }
    }

    private class Model(context: Context) : ScreenModel {
        private val workManager = WorkManager.getInstance(context)

        val enqueued = works(WorkInfo.State.ENQUEUED)
        /**
         * Finished combines the three terminal states into one query. A BLOCKED job matches none
         * of the three queries and so appears in no section.
         */
        val finished = works(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED, WorkInfo.State.CANCELLED)
        val running = works(WorkInfo.State.RUNNING)

        /**
         * Each call opens its own query flow. stateIn with WhileSubscribed() runs the flow only
         * while the screen collects it, and emptyList() is the value shown before WorkManager's
         * first result.
         */
        private fun works(vararg states: WorkInfo.State): StateFlow<List<String>> =
            workManager.getWorkInfosFlow(WorkQuery.fromStates(*states))
                .map { infos -> infos.map(::describe) }
                .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    companion object {
        const val TITLE = "Worker info"

        /** One work's tags (its worker class and names), id, state, attempts and next run. */
        fun describe(info: WorkInfo): String = buildString {
            // Tags are sorted so the first line doesn't depend on set order. For example, tags
            // {"b", "a"} give "a, b", since joinToString's default separator is a comma and a
            // space.
            appendLine(info.tags.sorted().joinToString())
            appendLine("Id: ${info.id}")
            appendLine("State: ${info.state}")
            // This uses append, not appendLine, so the text has no trailing newline. The optional
            // next-run line supplies its own leading newline.
            append("Run attempts: ${info.runAttemptCount}")
            if (info.state == WorkInfo.State.ENQUEUED) {
                // Only enqueued work gets a next-run line. The millisecond timestamp is formatted
                // in the default locale's date and time style.
                append("\nNext run: ${DateFormat.getDateTimeInstance().format(Date(info.nextScheduleTimeMillis))}")
            }
        }
    }
}
