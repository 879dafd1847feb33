package com.caldatra.plugin.sdk

import android.content.Context

/**
 * Encapsulates all parameters required for fingerprint capture operations.
 *
 * Not all fields are used by every capture mode.
 *
 * @property context Android context for accessing resources and preferences
 * @property indexes List of finger indexes to capture (e.g., THUMB, INDEX, etc.).
 * @property roll Enables rolled finger capture mode.
 * @property stream Enables streaming mode for continuous frame capture.
 * @property timeout Maximum duration for capture operation in milliseconds.
 * @property soundEnabled Whether audio feedback is enabled during capture.
 * @property playSoundAction Action string used for sound playback.
 */
class FingerprintCaptureParameters(
    val context: Context,
    val indexes: List<FingerIndex>,
    val roll: Boolean,
    val stream: Boolean,
    val soundEnabled: Boolean,
    val playSoundAction: String,
    val timeout: Long
)
