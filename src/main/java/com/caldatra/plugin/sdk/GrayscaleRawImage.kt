/*
 * Holds an 8-bit grayscale image as a row-major byte array, where pixel (x, y) sits at x + y *
 * width, and edits it in place. Flips, 180-degree rotation and centered resize permute or replace
 * the bytes and drop the cached bitmap, so the next toBitmap() rebuilds an ARGB_8888 bitmap from
 * the current bytes. crop() returns a new image and leaves this one unchanged.
 */
package com.caldatra.plugin.sdk

import android.graphics.Bitmap
import android.graphics.Rect

import java.nio.ByteBuffer
import java.util.Arrays

import kotlin.experimental.inv
import kotlin.math.min

class GrayscaleRawImage(
    imageData: ByteArray,
    private var width: Int,
    private var height: Int,
) : RawImage {
    /**
     * Starts as the caller's array itself, so flips and rotation also change that array, while
     * resize swaps in a new one.
     */
    private var bytes: ByteArray = imageData

    /**
     * Transient, so a deserialized image has no bitmap and rebuilds it on the next toBitmap().
     * Flipping, rotating and resizing clear it too.
     */
    @Transient
    private var cachedBitmap: Bitmap? = null

    override fun getBytes(): ByteArray {
        return bytes
    }

    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    fun verticalFlip() {
        // Walking only the top half swaps each row pair once and leaves an odd middle row in
        // place; for height 5 rows 0 and 4, then 1 and 3, are swapped.
        for (y in 0 until height / 2) {
            val flippedY = height - y - 1
            for (x in 0 until width) {
                val index0 = x + y * width
                val index1 = x + flippedY * width
                val tmp = bytes[index0]
                bytes[index0] = bytes[index1]
                bytes[index1] = tmp
            }
        }
        cachedBitmap = null
    }

    fun rotate180() {
        for (y in 0 until height / 2) {
            val flipY = height - y - 1
            for (x in 0 until width) {
                val flipX = width - x - 1
                val index0 = x + y * width
                val index1 = flipX + flipY * width
                val tmp = bytes[index0]
                bytes[index0] = bytes[index1]
                bytes[index1] = tmp
            }
        }
        // Pixel (x, y) moves to (width-1-x, height-1-y). With an odd height the middle row maps
        // onto itself, so it is reversed here by swapping only its left half with its right.
        if (height and 1 != 0) {
            val y = height / 2
            for (x in 0 until width / 2) {
                val flipX = width - x - 1
                val index0 = x + y * width
                val index1 = flipX + y * width
                val tmp = bytes[index0]
                bytes[index0] = bytes[index1]
                bytes[index1] = tmp
            }
        }
        cachedBitmap = null
    }

    fun resize(newWidth: Int, newHeight: Int) {
        val subWidth = min(width, newWidth)
        val subHeight = min(height, newHeight)
        val newBytes = ByteArray(newWidth * newHeight)
        // 0.inv() is 0xFF, so any area the old image doesn't cover becomes white.
        Arrays.fill(newBytes, 0.toByte().inv())
        // The overlap is centered in both images: shrinking width 10 to 6 copies source columns 2
        // to 7, and growing 6 to 10 puts the old columns at 2 to 7 of the new image.
        val subX0 = (width - subWidth) / 2
        val subY0 = (height - subHeight) / 2
        val newX0 = (newWidth - subWidth) / 2
        val newY0 = (newHeight - subHeight) / 2
        for (y in 0 until subHeight) {
            for (x in 0 until subWidth) {
                val newIndex = x + newX0 + (y + newY0) * newWidth
                val index = x + subX0 + (y + subY0) * width
                newBytes[newIndex] = bytes[index]
            }
        }
        this.bytes = newBytes
        this.width = newWidth
        this.height = newHeight
        cachedBitmap = null
    }

    private fun convertGrayscaleToRGBA(src: ByteArray): ByteArray {
        val rgba = ByteArray(4 * src.size)
        for (i in src.indices) {
            // Gray goes into R, G and B, and alpha at byte 3 is opaque, the per-pixel order
            // copyPixelsFromBuffer reads for ARGB_8888.
            rgba[4 * i + 2] = src[i]
            rgba[4 * i + 1] = rgba[4 * i + 2]
            rgba[4 * i] = rgba[4 * i + 1]
            rgba[4 * i + 3] = 0xFF.toByte()
        }
        return rgba
    }

    override fun toBitmap(): Bitmap? {
        if (cachedBitmap == null) {
            val tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val adaptedBytes = convertGrayscaleToRGBA(bytes)
            tmpBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(adaptedBytes))
            cachedBitmap = tmpBitmap
        }
        return cachedBitmap
    }

    override fun crop(subImageRect: Rect): RawImage? {
        // An empty rect passes this check and yields a zero-size image.
        if (subImageRect.left < 0 || subImageRect.top < 0 ||
            subImageRect.right > width || subImageRect.bottom > height ||
            subImageRect.width() < 0 || subImageRect.height() < 0
        ) {
            return null
        }
        val subSampled = ByteArray(subImageRect.width() * subImageRect.height())
        val subX0 = subImageRect.left
        val subY0 = subImageRect.top
        val subWidth = subImageRect.width()
        val subHeight = subImageRect.height()
        for (y in 0 until subHeight) {
            // Each output row is one contiguous run from the source; in an image 10 wide, a rect
            // with left 3 and top 2 reads row y from index 3 + (y + 2) * 10.
            System.arraycopy(
                bytes, subX0 + (y + subY0) * width,
                subSampled, y * subWidth,
                subWidth
            )
        }
        return GrayscaleRawImage(subSampled, subImageRect.width(), subImageRect.height())
    }
}
