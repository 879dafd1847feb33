/*
 * Extends CaptureResult with optional iris metadata and quality measures, all null until a caller
 * assigns them.
 */
package com.caldatra.plugin.sdk.captures.iris

import com.caldatra.plugin.sdk.CaptureResult

class IrisImage : CaptureResult() {

    /** Metadata parameters of iris capture  */
    var metadata: Map<String, String>? = null
    var irisQuality: Int? = null
    var irisSharpness: Int? = null
    var irisMinimumUsableArea: Int? = null
    var irisScleraContrast: Int? = null
    var irisPupilContrast: Int? = null

}
