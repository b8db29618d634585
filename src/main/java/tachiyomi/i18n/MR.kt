/*
 * Maps Android resource ids from the app's generated R class to typed handles that shared code can
 * pass around instead of raw integers. Plural entries are built by calling f_2 with an R.plurals
 * id and the literal false. String entries wrap an R.string id in moko-resources' StringResource.
 * Both nested objects are plain Kotlin singletons made only of immutable vals, so each table is
 * built once, the first time that nested object is touched, and never changes afterwards. Nothing
 * here looks text up: callers hand a field to their own resolver, and the text comes from the
 * resource files behind each id.
 */
package tachiyomi.i18n

import app.anizen.R
import com.google.android.gms.internal.cast.f_2
import dev.icerock.moko.resources.StringResource

/**
 * Holds no state of its own and only namespaces the two tables, so call sites read MR.plurals.x or
 * MR.strings.x. Kotlin compiles each nested object to its own class with its own static
 * initialiser, so touching MR.strings does not build the plural entries, and touching MR.plurals
 * does not build the strings.
 */
object MR {
    /**
     * Every entry here is the value f_2 returns for an R.plurals id and false, and the object
     * keeps nothing else. All of these vals are computed in one static initialiser. If any
     * initialiser expression throws, the whole object fails to initialise: the JVM raises
     * ExceptionInInitializerError on first access and NoClassDefFoundError on every later access,
     * for every entry and not just the faulty one.
     */
    object plurals {
        /**
         * Each plural entry passes false as the second argument. A new entry that passed a
         * different value would be the only one that differs, so compare it against these before
         * adding it.
         */
        val num_categories = f_2(
            R.plurals.num_categories,
            false,
        )
        /**
         * No quantity is passed when the entry is built, only the resource id and the flag. The
         * count that selects the singular or plural wording has to be supplied wherever the entry
         * is resolved.
         */
        val lock_after_mins = f_2(
            R.plurals.lock_after_mins,
            false,
        )
        /**
         * Adding a plural starts with the plurals element in the resource XML.
         * R.plurals.download_amount_anime and its siblings are generated from those elements, so a
         * field whose name has no matching element makes this file fail to compile.
         */
        val download_amount_anime = f_2(
            R.plurals.download_amount_anime,
            false,
        )
        val next_unseen_episodes = f_2(
            R.plurals.next_unseen_episodes,
            false,
        )
        val seconds = f_2(
            R.plurals.seconds,
            false,
        )
        /**
         * anime_num_episodes and manga_num_chapters further down are separate plural resources,
         * each with its own id. Editing the wording of one does not change the other.
         */
        val anime_num_episodes = f_2(
            R.plurals.anime_num_episodes,
            false,
        )
        /**
         * missing_episodes and missing_items, declared below, point at two different R.plurals
         * ids. Switching a caller from one to the other changes which translation set it uses.
         */
        val missing_episodes = f_2(
            R.plurals.missing_episodes,
            false,
        )
        val download_queue_summary = f_2(
            R.plurals.download_queue_summary,
            false,
        )
        val manga_num_chapters = f_2(
            R.plurals.manga_num_chapters,
            false,
        )
        val num_trackers = f_2(
            R.plurals.num_trackers,
            false,
        )
        /**
         * The counted word comes from the R.plurals resource itself. This field carries only the
         * id that f_2 receives.
         */
        val notification_chapters_generic = f_2(
            R.plurals.notification_chapters_generic,
            false,
        )
        val update_check_notification_ext_updates = f_2(
            R.plurals.update_check_notification_ext_updates,
            false,
        )
        /**
         * relative_time, relative_time_hours and relative_time_minutes are three independent
         * plural resources, and so are their upcoming_ counterparts. Each field references exactly
         * one id, so choosing between minutes, hours or the general form is left to whoever reads
         * these fields.
         */
        val relative_time = f_2(
            R.plurals.relative_time,
            false,
        )
        /**
         * day is a plural, while day_short in the strings table is a plain string resource. They
         * are resolved differently: only this one needs a count.
         */
        val day = f_2(
            R.plurals.day,
            false,
        )
        val num_repos = f_2(
            R.plurals.num_repos,
            false,
        )
        /**
         * The upcoming_ entries repeat the relative_time pattern under separate ids. Changing the
         * hour wording for past times leaves the future-time wording untouched unless both
         * resources are edited.
         */
        val upcoming_relative_time = f_2(
            R.plurals.upcoming_relative_time,
            false,
        )
        val relative_time_hours = f_2(
            R.plurals.relative_time_hours,
            false,
        )
        val relative_time_minutes = f_2(
            R.plurals.relative_time_minutes,
            false,
        )
        val upcoming_relative_time_hours = f_2(
            R.plurals.upcoming_relative_time_hours,
            false,
        )
        val upcoming_relative_time_minutes = f_2(
            R.plurals.upcoming_relative_time_minutes,
            false,
        )
        val missing_items = f_2(
            R.plurals.missing_items,
            false,
        )
        /**
         * Last entry of the plurals table. New plurals can go anywhere in this object, because
         * declaration order has no effect on the resource id each val holds.
         */
        val hoster_video_count = f_2(
            R.plurals.hoster_video_count,
            false,
        )
    }

    object strings {
        /**
         * Every field in this object except input_hint and input_error has the same name as the
         * R.string entry it wraps. Renaming a field here does not rename the resource, and
         * renaming the resource breaks the compile of this line until the field is updated too.
         */
        val label_download_queue = StringResource(
            resourceId = R.string.label_download_queue,
        )
        val action_search_settings = StringResource(
            resourceId = R.string.action_search_settings,
        )
        /**
         * chapters, chapters_episodes and episodes (declared much further down) are three distinct
         * string resources. A screen that shows both kinds of content must pick the field itself,
         * because nothing here derives one from another.
         */
        val chapters = StringResource(
            resourceId = R.string.chapters,
        )
        val label_warning = StringResource(
            resourceId = R.string.label_warning,
        )
        /**
         * track and action_track, declared later, wrap different ids. The two can be translated
         * differently even though their names overlap.
         */
        val track = StringResource(
            resourceId = R.string.track,
        )
        val label_sources = StringResource(
            resourceId = R.string.label_sources,
        )
        val label_recent_manga = StringResource(
            resourceId = R.string.label_recent_manga,
        )
        /**
         * Sort labels are spread through the table: action_sort_alpha, action_sort_count and
         * action_sort_date_added here, then action_sort_category, action_sort_tracker_score, the
         * episode-based sort labels and action_sort_random further down. Search by the
         * action_sort_ prefix when adding an option.
         */
        val action_sort_alpha = StringResource(
            resourceId = R.string.action_sort_alpha,
        )
        /**
         * name, title and the other short field names share one namespace with everything else in
         * this object. A new field with an existing name does not compile, so a resource whose
         * name clashes needs a distinct field name.
         */
        val name = StringResource(
            resourceId = R.string.name,
        )
        val categories = StringResource(
            resourceId = R.string.categories,
        )
        val history = StringResource(
            resourceId = R.string.history,
        )
        /**
         * label_more, label_settings, label_library and the neighbouring label_ entries are
         * independent vals. Nothing links them into a list, so any menu built from them must
         * reference each field itself.
         */
        val label_more = StringResource(
            resourceId = R.string.label_more,
        )
        val label_settings = StringResource(
            resourceId = R.string.label_settings,
        )
        val label_library = StringResource(
            resourceId = R.string.label_library,
        )
        val label_recent_updates = StringResource(
            resourceId = R.string.label_recent_updates,
        )
        val label_migration = StringResource(
            resourceId = R.string.label_migration,
        )
        val label_extensions = StringResource(
            resourceId = R.string.label_extensions,
        )
        val label_help = StringResource(
            resourceId = R.string.label_help,
        )
        /**
         * label_default is a separate resource from default_category_summary and
         * default_anime_category later in the table. Changing this text affects only screens that
         * read this field.
         */
        val label_default = StringResource(
            resourceId = R.string.label_default,
        )
        /**
         * The action_filter_ entries (bookmarked and tracked here, unseen later) each hold their
         * own id. A filter option without a field here has no typed handle for its label.
         */
        val action_filter = StringResource(
            resourceId = R.string.action_filter,
        )
        val action_filter_bookmarked = StringResource(
            resourceId = R.string.action_filter_bookmarked,
        )
        val action_filter_tracked = StringResource(
            resourceId = R.string.action_filter_tracked,
        )
        val action_sort_count = StringResource(
            resourceId = R.string.action_sort_count,
        )
        val action_sort_date_added = StringResource(
            resourceId = R.string.action_sort_date_added,
        )
        val action_global_search = StringResource(
            resourceId = R.string.action_global_search,
        )
        val action_select_inverse = StringResource(
            resourceId = R.string.action_select_inverse,
        )
        val action_download = StringResource(
            resourceId = R.string.action_download,
        )
        val action_rename_category = StringResource(
            resourceId = R.string.action_rename_category,
        )
        val action_move_category = StringResource(
            resourceId = R.string.action_move_category,
        )
        val action_edit_cover = StringResource(
            resourceId = R.string.action_edit_cover,
        )
        /**
         * action_pause, action_start and action_resume are three separate resources.
         * action_start_downloading_now and the two action_start_download_ entries further down are
         * further distinct ids with a shared prefix.
         */
        val action_pause = StringResource(
            resourceId = R.string.action_pause,
        )
        /**
         * action_cast and action_stop_casting are stored as two resources, not one toggled label.
         * Anything switching between them must swap fields.
         */
        val action_cast = StringResource(
            resourceId = R.string.action_cast,
        )
        val action_stop_casting = StringResource(
            resourceId = R.string.action_stop_casting,
        )
        val action_retry = StringResource(
            resourceId = R.string.action_retry,
        )
        val action_remove = StringResource(
            resourceId = R.string.action_remove,
        )
        val action_start = StringResource(
            resourceId = R.string.action_start,
        )
        val action_resume = StringResource(
            resourceId = R.string.action_resume,
        )
        /**
         * The display-mode group runs from action_display_mode to action_display_show_tabs, with
         * action_display_show_number_of_items and action_display_download_badge_anime declared
         * later. Each option's label needs its own entry.
         */
        val action_display_mode = StringResource(
            resourceId = R.string.action_display_mode,
        )
        val action_display = StringResource(
            resourceId = R.string.action_display,
        )
        val action_display_grid = StringResource(
            resourceId = R.string.action_display_grid,
        )
        val action_display_comfortable_grid = StringResource(
            resourceId = R.string.action_display_comfortable_grid,
        )
        val action_display_list = StringResource(
            resourceId = R.string.action_display_list,
        )
        val action_display_cover_only_grid = StringResource(
            resourceId = R.string.action_display_cover_only_grid,
        )
        val action_display_local_badge = StringResource(
            resourceId = R.string.action_display_local_badge,
        )
        val action_display_language_badge = StringResource(
            resourceId = R.string.action_display_language_badge,
        )
        val action_display_show_tabs = StringResource(
            resourceId = R.string.action_display_show_tabs,
        )
        val action_disable = StringResource(
            resourceId = R.string.action_disable,
        )
        /**
         * action_pin and action_unpin are separate labels, like action_bookmark_episode and
         * action_remove_bookmark_episode later on.
         */
        val action_pin = StringResource(
            resourceId = R.string.action_pin,
        )
        val action_unpin = StringResource(
            resourceId = R.string.action_unpin,
        )
        /**
         * action_cancel, action_back and action_cancel_all each wrap their own id. action_close
         * and action_not_now, further down, are yet more distinct dismiss labels.
         */
        val action_cancel = StringResource(
            resourceId = R.string.action_cancel,
        )
        val action_back = StringResource(
            resourceId = R.string.action_back,
        )
        val action_cancel_all = StringResource(
            resourceId = R.string.action_cancel_all,
        )
        /**
         * The move group has four variants: top, bottom, and their all_for_series forms. Each is
         * its own resource, so wording for single and whole-series moves can differ.
         */
        val action_move_to_top = StringResource(
            resourceId = R.string.action_move_to_top,
        )
        val action_move_to_bottom = StringResource(
            resourceId = R.string.action_move_to_bottom,
        )
        val action_move_to_top_all_for_series = StringResource(
            resourceId = R.string.action_move_to_top_all_for_series,
        )
        val action_move_to_bottom_all_for_series = StringResource(
            resourceId = R.string.action_move_to_bottom_all_for_series,
        )
        val action_sort = StringResource(
            resourceId = R.string.action_sort,
        )
        /**
         * action_order_by_upload_date sits beside action_newest and action_oldest, while
         * sort_by_upload_date appears again later as a separate resource. The two upload-date
         * labels do not share text unless the resource files make them equal.
         */
        val action_order_by_upload_date = StringResource(
            resourceId = R.string.action_order_by_upload_date,
        )
        val action_newest = StringResource(
            resourceId = R.string.action_newest,
        )
        val action_oldest = StringResource(
            resourceId = R.string.action_oldest,
        )
        /**
         * action_asc and action_desc are separate resources, so direction wording is not derived
         * from one base string.
         */
        val action_asc = StringResource(
            resourceId = R.string.action_asc,
        )
        val action_desc = StringResource(
            resourceId = R.string.action_desc,
        )
        /**
         * The information_ entries hold empty-state and notice text for different screens, each
         * under its own id. Later ones include the no-entries, empty-repo and required-input
         * notices.
         */
        val information_no_downloads = StringResource(
            resourceId = R.string.information_no_downloads,
        )
        val information_no_recent = StringResource(
            resourceId = R.string.information_no_recent,
        )
        val label_extension_info = StringResource(
            resourceId = R.string.label_extension_info,
        )
        val information_empty_library = StringResource(
            resourceId = R.string.information_empty_library,
        )
        val information_empty_category = StringResource(
            resourceId = R.string.information_empty_category,
        )
        /**
         * confirm_lock_change holds no lock logic; it is only the id of the confirmation text. The
         * lock option labels are the lock_ entries below, plus the lock_after_mins plural above.
         */
        val confirm_lock_change = StringResource(
            resourceId = R.string.confirm_lock_change,
        )
        /**
         * action_settings, label_settings, settings and app_settings are four different ids.
         * Changing the wording of one settings heading does not touch the others.
         */
        val action_settings = StringResource(
            resourceId = R.string.action_settings,
        )
        val action_delete = StringResource(
            resourceId = R.string.action_delete,
        )
        val action_search = StringResource(
            resourceId = R.string.action_search,
        )
        val action_select_all = StringResource(
            resourceId = R.string.action_select_all,
        )
        val action_update_library = StringResource(
            resourceId = R.string.action_update_library,
        )
        val action_enable_all = StringResource(
            resourceId = R.string.action_enable_all,
        )
        val action_add_category = StringResource(
            resourceId = R.string.action_add_category,
        )
        val action_disable_all = StringResource(
            resourceId = R.string.action_disable_all,
        )
        val action_edit = StringResource(
            resourceId = R.string.action_edit,
        )
        val action_add = StringResource(
            resourceId = R.string.action_add,
        )
        val action_edit_categories = StringResource(
            resourceId = R.string.action_edit_categories,
        )
        val action_open_in_browser = StringResource(
            resourceId = R.string.action_open_in_browser,
        )
        val action_open_in_web_view = StringResource(
            resourceId = R.string.action_open_in_web_view,
        )
        val action_migrate = StringResource(
            resourceId = R.string.action_migrate,
        )
        /**
         * This display option sits outside the contiguous action_display_ run above. Declaration
         * order is only layout in this file and carries no meaning.
         */
        val action_display_show_number_of_items = StringResource(
            resourceId = R.string.action_display_show_number_of_items,
        )
        val action_install = StringResource(
            resourceId = R.string.action_install,
        )
        val action_share = StringResource(
            resourceId = R.string.action_share,
        )
        val action_save = StringResource(
            resourceId = R.string.action_save,
        )
        val action_reset = StringResource(
            resourceId = R.string.action_reset,
        )
        val action_show_errors = StringResource(
            resourceId = R.string.action_show_errors,
        )
        val action_restore = StringResource(
            resourceId = R.string.action_restore,
        )
        val action_webview_back = StringResource(
            resourceId = R.string.action_webview_back,
        )
        val action_start_downloading_now = StringResource(
            resourceId = R.string.action_start_downloading_now,
        )
        val loading = StringResource(
            resourceId = R.string.loading,
        )
        /**
         * The pref_category_ headings are spread through the table, from appearance and library
         * here through player, AI and controls categories much later. Search by the prefix instead
         * of relying on position.
         */
        val pref_category_appearance = StringResource(
            resourceId = R.string.pref_category_appearance,
        )
        val pref_category_library = StringResource(
            resourceId = R.string.pref_category_library,
        )
        val pref_category_downloads = StringResource(
            resourceId = R.string.pref_category_downloads,
        )
        val pref_category_tracking = StringResource(
            resourceId = R.string.pref_category_tracking,
        )
        val pref_category_advanced = StringResource(
            resourceId = R.string.pref_category_advanced,
        )
        val pref_category_about = StringResource(
            resourceId = R.string.pref_category_about,
        )
        val pref_category_theme = StringResource(
            resourceId = R.string.pref_category_theme,
        )
        /**
         * The theme_ labels are not contiguous: yotsuba, lavender, tidalwave, sapphire, mocha,
         * nord, doom, matrix, cottoncandy and one more are declared further down. A new theme
         * label can be added anywhere in this object.
         */
        val theme_system = StringResource(
            resourceId = R.string.theme_system,
        )
        val theme_light = StringResource(
            resourceId = R.string.theme_light,
        )
        val theme_dark = StringResource(
            resourceId = R.string.theme_dark,
        )
        val theme_monet = StringResource(
            resourceId = R.string.theme_monet,
        )
        val theme_greenapple = StringResource(
            resourceId = R.string.theme_greenapple,
        )
        val theme_midnightdusk = StringResource(
            resourceId = R.string.theme_midnightdusk,
        )
        val theme_strawberrydaiquiri = StringResource(
            resourceId = R.string.theme_strawberrydaiquiri,
        )
        val theme_tako = StringResource(
            resourceId = R.string.theme_tako,
        )
        val theme_tealturquoise = StringResource(
            resourceId = R.string.theme_tealturquoise,
        )
        val theme_yinyang = StringResource(
            resourceId = R.string.theme_yinyang,
        )
        /**
         * pref_dark_theme_pure_black is its own preference label, separate from the theme_ names.
         * It does not change which theme entry is chosen.
         */
        val pref_dark_theme_pure_black = StringResource(
            resourceId = R.string.pref_dark_theme_pure_black,
        )
        val pref_date_format = StringResource(
            resourceId = R.string.pref_date_format,
        )
        val pref_manage_notifications = StringResource(
            resourceId = R.string.pref_manage_notifications,
        )
        val pref_category_security = StringResource(
            resourceId = R.string.pref_category_security,
        )
        /**
         * Lock labels: lock_with_biometrics, lock_when_idle and lock_always here, with lock_never
         * declared further down. The idle duration wording comes from the lock_after_mins plural,
         * not from these strings.
         */
        val lock_with_biometrics = StringResource(
            resourceId = R.string.lock_with_biometrics,
        )
        val lock_when_idle = StringResource(
            resourceId = R.string.lock_when_idle,
        )
        val lock_always = StringResource(
            resourceId = R.string.lock_always,
        )
        /**
         * secure_screen and secure_screen_summary, declared later, are a title and its summary
         * stored under two ids. Editing one does not change the other.
         */
        val secure_screen = StringResource(
            resourceId = R.string.secure_screen,
        )
        /**
         * pref_category_nsfw_content and pref_show_nsfw_source hold only label text.
         * ext_nsfw_warning and ext_nsfw_short, declared later, are further separate ids.
         */
        val pref_category_nsfw_content = StringResource(
            resourceId = R.string.pref_category_nsfw_content,
        )
        val pref_show_nsfw_source = StringResource(
            resourceId = R.string.pref_show_nsfw_source,
        )
        val pref_category_display = StringResource(
            resourceId = R.string.pref_category_display,
        )
        /**
         * pref_library_columns and pref_library_rows (much further down) are separate labels.
         * landscape, declared next, is yet another independent resource.
         */
        val pref_library_columns = StringResource(
            resourceId = R.string.pref_library_columns,
        )
        val landscape = StringResource(
            resourceId = R.string.landscape,
        )
        /**
         * Update interval labels: never, 6, 48 and 72 hours, and weekly are declared here, while
         * update_12hour and update_24hour appear a little further down. The digits are part of the
         * resource names only; no numeric value is stored in these fields.
         */
        val pref_library_update_interval = StringResource(
            resourceId = R.string.pref_library_update_interval,
        )
        val update_never = StringResource(
            resourceId = R.string.update_never,
        )
        val update_6hour = StringResource(
            resourceId = R.string.update_6hour,
        )
        val update_48hour = StringResource(
            resourceId = R.string.update_48hour,
        )
        val update_72hour = StringResource(
            resourceId = R.string.update_72hour,
        )
        val update_weekly = StringResource(
            resourceId = R.string.update_weekly,
        )
        /**
         * pref_library_update_restriction is a heading. connected_to_wifi, charging and
         * network_not_metered, declared at various points below, are separate option labels.
         */
        val pref_library_update_restriction = StringResource(
            resourceId = R.string.pref_library_update_restriction,
        )
        val connected_to_wifi = StringResource(
            resourceId = R.string.connected_to_wifi,
        )
        /**
         * The webview navigation labels are split: action_webview_back is declared earlier than
         * forward and refresh. All three are plain, unrelated vals.
         */
        val action_webview_forward = StringResource(
            resourceId = R.string.action_webview_forward,
        )
        val action_webview_refresh = StringResource(
            resourceId = R.string.action_webview_refresh,
        )
        val pref_app_theme = StringResource(
            resourceId = R.string.pref_app_theme,
        )
        val theme_yotsuba = StringResource(
            resourceId = R.string.theme_yotsuba,
        )
        val hide_notification_content = StringResource(
            resourceId = R.string.hide_notification_content,
        )
        /**
         * update_12hour belongs with the interval labels above despite its position. Moving it
         * would not change its value.
         */
        val update_12hour = StringResource(
            resourceId = R.string.update_12hour,
        )
        val secure_screen_summary = StringResource(
            resourceId = R.string.secure_screen_summary,
        )
        val lock_never = StringResource(
            resourceId = R.string.lock_never,
        )
        /**
         * parental_controls_info is only a text id. It carries no behaviour of its own.
         */
        val parental_controls_info = StringResource(
            resourceId = R.string.parental_controls_info,
        )
        val update_24hour = StringResource(
            resourceId = R.string.update_24hour,
        )
        val pref_category_library_update = StringResource(
            resourceId = R.string.pref_category_library_update,
        )
        /**
         * title is a plain string resource, distinct from unknown_title, show_title and the login
         * and logout title entries further down.
         */
        val title = StringResource(
            resourceId = R.string.title,
        )
        /**
         * Publication status labels: completed, ongoing, on_hiatus, unknown, cancelled,
         * publishing_finished and licensed each wrap their own id. Any mapping from a status value
         * to one of these fields has to be written against these fields.
         */
        val completed = StringResource(
            resourceId = R.string.completed,
        )
        val ongoing = StringResource(
            resourceId = R.string.ongoing,
        )
        val on_hiatus = StringResource(
            resourceId = R.string.on_hiatus,
        )
        val unknown = StringResource(
            resourceId = R.string.unknown,
        )
        val cancelled = StringResource(
            resourceId = R.string.cancelled,
        )
        val publishing_finished = StringResource(
            resourceId = R.string.publishing_finished,
        )
        /**
         * updating_library and updating_category, declared later, are two progress texts under
         * separate ids. syncing_library and library_sync_complete further on are two more.
         */
        val updating_library = StringResource(
            resourceId = R.string.updating_library,
        )
        val licensed = StringResource(
            resourceId = R.string.licensed,
        )
        val getting_started_guide = StringResource(
            resourceId = R.string.getting_started_guide,
        )
        val browse = StringResource(
            resourceId = R.string.browse,
        )
        /**
         * all and label_all, declared later, are two resources with similar names. A screen must
         * use the same field consistently if its wording has to match.
         */
        val all = StringResource(
            resourceId = R.string.all,
        )
        /**
         * The update_check_ entries are spread out: download in progress here, the rest near the
         * download notifier entries below. Each needs its own resource.
         */
        val update_check_notification_download_in_progress = StringResource(
            resourceId = R.string.update_check_notification_download_in_progress,
        )
        val label_stats = StringResource(
            resourceId = R.string.label_stats,
        )
        val label_downloaded = StringResource(
            resourceId = R.string.label_downloaded,
        )
        /**
         * information_cloudflare_bypass_failure and information_cloudflare_help, declared later,
         * are a failure notice and a help text under separate ids.
         */
        val information_cloudflare_bypass_failure = StringResource(
            resourceId = R.string.information_cloudflare_bypass_failure,
        )
        val action_search_hint = StringResource(
            resourceId = R.string.action_search_hint,
        )
        val action_copy_to_clipboard = StringResource(
            resourceId = R.string.action_copy_to_clipboard,
        )
        val label_backup = StringResource(
            resourceId = R.string.label_backup,
        )
        val delete_downloaded = StringResource(
            resourceId = R.string.delete_downloaded,
        )
        val action_sort_category = StringResource(
            resourceId = R.string.action_sort_category,
        )
        val action_update_category = StringResource(
            resourceId = R.string.action_update_category,
        )
        val action_menu_overflow_description = StringResource(
            resourceId = R.string.action_menu_overflow_description,
        )
        val off = StringResource(
            resourceId = R.string.off,
        )
        /**
         * delete_category_confirmation and delete_category, a few entries below, are the dialog
         * text and the action label for the same operation, stored as two resources.
         */
        val delete_category_confirmation = StringResource(
            resourceId = R.string.delete_category_confirmation,
        )
        /**
         * selected and not_selected form a pair of separate resources. Neither is derived by
         * negating the other.
         */
        val selected = StringResource(
            resourceId = R.string.selected,
        )
        val not_selected = StringResource(
            resourceId = R.string.not_selected,
        )
        val action_bar_up_description = StringResource(
            resourceId = R.string.action_bar_up_description,
        )
        val label_data_storage = StringResource(
            resourceId = R.string.label_data_storage,
        )
        val action_remove_everything = StringResource(
            resourceId = R.string.action_remove_everything,
        )
        val sort_category_confirmation = StringResource(
            resourceId = R.string.sort_category_confirmation,
        )
        val action_open_random_manga = StringResource(
            resourceId = R.string.action_open_random_manga,
        )
        val label_started = StringResource(
            resourceId = R.string.label_started,
        )
        val delete_category = StringResource(
            resourceId = R.string.delete_category,
        )
        /**
         * The channel_ names are spread through the table (common here; ext updates, complete,
         * progress and errors later; app updates and new chapters or episodes further on). Each is
         * its own text resource.
         */
        val channel_common = StringResource(
            resourceId = R.string.channel_common,
        )
        /**
         * obsolete_extension_message and untrusted_extension open the ext_ block. The ext_ state
         * labels that follow (installed, installing, downloading, pending and so on) are
         * independent vals.
         */
        val obsolete_extension_message = StringResource(
            resourceId = R.string.obsolete_extension_message,
        )
        val untrusted_extension = StringResource(
            resourceId = R.string.untrusted_extension,
        )
        /**
         * ext_uninstall, ext_remove and ext_confirm_remove (declared near the end) wrap three
         * different ids, so removal wording can differ between screens that use different fields.
         */
        val ext_uninstall = StringResource(
            resourceId = R.string.ext_uninstall,
        )
        val ext_untrusted = StringResource(
            resourceId = R.string.ext_untrusted,
        )
        /**
         * ext_trust and ext_revoke_trust, declared much later, are separate resources, as is
         * ext_untrusted.
         */
        val ext_trust = StringResource(
            resourceId = R.string.ext_trust,
        )
        val ext_installed = StringResource(
            resourceId = R.string.ext_installed,
        )
        val ext_installing = StringResource(
            resourceId = R.string.ext_installing,
        )
        val ext_downloading = StringResource(
            resourceId = R.string.ext_downloading,
        )
        val ext_pending = StringResource(
            resourceId = R.string.ext_pending,
        )
        val ext_install = StringResource(
            resourceId = R.string.ext_install,
        )
        val ext_obsolete = StringResource(
            resourceId = R.string.ext_obsolete,
        )
        val ext_update = StringResource(
            resourceId = R.string.ext_update,
        )
        /**
         * ext_updates_pending is a plain string, while update_check_notification_ext_updates in
         * the plurals table takes a count. The two are not interchangeable.
         */
        val ext_updates_pending = StringResource(
            resourceId = R.string.ext_updates_pending,
        )
        val default_category_summary = StringResource(
            resourceId = R.string.default_category_summary,
        )
        /**
         * The pref_update_only_ options (non completed here; completely read, started and in
         * release period later) are paired with skipped_reason_ texts further down, each under its
         * own id.
         */
        val pref_update_only_non_completed = StringResource(
            resourceId = R.string.pref_update_only_non_completed,
        )
        val charging = StringResource(
            resourceId = R.string.charging,
        )
        val last_read_chapter = StringResource(
            resourceId = R.string.last_read_chapter,
        )
        val label_network = StringResource(
            resourceId = R.string.label_network,
        )
        val label_downloaded_only = StringResource(
            resourceId = R.string.label_downloaded_only,
        )
        val action_close = StringResource(
            resourceId = R.string.action_close,
        )
        val action_not_now = StringResource(
            resourceId = R.string.action_not_now,
        )
        val onboarding_permission_action_grant = StringResource(
            resourceId = R.string.onboarding_permission_action_grant,
        )
        /**
         * relative_time_today is a plain string. relative_time_now and relative_time_span_never,
         * declared later, are two more fixed texts, while relative_time in the plurals table needs
         * a count.
         */
        val relative_time_today = StringResource(
            resourceId = R.string.relative_time_today,
        )
        val ext_info_age_rating = StringResource(
            resourceId = R.string.ext_info_age_rating,
        )
        val restrictions = StringResource(
            resourceId = R.string.restrictions,
        )
        val ext_info_language = StringResource(
            resourceId = R.string.ext_info_language,
        )
        /**
         * The onboarding_ entries are split between this heading and next action and a long run
         * further down. All are plain, independent vals.
         */
        val onboarding_heading = StringResource(
            resourceId = R.string.onboarding_heading,
        )
        val onboarding_action_next = StringResource(
            resourceId = R.string.onboarding_action_next,
        )
        val pref_library_update_refresh_metadata_summary = StringResource(
            resourceId = R.string.pref_library_update_refresh_metadata_summary,
        )
        val pref_library_update_refresh_metadata = StringResource(
            resourceId = R.string.pref_library_update_refresh_metadata,
        )
        /**
         * rotation_free is the first of the rotation_ labels. landscape, portrait, reverse
         * portrait, reverse landscape, the sensor variants and rotation_video appear later, each
         * under its own id.
         */
        val rotation_free = StringResource(
            resourceId = R.string.rotation_free,
        )
        val pref_clear_cookies = StringResource(
            resourceId = R.string.pref_clear_cookies,
        )
        /**
         * Backup and restore progress texts: canceled, error and in-progress variants for
         * restoring, then the same for creating. Each status has its own resource.
         */
        val restoring_backup_canceled = StringResource(
            resourceId = R.string.restoring_backup_canceled,
        )
        val restoring_backup_error = StringResource(
            resourceId = R.string.restoring_backup_error,
        )
        val restoring_backup = StringResource(
            resourceId = R.string.restoring_backup,
        )
        val restore_in_progress = StringResource(
            resourceId = R.string.restore_in_progress,
        )
        val creating_backup_error = StringResource(
            resourceId = R.string.creating_backup_error,
        )
        val creating_backup = StringResource(
            resourceId = R.string.creating_backup,
        )
        val backup_in_progress = StringResource(
            resourceId = R.string.backup_in_progress,
        )
        /**
         * restore_duration and restore_completed are separate texts, and the two
         * backup_restore_missing_ entries follow. No field here combines them.
         */
        val restore_duration = StringResource(
            resourceId = R.string.restore_duration,
        )
        val restore_completed = StringResource(
            resourceId = R.string.restore_completed,
        )
        val backup_restore_missing_trackers = StringResource(
            resourceId = R.string.backup_restore_missing_trackers,
        )
        val backup_restore_missing_sources = StringResource(
            resourceId = R.string.backup_restore_missing_sources,
        )
        /**
         * invalid_backup_file, invalid_backup_file_error, invalid_backup_file_json and
         * invalid_backup_file_unknown are four distinct resources spread through the table.
         * empty_backup_error is another.
         */
        val invalid_backup_file = StringResource(
            resourceId = R.string.invalid_backup_file,
        )
        val backup_created = StringResource(
            resourceId = R.string.backup_created,
        )
        val pref_backup_interval = StringResource(
            resourceId = R.string.pref_backup_interval,
        )
        val pref_restore_backup = StringResource(
            resourceId = R.string.pref_restore_backup,
        )
        val pref_create_backup = StringResource(
            resourceId = R.string.pref_create_backup,
        )
        val tracking_info = StringResource(
            resourceId = R.string.tracking_info,
        )
        val services = StringResource(
            resourceId = R.string.services,
        )
        /**
         * Four position labels, fifth to second from last, each under its own id. There is no
         * matching entry here for the last position itself.
         */
        val fifth_to_last = StringResource(
            resourceId = R.string.fifth_to_last,
        )
        val fourth_to_last = StringResource(
            resourceId = R.string.fourth_to_last,
        )
        val third_to_last = StringResource(
            resourceId = R.string.third_to_last,
        )
        val second_to_last = StringResource(
            resourceId = R.string.second_to_last,
        )
        val disabled = StringResource(
            resourceId = R.string.disabled,
        )
        /**
         * pref_remove_after_read and pref_remove_after_marked_as_read are separate labels.
         * pref_remove_bookmarked_chapters and pref_remove_exclude_categories_anime, declared
         * later, are further ones.
         */
        val pref_remove_after_read = StringResource(
            resourceId = R.string.pref_remove_after_read,
        )
        val pref_remove_after_marked_as_read = StringResource(
            resourceId = R.string.pref_remove_after_marked_as_read,
        )
        val requires_app_restart = StringResource(
            resourceId = R.string.requires_app_restart,
        )
        /**
         * cache_delete_error, cache_deleted and used_cache are three distinct resources. Success
         * and failure wording are kept apart.
         */
        val cache_delete_error = StringResource(
            resourceId = R.string.cache_delete_error,
        )
        val cache_deleted = StringResource(
            resourceId = R.string.cache_deleted,
        )
        val used_cache = StringResource(
            resourceId = R.string.used_cache,
        )
        val label_data = StringResource(
            resourceId = R.string.label_data,
        )
        val cookies_cleared = StringResource(
            resourceId = R.string.cookies_cleared,
        )
        /**
         * The battery optimisation title and summary are separate entries.
         * battery_optimization_setting_activity_not_found and battery_optimization_disabled, just
         * below, are two more outcome texts.
         */
        val pref_disable_battery_optimization = StringResource(
            resourceId = R.string.pref_disable_battery_optimization,
        )
        val pref_refresh_library_covers = StringResource(
            resourceId = R.string.pref_refresh_library_covers,
        )
        val clear_database_completed = StringResource(
            resourceId = R.string.clear_database_completed,
        )
        val pref_disable_battery_optimization_summary = StringResource(
            resourceId = R.string.pref_disable_battery_optimization_summary,
        )
        val battery_optimization_setting_activity_not_found = StringResource(
            resourceId = R.string.battery_optimization_setting_activity_not_found,
        )
        val battery_optimization_disabled = StringResource(
            resourceId = R.string.battery_optimization_disabled,
        )
        val file_select_backup = StringResource(
            resourceId = R.string.file_select_backup,
        )
        val whats_new = StringResource(
            resourceId = R.string.whats_new,
        )
        /**
         * version and updated_version are separate ids, as are check_for_updates and
         * update_check_confirm further down.
         */
        val version = StringResource(
            resourceId = R.string.version,
        )
        val website = StringResource(
            resourceId = R.string.website,
        )
        val licenses = StringResource(
            resourceId = R.string.licenses,
        )
        val updated_version = StringResource(
            resourceId = R.string.updated_version,
        )
        val check_for_updates = StringResource(
            resourceId = R.string.check_for_updates,
        )
        /**
         * Source group labels pinned_sources, last_used_source, other_source and local_source are
         * independent resources. local_anime_source, declared later, is another.
         */
        val pinned_sources = StringResource(
            resourceId = R.string.pinned_sources,
        )
        val last_used_source = StringResource(
            resourceId = R.string.last_used_source,
        )
        val other_source = StringResource(
            resourceId = R.string.other_source,
        )
        val local_source = StringResource(
            resourceId = R.string.local_source,
        )
        val no_results_found = StringResource(
            resourceId = R.string.no_results_found,
        )
        /**
         * button_label through single_text_button_label are five label resources with related
         * names. Each is its own id, so matching wording between them is up to the resource files.
         */
        val button_label = StringResource(
            resourceId = R.string.button_label,
        )
        val download_setting_title = StringResource(
            resourceId = R.string.download_setting_title,
        )
        val download_setting_summary = StringResource(
            resourceId = R.string.download_setting_summary,
        )
        val common_text_button_label = StringResource(
            resourceId = R.string.common_text_button_label,
        )
        val text_button_label = StringResource(
            resourceId = R.string.text_button_label,
        )
        val paired_text_button_label = StringResource(
            resourceId = R.string.paired_text_button_label,
        )
        val single_text_button_label = StringResource(
            resourceId = R.string.single_text_button_label,
        )
        val banner_message = StringResource(
            resourceId = R.string.banner_message,
        )
        val label_primary_action = StringResource(
            resourceId = R.string.label_primary_action,
        )
        val label_secondary_action = StringResource(
            resourceId = R.string.label_secondary_action,
        )
        val tabs_header = StringResource(
            resourceId = R.string.tabs_header,
        )
        val updating_category = StringResource(
            resourceId = R.string.updating_category,
        )
        /**
         * unknown_error here and unknownError a few lines below wrap different ids
         * (R.string.unknown_error and R.string.unknownError). Choosing one over the other selects
         * a different translation entry.
         */
        val unknown_error = StringResource(
            resourceId = R.string.unknown_error,
        )
        @JvmField
        val logout_success = StringResource(
            resourceId = R.string.logout_success,
        )
        @JvmField
        val unknownError = StringResource(
            resourceId = R.string.unknownError,
        )
        @JvmField
        val logout = StringResource(
            resourceId = R.string.logout,
        )
        val logout_title = StringResource(
            resourceId = R.string.logout_title,
        )
        val login_success = StringResource(
            resourceId = R.string.login_success,
        )
        val login = StringResource(
            resourceId = R.string.login,
        )
        val password = StringResource(
            resourceId = R.string.password,
        )
        val email = StringResource(
            resourceId = R.string.email,
        )
        val login_title = StringResource(
            resourceId = R.string.login_title,
        )
        val downloaded_only_summary = StringResource(
            resourceId = R.string.downloaded_only_summary,
        )
        val delete_downloads_for_manga = StringResource(
            resourceId = R.string.delete_downloads_for_manga,
        )
        /**
         * manga_info_collapse and manga_info_expand are two labels, not one toggled string.
         */
        val manga_info_collapse = StringResource(
            resourceId = R.string.manga_info_collapse,
        )
        val manga_info_expand = StringResource(
            resourceId = R.string.manga_info_expand,
        )
        /**
         * in_library and add_to_library are separate labels for the two states. A screen swapping
         * them must reference both fields.
         */
        val in_library = StringResource(
            resourceId = R.string.in_library,
        )
        val add_to_library = StringResource(
            resourceId = R.string.add_to_library,
        )
        val unknown_author = StringResource(
            resourceId = R.string.unknown_author,
        )
        val local_source_help_guide = StringResource(
            resourceId = R.string.local_source_help_guide,
        )
        val latest = StringResource(
            resourceId = R.string.latest,
        )
        val action_global_search_query = StringResource(
            resourceId = R.string.action_global_search_query,
        )
        val manga_tracking_tab = StringResource(
            resourceId = R.string.manga_tracking_tab,
        )
        val confirm_delete_chapters = StringResource(
            resourceId = R.string.confirm_delete_chapters,
        )
        val manga_download = StringResource(
            resourceId = R.string.manga_download,
        )
        val sort_by_upload_date = StringResource(
            resourceId = R.string.sort_by_upload_date,
        )
        val sort_by_source = StringResource(
            resourceId = R.string.sort_by_source,
        )
        val show_title = StringResource(
            resourceId = R.string.show_title,
        )
        val source_not_installed = StringResource(
            resourceId = R.string.source_not_installed,
        )
        val copied_to_clipboard = StringResource(
            resourceId = R.string.copied_to_clipboard,
        )
        val ext_nsfw_warning = StringResource(
            resourceId = R.string.ext_nsfw_warning,
        )
        val ext_nsfw_short = StringResource(
            resourceId = R.string.ext_nsfw_short,
        )
        val picture_saved = StringResource(
            resourceId = R.string.picture_saved,
        )
        /**
         * error_category_exists is also wrapped, under a different field name, by input_error at
         * the end of this object. Changing this resource's text changes both.
         */
        val error_category_exists = StringResource(
            resourceId = R.string.error_category_exists,
        )
        val track_type = StringResource(
            resourceId = R.string.track_type,
        )
        /**
         * Tracking status labels: reading, plan_to_read, paused, on_hold, dropped and repeating
         * here, then watching, plan_to_watch and the rest further down. Each is a separate
         * resource.
         */
        val track_status = StringResource(
            resourceId = R.string.track_status,
        )
        val status = StringResource(
            resourceId = R.string.status,
        )
        val score = StringResource(
            resourceId = R.string.score,
        )
        val repeating = StringResource(
            resourceId = R.string.repeating,
        )
        val plan_to_read = StringResource(
            resourceId = R.string.plan_to_read,
        )
        val paused = StringResource(
            resourceId = R.string.paused,
        )
        val on_hold = StringResource(
            resourceId = R.string.on_hold,
        )
        val dropped = StringResource(
            resourceId = R.string.dropped,
        )
        val reading = StringResource(
            resourceId = R.string.reading,
        )
        val add_tracking = StringResource(
            resourceId = R.string.add_tracking,
        )
        val confirm_set_image_as_cover = StringResource(
            resourceId = R.string.confirm_set_image_as_cover,
        )
        val cover_updated = StringResource(
            resourceId = R.string.cover_updated,
        )
        val set_as_cover = StringResource(
            resourceId = R.string.set_as_cover,
        )
        val loader_not_implemented_error = StringResource(
            resourceId = R.string.loader_not_implemented_error,
        )
        /**
         * set_chapter_settings_as_default and confirm_set_chapter_settings are the action and its
         * confirmation under two ids. also_set_episode_settings_for_library, further down, is a
         * third.
         */
        val set_chapter_settings_as_default = StringResource(
            resourceId = R.string.set_chapter_settings_as_default,
        )
        val confirm_set_chapter_settings = StringResource(
            resourceId = R.string.confirm_set_chapter_settings,
        )
        /**
         * pref_incognito_mode and its summary, declared a little later, are split across two
         * entries. notification_incognito_text is a third.
         */
        val pref_incognito_mode = StringResource(
            resourceId = R.string.pref_incognito_mode,
        )
        val pref_clear_history = StringResource(
            resourceId = R.string.pref_clear_history,
        )
        val clear_history_confirmation = StringResource(
            resourceId = R.string.clear_history_confirmation,
        )
        val clear_history_completed = StringResource(
            resourceId = R.string.clear_history_completed,
        )
        val migration_dialog_what_to_include = StringResource(
            resourceId = R.string.migration_dialog_what_to_include,
        )
        val file_picker_error = StringResource(
            resourceId = R.string.file_picker_error,
        )
        val migration_help_guide = StringResource(
            resourceId = R.string.migration_help_guide,
        )
        /**
         * exclude, include and none are three standalone resources. They are not linked to any
         * particular filter.
         */
        val exclude = StringResource(
            resourceId = R.string.exclude,
        )
        val include = StringResource(
            resourceId = R.string.include,
        )
        val none = StringResource(
            resourceId = R.string.none,
        )
        val pref_category_delete_chapters = StringResource(
            resourceId = R.string.pref_category_delete_chapters,
        )
        val pref_remove_bookmarked_chapters = StringResource(
            resourceId = R.string.pref_remove_bookmarked_chapters,
        )
        val pref_auto_update_manga_sync = StringResource(
            resourceId = R.string.pref_auto_update_manga_sync,
        )
        val pref_clear_chapter_cache = StringResource(
            resourceId = R.string.pref_clear_chapter_cache,
        )
        val clear_database_confirmation = StringResource(
            resourceId = R.string.clear_database_confirmation,
        )
        val pref_incognito_mode_summary = StringResource(
            resourceId = R.string.pref_incognito_mode_summary,
        )
        /**
         * download_error and download_paused are short status texts. The download_notifier_
         * entries that follow are separate ids for notification titles and bodies.
         */
        val download_error = StringResource(
            resourceId = R.string.download_error,
        )
        val download_paused = StringResource(
            resourceId = R.string.download_paused,
        )
        val notification_cover_update_failed = StringResource(
            resourceId = R.string.notification_cover_update_failed,
        )
        val notification_first_add_to_library = StringResource(
            resourceId = R.string.notification_first_add_to_library,
        )
        /**
         * The update_check_ texts (confirm, no new updates, download complete, download error,
         * update available, and later eol and open) each hold their own id.
         */
        val update_check_confirm = StringResource(
            resourceId = R.string.update_check_confirm,
        )
        val update_check_no_new_updates = StringResource(
            resourceId = R.string.update_check_no_new_updates,
        )
        val update_check_notification_download_complete = StringResource(
            resourceId = R.string.update_check_notification_download_complete,
        )
        val update_check_notification_download_error = StringResource(
            resourceId = R.string.update_check_notification_download_error,
        )
        val update_check_notification_update_available = StringResource(
            resourceId = R.string.update_check_notification_update_available,
        )
        val download_notifier_downloader_title = StringResource(
            resourceId = R.string.download_notifier_downloader_title,
        )
        val download_notifier_title_error = StringResource(
            resourceId = R.string.download_notifier_title_error,
        )
        val download_notifier_unknown_error = StringResource(
            resourceId = R.string.download_notifier_unknown_error,
        )
        /**
         * untrusted_extension_message and untrusted_extension_named_message are two resources. Any
         * name inserted into the named variant comes from the caller, since nothing here holds
         * arguments.
         */
        val untrusted_extension_message = StringResource(
            resourceId = R.string.untrusted_extension_message,
        )
        val untrusted_extension_named_message = StringResource(
            resourceId = R.string.untrusted_extension_named_message,
        )
        val migrate = StringResource(
            resourceId = R.string.migrate,
        )
        val copy = StringResource(
            resourceId = R.string.copy,
        )
        val migration_selection_prompt = StringResource(
            resourceId = R.string.migration_selection_prompt,
        )
        val information_webview_outdated = StringResource(
            resourceId = R.string.information_webview_outdated,
        )
        val channel_ext_updates = StringResource(
            resourceId = R.string.channel_ext_updates,
        )
        val channel_complete = StringResource(
            resourceId = R.string.channel_complete,
        )
        val channel_progress = StringResource(
            resourceId = R.string.channel_progress,
        )
        val channel_errors = StringResource(
            resourceId = R.string.channel_errors,
        )
        /**
         * pref_dump_crash_logs and its summary are split across two entries, with crash_screen_
         * texts declared later under separate ids.
         */
        val pref_dump_crash_logs = StringResource(
            resourceId = R.string.pref_dump_crash_logs,
        )
        /**
         * The finished date is declared before the started date here. Declaration order has no
         * bearing on any value.
         */
        val track_finished_reading_date = StringResource(
            resourceId = R.string.track_finished_reading_date,
        )
        val track_started_reading_date = StringResource(
            resourceId = R.string.track_started_reading_date,
        )
        val pref_dump_crash_logs_summary = StringResource(
            resourceId = R.string.pref_dump_crash_logs_summary,
        )
        val automatic_background = StringResource(
            resourceId = R.string.automatic_background,
        )
        val update_check_eol = StringResource(
            resourceId = R.string.update_check_eol,
        )
        val clipboard_copy_error = StringResource(
            resourceId = R.string.clipboard_copy_error,
        )
        /**
         * Only the label of the DNS-over-HTTPS preference is held here. The chosen value is not.
         */
        val pref_dns_over_https = StringResource(
            resourceId = R.string.pref_dns_over_https,
        )
        val pref_category_auto_download = StringResource(
            resourceId = R.string.pref_category_auto_download,
        )
        val backup_restore_content_full = StringResource(
            resourceId = R.string.backup_restore_content_full,
        )
        val notification_incognito_text = StringResource(
            resourceId = R.string.notification_incognito_text,
        )
        val error_no_match = StringResource(
            resourceId = R.string.error_no_match,
        )
        val unread = StringResource(
            resourceId = R.string.unread,
        )
        val rotation_landscape = StringResource(
            resourceId = R.string.rotation_landscape,
        )
        val rotation_portrait = StringResource(
            resourceId = R.string.rotation_portrait,
        )
        /**
         * pref_download_new_categories_details and pref_anime_library_update_categories_details,
         * declared later, are two separate detail texts.
         */
        val pref_download_new_categories_details = StringResource(
            resourceId = R.string.pref_download_new_categories_details,
        )
        val date = StringResource(
            resourceId = R.string.date,
        )
        val local_filter_order_by = StringResource(
            resourceId = R.string.local_filter_order_by,
        )
        /**
         * error_sharing_cover, error_saving_cover and cover_saved are three outcome texts.
         * cover_updated and notification_cover_update_failed earlier are others.
         */
        val error_sharing_cover = StringResource(
            resourceId = R.string.error_sharing_cover,
        )
        val error_saving_cover = StringResource(
            resourceId = R.string.error_saving_cover,
        )
        val cover_saved = StringResource(
            resourceId = R.string.cover_saved,
        )
        val manga_cover = StringResource(
            resourceId = R.string.manga_cover,
        )
        val tracking_guide = StringResource(
            resourceId = R.string.tracking_guide,
        )
        val categorized_display_settings = StringResource(
            resourceId = R.string.categorized_display_settings,
        )
        val information_empty_category_dialog = StringResource(
            resourceId = R.string.information_empty_category_dialog,
        )
        val about_dont_kill_my_app = StringResource(
            resourceId = R.string.about_dont_kill_my_app,
        )
        val restore_miui_warning = StringResource(
            resourceId = R.string.restore_miui_warning,
        )
        /**
         * enhanced_tracking_info and enhanced_services are separate from tracking_info and
         * services above. enhanced_services_not_installed is another entry further down.
         */
        val enhanced_tracking_info = StringResource(
            resourceId = R.string.enhanced_tracking_info,
        )
        val enhanced_services = StringResource(
            resourceId = R.string.enhanced_services,
        )
        val label_background_activity = StringResource(
            resourceId = R.string.label_background_activity,
        )
        val action_track = StringResource(
            resourceId = R.string.action_track,
        )
        val help_translate = StringResource(
            resourceId = R.string.help_translate,
        )
        val pref_tablet_ui_mode = StringResource(
            resourceId = R.string.pref_tablet_ui_mode,
        )
        val ext_app_info = StringResource(
            resourceId = R.string.ext_app_info,
        )
        /**
         * The ext_installer_ entries are spread: shizuku stopped, unavailable dialog, service
         * notification, legacy and preference here, with three more installer names near the end.
         * Each installer label is its own resource.
         */
        val ext_installer_shizuku_stopped = StringResource(
            resourceId = R.string.ext_installer_shizuku_stopped,
        )
        val ext_installer_shizuku_unavailable_dialog = StringResource(
            resourceId = R.string.ext_installer_shizuku_unavailable_dialog,
        )
        val ext_install_service_notif = StringResource(
            resourceId = R.string.ext_install_service_notif,
        )
        val ext_installer_legacy = StringResource(
            resourceId = R.string.ext_installer_legacy,
        )
        val ext_installer_pref = StringResource(
            resourceId = R.string.ext_installer_pref,
        )
        val notification_size_warning = StringResource(
            resourceId = R.string.notification_size_warning,
        )
        val pref_verbose_logging_summary = StringResource(
            resourceId = R.string.pref_verbose_logging_summary,
        )
        val backup_info = StringResource(
            resourceId = R.string.backup_info,
        )
        val pref_verbose_logging = StringResource(
            resourceId = R.string.pref_verbose_logging,
        )
        val channel_app_updates = StringResource(
            resourceId = R.string.channel_app_updates,
        )
        val ext_update_all = StringResource(
            resourceId = R.string.ext_update_all,
        )
        /**
         * database_clean, clear_database_source_item_count, clear_database_confirmation and
         * clear_database_completed are four separate texts for one workflow.
         */
        val database_clean = StringResource(
            resourceId = R.string.database_clean,
        )
        val clear_database_source_item_count = StringResource(
            resourceId = R.string.clear_database_source_item_count,
        )
        val extension_api_error = StringResource(
            resourceId = R.string.extension_api_error,
        )
        val pref_update_only_completely_read = StringResource(
            resourceId = R.string.pref_update_only_completely_read,
        )
        val privacy_policy = StringResource(
            resourceId = R.string.privacy_policy,
        )
        val library_errors_help = StringResource(
            resourceId = R.string.library_errors_help,
        )
        val pref_update_only_started = StringResource(
            resourceId = R.string.pref_update_only_started,
        )
        /**
         * skipped_reason_ texts for completed, not caught up and not started are here.
         * not_always_update and not_in_release_period are declared later. Each matches one skip
         * case by name only.
         */
        val skipped_reason_completed = StringResource(
            resourceId = R.string.skipped_reason_completed,
        )
        val skipped_reason_not_caught_up = StringResource(
            resourceId = R.string.skipped_reason_not_caught_up,
        )
        val skipped_reason_not_started = StringResource(
            resourceId = R.string.skipped_reason_not_started,
        )
        val rotation_reverse_portrait = StringResource(
            resourceId = R.string.rotation_reverse_portrait,
        )
        val notification_update_error = StringResource(
            resourceId = R.string.notification_update_error,
        )
        val error_saving_picture = StringResource(
            resourceId = R.string.error_saving_picture,
        )
        val empty_backup_error = StringResource(
            resourceId = R.string.empty_backup_error,
        )
        val update_check_open = StringResource(
            resourceId = R.string.update_check_open,
        )
        val pref_clear_webview_data = StringResource(
            resourceId = R.string.pref_clear_webview_data,
        )
        val webview_data_deleted = StringResource(
            resourceId = R.string.webview_data_deleted,
        )
        /**
         * source_filter_empty_screen, source_empty_screen and empty_screen are three empty-state
         * texts under separate ids.
         */
        val source_filter_empty_screen = StringResource(
            resourceId = R.string.source_filter_empty_screen,
        )
        val source_empty_screen = StringResource(
            resourceId = R.string.source_empty_screen,
        )
        val empty_screen = StringResource(
            resourceId = R.string.empty_screen,
        )
        val ext_info_version = StringResource(
            resourceId = R.string.ext_info_version,
        )
        val network_not_metered = StringResource(
            resourceId = R.string.network_not_metered,
        )
        val custom_cover = StringResource(
            resourceId = R.string.custom_cover,
        )
        val not_installed = StringResource(
            resourceId = R.string.not_installed,
        )
        val pref_app_language = StringResource(
            resourceId = R.string.pref_app_language,
        )
        val theme_lavender = StringResource(
            resourceId = R.string.theme_lavender,
        )
        val description_placeholder = StringResource(
            resourceId = R.string.description_placeholder,
        )
        val internal_error = StringResource(
            resourceId = R.string.internal_error,
        )
        /**
         * The user-agent label, its reset action and error_user_agent_string_invalid are three
         * separate entries. No user-agent value is stored here.
         */
        val pref_user_agent_string = StringResource(
            resourceId = R.string.pref_user_agent_string,
        )
        val pref_reset_user_agent_string = StringResource(
            resourceId = R.string.pref_reset_user_agent_string,
        )
        val appwidget_unavailable_locked = StringResource(
            resourceId = R.string.appwidget_unavailable_locked,
        )
        val update_already_running = StringResource(
            resourceId = R.string.update_already_running,
        )
        val theme_tidalwave = StringResource(
            resourceId = R.string.theme_tidalwave,
        )
        /**
         * download_ahead and download_ahead_info are a title and explanation split across two ids.
         */
        val download_ahead = StringResource(
            resourceId = R.string.download_ahead,
        )
        val download_ahead_info = StringResource(
            resourceId = R.string.download_ahead_info,
        )
        /**
         * updates_last_update_info and updates_last_update_info_just_now are separate texts.
         * Choosing between them is left to the code that reads these fields.
         */
        val updates_last_update_info = StringResource(
            resourceId = R.string.updates_last_update_info,
        )
        val multi_lang = StringResource(
            resourceId = R.string.multi_lang,
        )
        val are_you_sure = StringResource(
            resourceId = R.string.are_you_sure,
        )
        val popular = StringResource(
            resourceId = R.string.popular,
        )
        val skipped_reason_not_always_update = StringResource(
            resourceId = R.string.skipped_reason_not_always_update,
        )
        /**
         * The pref_*_summary entries for browse, tracking, downloads, security, appearance,
         * library, backup and advanced each wrap their own id. They are not built from the
         * matching pref_category_ titles.
         */
        val pref_browse_summary = StringResource(
            resourceId = R.string.pref_browse_summary,
        )
        val pref_tracking_summary = StringResource(
            resourceId = R.string.pref_tracking_summary,
        )
        val crash_screen_description = StringResource(
            resourceId = R.string.crash_screen_description,
        )
        val pref_downloads_summary = StringResource(
            resourceId = R.string.pref_downloads_summary,
        )
        val pref_security_summary = StringResource(
            resourceId = R.string.pref_security_summary,
        )
        val pref_appearance_summary = StringResource(
            resourceId = R.string.pref_appearance_summary,
        )
        val pref_library_summary = StringResource(
            resourceId = R.string.pref_library_summary,
        )
        val pref_backup_summary = StringResource(
            resourceId = R.string.pref_backup_summary,
        )
        val pref_advanced_summary = StringResource(
            resourceId = R.string.pref_advanced_summary,
        )
        /**
         * crash_screen_title and crash_screen_restart_application sit apart from
         * crash_screen_description above. Together they are three separate resources.
         */
        val crash_screen_title = StringResource(
            resourceId = R.string.crash_screen_title,
        )
        val crash_screen_restart_application = StringResource(
            resourceId = R.string.crash_screen_restart_application,
        )
        val invalid_location = StringResource(
            resourceId = R.string.invalid_location,
        )
        val unknown_title = StringResource(
            resourceId = R.string.unknown_title,
        )
        val error_user_agent_string_invalid = StringResource(
            resourceId = R.string.error_user_agent_string_invalid,
        )
        val updates_last_update_info_just_now = StringResource(
            resourceId = R.string.updates_last_update_info_just_now,
        )
        val download_notifier_cache_renewal = StringResource(
            resourceId = R.string.download_notifier_cache_renewal,
        )
        val information_no_entries_found = StringResource(
            resourceId = R.string.information_no_entries_found,
        )
        /**
         * track_remove_date_conf_title is shared wording for the dialog title, while start and
         * finish dates get separate body texts.
         */
        val track_remove_date_conf_title = StringResource(
            resourceId = R.string.track_remove_date_conf_title,
        )
        val pref_invalidate_download_cache = StringResource(
            resourceId = R.string.pref_invalidate_download_cache,
        )
        val track_remove_start_date_conf_text = StringResource(
            resourceId = R.string.track_remove_start_date_conf_text,
        )
        val track_remove_finish_date_conf_text = StringResource(
            resourceId = R.string.track_remove_finish_date_conf_text,
        )
        /**
         * Short unit labels hour_short, seconds_short, minute_short and day_short are plain
         * strings. The counted forms in the plurals table are different resources.
         */
        val hour_short = StringResource(
            resourceId = R.string.hour_short,
        )
        val seconds_short = StringResource(
            resourceId = R.string.seconds_short,
        )
        val minute_short = StringResource(
            resourceId = R.string.minute_short,
        )
        val not_applicable = StringResource(
            resourceId = R.string.not_applicable,
        )
        val day_short = StringResource(
            resourceId = R.string.day_short,
        )
        val information_no_manga_category = StringResource(
            resourceId = R.string.information_no_manga_category,
        )
        val enhanced_services_not_installed = StringResource(
            resourceId = R.string.enhanced_services_not_installed,
        )
        /**
         * confirm_add_duplicate_manga pairs with action_add_anyway and action_migrate_duplicate
         * near the end of the table. All three are independent ids.
         */
        val confirm_add_duplicate_manga = StringResource(
            resourceId = R.string.confirm_add_duplicate_manga,
        )
        val track_error = StringResource(
            resourceId = R.string.track_error,
        )
        /**
         * information_required_plain is wrapped a second time, by input_hint at the end of this
         * object. Both fields resolve to this one resource.
         */
        val information_required_plain = StringResource(
            resourceId = R.string.information_required_plain,
        )
        val overlay_header = StringResource(
            resourceId = R.string.overlay_header,
        )
        val pref_debug_info = StringResource(
            resourceId = R.string.pref_debug_info,
        )
        val skipped_reason_not_in_release_period = StringResource(
            resourceId = R.string.skipped_reason_not_in_release_period,
        )
        val pref_update_only_in_release_period = StringResource(
            resourceId = R.string.pref_update_only_in_release_period,
        )
        /**
         * track_delete_title, track_delete_text and track_delete_remote_text are separate
         * resources, so the remote-deletion wording can differ from the local one.
         */
        val track_delete_title = StringResource(
            resourceId = R.string.track_delete_title,
        )
        val action_ok = StringResource(
            resourceId = R.string.action_ok,
        )
        val track_delete_text = StringResource(
            resourceId = R.string.track_delete_text,
        )
        val track_delete_remote_text = StringResource(
            resourceId = R.string.track_delete_remote_text,
        )
        val has_results = StringResource(
            resourceId = R.string.has_results,
        )
        val syncing_library = StringResource(
            resourceId = R.string.syncing_library,
        )
        val library_sync_complete = StringResource(
            resourceId = R.string.library_sync_complete,
        )
        val information_cloudflare_help = StringResource(
            resourceId = R.string.information_cloudflare_help,
        )
        val download_cache_invalidated = StringResource(
            resourceId = R.string.download_cache_invalidated,
        )
        val create_backup_file_error = StringResource(
            resourceId = R.string.create_backup_file_error,
        )
        val unlock_app_title = StringResource(
            resourceId = R.string.unlock_app_title,
        )
        /**
         * The exception_ texts for offline, HTTP and unknown-host failures are three separate ids.
         * Which one applies is decided by whoever reads these fields.
         */
        val exception_offline = StringResource(
            resourceId = R.string.exception_offline,
        )
        val exception_http = StringResource(
            resourceId = R.string.exception_http,
        )
        val exception_unknown_host = StringResource(
            resourceId = R.string.exception_unknown_host,
        )
        val pref_relative_format = StringResource(
            resourceId = R.string.pref_relative_format,
        )
        val pref_relative_format_summary = StringResource(
            resourceId = R.string.pref_relative_format_summary,
        )
        val notification_updating_progress = StringResource(
            resourceId = R.string.notification_updating_progress,
        )
        val file_null_uri_error = StringResource(
            resourceId = R.string.file_null_uri_error,
        )
        val source_settings = StringResource(
            resourceId = R.string.source_settings,
        )
        val app_settings = StringResource(
            resourceId = R.string.app_settings,
        )
        val action_create = StringResource(
            resourceId = R.string.action_create,
        )
        val relative_time_span_never = StringResource(
            resourceId = R.string.relative_time_span_never,
        )
        val last_auto_backup_info = StringResource(
            resourceId = R.string.last_auto_backup_info,
        )
        val pref_storage_usage = StringResource(
            resourceId = R.string.pref_storage_usage,
        )
        val action_sort_tracker_score = StringResource(
            resourceId = R.string.action_sort_tracker_score,
        )
        /**
         * pref_storage_location and pref_storage_location_info are split into two entries.
         * no_location_set and invalid_location are further separate texts.
         */
        val pref_storage_location = StringResource(
            resourceId = R.string.pref_storage_location,
        )
        val pref_storage_location_info = StringResource(
            resourceId = R.string.pref_storage_location_info,
        )
        /**
         * The onboarding_ storage and permission texts start here. Each permission has a title
         * entry and a _description entry, declared in no fixed order.
         */
        val onboarding_storage_action_select = StringResource(
            resourceId = R.string.onboarding_storage_action_select,
        )
        val pref_onboarding_guide = StringResource(
            resourceId = R.string.pref_onboarding_guide,
        )
        val onboarding_guides_new_user = StringResource(
            resourceId = R.string.onboarding_guides_new_user,
        )
        val onboarding_action_finish = StringResource(
            resourceId = R.string.onboarding_action_finish,
        )
        val onboarding_permission_notifications = StringResource(
            resourceId = R.string.onboarding_permission_notifications,
        )
        val onboarding_permission_install_apps = StringResource(
            resourceId = R.string.onboarding_permission_install_apps,
        )
        val onboarding_guides_returning_user = StringResource(
            resourceId = R.string.onboarding_guides_returning_user,
        )
        val onboarding_permission_ignore_battery_opts_description = StringResource(
            resourceId = R.string.onboarding_permission_ignore_battery_opts_description,
        )
        val onboarding_permission_ignore_battery_opts = StringResource(
            resourceId = R.string.onboarding_permission_ignore_battery_opts,
        )
        val onboarding_permission_install_apps_description = StringResource(
            resourceId = R.string.onboarding_permission_install_apps_description,
        )
        val onboarding_description = StringResource(
            resourceId = R.string.onboarding_description,
        )
        val no_location_set = StringResource(
            resourceId = R.string.no_location_set,
        )
        val onboarding_permission_notifications_description = StringResource(
            resourceId = R.string.onboarding_permission_notifications_description,
        )
        val onboarding_storage_info = StringResource(
            resourceId = R.string.onboarding_storage_info,
        )
        val onboarding_storage_help_action = StringResource(
            resourceId = R.string.onboarding_storage_help_action,
        )
        val pref_library_update_smart_update = StringResource(
            resourceId = R.string.pref_library_update_smart_update,
        )
        val onboarding_storage_help_info = StringResource(
            resourceId = R.string.onboarding_storage_help_info,
        )
        /**
         * Repository texts (add, message, label, empty state, exists error, input label, invalid
         * name, delete, confirmation, open, replace) each use their own id.
         * label_anime_extension_repos and add_repo_confirmation come later.
         */
        val action_add_repo = StringResource(
            resourceId = R.string.action_add_repo,
        )
        val action_add_repo_message = StringResource(
            resourceId = R.string.action_add_repo_message,
        )
        val label_extension_repos = StringResource(
            resourceId = R.string.label_extension_repos,
        )
        val information_empty_repos = StringResource(
            resourceId = R.string.information_empty_repos,
        )
        val invalid_backup_file_error = StringResource(
            resourceId = R.string.invalid_backup_file_error,
        )
        val error_repo_exists = StringResource(
            resourceId = R.string.error_repo_exists,
        )
        val label_add_repo_input = StringResource(
            resourceId = R.string.label_add_repo_input,
        )
        val invalid_repo_name = StringResource(
            resourceId = R.string.invalid_repo_name,
        )
        val private_settings = StringResource(
            resourceId = R.string.private_settings,
        )
        val ext_permission_install_apps_warning = StringResource(
            resourceId = R.string.ext_permission_install_apps_warning,
        )
        val action_delete_repo = StringResource(
            resourceId = R.string.action_delete_repo,
        )
        val delete_repo_confirmation = StringResource(
            resourceId = R.string.delete_repo_confirmation,
        )
        val available_disk_space_info = StringResource(
            resourceId = R.string.available_disk_space_info,
        )
        /**
         * general_categories and anime_categories are separate headings, and entries is a third,
         * unrelated resource.
         */
        val general_categories = StringResource(
            resourceId = R.string.general_categories,
        )
        val anime_categories = StringResource(
            resourceId = R.string.anime_categories,
        )
        val entries = StringResource(
            resourceId = R.string.entries,
        )
        val chapters_episodes = StringResource(
            resourceId = R.string.chapters_episodes,
        )
        val episodes = StringResource(
            resourceId = R.string.episodes,
        )
        /**
         * The pref_bottom_nav_no_ options (history and updates here, browse later) are individual
         * labels. pref_bottom_nav_style near the end is another.
         */
        val pref_bottom_nav_no_history = StringResource(
            resourceId = R.string.pref_bottom_nav_no_history,
        )
        val pref_bottom_nav_no_updates = StringResource(
            resourceId = R.string.pref_bottom_nav_no_updates,
        )
        val action_filter_unseen = StringResource(
            resourceId = R.string.action_filter_unseen,
        )
        /**
         * The episode-based sort labels (total episodes, last seen, latest episode, last update,
         * unseen count, fetch date) continue the action_sort_ family. The airing time and random
         * options are declared later.
         */
        val action_sort_total_episodes = StringResource(
            resourceId = R.string.action_sort_total_episodes,
        )
        val action_sort_last_seen = StringResource(
            resourceId = R.string.action_sort_last_seen,
        )
        val action_sort_latest_episode = StringResource(
            resourceId = R.string.action_sort_latest_episode,
        )
        val action_sort_last_anime_update = StringResource(
            resourceId = R.string.action_sort_last_anime_update,
        )
        val action_sort_unseen_count = StringResource(
            resourceId = R.string.action_sort_unseen_count,
        )
        val action_sort_episode_fetch_date = StringResource(
            resourceId = R.string.action_sort_episode_fetch_date,
        )
        /**
         * The seen-marking actions are separate resources: mark as seen, mark as unseen and mark
         * previous as seen.
         */
        val action_mark_as_seen = StringResource(
            resourceId = R.string.action_mark_as_seen,
        )
        val action_mark_as_unseen = StringResource(
            resourceId = R.string.action_mark_as_unseen,
        )
        val action_mark_previous_as_seen = StringResource(
            resourceId = R.string.action_mark_previous_as_seen,
        )
        /**
         * action_play_internally and action_play_externally, like the two action_start_download_
         * entries below, are separate labels for the internal and external choice.
         */
        val action_play_internally = StringResource(
            resourceId = R.string.action_play_internally,
        )
        val action_play_externally = StringResource(
            resourceId = R.string.action_play_externally,
        )
        val action_bookmark_episode = StringResource(
            resourceId = R.string.action_bookmark_episode,
        )
        val action_remove_bookmark_episode = StringResource(
            resourceId = R.string.action_remove_bookmark_episode,
        )
        val action_edit_anime_categories = StringResource(
            resourceId = R.string.action_edit_anime_categories,
        )
        val action_view_episodes = StringResource(
            resourceId = R.string.action_view_episodes,
        )
        /**
         * Previous, play and next episode labels are three ids. no_next_episode and
         * no_prev_episode, further down, are the matching empty cases.
         */
        val action_previous_episode = StringResource(
            resourceId = R.string.action_previous_episode,
        )
        val action_play = StringResource(
            resourceId = R.string.action_play,
        )
        val action_next_episode = StringResource(
            resourceId = R.string.action_next_episode,
        )
        val action_show_anime = StringResource(
            resourceId = R.string.action_show_anime,
        )
        val action_display_download_badge_anime = StringResource(
            resourceId = R.string.action_display_download_badge_anime,
        )
        val action_order_by_episode_number = StringResource(
            resourceId = R.string.action_order_by_episode_number,
        )
        val action_start_download_externally = StringResource(
            resourceId = R.string.action_start_download_externally,
        )
        val action_start_download_internally = StringResource(
            resourceId = R.string.action_start_download_internally,
        )
        val pref_library_update_show_tab_badge = StringResource(
            resourceId = R.string.pref_library_update_show_tab_badge,
        )
        val default_anime_category = StringResource(
            resourceId = R.string.default_anime_category,
        )
        val pref_anime_library_update_categories_details = StringResource(
            resourceId = R.string.pref_anime_library_update_categories_details,
        )
        val rotation_reverse_landscape = StringResource(
            resourceId = R.string.rotation_reverse_landscape,
        )
        val rotation_sensor_portrait = StringResource(
            resourceId = R.string.rotation_sensor_portrait,
        )
        val rotation_sensor_landscape = StringResource(
            resourceId = R.string.rotation_sensor_landscape,
        )
        /**
         * pref_progress_mark_as_seen is the heading. The pref_progress_ entries with numeric
         * suffixes near the end are its option labels, one resource per value.
         */
        val pref_progress_mark_as_seen = StringResource(
            resourceId = R.string.pref_progress_mark_as_seen,
        )
        val pref_preserve_watching_position = StringResource(
            resourceId = R.string.pref_preserve_watching_position,
        )
        val pref_category_player_orientation = StringResource(
            resourceId = R.string.pref_category_player_orientation,
        )
        /**
         * pref_default_intro_length, pref_intro_length and pref_skip_length are distinct labels.
         * pref_skip_disable and the numbered pref_skip_ entries later hold the choices.
         */
        val pref_default_intro_length = StringResource(
            resourceId = R.string.pref_default_intro_length,
        )
        val pref_intro_length = StringResource(
            resourceId = R.string.pref_intro_length,
        )
        val pref_skip_length = StringResource(
            resourceId = R.string.pref_skip_length,
        )
        val pref_skip_disable = StringResource(
            resourceId = R.string.pref_skip_disable,
        )
        /**
         * Player preference labels come in title and _summary pairs (smooth seek here, others
         * later). Both members of a pair must exist as resources for their fields to compile.
         */
        val pref_player_smooth_seek = StringResource(
            resourceId = R.string.pref_player_smooth_seek,
        )
        val pref_player_smooth_seek_summary = StringResource(
            resourceId = R.string.pref_player_smooth_seek_summary,
        )
        val pref_player_fullscreen = StringResource(
            resourceId = R.string.pref_player_fullscreen,
        )
        val pref_player_hide_controls = StringResource(
            resourceId = R.string.pref_player_hide_controls,
        )
        val pref_pip_episode_toasts = StringResource(
            resourceId = R.string.pref_pip_episode_toasts,
        )
        val pref_pip_on_exit = StringResource(
            resourceId = R.string.pref_pip_on_exit,
        )
        val pref_mpv_conf = StringResource(
            resourceId = R.string.pref_mpv_conf,
        )
        /**
         * The external player and external downloader headings, together with their option labels,
         * are plain text ids. Only the label of the chosen player or downloader is held here.
         */
        val pref_category_external_player = StringResource(
            resourceId = R.string.pref_category_external_player,
        )
        val pref_always_use_external_player = StringResource(
            resourceId = R.string.pref_always_use_external_player,
        )
        val pref_external_player_preference = StringResource(
            resourceId = R.string.pref_external_player_preference,
        )
        val pref_remove_exclude_categories_anime = StringResource(
            resourceId = R.string.pref_remove_exclude_categories_anime,
        )
        val pref_category_external_downloader = StringResource(
            resourceId = R.string.pref_category_external_downloader,
        )
        val pref_use_external_downloader = StringResource(
            resourceId = R.string.pref_use_external_downloader,
        )
        val pref_external_downloader_selection = StringResource(
            resourceId = R.string.pref_external_downloader_selection,
        )
        val pref_download_new_episodes = StringResource(
            resourceId = R.string.pref_download_new_episodes,
        )
        val auto_download_while_watching = StringResource(
            resourceId = R.string.auto_download_while_watching,
        )
        val pref_track_on_add_library = StringResource(
            resourceId = R.string.pref_track_on_add_library,
        )
        val pref_auto_clear_chapter_cache = StringResource(
            resourceId = R.string.pref_auto_clear_chapter_cache,
        )
        val pref_clear_anime_database = StringResource(
            resourceId = R.string.pref_clear_anime_database,
        )
        val pref_clear_anime_database_summary = StringResource(
            resourceId = R.string.pref_clear_anime_database_summary,
        )
        val anime_from_library = StringResource(
            resourceId = R.string.anime_from_library,
        )
        val downloaded_episodes = StringResource(
            resourceId = R.string.downloaded_episodes,
        )
        val local_anime_source = StringResource(
            resourceId = R.string.local_anime_source,
        )
        val delete_downloads_for_anime = StringResource(
            resourceId = R.string.delete_downloads_for_anime,
        )
        val snack_add_to_anime_library = StringResource(
            resourceId = R.string.snack_add_to_anime_library,
        )
        val display_mode_episode = StringResource(
            resourceId = R.string.display_mode_episode,
        )
        val episode_downloading_progress = StringResource(
            resourceId = R.string.episode_downloading_progress,
        )
        val show_episode_number = StringResource(
            resourceId = R.string.show_episode_number,
        )
        val sort_by_episode_number = StringResource(
            resourceId = R.string.sort_by_episode_number,
        )
        val download_unseen = StringResource(
            resourceId = R.string.download_unseen,
        )
        val confirm_delete_episodes = StringResource(
            resourceId = R.string.confirm_delete_episodes,
        )
        val also_set_episode_settings_for_library = StringResource(
            resourceId = R.string.also_set_episode_settings_for_library,
        )
        val no_episodes_error = StringResource(
            resourceId = R.string.no_episodes_error,
        )
        /**
         * Watching-state labels: watching, currently_watching, plan_to_watch, not_interesting,
         * want_to_watch and repeating_anime are six distinct resources beside the reading-based
         * set above.
         */
        val watching = StringResource(
            resourceId = R.string.watching,
        )
        val currently_watching = StringResource(
            resourceId = R.string.currently_watching,
        )
        val plan_to_watch = StringResource(
            resourceId = R.string.plan_to_watch,
        )
        val not_interesting = StringResource(
            resourceId = R.string.not_interesting,
        )
        val want_to_watch = StringResource(
            resourceId = R.string.want_to_watch,
        )
        val repeating_anime = StringResource(
            resourceId = R.string.repeating_anime,
        )
        val dialog_with_checkbox_remove_description_anime = StringResource(
            resourceId = R.string.dialog_with_checkbox_remove_description_anime,
        )
        val dialog_with_checkbox_reset_anime = StringResource(
            resourceId = R.string.dialog_with_checkbox_reset_anime,
        )
        val share_screenshot_info = StringResource(
            resourceId = R.string.share_screenshot_info,
        )
        val episode_progress = StringResource(
            resourceId = R.string.episode_progress,
        )
        val screenshot_show_subs = StringResource(
            resourceId = R.string.screenshot_show_subs,
        )
        /**
         * enable_volume_brightness_gestures and enable_horizontal_seek_gesture are separate labels
         * from the pref_player_gestures entries declared later.
         */
        val enable_volume_brightness_gestures = StringResource(
            resourceId = R.string.enable_volume_brightness_gestures,
        )
        val enable_horizontal_seek_gesture = StringResource(
            resourceId = R.string.enable_horizontal_seek_gesture,
        )
        val recent_anime_time = StringResource(
            resourceId = R.string.recent_anime_time,
        )
        val download_queue_size_warning = StringResource(
            resourceId = R.string.download_queue_size_warning,
        )
        val video_list_empty_error = StringResource(
            resourceId = R.string.video_list_empty_error,
        )
        val notification_new_episodes = StringResource(
            resourceId = R.string.notification_new_episodes,
        )
        val information_no_recent_anime = StringResource(
            resourceId = R.string.information_no_recent_anime,
        )
        val information_webview_required = StringResource(
            resourceId = R.string.information_webview_required,
        )
        val episode_settings_updated = StringResource(
            resourceId = R.string.episode_settings_updated,
        )
        val download_notifier_download_paused_episodes = StringResource(
            resourceId = R.string.download_notifier_download_paused_episodes,
        )
        val channel_new_chapters_episodes = StringResource(
            resourceId = R.string.channel_new_chapters_episodes,
        )
        val no_next_episode = StringResource(
            resourceId = R.string.no_next_episode,
        )
        /**
         * enable_auto_play and disable_auto_play are two resources. A toggle showing them must
         * swap fields.
         */
        val enable_auto_play = StringResource(
            resourceId = R.string.enable_auto_play,
        )
        val disable_auto_play = StringResource(
            resourceId = R.string.disable_auto_play,
        )
        /**
         * The fit, crop and stretch video labels are three independent ids.
         */
        val video_fit_screen = StringResource(
            resourceId = R.string.video_fit_screen,
        )
        val video_crop_screen = StringResource(
            resourceId = R.string.video_crop_screen,
        )
        val video_stretch_screen = StringResource(
            resourceId = R.string.video_stretch_screen,
        )
        val pref_category_player_aniskip_info = StringResource(
            resourceId = R.string.pref_category_player_aniskip_info,
        )
        val pref_enable_aniskip = StringResource(
            resourceId = R.string.pref_enable_aniskip,
        )
        val pref_enable_auto_skip_ani_skip = StringResource(
            resourceId = R.string.pref_enable_auto_skip_ani_skip,
        )
        val pref_waiting_time_aniskip = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip,
        )
        /**
         * The pref_waiting_time_ entries with suffixes 5 to 10 are six separate resources. The
         * digits exist only in the names, and no number is stored in any of these fields.
         */
        val pref_waiting_time_aniskip_5 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_5,
        )
        val pref_waiting_time_aniskip_6 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_6,
        )
        val pref_waiting_time_aniskip_7 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_7,
        )
        val pref_waiting_time_aniskip_8 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_8,
        )
        val pref_waiting_time_aniskip_9 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_9,
        )
        val pref_waiting_time_aniskip_10 = StringResource(
            resourceId = R.string.pref_waiting_time_aniskip_10,
        )
        val pref_enable_netflix_style_aniskip = StringResource(
            resourceId = R.string.pref_enable_netflix_style_aniskip,
        )
        /**
         * The player skip prompt texts (don't skip, its toast, skip) are three ids.
         * player_skip_action and player_intro_skipped, further down, are further separate texts.
         */
        val player_aniskip_dontskip = StringResource(
            resourceId = R.string.player_aniskip_dontskip,
        )
        val player_aniskip_dontskip_toast = StringResource(
            resourceId = R.string.player_aniskip_dontskip_toast,
        )
        val player_aniskip_skip = StringResource(
            resourceId = R.string.player_aniskip_skip,
        )
        val player_hwdec_mode = StringResource(
            resourceId = R.string.player_hwdec_mode,
        )
        val episode_settings = StringResource(
            resourceId = R.string.episode_settings,
        )
        val settings = StringResource(
            resourceId = R.string.settings,
        )
        val pref_invalidate_download_cache_summary = StringResource(
            resourceId = R.string.pref_invalidate_download_cache_summary,
        )
        /**
         * pref_remember_brightness and pref_remember_volume are separate labels.
         * pref_controls_swap_vol_brightness later is another.
         */
        val pref_remember_brightness = StringResource(
            resourceId = R.string.pref_remember_brightness,
        )
        val pref_remember_volume = StringResource(
            resourceId = R.string.pref_remember_volume,
        )
        val pref_category_player_seeking = StringResource(
            resourceId = R.string.pref_category_player_seeking,
        )
        val pref_enable_pip = StringResource(
            resourceId = R.string.pref_enable_pip,
        )
        val pref_category_pip = StringResource(
            resourceId = R.string.pref_category_pip,
        )
        val pref_hide_in_anime_library_items = StringResource(
            resourceId = R.string.pref_hide_in_anime_library_items,
        )
        val copied_video_link_to_clipboard = StringResource(
            resourceId = R.string.copied_video_link_to_clipboard,
        )
        val choose_video_quality = StringResource(
            resourceId = R.string.choose_video_quality,
        )
        /**
         * The data saver entries combine labels, summaries and named service options.
         * data_saver_image_format has two summaries, _summary_on and _summary_off, and picking one
         * is left to the caller.
         */
        val data_saver_summary = StringResource(
            resourceId = R.string.data_saver_summary,
        )
        val data_saver_ignore_gif = StringResource(
            resourceId = R.string.data_saver_ignore_gif,
        )
        val data_saver_downloader = StringResource(
            resourceId = R.string.data_saver_downloader,
        )
        val data_saver_ignore_jpeg = StringResource(
            resourceId = R.string.data_saver_ignore_jpeg,
        )
        val data_saver_image_quality = StringResource(
            resourceId = R.string.data_saver_image_quality,
        )
        val data_saver_image_format = StringResource(
            resourceId = R.string.data_saver_image_format,
        )
        val bandwidth_data_saver_server = StringResource(
            resourceId = R.string.bandwidth_data_saver_server,
        )
        val data_saver_image_quality_summary = StringResource(
            resourceId = R.string.data_saver_image_quality_summary,
        )
        /**
         * The episode swipe labels are declared as end, then the heading, then start, with
         * pref_episode_swipe between them. Order in this file is irrelevant to their values.
         */
        val pref_episode_swipe_end = StringResource(
            resourceId = R.string.pref_episode_swipe_end,
        )
        val data_saver_image_format_summary_off = StringResource(
            resourceId = R.string.data_saver_image_format_summary_off,
        )
        val data_saver_server_summary = StringResource(
            resourceId = R.string.data_saver_server_summary,
        )
        val data_saver_image_format_summary_on = StringResource(
            resourceId = R.string.data_saver_image_format_summary_on,
        )
        val data_saver_color_bw = StringResource(
            resourceId = R.string.data_saver_color_bw,
        )
        val bandwidth_hero = StringResource(
            resourceId = R.string.bandwidth_hero,
        )
        val resmush = StringResource(
            resourceId = R.string.resmush,
        )
        val pref_episode_swipe = StringResource(
            resourceId = R.string.pref_episode_swipe,
        )
        val pref_episode_swipe_start = StringResource(
            resourceId = R.string.pref_episode_swipe_start,
        )
        val data_saver = StringResource(
            resourceId = R.string.data_saver,
        )
        val wsrv = StringResource(
            resourceId = R.string.wsrv,
        )
        val pref_show_next_episode_airing_time = StringResource(
            resourceId = R.string.pref_show_next_episode_airing_time,
        )
        val action_hide = StringResource(
            resourceId = R.string.action_hide,
        )
        val label_all = StringResource(
            resourceId = R.string.label_all,
        )
        val label_category = StringResource(
            resourceId = R.string.label_category,
        )
        val pref_pip_replace_with_previous = StringResource(
            resourceId = R.string.pref_pip_replace_with_previous,
        )
        val delete_confirmation = StringResource(
            resourceId = R.string.delete_confirmation,
        )
        val pref_mpv_input = StringResource(
            resourceId = R.string.pref_mpv_input,
        )
        val action_open_repo = StringResource(
            resourceId = R.string.action_open_repo,
        )
        val theme_sapphire = StringResource(
            resourceId = R.string.theme_sapphire,
        )
        val anime_interval_expected_update = StringResource(
            resourceId = R.string.anime_interval_expected_update,
        )
        val pref_start_screen = StringResource(
            resourceId = R.string.pref_start_screen,
        )
        /**
         * pref_gpu_next_title and pref_gpu_next_subtitle follow the _title and _subtitle naming,
         * not _summary. pref_use_yuv420p_title and its subtitle do the same.
         */
        val pref_gpu_next_title = StringResource(
            resourceId = R.string.pref_gpu_next_title,
        )
        val pref_gpu_next_subtitle = StringResource(
            resourceId = R.string.pref_gpu_next_subtitle,
        )
        val theme_mocha = StringResource(
            resourceId = R.string.theme_mocha,
        )
        val pref_category_hide_hidden = StringResource(
            resourceId = R.string.pref_category_hide_hidden,
        )
        val label_storage = StringResource(
            resourceId = R.string.label_storage,
        )
        /**
         * action_sort_airing_time sits apart from the other action_sort_ labels; only the field
         * name ties them together.
         */
        val action_sort_airing_time = StringResource(
            resourceId = R.string.action_sort_airing_time,
        )
        val theme_nord = StringResource(
            resourceId = R.string.theme_nord,
        )
        val theme_cloudflare = StringResource(
            resourceId = R.string.theme_cloudflare,
        )
        val theme_doom = StringResource(
            resourceId = R.string.theme_doom,
        )
        val theme_matrix = StringResource(
            resourceId = R.string.theme_matrix,
        )
        val ext_revoke_trust = StringResource(
            resourceId = R.string.ext_revoke_trust,
        )
        /**
         * pref_download_slots and download_slots_info are a title and info text.
         * download_speed_limit and its hint follow the same split.
         */
        val pref_download_slots = StringResource(
            resourceId = R.string.pref_download_slots,
        )
        val pref_debanding_title = StringResource(
            resourceId = R.string.pref_debanding_title,
        )
        val theme_cottoncandy = StringResource(
            resourceId = R.string.theme_cottoncandy,
        )
        val download_slots_info = StringResource(
            resourceId = R.string.download_slots_info,
        )
        /**
         * unseen and unread are separate resources, as are action_filter_unseen and
         * action_filter_bookmarked.
         */
        val unseen = StringResource(
            resourceId = R.string.unseen,
        )
        val label_anime_extension_repos = StringResource(
            resourceId = R.string.label_anime_extension_repos,
        )
        val onboarding_storage_action_create_folder = StringResource(
            resourceId = R.string.onboarding_storage_action_create_folder,
        )
        val download_speed_limit = StringResource(
            resourceId = R.string.download_speed_limit,
        )
        val download_speed_limit_hint = StringResource(
            resourceId = R.string.download_speed_limit_hint,
        )
        /**
         * label_upcoming, action_view_upcoming, upcoming_guide and the two calendar navigation
         * labels (next is declared much later) are independent ids.
         */
        val label_upcoming = StringResource(
            resourceId = R.string.label_upcoming,
        )
        val relative_time_now = StringResource(
            resourceId = R.string.relative_time_now,
        )
        val action_view_upcoming = StringResource(
            resourceId = R.string.action_view_upcoming,
        )
        val upcoming_guide = StringResource(
            resourceId = R.string.upcoming_guide,
        )
        val upcoming_calendar_prev = StringResource(
            resourceId = R.string.upcoming_calendar_prev,
        )
        val file_picker_uri_permission_unsupported = StringResource(
            resourceId = R.string.file_picker_uri_permission_unsupported,
        )
        /**
         * The reverse-stereo audio channel label is declared long before the mono, stereo, auto
         * and auto-safe ones. All five are separate resources.
         */
        val pref_player_audio_channels_reverse_stereo = StringResource(
            resourceId = R.string.pref_player_audio_channels_reverse_stereo,
        )
        val pref_mpv_scripts = StringResource(
            resourceId = R.string.pref_mpv_scripts,
        )
        val pref_mpv_scripts_summary = StringResource(
            resourceId = R.string.pref_mpv_scripts_summary,
        )
        val pref_player_internal_summary = StringResource(
            resourceId = R.string.pref_player_internal_summary,
        )
        val pref_player_gestures = StringResource(
            resourceId = R.string.pref_player_gestures,
        )
        val pref_player_gestures_summary = StringResource(
            resourceId = R.string.pref_player_gestures_summary,
        )
        /**
         * The double-tap labels for left, centre and right (right is declared later) and the
         * single_action_ choices (seek, switch, custom, play/pause, none) are separate ids.
         * Nothing here pairs a side with an action.
         */
        val pref_left_double_tap = StringResource(
            resourceId = R.string.pref_left_double_tap,
        )
        val pref_center_double_tap = StringResource(
            resourceId = R.string.pref_center_double_tap,
        )
        val single_action_seek = StringResource(
            resourceId = R.string.single_action_seek,
        )
        val single_action_switch = StringResource(
            resourceId = R.string.single_action_switch,
        )
        val single_action_custom = StringResource(
            resourceId = R.string.single_action_custom,
        )
        /**
         * The media control labels (play/pause, previous, next, info) are independent entries
         * under pref_category_media_controls.
         */
        val pref_category_media_controls = StringResource(
            resourceId = R.string.pref_category_media_controls,
        )
        val pref_media_playpause = StringResource(
            resourceId = R.string.pref_media_playpause,
        )
        val pref_player_decoder = StringResource(
            resourceId = R.string.pref_player_decoder,
        )
        val pref_try_hw = StringResource(
            resourceId = R.string.pref_try_hw,
        )
        val pref_use_yuv420p_title = StringResource(
            resourceId = R.string.pref_use_yuv420p_title,
        )
        /**
         * The subtitle and audio language preferences each come with an _info entry. The whitelist
         * and blacklist entries also have separate _info texts, declared later.
         */
        val pref_player_subtitle_lang = StringResource(
            resourceId = R.string.pref_player_subtitle_lang,
        )
        val pref_player_subtitle_lang_info = StringResource(
            resourceId = R.string.pref_player_subtitle_lang_info,
        )
        val pref_player_subtitle_whitelist = StringResource(
            resourceId = R.string.pref_player_subtitle_whitelist,
        )
        val pref_player_subtitle_blacklist = StringResource(
            resourceId = R.string.pref_player_subtitle_blacklist,
        )
        val pref_player_audio = StringResource(
            resourceId = R.string.pref_player_audio,
        )
        val pref_player_audio_summary = StringResource(
            resourceId = R.string.pref_player_audio_summary,
        )
        val pref_player_audio_pitch_correction = StringResource(
            resourceId = R.string.pref_player_audio_pitch_correction,
        )
        val pref_player_audio_boost_cap = StringResource(
            resourceId = R.string.pref_player_audio_boost_cap,
        )
        val pref_player_advanced = StringResource(
            resourceId = R.string.pref_player_advanced,
        )
        /**
         * remove_private_extension_message is standalone text; ext_installer_private near the end
         * is a separate label.
         */
        val remove_private_extension_message = StringResource(
            resourceId = R.string.remove_private_extension_message,
        )
        val invalid_backup_file_json = StringResource(
            resourceId = R.string.invalid_backup_file_json,
        )
        val invalid_backup_file_unknown = StringResource(
            resourceId = R.string.invalid_backup_file_unknown,
        )
        /**
         * extensionRepo_settings keeps its mixed-case name so that it matches
         * R.string.extensionRepo_settings exactly.
         */
        val extensionRepo_settings = StringResource(
            resourceId = R.string.extensionRepo_settings,
        )
        val non_library_settings = StringResource(
            resourceId = R.string.non_library_settings,
        )
        val pref_auto_update_manga_on_mark_read = StringResource(
            resourceId = R.string.pref_auto_update_manga_on_mark_read,
        )
        val action_sort_random = StringResource(
            resourceId = R.string.action_sort_random,
        )
        /**
         * label_player_settings, pref_player_internal and action_search_player_settings are
         * separate from action_search_settings above.
         */
        val label_player_settings = StringResource(
            resourceId = R.string.label_player_settings,
        )
        val pref_player_internal = StringResource(
            resourceId = R.string.pref_player_internal,
        )
        val action_search_player_settings = StringResource(
            resourceId = R.string.action_search_player_settings,
        )
        val pref_category_double_tap = StringResource(
            resourceId = R.string.pref_category_double_tap,
        )
        val single_action_playpause = StringResource(
            resourceId = R.string.single_action_playpause,
        )
        val pref_right_double_tap = StringResource(
            resourceId = R.string.pref_right_double_tap,
        )
        val pref_double_tap_info = StringResource(
            resourceId = R.string.pref_double_tap_info,
        )
        val single_action_none = StringResource(
            resourceId = R.string.single_action_none,
        )
        val pref_media_previous = StringResource(
            resourceId = R.string.pref_media_previous,
        )
        val pref_media_next = StringResource(
            resourceId = R.string.pref_media_next,
        )
        val pref_media_info = StringResource(
            resourceId = R.string.pref_media_info,
        )
        val pref_player_decoder_summary = StringResource(
            resourceId = R.string.pref_player_decoder_summary,
        )
        val pref_use_yuv420p_subtitle = StringResource(
            resourceId = R.string.pref_use_yuv420p_subtitle,
        )
        val pref_player_subtitle_whitelist_info = StringResource(
            resourceId = R.string.pref_player_subtitle_whitelist_info,
        )
        val pref_player_subtitle_summary = StringResource(
            resourceId = R.string.pref_player_subtitle_summary,
        )
        val pref_player_subtitle = StringResource(
            resourceId = R.string.pref_player_subtitle,
        )
        val pref_player_subtitle_blacklist_info = StringResource(
            resourceId = R.string.pref_player_subtitle_blacklist_info,
        )
        val pref_player_audio_lang = StringResource(
            resourceId = R.string.pref_player_audio_lang,
        )
        val pref_player_audio_lang_info = StringResource(
            resourceId = R.string.pref_player_audio_lang_info,
        )
        val pref_player_audio_pitch_correction_summary = StringResource(
            resourceId = R.string.pref_player_audio_pitch_correction_summary,
        )
        /**
         * pref_player_audio_channels and pref_audio_channels, declared later, are two resources
         * with overlapping names.
         */
        val pref_player_audio_channels = StringResource(
            resourceId = R.string.pref_player_audio_channels,
        )
        val pref_player_advanced_summary = StringResource(
            resourceId = R.string.pref_player_advanced_summary,
        )
        val ext_remove = StringResource(
            resourceId = R.string.ext_remove,
        )
        val ext_confirm_remove = StringResource(
            resourceId = R.string.ext_confirm_remove,
        )
        val add_repo_confirmation = StringResource(
            resourceId = R.string.add_repo_confirmation,
        )
        val anime_interval_expected_update_null = StringResource(
            resourceId = R.string.anime_interval_expected_update_null,
        )
        val upcoming_calendar_next = StringResource(
            resourceId = R.string.upcoming_calendar_next,
        )
        val pref_download_new_unseen_episodes_only = StringResource(
            resourceId = R.string.pref_download_new_unseen_episodes_only,
        )
        /**
         * The mono, stereo and auto audio channel option labels each need their own field.
         * auto_safe is declared after the repo replacement entries.
         */
        val pref_player_audio_channels_mono = StringResource(
            resourceId = R.string.pref_player_audio_channels_mono,
        )
        val pref_player_audio_channels_stereo = StringResource(
            resourceId = R.string.pref_player_audio_channels_stereo,
        )
        val pref_player_audio_channels_auto = StringResource(
            resourceId = R.string.pref_player_audio_channels_auto,
        )
        val action_copy_link = StringResource(
            resourceId = R.string.action_copy_link,
        )
        val action_add_anyway = StringResource(
            resourceId = R.string.action_add_anyway,
        )
        val action_migrate_duplicate = StringResource(
            resourceId = R.string.action_migrate_duplicate,
        )
        val trackers_updated_summary_anime = StringResource(
            resourceId = R.string.trackers_updated_summary_anime,
        )
        val confirm_tracker_update_anime = StringResource(
            resourceId = R.string.confirm_tracker_update_anime,
        )
        val action_replace_repo = StringResource(
            resourceId = R.string.action_replace_repo,
        )
        val action_replace_repo_title = StringResource(
            resourceId = R.string.action_replace_repo_title,
        )
        val action_replace_repo_message = StringResource(
            resourceId = R.string.action_replace_repo_message,
        )
        val pref_player_audio_channels_auto_safe = StringResource(
            resourceId = R.string.pref_player_audio_channels_auto_safe,
        )
        val mpv_media_title = StringResource(
            resourceId = R.string.mpv_media_title,
        )
        val pref_bottom_nav_no_browse = StringResource(
            resourceId = R.string.pref_bottom_nav_no_browse,
        )
        /**
         * The pref_controls_ entries for gestures in panels, loading indicator, chapter indicator
         * and its info, and volume percentage are independent labels grouped under
         * pref_category_controls.
         */
        val pref_controls_allow_gestures_in_panels = StringResource(
            resourceId = R.string.pref_controls_allow_gestures_in_panels,
        )
        val pref_controls_show_loading = StringResource(
            resourceId = R.string.pref_controls_show_loading,
        )
        val pref_controls_show_chapter_indicator_info = StringResource(
            resourceId = R.string.pref_controls_show_chapter_indicator_info,
        )
        val pref_controls_display_volume_percentage = StringResource(
            resourceId = R.string.pref_controls_display_volume_percentage,
        )
        val rotation_video = StringResource(
            resourceId = R.string.rotation_video,
        )
        val pref_category_controls = StringResource(
            resourceId = R.string.pref_category_controls,
        )
        val pref_controls_show_chapter_indicator = StringResource(
            resourceId = R.string.pref_controls_show_chapter_indicator,
        )
        val custom_button_settings = StringResource(
            resourceId = R.string.custom_button_settings,
        )
        val pref_show_system_bar = StringResource(
            resourceId = R.string.pref_show_system_bar,
        )
        /**
         * numeric_chooser_value_too_small and numeric_chooser_value_too_big are two messages,
         * declared apart. Whatever limits they refer to are not held here.
         */
        val numeric_chooser_value_too_small = StringResource(
            resourceId = R.string.numeric_chooser_value_too_small,
        )
        /**
         * The player_sheets_sub_delay_ entries name the parts of the delay sheet. The
         * subtitle-type variants (primary, secondary, both) are declared further down.
         */
        val player_sheets_sub_delay_speed = StringResource(
            resourceId = R.string.player_sheets_sub_delay_speed,
        )
        val player_sheets_sub_delay_subtitle_text_seen = StringResource(
            resourceId = R.string.player_sheets_sub_delay_subtitle_text_seen,
        )
        val player_sheets_sub_delay_audio_sound_heard = StringResource(
            resourceId = R.string.player_sheets_sub_delay_audio_sound_heard,
        )
        val player_sheets_sub_delay_sound_sound_spotted = StringResource(
            resourceId = R.string.player_sheets_sub_delay_sound_sound_spotted,
        )
        val player_sheets_subtitles_color_border = StringResource(
            resourceId = R.string.player_sheets_subtitles_color_border,
        )
        val player_sheets_subtitles_color_background = StringResource(
            resourceId = R.string.player_sheets_subtitles_color_background,
        )
        /**
         * The red, green and alpha channel labels are here, while the blue label is declared
         * later. All four are separate ids.
         */
        val player_sheets_sub_color_red = StringResource(
            resourceId = R.string.player_sheets_sub_color_red,
        )
        val player_sheets_sub_color_green = StringResource(
            resourceId = R.string.player_sheets_sub_color_green,
        )
        val player_sheets_sub_color_alpha = StringResource(
            resourceId = R.string.player_sheets_sub_color_alpha,
        )
        val player_sheets_sub_typography_font = StringResource(
            resourceId = R.string.player_sheets_sub_typography_font,
        )
        val player_sheets_subtitles_settings_title = StringResource(
            resourceId = R.string.player_sheets_subtitles_settings_title,
        )
        val player_sheets_sub_typography_border_size = StringResource(
            resourceId = R.string.player_sheets_sub_typography_border_size,
        )
        val player_sheets_subtitles_shadow_offset = StringResource(
            resourceId = R.string.player_sheets_subtitles_shadow_offset,
        )
        /**
         * The border style options (outline and shadow, opaque box, background box) each have
         * their own resource, and player_sheets_sub_typography_border_style is their heading.
         */
        val player_sheets_subtitles_border_style_outline_and_shadow = StringResource(
            resourceId = R.string.player_sheets_subtitles_border_style_outline_and_shadow,
        )
        val player_sheets_subtitles_border_style_opaque_box = StringResource(
            resourceId = R.string.player_sheets_subtitles_border_style_opaque_box,
        )
        val player_sheets_subtitles_footer_secondary_sid_no_styles = StringResource(
            resourceId = R.string.player_sheets_subtitles_footer_secondary_sid_no_styles,
        )
        val player_sheets_sub_override_ass = StringResource(
            resourceId = R.string.player_sheets_sub_override_ass,
        )
        /**
         * The capital S is part of both the field and the resource name, unlike the lower-case
         * names of the other filter entries. A lower-case-only search for saturation will miss
         * this field.
         */
        val player_sheets_filters_Saturation = StringResource(
            resourceId = R.string.player_sheets_filters_Saturation,
        )
        val player_sheets_subtitles_border_style_background_box = StringResource(
            resourceId = R.string.player_sheets_subtitles_border_style_background_box,
        )
        /**
         * timer_cancel_timer is declared apart from timer_title, timer_remaining and the two
         * picker texts further down. toast_sleep_timer_ended is another separate message.
         */
        val timer_cancel_timer = StringResource(
            resourceId = R.string.timer_cancel_timer,
        )
        val player_sheets_sub_position = StringResource(
            resourceId = R.string.player_sheets_sub_position,
        )
        val pref_show_seekbar = StringResource(
            resourceId = R.string.pref_show_seekbar,
        )
        val pref_player_custom_button_error_exists = StringResource(
            resourceId = R.string.pref_player_custom_button_error_exists,
        )
        val player_sheets_sub_misc_title = StringResource(
            resourceId = R.string.player_sheets_sub_misc_title,
        )
        val numeric_chooser_value_too_big = StringResource(
            resourceId = R.string.numeric_chooser_value_too_big,
        )
        val player_sheets_add_ext_sub = StringResource(
            resourceId = R.string.player_sheets_add_ext_sub,
        )
        val player_sheets_sub_delay_subtitle_voice_heard = StringResource(
            resourceId = R.string.player_sheets_sub_delay_subtitle_voice_heard,
        )
        val player_sheets_sub_colors_title = StringResource(
            resourceId = R.string.player_sheets_sub_colors_title,
        )
        val player_sheets_sub_scale = StringResource(
            resourceId = R.string.player_sheets_sub_scale,
        )
        val pref_library_rows = StringResource(
            resourceId = R.string.pref_library_rows,
        )
        val player_sheets_speed_slider_label = StringResource(
            resourceId = R.string.player_sheets_speed_slider_label,
        )
        val pref_reduce_motion = StringResource(
            resourceId = R.string.pref_reduce_motion,
        )
        val pref_player_time_to_disappear = StringResource(
            resourceId = R.string.pref_player_time_to_disappear,
        )
        val pref_player_time_to_disappear_summary = StringResource(
            resourceId = R.string.pref_player_time_to_disappear_summary,
        )
        val pref_panel_opacity = StringResource(
            resourceId = R.string.pref_panel_opacity,
        )
        val pref_category_player_sliders = StringResource(
            resourceId = R.string.pref_category_player_sliders,
        )
        val pref_controls_swap_vol_brightness = StringResource(
            resourceId = R.string.pref_controls_swap_vol_brightness,
        )
        /**
         * The custom button entries cover the heading, guide, empty state, add, edit, title,
         * content, long content, optional, delete, confirmation, startup and id labels, plus the
         * exists error above. Each is a standalone id.
         */
        val pref_player_custom_button = StringResource(
            resourceId = R.string.pref_player_custom_button,
        )
        val pref_player_custom_button_summary = StringResource(
            resourceId = R.string.pref_player_custom_button_summary,
        )
        val pref_player_custom_button_header = StringResource(
            resourceId = R.string.pref_player_custom_button_header,
        )
        val pref_player_custom_button_guide = StringResource(
            resourceId = R.string.pref_player_custom_button_guide,
        )
        val pref_player_custom_button_empty = StringResource(
            resourceId = R.string.pref_player_custom_button_empty,
        )
        val pref_player_custom_button_add = StringResource(
            resourceId = R.string.pref_player_custom_button_add,
        )
        val pref_player_custom_button_edit = StringResource(
            resourceId = R.string.pref_player_custom_button_edit,
        )
        val pref_player_custom_button_title = StringResource(
            resourceId = R.string.pref_player_custom_button_title,
        )
        val pref_player_custom_button_content = StringResource(
            resourceId = R.string.pref_player_custom_button_content,
        )
        val pref_player_custom_button_content_long = StringResource(
            resourceId = R.string.pref_player_custom_button_content_long,
        )
        val pref_player_custom_button_optional = StringResource(
            resourceId = R.string.pref_player_custom_button_optional,
        )
        val pref_player_custom_button_delete = StringResource(
            resourceId = R.string.pref_player_custom_button_delete,
        )
        val pref_player_custom_button_delete_confirm = StringResource(
            resourceId = R.string.pref_player_custom_button_delete_confirm,
        )
        val pref_player_custom_button_startup = StringResource(
            resourceId = R.string.pref_player_custom_button_startup,
        )
        val pref_player_custom_button_id = StringResource(
            resourceId = R.string.pref_player_custom_button_id,
        )
        val toast_sleep_timer_ended = StringResource(
            resourceId = R.string.toast_sleep_timer_ended,
        )
        val player_generic_unit_ms = StringResource(
            resourceId = R.string.player_generic_unit_ms,
        )
        val no_prev_episode = StringResource(
            resourceId = R.string.no_prev_episode,
        )
        /**
         * player_sheets_delay_set_as_default and player_sheets_speed_make_default are two
         * different resources for similar actions.
         */
        val player_sheets_delay_set_as_default = StringResource(
            resourceId = R.string.player_sheets_delay_set_as_default,
        )
        val player_sheets_audio_delay_title = StringResource(
            resourceId = R.string.player_sheets_audio_delay_title,
        )
        val player_sheets_sub_delay_title = StringResource(
            resourceId = R.string.player_sheets_sub_delay_title,
        )
        val player_sheets_sub_delay_delay = StringResource(
            resourceId = R.string.player_sheets_sub_delay_delay,
        )
        val player_sheets_sub_delay_subtitle_type_primary = StringResource(
            resourceId = R.string.player_sheets_sub_delay_subtitle_type_primary,
        )
        val player_sheets_sub_delay_subtitle_type_secondary = StringResource(
            resourceId = R.string.player_sheets_sub_delay_subtitle_type_secondary,
        )
        val player_sheets_sub_delay_subtitle_type_primary_and_secondary = StringResource(
            resourceId = R.string.player_sheets_sub_delay_subtitle_type_primary_and_secondary,
        )
        val player_sheets_subtitles_color_text = StringResource(
            resourceId = R.string.player_sheets_subtitles_color_text,
        )
        val player_sheets_sub_color_blue = StringResource(
            resourceId = R.string.player_sheets_sub_color_blue,
        )
        val player_sheets_sub_typography_title = StringResource(
            resourceId = R.string.player_sheets_sub_typography_title,
        )
        val player_sheets_sub_typography_font_size = StringResource(
            resourceId = R.string.player_sheets_sub_typography_font_size,
        )
        val player_sheets_sub_typography_border_style = StringResource(
            resourceId = R.string.player_sheets_sub_typography_border_style,
        )
        /**
         * The video filter labels (brightness, contrast, gamma, hue, and saturation above) are
         * independent ids. Sharpen, blur, grain and themes come later.
         */
        val player_sheets_filters_title = StringResource(
            resourceId = R.string.player_sheets_filters_title,
        )
        val player_sheets_filters_brightness = StringResource(
            resourceId = R.string.player_sheets_filters_brightness,
        )
        val player_sheets_filters_contrast = StringResource(
            resourceId = R.string.player_sheets_filters_contrast,
        )
        val player_sheets_filters_gamma = StringResource(
            resourceId = R.string.player_sheets_filters_gamma,
        )
        val player_sheets_filters_hue = StringResource(
            resourceId = R.string.player_sheets_filters_hue,
        )
        val player_sheets_add_ext_audio = StringResource(
            resourceId = R.string.player_sheets_add_ext_audio,
        )
        val player_sheets_more_title = StringResource(
            resourceId = R.string.player_sheets_more_title,
        )
        val pref_audio_channels = StringResource(
            resourceId = R.string.pref_audio_channels,
        )
        val player_sheets_stats_page_title = StringResource(
            resourceId = R.string.player_sheets_stats_page_title,
        )
        /**
         * player_sheets_tracks_off is a single shared resource. Every screen that uses this field
         * shows the same text.
         */
        val player_sheets_tracks_off = StringResource(
            resourceId = R.string.player_sheets_tracks_off,
        )
        val player_sheets_stats_page_chip = StringResource(
            resourceId = R.string.player_sheets_stats_page_chip,
        )
        val player_sheets_custom_buttons_title = StringResource(
            resourceId = R.string.player_sheets_custom_buttons_title,
        )
        val timer_title = StringResource(
            resourceId = R.string.timer_title,
        )
        val timer_remaining = StringResource(
            resourceId = R.string.timer_remaining,
        )
        val timer_picker_enter_timer = StringResource(
            resourceId = R.string.timer_picker_enter_timer,
        )
        val timer_picker_pick_time = StringResource(
            resourceId = R.string.timer_picker_pick_time,
        )
        val player_sheets_speed_make_default = StringResource(
            resourceId = R.string.player_sheets_speed_make_default,
        )
        val pref_audio_pitch_correction_title = StringResource(
            resourceId = R.string.pref_audio_pitch_correction_title,
        )
        val pref_audio_pitch_correction_summary = StringResource(
            resourceId = R.string.pref_audio_pitch_correction_summary,
        )
        /**
         * The hoster entries (empty list, failed, no videos, no episode loaded, tap to load, show
         * failure, none, show empty, heading) are separate texts. The hoster_video_count plural
         * above is what takes a count.
         */
        val select_hoster_from_empty_list = StringResource(
            resourceId = R.string.select_hoster_from_empty_list,
        )
        val player_hoster_failed = StringResource(
            resourceId = R.string.player_hoster_failed,
        )
        val no_available_videos = StringResource(
            resourceId = R.string.no_available_videos,
        )
        val no_episode_loaded = StringResource(
            resourceId = R.string.no_episode_loaded,
        )
        val player_hoster_tap_to_load = StringResource(
            resourceId = R.string.player_hoster_tap_to_load,
        )
        val pref_hosters_show_failure = StringResource(
            resourceId = R.string.pref_hosters_show_failure,
        )
        val no_hosters = StringResource(
            resourceId = R.string.no_hosters,
        )
        val pref_hosters_show_empty = StringResource(
            resourceId = R.string.pref_hosters_show_empty,
        )
        val pref_hosters = StringResource(
            resourceId = R.string.pref_hosters,
        )
        val app_name = StringResource(
            resourceId = R.string.app_name,
        )
        val action_web_view = StringResource(
            resourceId = R.string.action_web_view,
        )
        /**
         * The pref_progress_ labels with suffixes 70 to 100 are seven resources, one per option.
         * No numeric value lives in these fields.
         */
        val pref_progress_70 = StringResource(
            resourceId = R.string.pref_progress_70,
        )
        val pref_progress_75 = StringResource(
            resourceId = R.string.pref_progress_75,
        )
        val pref_progress_80 = StringResource(
            resourceId = R.string.pref_progress_80,
        )
        val pref_progress_85 = StringResource(
            resourceId = R.string.pref_progress_85,
        )
        val pref_progress_90 = StringResource(
            resourceId = R.string.pref_progress_90,
        )
        val pref_progress_95 = StringResource(
            resourceId = R.string.pref_progress_95,
        )
        val pref_progress_100 = StringResource(
            resourceId = R.string.pref_progress_100,
        )
        val pref_category_intro_skip = StringResource(
            resourceId = R.string.pref_category_intro_skip,
        )
        val pref_enable_intro_skip = StringResource(
            resourceId = R.string.pref_enable_intro_skip,
        )
        val pref_disable_aniskip_chapter = StringResource(
            resourceId = R.string.pref_disable_aniskip_chapter,
        )
        /**
         * The numbered pref_skip_ entries are declared in descending order of suffix. That order
         * only reflects this file and fixes nothing for callers.
         */
        val pref_skip_30 = StringResource(
            resourceId = R.string.pref_skip_30,
        )
        val pref_skip_20 = StringResource(
            resourceId = R.string.pref_skip_20,
        )
        val pref_skip_10 = StringResource(
            resourceId = R.string.pref_skip_10,
        )
        val pref_skip_5 = StringResource(
            resourceId = R.string.pref_skip_5,
        )
        val pref_skip_3 = StringResource(
            resourceId = R.string.pref_skip_3,
        )
        /**
         * pref_high_quality_scaling and pref_interpolation each have a _summary sibling declared
         * right after them.
         */
        val pref_high_quality_scaling = StringResource(
            resourceId = R.string.pref_high_quality_scaling,
        )
        val pref_high_quality_scaling_summary = StringResource(
            resourceId = R.string.pref_high_quality_scaling_summary,
        )
        val pref_interpolation = StringResource(
            resourceId = R.string.pref_interpolation,
        )
        val pref_interpolation_summary = StringResource(
            resourceId = R.string.pref_interpolation_summary,
        )
        /**
         * The player editor labels and the editor_ messages that follow (unsaved progress, save,
         * rename, delete, file exists, invalid name, create, edit, filename and their errors) are
         * all separate resources.
         */
        val pref_player_editor = StringResource(
            resourceId = R.string.pref_player_editor,
        )
        val pref_player_editor_summary = StringResource(
            resourceId = R.string.pref_player_editor_summary,
        )
        val pref_player_editor_script = StringResource(
            resourceId = R.string.pref_player_editor_script,
        )
        val pref_player_editor_script_opts = StringResource(
            resourceId = R.string.pref_player_editor_script_opts,
        )
        val pref_player_no_items = StringResource(
            resourceId = R.string.pref_player_no_items,
        )
        val editor_unsaved_progress = StringResource(
            resourceId = R.string.editor_unsaved_progress,
        )
        val editor_save_error = StringResource(
            resourceId = R.string.editor_save_error,
        )
        val editor_save_success = StringResource(
            resourceId = R.string.editor_save_success,
        )
        val editor_action_rename = StringResource(
            resourceId = R.string.editor_action_rename,
        )
        val editor_action_delete = StringResource(
            resourceId = R.string.editor_action_delete,
        )
        val editor_file_already_exists = StringResource(
            resourceId = R.string.editor_file_already_exists,
        )
        val editor_invalid_filename = StringResource(
            resourceId = R.string.editor_invalid_filename,
        )
        val editor_create_file = StringResource(
            resourceId = R.string.editor_create_file,
        )
        val editor_edit_file = StringResource(
            resourceId = R.string.editor_edit_file,
        )
        val editor_filename = StringResource(
            resourceId = R.string.editor_filename,
        )
        val editor_create_error = StringResource(
            resourceId = R.string.editor_create_error,
        )
        val editor_rename_error = StringResource(
            resourceId = R.string.editor_rename_error,
        )
        val editor_delete_error = StringResource(
            resourceId = R.string.editor_delete_error,
        )
        val editor_delete_file = StringResource(
            resourceId = R.string.editor_delete_file,
        )
        val editor_delete_file_confirmation = StringResource(
            resourceId = R.string.editor_delete_file_confirmation,
        )
        val player_skip_action = StringResource(
            resourceId = R.string.player_skip_action,
        )
        val player_intro_skipped = StringResource(
            resourceId = R.string.player_intro_skipped,
        )
        /**
         * The chapter type labels opening, ending, recap and mixedop are four independent ids. Any
         * mapping from a chapter type to a label is done by the code that reads these fields.
         */
        val player_chapter_type_opening = StringResource(
            resourceId = R.string.player_chapter_type_opening,
        )
        val player_chapter_type_ending = StringResource(
            resourceId = R.string.player_chapter_type_ending,
        )
        val player_chapter_type_recap = StringResource(
            resourceId = R.string.player_chapter_type_recap,
        )
        val player_chapter_type_mixedop = StringResource(
            resourceId = R.string.player_chapter_type_mixedop,
        )
        val player_speed = StringResource(
            resourceId = R.string.player_speed,
        )
        val player_gesture_seek_indicator = StringResource(
            resourceId = R.string.player_gesture_seek_indicator,
        )
        /**
         * The three track title forms (title with language, title without language, language
         * without title) are separate resources. Choosing one depends on which parts the caller
         * has.
         */
        val player_sheets_track_title_w_lang = StringResource(
            resourceId = R.string.player_sheets_track_title_w_lang,
        )
        val player_sheets_track_title_wo_lang = StringResource(
            resourceId = R.string.player_sheets_track_title_wo_lang,
        )
        val player_sheets_track_lang_wo_title = StringResource(
            resourceId = R.string.player_sheets_track_lang_wo_title,
        )
        val player_sheets_track_delay = StringResource(
            resourceId = R.string.player_sheets_track_delay,
        )
        val player_sheets_track_palette = StringResource(
            resourceId = R.string.player_sheets_track_palette,
        )
        val player_sheets_filters_sharpen = StringResource(
            resourceId = R.string.player_sheets_filters_sharpen,
        )
        val player_sheets_filters_blur = StringResource(
            resourceId = R.string.player_sheets_filters_blur,
        )
        val player_sheets_filters_grain = StringResource(
            resourceId = R.string.player_sheets_filters_grain,
        )
        val player_sheets_filters_themes = StringResource(
            resourceId = R.string.player_sheets_filters_themes,
        )
        /**
         * The deband title, threshold and range labels are separate from pref_debanding_title
         * above.
         */
        val player_sheets_deband_title = StringResource(
            resourceId = R.string.player_sheets_deband_title,
        )
        val player_sheets_deband_threshold = StringResource(
            resourceId = R.string.player_sheets_deband_threshold,
        )
        val player_sheets_deband_range = StringResource(
            resourceId = R.string.player_sheets_deband_range,
        )
        /**
         * The filter theme names (default, anime, cinema, warm, cold, night, grayscale, vibrant,
         * vintage, high contrast) each wrap their own id. No filter values are stored with them.
         */
        val player_sheets_filters_theme_default = StringResource(
            resourceId = R.string.player_sheets_filters_theme_default,
        )
        val player_sheets_filters_theme_anime = StringResource(
            resourceId = R.string.player_sheets_filters_theme_anime,
        )
        val player_sheets_filters_theme_cinema = StringResource(
            resourceId = R.string.player_sheets_filters_theme_cinema,
        )
        val player_sheets_filters_theme_warm = StringResource(
            resourceId = R.string.player_sheets_filters_theme_warm,
        )
        val player_sheets_filters_theme_cold = StringResource(
            resourceId = R.string.player_sheets_filters_theme_cold,
        )
        val player_sheets_filters_theme_night = StringResource(
            resourceId = R.string.player_sheets_filters_theme_night,
        )
        val player_sheets_filters_theme_grayscale = StringResource(
            resourceId = R.string.player_sheets_filters_theme_grayscale,
        )
        val player_sheets_filters_theme_vibrant = StringResource(
            resourceId = R.string.player_sheets_filters_theme_vibrant,
        )
        val player_sheets_filters_theme_vintage = StringResource(
            resourceId = R.string.player_sheets_filters_theme_vintage,
        )
        val player_sheets_filters_theme_high_contrast = StringResource(
            resourceId = R.string.player_sheets_filters_theme_high_contrast,
        )
        val player_sheets_filters_force_copy = StringResource(
            resourceId = R.string.player_sheets_filters_force_copy,
        )
        /**
         * The upscaler title, mode and quality labels, with the fast, balanced and high quality
         * option names, are plain text ids.
         */
        val pref_anime4k_title = StringResource(
            resourceId = R.string.pref_anime4k_title,
        )
        val pref_anime4k_mode = StringResource(
            resourceId = R.string.pref_anime4k_mode,
        )
        val pref_anime4k_quality = StringResource(
            resourceId = R.string.pref_anime4k_quality,
        )
        val anime4k_quality_fast = StringResource(
            resourceId = R.string.anime4k_quality_fast,
        )
        val anime4k_quality_balanced = StringResource(
            resourceId = R.string.anime4k_quality_balanced,
        )
        val anime4k_quality_high = StringResource(
            resourceId = R.string.anime4k_quality_high,
        )
        val player_sheets_qualities_title = StringResource(
            resourceId = R.string.player_sheets_qualities_title,
        )
        val screenshot = StringResource(
            resourceId = R.string.screenshot,
        )
        val player_sheets_chapters_title = StringResource(
            resourceId = R.string.player_sheets_chapters_title,
        )
        /**
         * The AI preference entries hold only label resource ids, including those for the key and
         * base URL fields. No value that a user enters is held in this object.
         */
        val pref_category_ai = StringResource(
            resourceId = R.string.pref_category_ai,
        )
        val pref_ai_summary = StringResource(
            resourceId = R.string.pref_ai_summary,
        )
        val pref_ai_gemini_api_key = StringResource(
            resourceId = R.string.pref_ai_gemini_api_key,
        )
        val pref_ai_gemini_api_key_summary = StringResource(
            resourceId = R.string.pref_ai_gemini_api_key_summary,
        )
        val pref_ai_enable = StringResource(
            resourceId = R.string.pref_ai_enable,
        )
        val pref_ai_enable_summary = StringResource(
            resourceId = R.string.pref_ai_enable_summary,
        )
        val pref_ai_engine = StringResource(
            resourceId = R.string.pref_ai_engine,
        )
        val pref_ai_engine_gemini = StringResource(
            resourceId = R.string.pref_ai_engine_gemini,
        )
        val pref_ai_engine_groq = StringResource(
            resourceId = R.string.pref_ai_engine_groq,
        )
        val pref_ai_groq_api_key = StringResource(
            resourceId = R.string.pref_ai_groq_api_key,
        )
        val pref_ai_groq_api_key_summary = StringResource(
            resourceId = R.string.pref_ai_groq_api_key_summary,
        )
        val pref_category_ai_servers = StringResource(
            resourceId = R.string.pref_category_ai_servers,
        )
        val pref_ai_gemini_base_url = StringResource(
            resourceId = R.string.pref_ai_gemini_base_url,
        )
        val pref_ai_groq_base_url = StringResource(
            resourceId = R.string.pref_ai_groq_base_url,
        )
        val pref_ai_kill_switch_url = StringResource(
            resourceId = R.string.pref_ai_kill_switch_url,
        )
        val pref_ai_servers_info = StringResource(
            resourceId = R.string.pref_ai_servers_info,
        )
        val pref_bottom_nav_style = StringResource(
            resourceId = R.string.pref_bottom_nav_style,
        )
        val pref_library_unseen_badge = StringResource(
            resourceId = R.string.pref_library_unseen_badge,
        )
        /**
         * about_discord and about_github hold only label text. No link target is stored in these
         * fields.
         */
        val about_discord = StringResource(
            resourceId = R.string.about_discord,
        )
        val about_github = StringResource(
            resourceId = R.string.about_github,
        )
        /**
         * The three installer option labels complete the ext_installer_ set started above.
         */
        val ext_installer_packageinstaller = StringResource(
            resourceId = R.string.ext_installer_packageinstaller,
        )
        val ext_installer_shizuku = StringResource(
            resourceId = R.string.ext_installer_shizuku,
        )
        val ext_installer_private = StringResource(
            resourceId = R.string.ext_installer_private,
        )
        /**
         * pref_auto_track_when_watching and its summary are split across two ids, like
         * pref_track_on_add_library above.
         */
        val pref_auto_track_when_watching = StringResource(
            resourceId = R.string.pref_auto_track_when_watching,
        )
        val pref_auto_track_when_watching_summary = StringResource(
            resourceId = R.string.pref_auto_track_when_watching_summary,
        )
        @JvmField
        val input_hint = StringResource(
            resourceId = R.string.information_required_plain,
        )
        /**
         * Wraps R.string.error_category_exists, the same id as error_category_exists above, so the
         * two fields always resolve to the same text. Giving this field its own wording would mean
         * adding a new resource and pointing this line at it.
         */
        @JvmField
        val input_error = StringResource(
            resourceId = R.string.error_category_exists,
        )
        @JvmField
        val input_conflict = StringResource(
            resourceId = R.string.input_conflict,
        )
        @JvmField
        val input_rejected = StringResource(
            resourceId = R.string.input_rejected,
        )
    }

}
