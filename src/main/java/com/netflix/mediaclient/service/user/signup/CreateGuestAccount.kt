/*
 * Sends a guest-account signup mutation through the GraphQL client and turns the reply into a
 * success or failure result. The stored device id goes into the mutation, and user tokens are not
 * requested. Success needs three things: the returned mode's typename matches the
 * active-membership type name, the stored logged-in flag is false, and the account fields carry an
 * owner guid. Every exception is caught and mapped to a status, so the suspend function returns a
 * result instead of throwing.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.signup.GuestAccountAgent.CreateGuestAccountResult
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as CreateGuestAccountMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupMembershipActiveMode as GuestAccountCreated
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize

class CreateGuestAccount(var context: Context,
                         var client: GraphQlClient,
                         var deviceId: String) {

    suspend fun createGuestAccount(): CreateGuestAccountResult {
        try {
            Log.d(LOG_SOURCE, "making ngpSignupGuestAccount call")
            val response = client.mutate(
                    CreateGuestAccountMutation(ImageSize.SQUARE_320, deviceId), requestUserTokens = false)
            val state = response.data?.ngpSignupGuestAccount?.signupFlowState
            // Compares the mode's typename string with the active-membership type's name; a null
            // state or null mode makes this false.
            val isAccountCreated = state?.mode?.__typename ==
                    GuestAccountCreated.type().name

            val accountFields = response.data?.ngpSignupGuestAccount?.account?.accountFields
            val ownerGuid = accountFields?.ownerGuid
            Log.d(LOG_SOURCE, "making call response: %s", response)

            // If the logged-in preference is true, a server-reported creation still falls through
            // to the not-created failure below.
            if (isAccountCreated && !PreferenceUtils.getBoolean(context, "nf_user_status_loggedin")) {
                // Absent account fields or owner guid are reported as an incorrect sequence, and
                // the flow state is still handed back to the caller.
                if (accountFields == null || ownerGuid == null) {
                    Log.e(GuestAccountAgent.logTag, "NgpCreateGuestAccountRequest is missing data")
                    return CreateGuestAccountResult.Failure(CommonStatus.INCORRECT_SEQUENCE, state)
                }
                Log.d(LOG_SOURCE, "suceess, owenerGuid: ${ownerGuid}, accountFields: $accountFields")
                return CreateGuestAccountResult.Success.build(state, accountFields)
            }
            Log.d(LOG_SOURCE, "account is not created")

            // Reached when the mode does not match, the state is null or the user is already
            // marked logged in; the state, possibly null, is passed along.
            return CreateGuestAccountResult.Failure(CommonStatus.ACCOUNT_NOT_CREATED, state)
        } catch (e: Exception) {
            Log.e(LOG_SOURCE, "Exception ${e.localizedMessage}")
            // Apollo network exceptions become NETWORK_ERROR, and any other exception becomes the
            // guest-account failure code. No flow state exists here, so null is passed.
            val status = if (e is ApolloNetworkException) {
                StatusCode.NETWORK_ERROR
            } else {
                StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE
            }
            return CreateGuestAccountResult.Failure(NetflixStatus(status), null)
        }
    }

    companion object {
        const val LOG_SOURCE: String = "nf_guestaccount_create"
    }
}
