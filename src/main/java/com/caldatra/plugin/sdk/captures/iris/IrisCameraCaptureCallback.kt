/*
 * Receives iris camera frames with string attributes, plus error text; onMessage only defers to
 * the inherited ImageSensor.CaptureCallback default.
 */
package com.caldatra.plugin.sdk.captures.iris

import com.caldatra.plugin.sdk.ImageSensor
import com.caldatra.plugin.sdk.RawImage

interface IrisCameraCaptureCallback : ImageSensor.CaptureCallback<RawImage> {
    override fun onCapture(data: RawImage, attributes: Map<String, String>)
    fun onErrorResult(error: String)

    override fun onMessage(message: String) {
        super.onMessage(message)
    }
}
