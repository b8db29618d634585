// Stand-in for the app's Discord sign-in activity (a WebView of Discord's login page, which can't
// be had here): it closes at once without signing in, so the accounts screen's own code (launch,
// reload on the result) runs.
package eu.kanade.tachiyomi.data.connections.discord

import android.app.Activity
import android.os.Bundle

class DiscordLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
