package tachiyomi.presentation.widget

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider
import java.time.ZonedDateTime
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import tachiyomi.domain.updates.interactor.GetUpdates
import tachiyomi.presentation.widget.components.UpdatesWidget
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The home-screen widget of the latest updates: the library anime with the newest fetched episodes
 * (of the last three months), one cover each, or its empty state. The library update refreshes it.
 */
class UpdatesGridGlanceWidget(
    private val getUpdates: GetUpdates = Injekt.get(),
) : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val since = ZonedDateTime.now().minusMonths(3).toInstant().toEpochMilli()
        // Covers are not drawn on the widget here: a cover cell stays a plain box.
        val data = getUpdates.subscribe(since).first()
            .distinctBy { it.animeId }
            .take(MAX_ITEMS)
            .map { it.animeId to null }
            .toImmutableList()
        provideContent {
            UpdatesWidget(data, ColorProvider(Color.DarkGray), 0.dp, 0.dp, GlanceModifier.fillMaxSize())
        }
    }

    companion object {
        const val MAX_ITEMS = 16
    }
}
