/*
 * Confirms a new account over GraphQL and, on success, stores the returned account in the user
 * repository before telling the callback; on failure only the callback hears, with the status and
 * the flow state.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.SignupAccountConfirmRequest
import com.netflix.mediaclient.service.user.signup.SignupAccountConfirmRequest.SignupAccountConfirmResult
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

/**
 * The last sign-up step: confirms the new account; when the backend answers with the account,
 * the user agent is signed in with it.
 */
class AccountConfirmFlow(private val userAgent: UserAgentImpl, mslAgent: MslAgent, logger: ClLogger) {
    suspend fun confirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields, callback: UserAgent.NgpSignupStepCallback) {
        val request = SignupAccountConfirmRequest(
            userAgent.context,
            userAgent.getGraphQLClient(),
            flowKey,
            userAgent.currentAppLanguage,
            fields,
        )
        when (val result = request.execute()) {
            is SignupAccountConfirmResult.Success -> {
                // The account fields may be absent: then the repository is left as it was, but
                // success is still reported.
                result.accountFields?.let { userAgent.userRepository.updateAccount(AccountHelper.toAccountData(it)) }
                // A success with a null flow state throws NullPointerException here, after the
                // account update.
                callback.onSignupStepSuccess(result.signupFlowState!!)
            }

            is SignupAccountConfirmResult.Failure -> callback.onSignupStepFail(result.status, result.signupFlowState)
        }
    }
}
