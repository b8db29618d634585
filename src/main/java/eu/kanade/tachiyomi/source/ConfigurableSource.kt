/*
 * Opens the private (mode 0) shared preferences file named by the source's preference key, using
 * the Application obtained from Injekt.
 */
package eu.kanade.tachiyomi.source

import android.app.Application
import android.content.SharedPreferences

import eu.kanade.tachiyomi.animesource.ConfigurableAnimeSource
import eu.kanade.tachiyomi.animesource.preferenceKey

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

fun ConfigurableAnimeSource.sourcePreferences(): SharedPreferences = Injekt.get<Application>().getSharedPreferences(
    preferenceKey(),
    0,
)
