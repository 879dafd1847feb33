/*
 * Wraps a captured face frame as a CaptureResult, recording whether capture was forced and an
 * optional quality score.
 */
package com.caldatra.plugin.sdk.captures.face

import com.caldatra.plugin.sdk.CaptureResult
import com.caldatra.plugin.sdk.RawImage

/**
 * Face image.
 */
class FaceImage : CaptureResult {
    /**
     * If image capture was forced
     */
    val isForceCapture: Boolean
    /**
     * Stays null until a caller assigns it; the constructor never sets it.
     */
    var quality: Int? = null

    constructor(isForceCapture: Boolean, image: RawImage) {
        this.isForceCapture = isForceCapture
        this.image = image
    }
}
