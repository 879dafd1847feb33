/*
 * Declares what a fingerprint sensor exposes: its serial number, a result pairing one combined
 * print with the separated per-finger prints, and a shared comparator for ordering FingerIndex
 * values.
 */
package com.caldatra.plugin.sdk

import com.caldatra.plugin.sdk.captures.fingerprint.FingerprintImage

import java.util.Comparator

interface FingerprintSensor {
    fun fetchSerialNumber(): String

    class Result(
        var combinedPrint: FingerprintImage,
        var separatedPrints: Array<FingerprintImage>,
    )

    /**
     * Codes up to RIGHT_LITTLE's keep ascending order among themselves, while codes above it come
     * out in descending order, since negating reverses them.
     */
    companion object {
        // Codes above RIGHT_LITTLE's are negated so that they sort ahead of the lower codes
        val fingerIndexComparator: Comparator<FingerIndex> =
            Comparator { lhs: FingerIndex, rhs: FingerIndex ->
                java.lang.Integer.compare(
                    if (lhs.code > FingerIndex.RIGHT_LITTLE.code) -lhs.code else lhs.code,
                    if (rhs.code > FingerIndex.RIGHT_LITTLE.code) -rhs.code else rhs.code,
                )
            }
    }
}
