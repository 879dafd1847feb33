/*
 * Turns one capture result plus its metadata into any number of results delivered through
 * Callback.
 */
package com.caldatra.plugin.sdk

interface CapturePostProcess {
    fun execute(
        result: CaptureResult,
        metadata: Map<String, Any>,
        callback: Callback,
    )

    fun recycle()

    interface Callback {
        fun onComplete(vararg result: CaptureResult)
    }
}
