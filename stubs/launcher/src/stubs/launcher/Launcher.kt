/*
 * The launcher (the phone's part: screen and touch, under Robolectric): starts the API stand-in
 * and MainActivity, plays a script of steps and prints the screen's visible text after each.
 * Run it with the README's start command. Script lines:
 *   tap <text> | tap #<id> | type #<id> <text> | submit #<id> <text> | scroll | back | wait [text]
 *   | shot <file.png> | network off|on
 *   | touch <text|#id> | touch-left <text|#id> | touch-right <text|#id> (a finger on its middle or
 *   its left or right edge) | swipe-up <text|#id>
 */
package stubs.launcher

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = co.cytetor.app.CytetorApplication::class)
class Launcher {
    private val phone = PhoneDriver()

    @After
    fun tearDown() = phone.stop()

    @Test
    fun run() {
        val script = File(System.getProperty("launcher.script") ?: error("Give -Dlauncher.script=<file>"))
        phone.start()
        printScreen("start")
        for (line in script.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("//") }) {
            val (step, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
            when (step) {
                "tap" -> phone.tap(argument)
                "type", "submit" -> argument.split(" ", limit = 2).let { phone.type(it[0], it.getOrElse(1) { "" }, done = step == "submit") }
                "scroll" -> phone.scrollDown()
                "touch" -> phone.touch(argument)
                "touch-left" -> phone.touch(argument, xFraction = 0.1F)
                "touch-right" -> phone.touch(argument, xFraction = 0.9F)
                "swipe-up" -> phone.swipeUp(argument)
                "back" -> phone.back()
                "network" -> phone.network(argument == "on")
                "wait" -> if (argument.isEmpty()) phone.idle() else check(phone.waitFor(argument)) { "Never shown: $argument" }
                "shot" -> phone.screenshot(File(argument)).also { println("saved $argument") }
                else -> error("Unknown step: $line")
            }
            printScreen(line)
        }
    }

    private fun printScreen(step: String) {
        println("==== $step")
        phone.screenText(showChecks = true).forEach { println("  $it") }
    }
}
