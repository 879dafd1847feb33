package com.caldatra.plugin.sdk.logger

/**
 * formatted tells the implementation whether to apply args to message as a format string.
 */
interface Logger {
    /**
     * Send a debug log message.
     */
    fun d(formatted: Boolean, tag: String, message: String, vararg args: Any)

    /**
     * Send an info log message.
     */
    fun i(formatted: Boolean, tag: String, message: String, vararg args: Any)

    /**
     * Send a warning log message.
     */
    fun w(formatted: Boolean, tag: String, message: String, vararg args: Any)

    /**
     * Send an error log message.
     */
    fun e(formatted: Boolean, tag: String, message: String, vararg args: Any)
}
