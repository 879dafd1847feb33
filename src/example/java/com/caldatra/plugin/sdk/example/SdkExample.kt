/*
 * Runs a pretend fingerprint device through the Capture lifecycle, once answering and once staying
 * silent. In the answering case, PretendFingerprintDevice stores a FingerprintImage before it
 * signals acceptance, and Reporter reads that image back. In the silent case, the test advances
 * Robolectric's clock until the session's timeout reaches Reporter.onError. In both cases
 * Reporter's latch lets the test thread wait for a callback that comes from the capture side.
 */
package com.caldatra.plugin.sdk.example

import com.caldatra.plugin.sdk.Capture
import com.caldatra.plugin.sdk.CaptureCallback
import com.caldatra.plugin.sdk.FingerIndex
import com.caldatra.plugin.sdk.GrayscaleRawImage
import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintImage
import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintImageScanInfo
import com.caldatra.plugin.sdk.logger.DefaultLogger
import com.caldatra.plugin.sdk.logger.L
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A device plug-in's view of the SDK, run under Robolectric: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner::class)
class SdkExample {

    /** A pretend fingerprint device, the example's own: its frame is 4x3 bytes, or no answer at all. */
    class PretendFingerprintDevice(private val answers: Boolean) : Capture() {
        /**
         * Set by requestCapture before onCaptureAccepted runs, because Reporter reads it with !!,
         * and a null here would throw inside the callback.
         */
        var fingerprint: FingerprintImage? = null

        override fun validateCaptureParameters() {}

        override fun acquireHardware(callback: CaptureCallback) = L.i(TAG, "sensor on")

        override fun requestCapture(callback: CaptureCallback, stream: Boolean) {
            // A silent device never calls back, so the session can only end through the timeout
            // that run drives.
            if (!answers) return
            // Twelve values, one per pixel of the 4-wide, 3-high frame, given row by row.
            val frame = byteArrayOf(
                0, 40, 80, 120,
                40, 80, 120, 127,
                80, 120, 127, 100,
            )
            fingerprint = FingerprintImage(
                GrayscaleRawImage(frame, 4, 3), FingerIndex.RIGHT_INDEX, false, FingerprintImageScanInfo.OK
            )
            // Called only after fingerprint is assigned, so the accepted callback always sees this
            // capture's image.
            callback.onCaptureAccepted()
        }

        override fun cancelCapture() = L.i(TAG, "capture cancelled")

        override fun releaseHardware() = L.i(TAG, "sensor off")
    }

    /**
     * Turns either outcome into a printed line and one countdown, so the test waits for whichever
     * of the two callbacks arrives first.
     */
    private class Reporter(private val device: PretendFingerprintDevice) : CaptureCallback {
        /**
         * Count of one, released by onCaptureAccepted or onError.
         */
        val done = CountDownLatch(1)

        override fun onCaptureAccepted() {
            val print = device.fingerprint!!
            // localizedName needs a Context, and the Robolectric application supplies it here.
            val finger = print.fingerIndex.localizedName(RuntimeEnvironment.getApplication())
            println("Accepted: $finger, ${print.width}x${print.height}")
            done.countDown()
        }

        override fun onError(error: Exception) {
            println("Error: ${error.message}")
            done.countDown()
        }
    }

    @Test
    fun run() {
        L.setLogger(DefaultLogger())

        val device = PretendFingerprintDevice(answers = true)
        val reporter = Reporter(device)
        device.start(reporter)
        // await returns false if nothing arrives within 5 s, and check then throws
        // IllegalStateException, failing the test.
        check(reporter.done.await(5, TimeUnit.SECONDS))
        device.stop()

        val silent = PretendFingerprintDevice(answers = false)
        // In milliseconds, like the clock advance below: each tick moves the clock 2000 ms.
        silent.timeout = 2000
        val waiting = Reporter(silent)
        silent.start(waiting)
        // The host's part: its clock moves on until the timeout has passed.
        for (tick in 1..20) {
            // Each round waits 50 ms of real time, and the loop breaks as soon as the timeout has
            // been reported. At most 20 rounds give about 1 s of real waiting against 40 s of
            // simulated time.
            if (waiting.done.await(50, TimeUnit.MILLISECONDS)) break
            ShadowSystemClock.advanceBy(Duration.ofMillis(silent.timeout))
        }
        // A count of zero means onError ran, because this device never accepts; the lambda builds
        // the failure message only when the check fails.
        check(waiting.done.count == 0L) { "no timeout reported" }
    }

    companion object {
        private const val TAG = "PretendDevice"
    }
}
