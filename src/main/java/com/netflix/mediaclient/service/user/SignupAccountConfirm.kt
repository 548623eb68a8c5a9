/*
 * Runs the signup account confirmation step as a suspending workflow extension, passing flow key,
 * input fields and callback straight to execute.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

internal suspend fun SignupAccountConfirmWorkflow.signupAccountConfirm(
    flowKey: String,
    ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
    callback: UserAgent.NgpSignupStepCallback,
) {
    execute(flowKey, ngpSignupConfirmInputFields, callback)
}
