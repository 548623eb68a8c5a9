/*
 * Builds a presence result holding either the presence or an Error made from the code.
 */
package com.netflix.games.social

import com.netflix.games.Error

object PresenceResults {
    @JvmStatic
    fun success(presence: PresenceInfo) = PresenceInfoResult(presence, null)

    @JvmStatic
    fun error(code: Int) = PresenceInfoResult(null, Error(code))
}
