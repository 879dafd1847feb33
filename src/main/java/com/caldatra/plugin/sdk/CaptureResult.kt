package com.caldatra.plugin.sdk

import android.graphics.Bitmap

import java.io.Serializable

/** A unit of data that needs serialisation. */
abstract class CaptureResult : Serializable {

    /* Working image, used for biometric operations. */
    var image: RawImage? = null

    /* Image bytes */
    val bytes: ByteArray
        get() = image!!.getBytes()

    /** The width of the captured image. */
    val width: Int
        get() = image!!.getWidth()

    /** The height of the captured image. */
    val height: Int
        get() = image!!.getHeight()

    /* Returns the bitmap representation of this image */
    val bitmap: Bitmap?
        get() = image?.toBitmap()
}
