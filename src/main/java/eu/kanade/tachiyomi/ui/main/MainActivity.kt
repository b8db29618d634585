package eu.kanade.tachiyomi.ui.main

import androidx.compose.runtime.LaunchedEffect
import eu.kanade.tachiyomi.ui.more.OnboardingScreen
import eu.kanade.presentation.more.settings.screen.about.WhatsNewOnUpdate
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import eu.kanade.presentation.theme.TachiyomiTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.components.BannerStateLambda
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.ui.support.ComposeActivityHelper
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.ui.home.HomeScreen

/**
 * The app's one activity. Its content is a Voyager navigator over the app's screens, starting on
 * [HomeScreen].
 */
class MainActivity : ComponentActivity() {
    /** The root navigator, set once the content has been composed. */
    val navigatorState: MutableState<Navigator?> = mutableStateOf(null)

    val navigator: Navigator?
        get() = navigatorState.value

    /** The text a search or a share sent to the app, until the navigator has opened it. */
    private val deepLinkQuery: MutableState<String?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) deepLinkQuery.value = deepLinkQuery(intent)
        // A composable lambda made outside composition is compiled to a ComposableLambda.
        val content: @Composable () -> Unit = { mainContent(this, navigatorState) }
        ComposeActivityHelper.setComposeContent(this, content as ComposableLambda)
    }

    /** The root navigator under the app's theme; [navigatorState] is kept pointing at it. */
    @Composable
    fun mainContent(context: Context, navigatorState: MutableState<Navigator?>) {
        CompositionLocalProvider(LocalContext provides context) {
            TachiyomiTheme {
                val preferences = remember { Injekt.get<BasePreferences>() }
                val downloadedOnly by preferences.downloadedOnly().changes().collectAsState(preferences.downloadedOnly().get())
                val incognito by preferences.incognitoMode().changes().collectAsState(preferences.incognitoMode().get())
                Column {
                    BannerStateLambda(downloadedOnly, incognito, false, null, Modifier.statusBarsPadding(), 0).invoke(currentComposer, 0)
                    Box(Modifier.weight(1f)) {
                        Navigator(screen = HomeScreen) { navigator ->
                            SideEffect { navigatorState.value = navigator }
                            // The first start opens the onboarding guide over the home screen.
                            LaunchedEffect(navigator) {
                                if (!Injekt.get<BasePreferences>().shownOnboardingFlow().get()) navigator.push(OnboardingScreen())
                            }
                            // A search or a shared text opens the deep-link screen over the home screen.
                            val query = deepLinkQuery.value
                            LaunchedEffect(navigator, query) {
                                query?.let { navigator.push(DeepLinkScreen(it)) }
                                deepLinkQuery.value = null
                            }
                            CurrentScreen()
                            WhatsNewOnUpdate()
                        }
                    }
                }
            }
        }
    }

    /** The query of a search (ACTION_SEARCH) or the text of a plain-text share (ACTION_SEND). */
    private fun deepLinkQuery(intent: Intent?): String? = when (intent?.action) {
        Intent.ACTION_SEARCH -> intent.getStringExtra(SearchManager.QUERY)
        Intent.ACTION_SEND -> intent.getStringExtra(Intent.EXTRA_TEXT).takeIf { intent.type == "text/plain" }
        else -> null
    }?.takeIf { it.isNotBlank() }
}
