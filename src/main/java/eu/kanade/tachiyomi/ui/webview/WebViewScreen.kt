package eu.kanade.tachiyomi.ui.webview

import android.content.Intent
import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.presentation.webview.WebViewScreenContent
import eu.kanade.tachiyomi.util.system.openInBrowser
import eu.kanade.tachiyomi.util.system.toast
import tachiyomi.i18n.MR

/**
 * A web page of the app (drawn by [WebViewScreenContent]): share its address, open it in the
 * browser, or clear the cookies kept for it.
 */
class WebViewScreen(
    private val url: String,
    private val initialTitle: String? = null,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        WebViewScreenContent(
            onNavigateUp = navigator::pop,
            initialTitle = initialTitle,
            url = url,
            onShare = {
                context.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it), null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            },
            onOpenInBrowser = { context.openInBrowser(it) },
            onClearCookies = {
                // Each cookie kept for the address is set again already expired.
                val cookies = CookieManager.getInstance()
                cookies.getCookie(it)?.split(";")?.forEach { cookie ->
                    cookies.setCookie(it, cookie.substringBefore("=").trim() + "=; Max-Age=-1")
                }
                context.toast(MR.strings.cookies_cleared)
            },
        )
    }
}
