/*
 * Holds left, right and combined iris images; each stays null until assigned.
 */
package com.caldatra.plugin.sdk.captures.iris

import java.io.Serializable

class IrisCaptureResult : Serializable {

    var leftIrisImage: IrisImage? = null
    var rightIrisImage: IrisImage? = null
    var combinedImage: IrisImage? = null

}
