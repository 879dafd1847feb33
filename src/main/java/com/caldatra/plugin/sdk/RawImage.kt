package com.caldatra.plugin.sdk

import android.graphics.Bitmap
import android.graphics.Rect

import java.io.Serializable

/**
 * Base interface for any biometric images acquired by sensor devices.
 */
interface RawImage : Serializable {
    /**
     * The byte layout is set by each implementation, for example one byte per pixel in
     * GrayscaleRawImage.
     */
    fun getBytes(): ByteArray

    fun getWidth(): Int

    fun getHeight(): Int

    /**
     * Returns null unless an implementation overrides it.
     */
    fun toBitmap(): Bitmap? = null

    /**
     * Crops the image to the dimensions specified in `subImageRect`, if that rectangle
     * is a sub-image of the current image's.  If not, then `null` will be returned.
     *
     * @param subImageRect A `Rect` specifying the bounds of the desired cropped
     * image.
     * @return The cropped raw image, or `null` if the rectangle does not fit the image.
     */
    fun crop(subImageRect: Rect): RawImage?
}
