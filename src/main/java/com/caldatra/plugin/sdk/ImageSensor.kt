package com.caldatra.plugin.sdk

interface ImageSensor<T> {
    /**
     * True if the scanner is already open, else false.
     * @return a boolean indicates if the scanner has been opened
     */
    fun isOpen(): Boolean

    /**
     * Initializes resources needed by the scanner to capture images.
     */
    fun open(stateCallback: StateCallback): Boolean

    /**
     * This method will disable the sensor and release any resources which it is using.
     */
    fun close()

    /**
     * This method will trigger the sensor to capture. Results are delivered through
     * the given callback.
     */
    fun capture(captureCallback: CaptureCallback<T>)

    /**
     * onMessage defaults to doing nothing, so only the other state events must be implemented.
     */
    interface StateCallback {
        fun onOpened()
        fun onClosed(disconnected: Boolean)
        fun onError(error: Exception)
        fun onMessage(message: String) {}
    }

    /**
     * As with StateCallback, onMessage is optional here.
     */
    interface CaptureCallback<T> {
        fun onCaptureNotify()
        fun onCapture(data: T, attributes: Map<String, String>)
        fun onStream(data: T)
        fun onError(error: Exception)
        fun onForcedCapture(data: T)
        fun onMessage(message: String) {}
    }
}
