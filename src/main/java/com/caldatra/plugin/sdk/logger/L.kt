/*
 * Routes log calls to Logcat and to an optional Logger delegate, and appends batches of
 * timestamped lines to a text file on external storage. setLogger installs the delegate shared by
 * d, i, w and e; until it is called, only Logcat receives messages. writeToLog echoes to Logcat
 * first, then writes the file, reporting any failure through e.
 */
package com.caldatra.plugin.sdk.logger

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Calendar

object L {
    val LEVEL_D = "DEBUG"
    val LEVEL_I = "INFO"
    val LEVEL_W = "WARNING"
    val LEVEL_E = "ERROR"
    /**
     * Held in the object for the whole process; a later setLogger call replaces it.
     */
    private var logger: Logger? = null
    private val mCalendar = Calendar.getInstance()
    private val mFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")

    private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")

    fun setLogger(logger: Logger) {
        L.logger = logger
    }

    /**
     * Logcat always gets the raw message; only the delegate applies args when formatted is true.
     * Because args follows a defaulted parameter, callers must pass formatted explicitly to supply
     * them, as in d(tag, "%d", true, 5).
     */
    fun d(tag: String, message: String, formatted: Boolean = false, vararg args: Any) {
        Log.d(tag, message)
        logger?.d(formatted, tag, message, *args)
    }

    fun i(tag: String, message: String, formatted: Boolean = false, vararg args: Any) {
        Log.i(tag, message)
        logger?.i(formatted, tag, message, *args)
    }

    fun w(tag: String, message: String, formatted: Boolean = false, vararg args: Any) {
        Log.w(tag, message)
        logger?.w(formatted, tag, message, *args)
    }

    fun e(tag: String, message: String, formatted: Boolean = false, vararg args: Any) {
        Log.e(tag, message)
        logger?.e(formatted, tag, message, *args)
    }

    fun writeToLog(context: Context, level: String, tag: String, vararg messages: String) {
        for (message in messages) {
            // Echoes every message at info level, whatever level is passed.
            Log.i(tag, message)
        }
        try {
            // The file is written only when the app's external cache directory is available,
            // though it goes under the external storage root in a Caldatra folder.
            if (context.externalCacheDir != null) {
                val logPath = File(
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + "Caldatra"
                )
                logPath.mkdirs()
                val logFile = File(logPath.absolutePath, "ApplicationLog.txt")

                if (!logFile.exists()) {
                    logFile.createNewFile()
                }

                // Append mode keeps earlier lines; each line reads level - tag - yyyy-MM-dd
                // HH:mm:ss:SSS - message.
                // use closes the writer even when a write or flush throws.
                BufferedWriter(FileWriter(logFile, true)).use { logWriter ->
                    val c: Calendar = Calendar.getInstance()
                    for (message in messages) {
                        //write time of log
                        c.timeInMillis = System.currentTimeMillis()
                        logWriter.write("$level - $tag - ")
                        //write the date
                        logWriter.write(format.format(c.time))
                        logWriter.write(" - ")
                        //write the data of log
                        logWriter.write(message)
                        logWriter.newLine()
                    }
                    //flush the buffer
                    logWriter.flush()
                }
            }
        } catch (ex: Exception) {
            // Failures are logged and not rethrown, so writeToLog returns normally; e also
            // forwards to the delegate.
            e("Logger", "Exception during writing log file. " + ex.message)
        }
    }

    private val currentTime: String
        get() {
            // Reuses the shared mCalendar, so each read overwrites its time.
            mCalendar.timeInMillis = System.currentTimeMillis()
            return mFormat.format(mCalendar.time)
        }
}
