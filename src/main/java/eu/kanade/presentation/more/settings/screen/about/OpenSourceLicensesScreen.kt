/*
 * Lists a fixed, hand-kept set of libraries with their licences as rows. Tapping one pushes an
 * OpenSourceLibraryLicenseScreen with that library's name and licence string. The app bar pops
 * back.
 */
package eu.kanade.presentation.more.settings.screen.about

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.Screen
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The open source libraries the app is built with and their licences. (AboutLibraries, which makes
 * this list from the build, is not served; the list is the build's own dependencies.) A library
 * opens its licence.
 */
class OpenSourceLicensesScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(title = stringResource(MR.strings.licenses), navigateUp = navigator::pop, scrollBehavior = scrollBehavior)
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // Each pair is destructured into name and licence. The licence string is shown
                // here and used as the lookup key on the next screen, so it must equal a
                // LicenseUrls key for the link to appear. Rows carry no key, so they are
                // identified by position.
                items(Libraries) { (name, licence) ->
                    TextPreference(
                        title = name,
                        subtitle = licence,
                        onPreferenceClick = { navigator.push(OpenSourceLibraryLicenseScreen(name, licence)) },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The order here is the display order. Only two licence names occur, "Apache License 2.0"
         * and "MIT License", and both are keys in LicenseUrls. A library under any other licence
         * needs its address added there as well.
         */
        val Libraries = listOf(
            "Kotlin" to "Apache License 2.0",
            "kotlinx.coroutines" to "Apache License 2.0",
            "kotlinx.serialization" to "Apache License 2.0",
            "kotlinx.collections.immutable" to "Apache License 2.0",
            "Compose Multiplatform (runtime, UI, foundation, Material 3)" to "Apache License 2.0",
            "Voyager" to "MIT License",
            "Injekt" to "MIT License",
            "SQLDelight" to "Apache License 2.0",
            "SQLite JDBC" to "Apache License 2.0",
            "OkHttp" to "Apache License 2.0",
            "jsoup" to "MIT License",
            "RxJava" to "Apache License 2.0",
        )
    }
}
