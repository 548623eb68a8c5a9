/*
 * Runs the account-confirmation step of signup. It first prepares the profile store, then sends an
 * AccountConfirmRequest on the IO dispatcher. The result becomes one call on the caller's
 * NgpSignupStepCallback. Success needs both a mapped AccountData and a successful fetchAccount,
 * and account listeners are notified before the success callback fires. The companion helpers only
 * log with the workflow's logTag and forward to the callback, so every callback runs inside the IO
 * context.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslRegistry
import com.netflix.mediaclient.service.user.flow.AccountConfirmRequest
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.game.SignupAccountMapper
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignupAccountConfirmWorkflow(userAgent: UserAgentImpl, msl: MslRegistry, logger: ClLogger) : BaseUserAgent(userAgent, msl, logger) {

    suspend fun confirmAccount(
            email: String,
            fields: NGPSignupAccountConfirmInputFields,
            callback: UserAgent.NgpSignupStepCallback
    ) {
        // A missing user id is only logged; the method continues either way.
        val profileId = userAgent.getSessionState().getProfileStore().getUserId()
        if (profileId == null) {
            Log.e(
                    "nf_useragent_signup",
                    "This should NOT happen, userID must exist in MSL registry $profileId"
            )
        }

        // When the session lacks guest tokens, the step is treated as a new account and a
        // placeholder user id is stored before the request. With guest tokens, the existing id is
        // kept.
        if (!UserType.GUEST.matches(userAgent.getSessionState().getGuestTokens())) {
            userAgent.getSessionState().getProfileStore().setUserId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                    "nf_useragent_signup",
                    "use existing guest tokens so this is not new account registration - SignupAccountConfirmWorkflow"
            )
        }

        // The request and every later step, callbacks included, run inside this IO context, so the
        // callback is invoked from an IO dispatcher thread.
        withContext(Dispatchers.IO) {
            val request = AccountConfirmRequest(
                    userAgent.getContext(),
                    userAgent.getConfiguration(),
                    email,
                    userAgent.getCurrentAppLanguage(),
                    fields
            )
            when (val output = request.collect()) {
                is AccountConfirmRequest.Result.Failure -> {
                    onAccountConfirmFailure(
                            this@SignupAccountConfirmWorkflow,
                            output.status,
                            output.signupFlowState,
                            callback
                    )
                    return@withContext
                }
                is AccountConfirmRequest.Result.Success -> {
                    // The new-account flag is cleared as soon as the server reports success,
                    // before the account data is checked. It therefore stays false even when the
                    // mapping below fails.
                    userAgent.getSessionState().setNewAccount(false)
                    val fragment = output.accountFragment
                    // A null fragment and a null result from the mapper both end as
                    // MISSING_ACCOUNT_DATA.
                    val account: AccountData? = fragment?.let { SignupAccountMapper.toAccountData(it) }
                    if (account == null) {
                        Log.d(
                                "nf_useragent_signup",
                                "missing account data signupFlowSate $output.signupFlowState"
                        )
                        onAccountConfirmFailure(
                                this@SignupAccountConfirmWorkflow,
                                CommonStatus.MISSING_ACCOUNT_DATA,
                                output.signupFlowState,
                                callback
                        )
                        return@withContext
                    }
                    // The status returned by fetchAccount decides the outcome. A successful
                    // confirm request can still end in onAccountConfirmFailure with that status.
                    val status = fetchAccount(account)
                    if (status.isSuccess()) {
                        Log.d("nf_useragent_signup", "$logTag accountConfirm in success!")
                        // Both notifiers hear of the account change before the caller's success
                        // callback, so listeners see the new account first.
                        AccountChangeNotifier.getInstance().onAccountChanged(accountInfo)
                        UserStateNotifier.getInstance().onAccountChanged(accountInfo)
                        onAccountConfirmSuccess(
                                this@SignupAccountConfirmWorkflow,
                                output.signupFlowState,
                                callback
                        )
                    } else {
                        Log.w(
                                "nf_useragent_signup",
                                "$logTag accountConfirm failed!"
                        )
                        onAccountConfirmFailure(
                                this@SignupAccountConfirmWorkflow,
                                status,
                                output.signupFlowState,
                                callback
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The workflow argument supplies only the log tag. The state must be non-null here, unlike
         * in the failure helper, which accepts null.
         */
        private fun onAccountConfirmSuccess(
                metrics: SignupAccountConfirmWorkflow,
                state: SignupFlowState,
                callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                    "nf_useragent_signup",
                    "${metrics.logTag} accountConfirmSuccessLogCLAndCallback"
            )
            callback.onSuccess(state)
        }

        /**
         * Serves request failures, missing account data and failed account fetches alike; the
         * status passed in is exactly what the callback receives.
         */
        private fun onAccountConfirmFailure(
                metrics: SignupAccountConfirmWorkflow,
                status: Status,
                state: SignupFlowState?,
                callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                    "nf_useragent_signup",
                    "${metrics.logTag} accountConfirmFailLogCLAndCallback $status"
            )
            callback.onFailure(status, state)
        }
    }
}
