package app.anizen

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore

/** The run command itself, as README's commands use it. */
class RunTest {
    @Test
    fun whenThePlayerFinishesTheRunGoesOnInMainActivity() {
        val words = Run.split(
            "Browse --click 'Anime Shelf' --click 'Orbit Cafe' --click 'Episode 13' --click '+10s' --click Back " +
                "--click 'Navigate up' --click 'Navigate up' --click History",
        )
        System.setProperty(Run.ARGS, words.joinToString("\n"))
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        val result = try {
            JUnitCore().run(ScreenRun::class.java)
        } finally {
            System.setOut(console)
        }
        assertTrue(result.failures.joinToString { it.trace }, result.wasSuccessful())
        // The history lists the episode the player left, with the time it was left.
        assertTrue(out.toString(), out.toString().lines().any { it.startsWith("Orbit Cafe Ep. 13 - ") })
    }
}
