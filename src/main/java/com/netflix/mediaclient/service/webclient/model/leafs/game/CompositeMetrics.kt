/*
 * Sealed result of a call. Success holds a status and trace id, plus optional tokens, token expiry
 * and a limit or access-denied error. Failure holds only a status and an optional trace id.
 * Because the class is sealed, a when over it needs only these two branches.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage

sealed class CompositeMetrics {

  data class Success(
    val status: Status,
    val traceId: String?,
    val renewedAccessToken: String? = null,
    val ngpToken: String? = null,
    val limitError: LimitError? = null,
    val deniedError: AccessDeniedError? = null,
    val ngpTokenExpiryEpochSeconds: Double? = null,
  ) : CompositeMetrics() {
    data class LimitError(val reason: String?, val localizedMessage: String?)

    data class AccessDeniedError(
      val action: String,
      val localizedMessage: String?,
      val moderationMessage: ModerationMessage?,
    )
  }

  data class Failure(
    val status: Status,
    val traceId: String? = null,
  ) : CompositeMetrics()
}
