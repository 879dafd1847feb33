/*
 * Enumerates the ten fingers plus UNKNOWN, giving each finger a distinct power-of-two code so that
 * several fingers can be OR-ed into one integer mask, and fromCode turns a code back into a value.
 */
package com.caldatra.plugin.sdk

import android.content.Context

import java.io.Serializable

/**
 * Indexes of fingerprint types that can be captured.
 *
 *
 * Defines bit values so that a set of fingers can be represented as an integer bitmask.
 */
enum class FingerIndex(val code: Int) : Serializable {

    /**
     * Each finger owns one bit, so RIGHT_THUMB or LEFT_INDEX combine as 1 | 64 = 65, while UNKNOWN
     * is 0 and adds no bit to a mask.
     */
    UNKNOWN(0), RIGHT_THUMB(1), RIGHT_INDEX(2), RIGHT_MIDDLE(4), RIGHT_RING(8), RIGHT_LITTLE(16),
    LEFT_THUMB(32), LEFT_INDEX(64), LEFT_MIDDLE(128), LEFT_RING(256), LEFT_LITTLE(512);

    fun localizedName(context: Context): String {
        // UNKNOWN is the only value that falls to the else branch and gets the not-found string.
        return when (this) {
            RIGHT_THUMB -> context.getString(R.string.fingerprint_localized_name_right_thumb)
            RIGHT_INDEX -> context.getString(R.string.fingerprint_localized_name_right_index)
            RIGHT_MIDDLE -> context.getString(R.string.fingerprint_localized_name_right_middle)
            RIGHT_RING -> context.getString(R.string.fingerprint_localized_name_right_ring)
            RIGHT_LITTLE -> context.getString(R.string.fingerprint_localized_name_right_little)
            LEFT_THUMB -> context.getString(R.string.fingerprint_localized_name_left_thumb)
            LEFT_INDEX -> context.getString(R.string.fingerprint_localized_name_left_index)
            LEFT_MIDDLE -> context.getString(R.string.fingerprint_localized_name_left_middle)
            LEFT_RING -> context.getString(R.string.fingerprint_localized_name_left_ring)
            LEFT_LITTLE -> context.getString(R.string.fingerprint_localized_name_left_little)
            else -> context.getString(R.string.fingerprint_localized_name_not_found)
        }
    }

    companion object {
        fun fromCode(code: Int): FingerIndex? {
            // Matches whole codes only: 2 returns RIGHT_INDEX and 0 returns UNKNOWN, but a
            // combined mask such as 65, or any code not listed, returns null.
            for (position in FingerIndex.values()) {
                if (position.code == code) {
                    return position
                }
            }
            return null
        }
    }
}
