/*
 * Pairs a privacy setting string with a scope enum, and equality and hashing cover both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class SocialPresenceUpdated(
    val setting: String,
    val scope: SocialPresentActionSheetStart,
) {
    override fun toString(): String =
        "NGPPlayerPrivacy_UpdatePrivacySettingInput(setting=$setting, scope=$scope)"
}
