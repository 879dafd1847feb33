package com.caldatra.plugin.sdk

/**
 * Condition that decides whether a captured image is accepted.
 */
interface CaptureAcceptanceCondition {

    /**
     * Returns true when the resources of this condition are ready. The default returns
     * true so implementations with no internal resources need not override.
     */
    fun isProvisioned(): Boolean = true

    /* Preparation actions that need to be performed before the work starts */
    fun prepareBeforeWork() {}

    /* Cleanup actions that need to be performed after the work finishes */
    fun finishAfterWork() {}

    /**
     * Evaluates the image against this condition.
     *
     * @param biometricImage an image suitable for biometric analysis
     * @param metadata arbitrary map with the side-channel metadata
     * @param callback for delivering the result
     */
    fun execute(biometricImage: RawImage, metadata: Map<String, @JvmSuppressWildcards Any>, callback: Callback)

    /**
     * General callback with the result of execution.
     */
    interface Callback {
        /**
         * Delivers whether the image passed the condition, together with the quality metadata.
         */
        fun onExecutionCompleted(
            biometricImage: RawImage,
            passed: Boolean,
            qualityData: Map<String, @JvmSuppressWildcards Any>
        )

    }

    /**
     * Map keys for the condition's status and quality score. Each value equals its constant's
     * name.
     */
    companion object {
        /** The Boolean status of acceptance condition. */
        val METADATA_STATUS = "METADATA_STATUS"
        /** The quality score of acceptance condition. */
        val METADATA_QUALITY_SCORE = "METADATA_QUALITY_SCORE"
    }
}
