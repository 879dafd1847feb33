/*
 * Lists the scan outcomes a FingerprintImage can carry: OK, rolling faults, or wet fingers.
 */
package com.caldatra.plugin.sdk.captures.fingerprint

/**
 * Image scanning info
 */
enum class FingerprintImageScanInfo {

    OK,

    ROLLING_SMEAR,

    ROLLING_SHIFTED_HORIZONTALLY,

    ROLLING_SHIFTED_VERTICALLY,

    ROLLING_SHIFTED_HORIZONTALLY_VERTICALLY,

    WET_FINGERS

}
