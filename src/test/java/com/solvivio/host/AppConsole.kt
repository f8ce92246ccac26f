/*
 * Lets a person drive the app by hand through AppHost. The run test launches the app and prints
 * the screen. It then reads commands from standard input until input ends or quit, maps each
 * command to one host action and prints the screen again. main runs that test through JUnit,
 * prints any failure traces and exits with 1 on failure.
 */
package com.solvivio.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * Runs the app under Robolectric from the terminal: it starts the backend stand-in, opens the
 * launcher activity and reads a person's commands from standard input (see the README).
 * Not a test: surefire runs only classes named *Test.
 */
@RunWith(RobolectricTestRunner::class)
class AppConsole {

    @Test
    fun run() {
        val host = AppHost()
        host.launch()
        print(host.screen())
        while (true) {
            print("> ")
            // When input ends, readLine returns null and the loop stops, so piped commands end the
            // session once they run out.
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val words = line.split(Regex("\\s+"))
            // A failing command is printed and the session goes on; a missing word throws an index
            // error and an unknown target throws IllegalArgumentException.
            try {
                // In type "Zip code" 94607, the text between the first two quotes is the field's
                // hint and the rest is typed. An unknown word prints the help and skips the screen
                // reprint.
                when (words[0]) {
                    "quit", "exit" -> return
                    "screen" -> {}
                    "tap" -> host.tap(line.substringAfter(' ').trim())
                    // type <id> <text>, or type "<hint of a field>" <text>
                    "type" -> if (words[1].startsWith("\"")) line.substringAfter('"').let { host.type(it.substringBefore('"'), it.substringAfter('"').trim()) }
                              else host.type(words[1], line.substringAfter(words[1]).trim())
                    "back" -> host.back()
                    "return" -> host.returnToApp()
                    "rotate" -> host.rotate()
                    "verify" -> host.putIdOnFile()
                    "scroll" -> host.scroll()
                    "wait" -> host.pass(words.getOrNull(1)?.toLong() ?: 5)
                    "icon" -> host.tapIcon(words[1])
                    "pick" -> host.pick(words[1], line.substringAfter(words[1]).trim())
                    "grant" -> host.grantLocation()
                    "location" -> host.setLocation(words[1].toDouble(), words[2].toDouble(), line.split(Regex("\\s+"), 4)[3])
                    "scan" -> host.scanCard(words[1], words[2].toInt(), words[3].toInt())
                    "push" -> host.push(line.substringAfter(' ').trim())
                    "backend" -> host.backendAnswers(words.getOrNull(1) != "stall")
                    else -> { println(HELP); continue }
                }
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            print(host.screen())
        }
    }

    companion object {
        const val HELP = """commands: screen | tap <id or text> | type <id> <text> | back | return (come back from outside) | rotate (turn the device) | scroll | wait [seconds]
          pick <dropdown id> <entry> | pick <stars id> <n> | icon <field id> (tap the icon at its end)
          grant (allow location) | location <lat> <lng> <state> | scan <card number> <month> <year>
          verify id (the ID verification web page puts the ID on file) | push <text> (a push message) | tap notification | backend stall|answer (stop/resume answering) | quit"""

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppConsole::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
