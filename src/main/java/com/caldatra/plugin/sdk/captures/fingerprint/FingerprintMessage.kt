/*
 * Lists sensor prompts: start rolling, and finger count checks.
 */
package com.caldatra.plugin.sdk.captures.fingerprint

/**
 * Fingerprint sensor messages
 */
enum class FingerprintMessage {

    START_ROLLING,

    COUNT_TOO_MANY,

    COUNT_TOO_FEW,

    COUNT_NO_FINGERS,

    COUNT_OK

}
