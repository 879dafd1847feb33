package com.caldatra.plugin.sdk.captures.fingerprint

/**
 * Streaming frames and the final success share one shape: a combined image plus one image per
 * finger.
 */
interface FingerprintCaptureCallback {
    /**
     * Called on successfull fingers capturing
     *
     * @param combinedImage          Combined image of the captured fingers
     * @param separatedFingerprints  Separated image of each finger
     */
    fun onFingerprintCaptureSuccess(combinedImage: FingerprintImage, separatedFingerprints: Array<FingerprintImage>)

    /**
     * Called on failed fingers capturing
     */
    fun onFingerprintCaptureDidFailure(error: Exception)

    /**
     * Called on new fingerprint view data has arrived
     */
    fun onFingerprintStreamAvailable(combinedImage: FingerprintImage, separatedFingerprints: Array<FingerprintImage>)

    /**
     * Called on sensor message
     */
    fun onFingerprintSensorMessage(message: FingerprintMessage)
}
