/*
 * Checks that face, fingerprint and iris results expose the pixels, size and bitmap of the
 * GrayscaleRawImage they hold. It also checks that fingerprint and nested iris results keep their
 * fields through a Java serialisation round trip.
 */
package com.caldatra.plugin.sdk

import com.caldatra.plugin.sdk.captures.face.FaceImage
import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintImage
import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintImageScanInfo
import com.caldatra.plugin.sdk.captures.iris.IrisCaptureResult
import com.caldatra.plugin.sdk.captures.iris.IrisImage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class CaptureResultTest {

    /**
     * The expected values. image() hands each result a copy, so nothing a result does to its array
     * can change what the assertions compare against.
     */
    private val pixels = byteArrayOf(1, 2, 3, 4, 5, 6)

    /** 3 wide, 2 high. */
    private fun image() = GrayscaleRawImage(pixels.copyOf(), 3, 2)

    /**
     * Needs a non-null bitmap whose size matches width 3 and height 2; a null bitmap fails here
     * through !!.
     */
    private fun assertImage(result: CaptureResult) {
        assertArrayEquals(pixels, result.bytes)
        assertEquals(3, result.width)
        assertEquals(2, result.height)
        assertEquals(3, result.bitmap!!.width)
        assertEquals(2, result.bitmap!!.height)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(value: T): T {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(out.toByteArray())).use { it.readObject() as T }
    }

    @Test
    fun resultsReportTheirImage() {
        assertImage(FaceImage(true, image()))
        assertImage(FingerprintImage(image(), FingerIndex.LEFT_RING, false, FingerprintImageScanInfo.OK))
        // An iris image with no image set is expected to give a null bitmap.
        assertNull(IrisImage().bitmap)
    }

    @Test
    fun resultsSurviveSerialisation() {
        val print = FingerprintImage(image(), FingerIndex.RIGHT_INDEX, true, FingerprintImageScanInfo.WET_FINGERS)
        // Asks for the bitmap before writing, so the round trip is checked on a result whose
        // bitmap has already been requested.
        print.bitmap
        val readPrint = roundTrip(print)
        assertEquals(FingerIndex.RIGHT_INDEX, readPrint.fingerIndex)
        assertEquals(true, readPrint.isRolled)
        assertEquals(FingerprintImageScanInfo.WET_FINGERS, readPrint.scanInfo)
        assertImage(readPrint)

        // The iris images are nested inside the result, so this checks that they serialise along
        // with it. The right eye is never set and must come back null.
        val iris = IrisCaptureResult()
        iris.leftIrisImage = IrisImage().apply {
            image = image()
            metadata = mapOf("eye" to "left")
            irisQuality = 80
        }
        val readIris = roundTrip(iris)
        assertEquals(mapOf("eye" to "left"), readIris.leftIrisImage!!.metadata)
        assertEquals(80, readIris.leftIrisImage!!.irisQuality)
        assertImage(readIris.leftIrisImage!!)
        assertNull(readIris.rightIrisImage)
    }
}
