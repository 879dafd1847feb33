/*
 * Wraps one captured fingerprint frame as a CaptureResult, tagged with its finger index, rolled
 * flag and scan info.
 */
package com.caldatra.plugin.sdk.captures.fingerprint

import com.caldatra.plugin.sdk.CaptureResult
import com.caldatra.plugin.sdk.FingerIndex
import com.caldatra.plugin.sdk.RawImage
import java.util.Objects

class FingerprintImage(
    image: RawImage, val fingerIndex: FingerIndex,
    /**
     * If finger was captured by rolled
     */
    private val rolled: Boolean,
    val scanInfo: FingerprintImageScanInfo
) : CaptureResult() {

    val isRolled: Boolean?
        get() = rolled

    /**
     * Rejects a null image or finger index with NullPointerException, then stores the image in the
     * inherited field.
     */
    init {
        Objects.requireNonNull(image)
        Objects.requireNonNull(fingerIndex)
        this.image = image
    }
}
