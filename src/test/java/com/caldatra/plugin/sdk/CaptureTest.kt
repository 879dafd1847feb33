/*
 * Checks Capture's session rules with a subclass that records each hardware hook in order. Start
 * runs acquire and request on a handler thread, and stop or a timeout runs cancel then release and
 * ends that thread. A second start is refused, and failed validation leaves the capture idle. The
 * tests also check FingerprintTimeoutCounter on its own. Robolectric's shadow looper and clock
 * drive the handler and the timeouts, so nothing waits on real time except the thread joins and
 * latches.
 */
package com.caldatra.plugin.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CaptureTest {

    private class DeviceCapture : Capture() {
        /**
         * Synchronised because the hooks run on the handler thread while the test thread reads the
         * list.
         */
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
        var invalid = false
        /**
         * Recorded so the test can compare the thread that requested the capture with the
         * handler's looper thread.
         */
        var captureThread: String? = null
        /**
         * Only usable after start, since !! throws while captureHandler is null.
         */
        val handler: TaskHandler get() = captureHandler!!

        override fun validateCaptureParameters() {
            if (invalid) throw IllegalArgumentException("invalid")
        }

        override fun acquireHardware(callback: CaptureCallback) {
            events.add("acquire")
        }

        override fun requestCapture(callback: CaptureCallback, stream: Boolean) {
            captureThread = Thread.currentThread().name
            events.add("request stream=$stream")
        }

        override fun cancelCapture() {
            events.add("cancel")
        }

        override fun releaseHardware() {
            events.add("release")
        }
    }

    private class Callback : CaptureCallback {
        val errors = CountDownLatch(1)
        var error: Exception? = null

        override fun onCaptureAccepted() {}

        override fun onError(error: Exception) {
            this.error = error
            errors.countDown()
        }
    }

    /**
     * Waits up to 5 s for the handler's thread to finish, then fails if it is still alive; stop
     * and timeout are both expected to end it.
     */
    private fun awaitEnd(handler: TaskHandler) {
        handler.looper.thread.join(5000)
        assertFalse(handler.looper.thread.isAlive)
    }

    @Test
    fun startCapturesOnTheHandlerThreadAndStopReleases() {
        val capture = DeviceCapture()
        capture.isStream = true
        capture.start(Callback())
        val handler = capture.handler
        // Runs the tasks queued on the handler's looper, so acquire and request have happened
        // before the assertions.
        shadowOf(handler.looper).idle()
        assertEquals(listOf("acquire", "request stream=true"), capture.events)
        assertEquals(handler.looper.thread.name, capture.captureThread)
        assertNotEquals(Thread.currentThread().name, capture.captureThread)

        capture.stop()
        awaitEnd(handler)
        assertFalse(capture.isCapturing)
        assertEquals(listOf("acquire", "request stream=true", "cancel", "release"), capture.events)
        // A second stop is expected to do nothing: the event count stays at 4.
        capture.stop()
        assertEquals(4, capture.events.size)
    }

    @Test
    fun timeoutCancelsReleasesAndReportsAnError() {
        val capture = DeviceCapture()
        capture.timeout = 100
        val callback = Callback()
        capture.start(callback)
        val handler = capture.handler
        shadowOf(handler.looper).idle()

        // Advancing by exactly the timeout of 100 ms is enough to fire it. No explicit stream flag
        // gives stream=false in the events.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        assertTrue(callback.errors.await(5, TimeUnit.SECONDS))
        awaitEnd(handler)
        // A timeout is expected to cancel before it releases, the same order stop uses.
        assertEquals(listOf("acquire", "request stream=false", "cancel", "release"), capture.events)
        assertFalse(capture.isCapturing)
        assertEquals("Capture has timed out", callback.error!!.message)
    }

    @Test
    fun startRefusesASecondSessionAndStaysIdleWhenParametersAreInvalid() {
        val capture = DeviceCapture()
        capture.start(Callback())
        // Starting while a session is running throws IllegalStateException, and the first session
        // is then stopped normally.
        assertThrows(IllegalStateException::class.java) { capture.start(Callback()) }
        capture.stop()

        capture.invalid = true
        // The validation exception propagates out of start, and no session is left behind, so the
        // next start with valid parameters succeeds.
        assertThrows(IllegalArgumentException::class.java) { capture.start(Callback()) }
        assertFalse(capture.isCapturing)
        capture.invalid = false
        capture.start(Callback())
        assertTrue(capture.isCapturing)
        capture.stop()
    }

    @Test
    fun timeoutCounterReportsOnlyWhileRunning() {
        val fired = CountDownLatch(1)
        var error: Exception? = null
        // The callback is expected to receive the same timeout error that Capture reports.
        FingerprintTimeoutCounter(100) { error = it; fired.countDown() }.start()
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        assertTrue(fired.await(5, TimeUnit.SECONDS))
        assertEquals("Capture has timed out", error!!.message)

        val stopped = CountDownLatch(1)
        val counter = FingerprintTimeoutCounter(100) { stopped.countDown() }
        counter.start()
        // Stopped before its 100 ms pass, so even after a 200 ms advance and a 300 ms real wait,
        // the callback must not run.
        counter.stop()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        assertFalse(stopped.await(300, TimeUnit.MILLISECONDS))
    }
}
