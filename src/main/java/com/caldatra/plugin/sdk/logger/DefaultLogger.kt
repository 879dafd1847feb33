/*
 * Implements Logger by sending each level to the matching Android Log method.
 */
package com.caldatra.plugin.sdk.logger

import android.util.Log

class DefaultLogger : Logger {

    /**
     * When formatted is true the message is a String.format template filled from args, so d(true,
     * "T", "%d items", 3) logs "3 items", and a template that does not match args throws; when
     * false, args are ignored.
     */
    override fun d(formatted: Boolean, tag: String, message: String, vararg args: Any) {
        var out = message
        if (formatted) out = String.format(message, *args)
        Log.d(tag, out)
    }

    override fun i(formatted: Boolean, tag: String, message: String, vararg args: Any) {
        var out = message
        if (formatted) out = String.format(message, *args)
        Log.i(tag, out)
    }

    override fun w(formatted: Boolean, tag: String, message: String, vararg args: Any) {
        var out = message
        if (formatted) out = String.format(message, *args)
        Log.w(tag, out)
    }

    override fun e(formatted: Boolean, tag: String, message: String, vararg args: Any) {
        var out = message
        if (formatted) out = String.format(message, *args)
        Log.e(tag, out)
    }

}
