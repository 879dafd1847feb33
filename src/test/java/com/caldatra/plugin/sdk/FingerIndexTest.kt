/*
 * Checks FingerIndex in three ways: localised names come from string resources, fromCode accepts
 * only single-finger codes, and FingerprintSensor's comparator orders the ten fingers from left
 * little to right little.
 */
package com.caldatra.plugin.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class FingerIndexTest {

    @Test
    fun localizedNameReadsTheStringResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Right thumb", FingerIndex.RIGHT_THUMB.localizedName(context))
        assertEquals("Left little", FingerIndex.LEFT_LITTLE.localizedName(context))
        assertEquals("Unknown finger", FingerIndex.UNKNOWN.localizedName(context))
    }

    @Test
    fun fromCodeMatchesSingleCodesOnly() {
        assertEquals(FingerIndex.LEFT_INDEX, FingerIndex.fromCode(64))
        // Two codes combined with a bitwise or match no single finger, so fromCode is expected to
        // return null.
        assertNull(FingerIndex.fromCode(FingerIndex.RIGHT_THUMB.code or FingerIndex.LEFT_THUMB.code))
    }

    @Test
    fun sensorOrdersFingersFromLeftLittleToRightLittle() {
        val fingers = FingerIndex.values().filter { it != FingerIndex.UNKNOWN }
        // UNKNOWN is left out. The fixed seed 7 makes the shuffle repeatable, and sorting from
        // shuffled input shows that the result comes from the comparator, not from the declaration
        // order.
        val sorted = fingers.shuffled(Random(7)).sortedWith(FingerprintSensor.fingerIndexComparator)
        assertEquals(
            listOf(
                FingerIndex.LEFT_LITTLE, FingerIndex.LEFT_RING, FingerIndex.LEFT_MIDDLE, FingerIndex.LEFT_INDEX,
                FingerIndex.LEFT_THUMB, FingerIndex.RIGHT_THUMB, FingerIndex.RIGHT_INDEX, FingerIndex.RIGHT_MIDDLE,
                FingerIndex.RIGHT_RING, FingerIndex.RIGHT_LITTLE,
            ),
            sorted
        )
    }
}
