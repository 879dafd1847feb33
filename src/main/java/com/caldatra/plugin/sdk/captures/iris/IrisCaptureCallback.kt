/*
 * Declares the events an iris capture reports: face validation, eye contour updates, results,
 * errors, and sensor progress for an image taken and a capture awaiting response.
 */
package com.caldatra.plugin.sdk.captures.iris

import android.graphics.PointF
import com.caldatra.plugin.sdk.CaptureCallback
import com.caldatra.plugin.sdk.RawImage
import com.caldatra.plugin.sdk.captures.face.FaceImage

interface IrisCaptureCallback : CaptureCallback {
    fun onFaceValidation(data: RawImage, passed: Boolean, qualityData: Map<String, Any>)
    fun updateEyeContours(qualityData: Map<String, Any>)
    /**
     * One overload delivers three iris images together; the next pairs one iris image with a face
     * image and the eye center point.
     */
    fun onResult(result: Triple<IrisImage, IrisImage, IrisImage>)
    fun onResult(irisImage: IrisImage, faceImage: FaceImage, faceFocusEyeCenter: PointF)
    fun onErrorResult(error: String)
    fun irisDidCaptureWaitingForResponse()
    fun irisSensorDidTakeImage()

    override fun onTimeout() {
        super.onTimeout()
    }
}
