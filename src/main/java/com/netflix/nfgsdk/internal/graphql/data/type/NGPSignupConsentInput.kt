package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input NGPSignupConsentInput: whether the member checked the consent with this key.
 */
public data class NGPSignupConsentInput(
  public val consentKey: String,
  public val isChecked: Boolean,
)
