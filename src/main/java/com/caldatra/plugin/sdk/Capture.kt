package com.caldatra.plugin.sdk

import com.caldatra.plugin.sdk.logger.L

/**
 * Defines the sequence of operations a biometric capture must follow: parameter
 * validation, hardware preparation ([acquireHardware]), capture execution
 * ([requestCapture] / [cancelCapture]), and hardware release ([releaseHardware]).
 *
 * Start, stop and timeout handling are synchronized; the capture work itself is posted
 * to [captureHandler].
 *
 * @property capturePostProcess Optional post-processing step for capture results
 * @property captureAcceptanceCondition Optional quality/threshold gate
 * @property isStream true for continuous frame capture mode, false for single-shot
 * @property timeout maximum capture duration in milliseconds; 0 disables the limit
 */
abstract class Capture {

    /** Optional post-processing step for capture results. */
    var capturePostProcess: CapturePostProcess? = null

    /** Optional gate that classifies the result and supplies quality metadata. */
    var captureAcceptanceCondition: CaptureAcceptanceCondition? = null

    /**
     * When true, requests continuous frame delivery rather than a single capture.
     * Must be set before calling [start].
     */
    var isStream: Boolean = false

    /** Whether a capture start operation has been called and not yet finished or stopped. */
    @Volatile
    var isCapturing: Boolean = false
        /**
         * Volatile so callers can read this without taking the lock that guards start, stop and
         * timeout handling.
         */
        private set

    /**
     * Capture process timeout, in milliseconds. A callback is called when the capture is
     * interrupted by a timeout signal.
     */
    var timeout: Long = 0

    /** Background task handler that runs the capture work. */
    protected var captureHandler: TaskHandler? = null

    /** The runnable that is waiting to fire timeout event. */
    protected var timeoutRunner: Runnable? = null

    /** The callback is set per-capture session via the [start] method. */
    protected var callback: CaptureCallback? = null

    /**
     * One fixed instance, so removeCallbacks in stopTimeoutHandling matches the exact Runnable
     * that startTimeoutHandling posted.
     */
    protected var timeoutRunnable: Runnable = Runnable {
        handleTimeout()
    }

    /**
     * Invoked after a capture timeout; notifies the callback.
     */
    protected var onTimeoutRunnable: () -> Unit = {
        callback?.onTimeout()
    }

    protected var captureRunnable: () -> Unit = {
        handleCaptureRunnable()
    }

    protected var stopCaptureRunnable: () -> Unit = {
        handleStopCaptureRunnable()
    }

    /**
     * Turns on the hardware used for capture.
     */
    protected abstract fun acquireHardware(callback: CaptureCallback)

    protected abstract fun requestCapture(callback: CaptureCallback, stream: Boolean)

    protected abstract fun cancelCapture()

    /**
     * Turns off the hardware previously obtained.
     */
    protected abstract fun releaseHardware()

    protected abstract fun validateCaptureParameters()

    open fun pauseCapture() {

    }

    open fun resumeCapture() {

    }

    /**
     * Runs on the handler thread. The callback is non-null here because start assigns it before
     * posting. Hardware is acquired before the capture request, and the timer starts only after
     * the request is issued.
     */
    @Synchronized
    protected fun handleCaptureRunnable() {
        acquireHardware(callback!!)
        requestCapture(callback!!, isStream)
        startTimeoutHandling()
    }

    /**
     * The timeout is removed first so handleTimeout cannot cancel and release a second time while
     * this stop is in progress.
     */
    @Synchronized
    protected fun handleStopCaptureRunnable() {
        stopTimeoutHandling()
        cancelCapture()
        releaseHardware()
    }

    /**
     * Whether the capture handler is kept and reused across sessions instead of being
     * released when a capture stops or times out.
     *
     * @return true if the handler is reused
     */
    protected fun useSigleCaptureHandler(): Boolean {
        // Always false, so every start creates a new TaskHandler, and every stop or timeout
        // releases it.
        return false
    }

    /**
     * Starts a capture session; the capture work is posted to [captureHandler].
     */
    @Synchronized
    fun start(newCallback: CaptureCallback) {
        // A second start without a stop or timeout in between throws. validateCaptureParameters
        // runs before any state changes, so if it throws, the object stays idle.
        if (isCapturing) {
            throw IllegalStateException("already running")
        }
        validateCaptureParameters()
        callback = newCallback
        isCapturing = true
        if (captureHandler == null || !useSigleCaptureHandler()) {
            captureHandler = TaskHandler(this)
        }
        captureHandler?.post(captureRunnable)
    }

    /**
     * Stops the running capture and releases the handler unless it is reused.
     */
    @Synchronized
    open fun stop() {
        // Calling stop when nothing is capturing does nothing, so repeated calls are harmless.
        if (!isCapturing) {
            return
        }
        isCapturing = false
        captureHandler?.post(stopCaptureRunnable)
        if (!useSigleCaptureHandler()) {
            captureHandler?.release()
            captureHandler = null
        }
    }

    /**
     * Posted with a delay of timeout ms. Clearing isCapturing here lets start be called again
     * without calling stop.
     */
    @Synchronized
    protected fun handleTimeout() {
        cancelCapture()
        releaseHardware()
        isCapturing = false
        L.i(LOG_TAG, "Iris Capture timeout", false)
        onTimeoutRunnable()
        if (!useSigleCaptureHandler()) {
            captureHandler?.release()
            captureHandler = null
        }
    }

    /**
     * Starts the capture timeout.
     */
    protected fun startTimeoutHandling() {
        // A timeout of zero or less posts no timer, so the capture runs until stop.
        if (timeout > 0) {
            timeoutRunner = timeoutRunnable
            captureHandler?.postDelayed(timeoutRunner!!, timeout)

        }
    }

    /**
     * Stops the capture timeout.
     */
    protected fun stopTimeoutHandling() {
        captureHandler?.removeCallbacks(timeoutRunnable)
        timeoutRunner = null
    }

    /**
     * Releases the background task handler.
     */
    fun finalizeCapture() {
        captureHandler?.release()
        captureHandler = null
    }

    companion object {

        private const val LOG_TAG = "Capture"
    }
}
