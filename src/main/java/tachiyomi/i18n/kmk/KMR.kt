/*
 * Wraps resource ids of the app's generated R class as moko StringResource handles for the
 * settings screens' labels. Each property carries the id of the string resource with the same name
 * and is built once, when the nested strings object is first used. Adding a label therefore needs
 * both a string resource of that name and a matching property here.
 */
package tachiyomi.i18n.kmk

import app.anizen.R
import dev.icerock.moko.resources.StringResource

/** Typed handles for the settings screens' strings (res/values/strings_kmk.xml). */
object KMR {
    object strings {
        /**
         * Labels for the connections and browse categories, and the summary shown for data.
         */
        val pref_category_connections = StringResource(resourceId = R.string.pref_category_connections)
        val pref_connections_summary = StringResource(resourceId = R.string.pref_connections_summary)
        val pref_category_browse = StringResource(resourceId = R.string.pref_category_browse)
        val pref_data_summary = StringResource(resourceId = R.string.pref_data_summary)
        /**
         * Sync settings: the category title, which data is synced (anime, episodes, categories,
         * history, settings) and the moments that start a sync.
         */
        val pref_category_sync = StringResource(resourceId = R.string.pref_category_sync)
        val pref_sync_data = StringResource(resourceId = R.string.pref_sync_data)
        val pref_sync_triggers = StringResource(resourceId = R.string.pref_sync_triggers)
        val sync_anime = StringResource(resourceId = R.string.sync_anime)
        val sync_episodes = StringResource(resourceId = R.string.sync_episodes)
        val sync_categories = StringResource(resourceId = R.string.sync_categories)
        val sync_history = StringResource(resourceId = R.string.sync_history)
        val sync_settings = StringResource(resourceId = R.string.sync_settings)
        val sync_on_app_start = StringResource(resourceId = R.string.sync_on_app_start)
        val sync_on_app_resume = StringResource(resourceId = R.string.sync_on_app_resume)
        val sync_on_episode_seen = StringResource(resourceId = R.string.sync_on_episode_seen)
        /**
         * Discord presence: the toggle, the status choice with its online, idle and offline
         * options, and the linked accounts with their label.
         */
        val discord = StringResource(resourceId = R.string.discord)
        val pref_enable_discord_rpc = StringResource(resourceId = R.string.pref_enable_discord_rpc)
        val pref_discord_status = StringResource(resourceId = R.string.pref_discord_status)
        val discord_online = StringResource(resourceId = R.string.discord_online)
        val discord_idle = StringResource(resourceId = R.string.discord_idle)
        val discord_offline = StringResource(resourceId = R.string.discord_offline)
        val discord_accounts = StringResource(resourceId = R.string.discord_accounts)
        val discord_account_label = StringResource(resourceId = R.string.discord_account_label)
        /**
         * Theme labels and general labels used across settings.
         */
        val pref_custom_color = StringResource(resourceId = R.string.pref_custom_color)
        val theme_custom = StringResource(resourceId = R.string.theme_custom)
        val label_system_default = StringResource(resourceId = R.string.label_system_default)
        val action_help = StringResource(resourceId = R.string.action_help)
        val backup_restored = StringResource(resourceId = R.string.backup_restored)
        /**
         * Titles for update notices and the action that ignores an update.
         */
        val new_update_title = StringResource(resourceId = R.string.new_update_title)
        val coming_update_title = StringResource(resourceId = R.string.coming_update_title)
        val update_check_ignore = StringResource(resourceId = R.string.update_check_ignore)
        val label_categories_settings = StringResource(resourceId = R.string.label_categories_settings)
        /**
         * Titles of the onboarding steps, followed by the release feed label.
         */
        val onboarding_theme = StringResource(resourceId = R.string.onboarding_theme)
        val onboarding_storage = StringResource(resourceId = R.string.onboarding_storage)
        val onboarding_permissions = StringResource(resourceId = R.string.onboarding_permissions)
        val onboarding_guides = StringResource(resourceId = R.string.onboarding_guides)
        val label_release_feed = StringResource(resourceId = R.string.label_release_feed)
    }
}
