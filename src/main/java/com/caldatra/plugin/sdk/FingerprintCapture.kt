package com.caldatra.plugin.sdk

import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintCaptureCallback

/** Operations of a fingerprint capture device. */
interface FingerprintCapture  {
    /** Prepares device resources for fingerprint capture.
     * @param stream true for continuous frame capture mode, false for single-shot
     * @return true if device was successfully prepared for capture
     */
    fun prepareDevice(stream: Boolean) : Boolean

    /**
     * Starts capture using the provided parameters and callback.
     * @param parameters the capture parameters including context, indexes, timeout, and mode
     * @param callback the callback for receiving capture status updates and results
     * @return true if capture was successfully started
     */
    fun startCapture(parameters: FingerprintCaptureParameters, callback: FingerprintCaptureCallback) : Boolean

    /**
     * Cancels the current capture operation.
     * Should be called to interrupt or cleanup an ongoing capture session.
     */
    fun cancelCapture()

    /**
     * Releases device resources after capture is complete or cancelled.
     * Should be called to free up hardware resources and reset the device state.
     */
    fun releaseDevice()

    fun releaseOnDisconnection()

    /**
     * Retrieves the serial number of the device.
     * @return the serial number string
     */
    fun fetchSerialNumber(): String
}
