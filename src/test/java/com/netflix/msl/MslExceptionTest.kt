/*
 * Checks MslException's context setters along a chain of causes, reading the private masterToken
 * field by reflection. A master token already set on a cause stays on that cause, and the outer
 * exception's own field stays null. The outer message is the error's text with the detail in
 * brackets. withMessageId refuses an id above 2^53.
 */
package com.netflix.msl

import com.netflix.msl.e.MessageHeader
import com.netflix.msl.f.MasterToken
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An MSL exception's context values are set once along its chain of MSL causes. */
@RunWith(RobolectricTestRunner::class)
class MslExceptionTest {
    /**
     * Reads the private field directly, so the test can see which exception in the chain holds the
     * token.
     */
    private fun masterTokenOf(e: MslException): Any? =
        MslException::class.java.getDeclaredField("masterToken").apply { isAccessible = true }.get(e)

    @Test
    fun aValueSetOnACauseIsNotReplaced() {
        val token = MasterToken()
        val cause = MslCryptoException(MslError.CRYPTO_ERROR).withMasterToken(token)
        val outer = MslMessageException(MslError.KEY_EXCHANGE_FAILED, "detail", cause)
        outer.withMasterToken(MasterToken()).withMessageHeader(MessageHeader())
        // The outer token is not stored, because a cause already holds one; the second MasterToken
        // is dropped.
        assertEquals(null, masterTokenOf(outer))
        assertSame(token, masterTokenOf(cause))
        assertEquals("Key exchange failed. [detail]", outer.message)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aMessageIdBeyondTwoToTheFiftyThirdIsRefused() {
        // 2^53 is 9007199254740992, so this id is one above the limit and must throw
        // IllegalArgumentException.
        MslEncodingException(MslError.CRYPTO_ERROR).withMessageId(9007199254740993L)
    }
}
