package app.anizen

import ai.FakeAiEngine
import discord.FakeDiscordGateway
import eu.kanade.tachiyomi.data.connections.discord.DiscordRPCService
import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import cafe.adriel.voyager.core.screen.Screen
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import eu.kanade.tachiyomi.ui.main.MainActivity
import `is`.xyz.mpv.MPVLib
import java.io.File
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.EncodedImageFormat
import tachiyomi.presentation.widget.UpdatesGridGlanceWidget
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import track.FakeTrackers
import site.FakeReleaseFeed
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Runs the app by hand: starts MainActivity in Robolectric, opens a screen, runs the actions in
 * the order given, writes target/screens/NAME.png and prints the text on the screen.
 *
 *     mvn -q process-test-classes exec:java -Drun="SCREEN [--type 'FIELD=TEXT'] [--click LABEL] ..."
 *
 * SCREEN is a tab or control label on the first screen (e.g. Updates), or the class name of a
 * Voyager screen to push onto MainActivity's navigator; "home" or nothing keeps the first screen.
 * --type enters TEXT into the field whose label, hint or text is FIELD; --turn ITEM=INDEX turns the
 * wheel (list) showing ITEM to its item INDEX; --click presses the
 * control labelled LABEL. --double-tap X,Y taps twice at the point X,Y (shares of the width and
 * height) and shows the screen a sixth of a second later; --hold X,Y presses there until the next
 * action (a long press). --engine PROPERTY=VALUE sets an engine property as a player script does.
 * An activity an action starts (the player) is followed, and when it finishes the run goes on
 * in the one below it. --library TITLE puts the stand-in source's anime TITLE in the library (with
 * the episodes its site lists then); --new-episode TITLE has the site add an episode to it;
 * --ai-fails N has the assistant's engine answer its next N requests with an error. A
 * library update an action starts is let finish before the next action. --widget NAME draws the
 * updates widget (250x250 dp) to target/screens/NAME.png and prints its text. --search TEXT starts
 * MainActivity from a search for TEXT, --share TEXT from a shared text ({site} in TEXT is the stand-in
 * site's address).
 */
object Run {
    const val ARGS = "anizen.run.args"

    @JvmStatic
    fun main(args: Array<String>) {
        // -Dexec.args would also reach the build's own exec steps (aapt), so the words come in -Drun.
        val words = args.toList().ifEmpty { split(System.getProperty("run").orEmpty()) }
        System.setProperty(ARGS, words.joinToString("\n"))
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore().run(ScreenRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric's looper thread outlives the run and would keep exec:java waiting on it.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Splits a command line into words; single or double quotes keep spaces inside a word. */
    fun split(line: String): List<String> {
        val words = ArrayList<String>()
        val word = StringBuilder()
        var quote: Char? = null
        var inWord = false
        for (c in line) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> word.append(c)
                c == '"' || c == '\'' -> { quote = c; inWord = true }
                c.isWhitespace() -> if (inWord) { words += word.toString(); word.clear(); inWord = false }
                else -> { word.append(c); inWord = true }
            }
        }
        if (inWord) words += word.toString()
        return words
    }
}

/** The run itself, under Robolectric; its name keeps Surefire from taking it for a test. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class ScreenRun {
    @Test
    fun run() {
        val args = System.getProperty(Run.ARGS).orEmpty().split("\n").filter { it.isNotEmpty() }
        val screen = args.firstOrNull()?.takeUnless { it.startsWith("--") } ?: "home"
        val actions = args.drop(if (args.firstOrNull() == screen) 1 else 0)

        // The stand-in extension is installed and its site started before the app's screens open.
        val site = FakeAnimeSite().start()
        installStandInExtension(site)
        // --search TEXT or --share TEXT: MainActivity starts from the system's search or a share of TEXT.
        val start = actions.chunked(2).lastOrNull { it.size == 2 && it[0] in listOf("--search", "--share") }?.let { (option, text) ->
            if (option == "--search") Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text)
            else Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.replace("{site}", site.baseUrl))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        val activity = main.get()
        // The assistant's engines can't be reached here: its settings point at the local replacement.
        val aiEngine = FakeAiEngine().start().also { it.configure(Injekt.get()) }
        // Nor can the trackers' services: their addresses point at the local replacement.
        FakeTrackers().start().configure(Injekt.get(), Injekt.get())
        // Nor can the app's release feed: the update check and what's new read a local one.
        FakeReleaseFeed().start().configure(Injekt.get())
        // Nor can Discord's gateway: the presence connects to the local replacement.
        val gateway = FakeDiscordGateway().start().configure(Injekt.get())
        var driver = ScreenDriver(activity)
        // The activities the actions started, over MainActivity; one that finishes is left.
        val started = ArrayList<Pair<ScreenDriver, org.robolectric.android.controller.ActivityController<*>>>()
        driver.settle()
        open(activity, driver, screen)

        var i = 0
        // Where a --hold keeps the finger down until the next action.
        var held: androidx.compose.ui.geometry.Offset? = null
        while (i < actions.size) {
            val value = actions.getOrNull(i + 1) ?: error("${actions[i]} needs a value")
            held?.let { driver.release(it) }
            held = null
            when (actions[i]) {
                "--click" -> {
                    driver.click(value)
                    // A file or folder the app asks for is picked in target/backups, as a user would.
                    activity.answerDocumentRequest(File("target/backups"))?.let { println("Picked $it") }
                    follow(driver)?.let { started += driver to it.second; driver = it.first }
                    while (driver.host.isFinishing && started.isNotEmpty()) {
                        val (previous, controller) = started.removeAt(started.size - 1)
                        controller.pause().stop().destroy()
                        driver = previous
                        driver.settle()
                    }
                }
                "--long-click" -> driver.longClick(value)
                "--turn" -> driver.turn(value.substringBefore('='), value.substringAfter('=').toInt())
                "--double-tap" -> driver.doubleTap(point(driver, value), frames = 10)
                "--hold" -> point(driver, value).let { driver.hold(it); held = it }
                "--engine" -> MPVLib.setPropertyString(value.substringBefore('='), value.substringAfter('='))
                "--type" -> {
                    val field = value.substringBefore('=')
                    require(field != value) { "--type takes FIELD=TEXT, not \"$value\"" }
                    driver.type(field, value.substringAfter('='))
                }
                "--library" -> addStandInAnimeToLibrary(slug(value), value)
                "--new-episode" -> site.addEpisode(slug(value))
                "--ai-fails" -> aiEngine.failures = value.toInt()
                "--custom-button" -> Injekt.get<tachiyomi.data.custombuttons.CustomButtonRepository>().insert(value, "", "", "")
                "--widget" -> widget(activity, value)
                "--search", "--share" -> {}
                else -> error("Unknown action ${actions[i]}: use --click LABEL, --long-click LABEL, --type FIELD=TEXT, --turn ITEM=INDEX, --double-tap X,Y, --hold X,Y, --engine PROPERTY=VALUE, --library TITLE, --new-episode TITLE, --custom-button NAME, --ai-fails N, --search TEXT or --share TEXT")
            }
            // WorkManager hands its results to the main thread, so its looper runs while waiting.
            while (LibraryUpdateJob.isRunning(activity)) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            createStartedServices(activity)
            // What a double tap shows passes; the screen is kept as it is a moment after the taps.
            if (actions[i] != "--double-tap") driver.settle()
            i += 2
        }

        val name = screen.substringAfterLast('.').replace(Regex("[^A-Za-z0-9_-]"), "_")
        val png = driver.png(File("target/screens/$name.png"))
        println("Screen $screen -> ${png.path}")
        driver.texts().forEach(::println)
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        Thread.sleep(500)
        gateway.lastActivity?.let { println("Discord presence: $it") }
        // Its screen models go with it, as when the app closes; Voyager keeps them in one store.
        main.pause().stop().destroy()
    }

    /** Creates the services the app started (Robolectric only records a start). */
    private fun createStartedServices(activity: Activity) {
        while (true) {
            val intent = org.robolectric.Shadows.shadowOf(activity.application).nextStartedService ?: return
            if (intent.component?.className == DiscordRPCService::class.java.name) {
                Robolectric.buildService(DiscordRPCService::class.java, intent).create()
            }
        }
    }

    private fun widget(activity: Activity, name: String) {
        val manager = GlanceAppWidgetManager(activity)
        val id = manager.place(UpdatesGridGlanceWidget::class.java, DpSize(250.dp, 250.dp))
        runBlocking { UpdatesGridGlanceWidget().update(activity, id) }
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.writeBytes(checkNotNull(manager.render(id).encodeToData(EncodedImageFormat.PNG)).bytes)
        println("Widget -> ${file.path}")
        manager.texts(id).forEach(::println)
    }

    /** The point "X,Y" names, as shares of the screen's width and height. */
    private fun point(driver: ScreenDriver, value: String) =
        value.split(',').map { it.trim().toFloat() }.let { (x, y) -> driver.at(x, y) }

    private fun slug(title: String) = FakeAnimeSite.CATALOGUE.firstOrNull { it.title == title }?.slug
        ?: error("The stand-in site has no anime titled $title")

    /** The driver and controller of the activity the last action started (the player), or null if none started. */
    private fun follow(driver: ScreenDriver): Pair<ScreenDriver, org.robolectric.android.controller.ActivityController<*>>? {
        val intent = shadowOf(driver.host).nextStartedActivity?.takeIf { it.component != null } ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
        return (ScreenDriver(controller.get()).also { it.settle() }) to controller
    }

    private fun open(activity: Activity, driver: ScreenDriver, screen: String) {
        if (screen == "home") return
        if ('.' !in screen) {
            driver.click(screen)
            return
        }
        val type = Class.forName(screen)
        val instance = runCatching { type.getField("INSTANCE").get(null) }.getOrNull()
            ?: type.getDeclaredConstructor().newInstance()
        val navigator = checkNotNull((activity as MainActivity).navigator) { "MainActivity has no navigator" }
        navigator.push(instance as Screen)
        driver.settle()
    }
}
