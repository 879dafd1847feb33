/*
 * Checks GrayscaleRawImage's in-place edits, cropping and bitmap conversion on small images whose
 * pixel bytes are written out row by row.
 */
package com.caldatra.plugin.sdk

import android.graphics.Rect
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GrayscaleRawImageTest {

    /**
     * Converts each Int with toByte, so a value such as 0xFF can be written unsigned and is stored
     * as the byte -1.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** 3x3, pixels 1 to 9 row by row. */
    private fun square() = GrayscaleRawImage(bytes(1, 2, 3, 4, 5, 6, 7, 8, 9), 3, 3)

    @Test
    fun flipAndRotateOddSizes() {
        val flipped = square().apply { verticalFlip() }
        // A vertical flip swaps whole rows; with an odd height of 3, the middle row 4, 5, 6 stays
        // in place.
        assertArrayEquals(bytes(7, 8, 9, 4, 5, 6, 1, 2, 3), flipped.getBytes())
        val rotated = square().apply { rotate180() }
        // Rotating by 180 degrees reverses the whole array, and the centre pixel 5 stays put.
        assertArrayEquals(bytes(9, 8, 7, 6, 5, 4, 3, 2, 1), rotated.getBytes())
    }

    @Test
    fun resizeKeepsTheCentre() {
        val larger = GrayscaleRawImage(bytes(1, 2, 3, 4), 2, 2).apply { resize(4, 4) }
        val w = 0xFF
        // Growing 2x2 to 4x4 places the old pixels at offset (1, 1) and fills the border with
        // 0xFF.
        assertArrayEquals(bytes(w, w, w, w, w, 1, 2, w, w, 3, 4, w, w, w, w, w), larger.getBytes())
        assertEquals(4, larger.getWidth())
        assertEquals(4, larger.getHeight())

        val smaller = GrayscaleRawImage(ByteArray(16) { it.toByte() }, 4, 4).apply { resize(2, 2) }
        // Shrinking 4x4 to 2x2 keeps rows 1 to 2 and columns 1 to 2 of the values 0 to 15, which
        // gives 5, 6, 9, 10.
        assertArrayEquals(bytes(5, 6, 9, 10), smaller.getBytes())
    }

    @Test
    fun cropInsideAndPastTheEdge() {
        // Right and bottom are exclusive: Rect(1, 0, 3, 2) takes columns 1 to 2 of rows 0 to 1,
        // which gives 2, 3, 5, 6.
        val cropped = square().crop(Rect(1, 0, 3, 2))!!
        assertArrayEquals(bytes(2, 3, 5, 6), cropped.getBytes())
        assertEquals(2, cropped.getWidth())
        assertEquals(2, cropped.getHeight())
        // A rectangle reaching past the 3x3 edge gives null instead of a partial image.
        assertNull(square().crop(Rect(2, 2, 4, 4)))
    }

    @Test
    fun toBitmapGivesOpaqueGray() {
        val bitmap = GrayscaleRawImage(bytes(0x40, 0x80), 2, 1).toBitmap()!!
        // The gray byte is repeated in red, green and blue with full alpha, so 0x40 becomes
        // 0xFF404040.
        assertEquals(0xFF404040.toInt(), bitmap.getPixel(0, 0))
        assertEquals(0xFF808080.toInt(), bitmap.getPixel(1, 0))
    }

    @Test
    fun toBitmapAfterChangesShowsThem() {
        val image = GrayscaleRawImage(bytes(0x40, 0x80), 2, 1)
        image.toBitmap()
        image.rotate180()
        // After rotation the first pixel is 0x80, so a bitmap asked for earlier must not be
        // returned unchanged.
        assertEquals(0xFF808080.toInt(), image.toBitmap()!!.getPixel(0, 0))
        image.resize(3, 2)
        assertEquals(3, image.toBitmap()!!.width)
        assertEquals(2, image.toBitmap()!!.height)
    }
}
