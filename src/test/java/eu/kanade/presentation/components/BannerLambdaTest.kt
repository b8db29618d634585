package eu.kanade.presentation.components

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.i18n.MR

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class BannerLambdaTest {
    @Test
    fun warningBannerShowsItsString() = runComposeUiTest {
        val app = RuntimeEnvironment.getApplication()
        val lambda = BannerLambda(MR.strings.action_cancel, Modifier, 0, 2)
        setContent { CompositionLocalProvider(LocalContext provides app) { lambda.invoke(currentComposer, 0) } }
        onNodeWithText(app.getString(MR.strings.action_cancel.resourceId)).assertExists()
    }
}
