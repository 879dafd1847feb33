/*
 * Declares the events a face capture reports to its listener: preview and capture validation with
 * quality data, autoshutter timeout start and stop, results, messages, process start and rejected
 * frames.
 */
package com.caldatra.plugin.sdk.captures.face

import com.caldatra.plugin.sdk.CaptureCallback
import com.caldatra.plugin.sdk.CaptureResult
import com.caldatra.plugin.sdk.RawImage

/**
 * Face capture callback.
 */
interface FaceCaptureCallback : CaptureCallback {
    fun onPreviewValidation(isCapturing: Boolean, data: RawImage, passed: Boolean, qualityData: Map<String, Any>)
    fun onCaptureValidation(isCapturing: Boolean, data: RawImage, passed: Boolean, qualityData: Map<String, Any>)
    fun onAutoshutterTimeout()
    fun onAutoshutterTimeoutStop()
    fun onResult(vararg results: CaptureResult)
    fun onMessage(message: String)
    fun onProcessStarted()
    fun onCaptureRejected(image: RawImage, metadata: Map<String, Any>)

    /**
     * Only defers to the inherited default, so implementers need not override it.
     */
    override fun onTimeout() {
        super.onTimeout()
    }
}
