package com.caldatra.plugin.sdk

/**
 * Callback protocol for capture results.
 * */
interface CaptureCallback {

    fun onCaptureAccepted()

    /**
     * By default a timeout is reported through onError, so implementers need to override only
     * onCaptureAccepted and onError.
     */
    fun onTimeout() {
        onError(RuntimeException("Capture has timed out"))
    }

    fun onError(error: Exception)

}
