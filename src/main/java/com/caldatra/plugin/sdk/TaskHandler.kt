package com.caldatra.plugin.sdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * A named thread helper which is used to interact with an Android looper thread
 *
 *
 * Creates a new instance.
 *
 * @param name the name to attach to the thread
 */
class TaskHandler(name: String) : Handler(createLooper(name)) {

    /**
     * The thread is named after the owner's simple class name.
     */
    constructor(owner: Any) : this(owner.javaClass.simpleName)

    constructor(owner: Any, taskName: String) : this("${owner.javaClass.simpleName}: $taskName")

    @Synchronized
    fun release() {
        // Messages already due still run. Delayed ones are dropped, and then the thread ends.
        looper.quitSafely()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[ ")
        sb.append(looper.thread.name)
        sb.append(" ]")
        return sb.toString()
    }

    companion object {
        /**
         * Each TaskHandler starts its own thread, which runs until release().
         */
        private fun createLooper(name: String): Looper {
            val thread = HandlerThread(name)
            thread.start()
            return thread.looper
        }
    }
}
