/*
 * Runs a one-shot capture timeout on its own looper thread. start() creates a TaskHandler and
 * posts handleTimeout after the delay; when it fires, the thread is quit and the callback gets a
 * RuntimeException. stop() cancels and quits before that.
 */
package com.caldatra.plugin.sdk

class FingerprintTimeoutCounter(
    private val timeout: Long,
    private var timeoutCallback: (Exception) -> Unit,
) {
    private var handler: TaskHandler? = null

    fun start() {
        // A zero or negative timeout creates no thread and never fires.
        if (timeout > 0L) {
            handler = TaskHandler(this)
            handler?.postDelayed({ handleTimeout() }, timeout)
        }
    }

    fun stop() {
        handler?.removeCallbacksAndMessages(null)
        handler?.release()
        handler = null
    }

    private fun handleTimeout() {
        handler?.removeCallbacksAndMessages(null)
        handler?.release()
        timeoutCallback(timeoutError())
        handler = null
    }

    private fun timeoutError(): Exception {
        return RuntimeException("Capture has timed out")
    }
}
