package com.caldatra.plugin.sdk.captures.fingerprint

/**
 * Disconnection is reported apart from capture, with the exception that caused it.
 */
interface FingerprintConnectionCallback {

    /**
     * Called when finger scan sensor was disconnected
     */
    fun onFingerprintSensorDisconnected(error: Exception)

}
