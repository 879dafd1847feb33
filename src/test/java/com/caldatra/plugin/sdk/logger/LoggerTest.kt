/*
 * Checks that logging calls reach whatever Logger was installed, with their arguments unformatted.
 * It also checks that DefaultLogger formats a message only when asked, and that writeToLog appends
 * one timestamped line per message to the application log file under external storage.
 */
package com.caldatra.plugin.sdk.logger

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    /**
     * Records each call as level, formatted flag, tag, message and argument list, so one string
     * comparison covers everything that was passed.
     */
    private class RecordingLogger : Logger {
        val calls = mutableListOf<String>()

        private fun record(level: String, formatted: Boolean, tag: String, message: String, args: Array<out Any>) {
            calls.add("$level $formatted $tag $message ${args.toList()}")
        }

        override fun d(formatted: Boolean, tag: String, message: String, vararg args: Any) = record("d", formatted, tag, message, args)
        override fun i(formatted: Boolean, tag: String, message: String, vararg args: Any) = record("i", formatted, tag, message, args)
        override fun w(formatted: Boolean, tag: String, message: String, vararg args: Any) = record("w", formatted, tag, message, args)
        override fun e(formatted: Boolean, tag: String, message: String, vararg args: Any) = record("e", formatted, tag, message, args)
    }

    @Test
    fun callsReachTheGivenLogger() {
        val logger = RecordingLogger()
        L.setLogger(logger)
        L.d("Tag", "debug")
        L.i("Tag", "info %d", true, 1)
        L.w("Tag", "warn %s", true, "x")
        L.e("Tag", "error")
        // Calls made without a flag are expected to arrive with formatted false and no arguments.
        // Calls with a flag keep their placeholders, so formatting is left to the Logger.
        assertEquals(
            listOf("d false Tag debug []", "i true Tag info %d [1]", "w true Tag warn %s [x]", "e false Tag error []"),
            logger.calls
        )
    }

    @Test
    fun defaultLoggerFormatsOnlyWhenAsked() {
        val logger = DefaultLogger()
        logger.i(true, "Default", "%d fingers", 4)
        // A literal percent sign with a spare argument must pass through unchanged when formatted
        // is false.
        logger.i(false, "Default", "100% done", 4)
        // ShadowLog collects the android.util.Log output, filtered here by tag.
        assertEquals(listOf("4 fingers", "100% done"), ShadowLog.getLogsForTag("Default").map { it.msg })
    }

    @Test
    fun writeToLogAppendsLines() {
        val context = RuntimeEnvironment.getApplication()
        L.writeToLog(context, L.LEVEL_I, "Tag", "first")
        // Each message argument gets its own line with the same level and tag, so these two calls
        // give three lines.
        L.writeToLog(context, L.LEVEL_E, "Tag", "second", "third")
        val lines = File(Environment.getExternalStorageDirectory(), "Caldatra/ApplicationLog.txt").readLines()
        // Date, then time with milliseconds after a colon.
        val time = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}:\\d{3}"
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].matches(Regex("INFO - Tag - $time - first")))
        assertTrue(lines[1], lines[1].matches(Regex("ERROR - Tag - $time - second")))
        assertTrue(lines[2], lines[2].matches(Regex("ERROR - Tag - $time - third")))
    }
}
