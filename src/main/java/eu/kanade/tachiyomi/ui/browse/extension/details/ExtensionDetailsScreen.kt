package eu.kanade.tachiyomi.ui.browse.extension.details

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.ExtensionDetailsContent

/**
 * An installed extension: its name, version and language, uninstall, and its sources, each with a
 * switch that shows or hides it and, for a source with settings, a button to them. The screen
 * closes when the extension is uninstalled.
 */
class ExtensionDetailsScreen(private val pkgName: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val screenModel = rememberScreenModel { ExtensionDetailsScreenModel(pkgName) }
        val state by screenModel.state.collectAsState()

        if (!state.loading && state.extension == null) {
            LaunchedEffect(Unit) { navigator.pop() }
            return
        }

        ExtensionDetailsContent(
            navigateUp = navigator::pop,
            state = state,
            onClickSourcePreferences = { navigator.push(SourcePreferencesScreen(it)) },
            onClickEnableAll = ExtensionDetailsToggleAction(screenModel, 0)::invoke,
            onClickDisableAll = ExtensionDetailsToggleAction(screenModel, 1)::invoke,
            onClickAppInfo = {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkgName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            },
            onClickUninstall = screenModel::uninstallExtension,
            onClickSource = screenModel::toggleSource,
        )
    }
}

