package com.caldatra.plugin.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        assertNull(FingerIndex.fromCode(FingerIndex.RIGHT_THUMB.code or FingerIndex.LEFT_THUMB.code))
    }
}
