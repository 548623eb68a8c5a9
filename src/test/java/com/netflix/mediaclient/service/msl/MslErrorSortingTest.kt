package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.msl.MslConstants.ResponseCode
import com.netflix.msl.msg.ErrorHeader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the MSL agent sorts an MSL peer's error header: by response code, and a refused device by FAIL with 6000. */
@RunWith(RobolectricTestRunner::class)
class MslErrorSortingTest {
    private fun sort(header: ErrorHeader?) = listOf(
        MslErrorUtils.isTransient(header),
        MslErrorUtils.isDeviceBlacklisted(header),
        MslErrorUtils.isEntityAuthError(header),
        MslErrorUtils.isUserAuthError(header),
    )

    private fun header(code: ResponseCode, internalCode: Int = 0) = ErrorHeader(code.errorCode, internalCode, "error", null)

    @Test
    fun eachResponseCodeFallsInOneCase() {
        assertEquals(listOf(true, false, false, false), sort(header(ResponseCode.TRANSIENT_FAILURE)))
        assertEquals(listOf(false, true, false, false), sort(header(ResponseCode.FAIL, MslErrorUtils.DEVICE_BLACKLISTED)))
        assertEquals(listOf(false, false, true, false), sort(header(ResponseCode.ENTITY_REAUTH)))
        assertEquals(listOf(false, false, false, true), sort(header(ResponseCode.USER_REAUTH)))
        // The blacklist code counts only with FAIL; another failure and no header fall in no case.
        assertEquals(listOf(true, false, false, false), sort(header(ResponseCode.TRANSIENT_FAILURE, MslErrorUtils.DEVICE_BLACKLISTED)))
        assertEquals(listOf(false, false, false, false), sort(header(ResponseCode.FAIL, 1)))
        assertEquals(listOf(false, false, false, false), sort(null))
    }
}
