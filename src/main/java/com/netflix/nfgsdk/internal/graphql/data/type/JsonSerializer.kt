/*
 * Declares a fixed set of Apollo CompiledArgumentDefinition values and one ObjectType named
 * "Mutation", all held in the companion object. Each definition carries only a GraphQL argument
 * name. Nothing is built until the companion is first touched. At that point every property
 * initializes in declaration order, and each value stays the same instance for the life of the
 * class. Many definitions share a name ("input" alone appears more than twenty times), so callers
 * pick one by the field or function they read, not by name. Access comes three ways: static
 * @JvmField fields, explicit get functions, and short alias functions that return an existing
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The class has no instance members of its own. Everything is reached through the companion, so
 * callers have no reason to construct JsonSerializer.
 */
class JsonSerializer {
  /**
   * Kotlin runs every property initializer here once, top to bottom, on first access to the
   * companion. Because of that, each getter and alias below returns the same object on every call.
   */
  public companion object {
    @JvmField val handleArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("handle").build()

    @JvmField val registerArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("register").build()

    @JvmField val revokeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("revoke").build()

    /**
     * dataArgument, dataArgument2 and dataArgument3 are three separate instances that all carry
     * the name "data". Code comparing by reference will not treat them as interchangeable.
     */
    @JvmField val dataArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("data").build()

    @JvmField val dataArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("data").build()

    @JvmField val dataArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("data").build()

    /**
     * This is the first of many "input" definitions. updatePrivacySettingArgument() near the end
     * of the companion returns this exact instance.
     */
    @JvmField val inputArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val contextInputArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("contextInput").build()

    @JvmField val preferredLanguageArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("preferredLanguage").build()

    /**
     * addPlayerBlockArgument() returns this instance.
     */
    @JvmField val inputArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * The annotation on its own line has the same effect as the inline form used elsewhere.
     * inputArgument3 has no get function, so Java reaches it only as a static field.
     */
    @JvmField
    val inputArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * acknowledgeEnforcementArgument() returns this instance.
     */
    @JvmField val inputArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * removePlayerBlockInput() returns this instance.
     */
    @JvmField val inputArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * acknowledgeFriendInput() returns this instance.
     */
    @JvmField val inputArgument6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Like inputArgument3, this one has no get function and is exposed only as a field.
     */
    @JvmField
    val inputArgument9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val credentialsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("credentials").build()

    @JvmField val recaptchaResultArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("recaptchaResult").build()

    /**
     * signupGuestAccountArgument() returns this instance. The four "options" definitions here and
     * registeredGuestToCurrentMemberArgument further down are all separate objects.
     */
    @JvmField val optionsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("options").build()

    /**
     * flowKeyArgument through flowKeyArgument5, plus the two ngpSignup flow keys below, make seven
     * distinct instances that share the name "flowKey".
     */
    @JvmField val flowKeyArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()

    /**
     * There are three "fields" definitions here and a fourth under
     * ngpSignupRegistrationSubmitFields. Each is its own instance.
     */
    @JvmField val fieldsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("fields").build()

    /**
     * "isTrialOnly" is built here, again as isTrialOnlyArgument2, and twice more among the
     * ngpSignup fields below.
     */
    @JvmField val isTrialOnlyArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("isTrialOnly").build()

    @JvmField val optionsArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("options").build()

    @JvmField val flowKeyArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()

    @JvmField val fieldsArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("fields").build()

    @JvmField val flowKeyArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()

    @JvmField val fieldsArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("fields").build()

    @JvmField val flowKeyArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()

    @JvmField val isTrialOnlyArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("isTrialOnly").build()

    @JvmField val flowKeyArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()

    @JvmField val optionsArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("options").build()

    @JvmField val optionsArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("options").build()

    @JvmField val ngpPlayTokenArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ngpPlayToken").build()

    @JvmField val gamerAccessTokenArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("gamerAccessToken").build()

    /**
     * gameplaySessionIdArgument, gameplaySessionIdArgument2 and ngpProfileSwitchGameplaySessionId
     * are three separate "gameplaySessionId" instances.
     */
    @JvmField val gameplaySessionIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("gameplaySessionId").build()

    @JvmField val payloadArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("payload").build()

    @JvmField val targetProfileGuidArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("targetProfileGuid").build()

    @JvmField val profileAccessPinArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("profileAccessPin").build()

    @JvmField val gameplaySessionIdArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("gameplaySessionId").build()

    /**
     * "ssoToken" appears three times: twice here and once as ssoLoginSsoTokenArgument.
     */
    @JvmField val ssoTokenArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ssoToken").build()

    @JvmField val ssoTokenArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ssoToken").build()

    @JvmField val scopeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("scope").build()

    /**
     * grantType, authorizationCode and state each have a second, separate copy under the
     * oAuth2Login fields further down.
     */
    @JvmField val grantTypeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("grantType").build()

    @JvmField val authorizationCodeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("authorizationCode").build()

    @JvmField val stateArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("state").build()

    @JvmField val mslMasterTokenB64Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("mslMasterTokenB64").build()

    @JvmField val requestArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("request").build()

    @JvmField val inputArgument14: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument15: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val prefetchArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("prefetch").build()

    @JvmField val inputArgument16: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    @JvmField val inputArgument17: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * This is the only ObjectType built here. It has no interfaces. getMutationType(), the type
     * property, type(), compiledType(), rootType() and MutationType.type() all return this one
     * instance.
     */
    @JvmField val mutationType: ObjectType = ObjectType.Builder("Mutation").build()

    public fun getHandleArgument(): CompiledArgumentDefinition = JsonSerializer.handleArgument

    public fun getRegisterArgument(): CompiledArgumentDefinition = JsonSerializer.registerArgument

    public fun getRevokeArgument(): CompiledArgumentDefinition = JsonSerializer.revokeArgument

    public fun getDataArgument(): CompiledArgumentDefinition = JsonSerializer.dataArgument

    public fun getDataArgument2(): CompiledArgumentDefinition = JsonSerializer.dataArgument2

    public fun getDataArgument3(): CompiledArgumentDefinition = JsonSerializer.dataArgument3

    public fun getInputArgument(): CompiledArgumentDefinition = JsonSerializer.inputArgument

    public fun getContextInputArgument(): CompiledArgumentDefinition = JsonSerializer.contextInputArgument

    public fun getPreferredLanguageArgument(): CompiledArgumentDefinition = JsonSerializer.preferredLanguageArgument

    public fun getInputArgument2(): CompiledArgumentDefinition = JsonSerializer.inputArgument2

    public fun getInputArgument4(): CompiledArgumentDefinition = JsonSerializer.inputArgument4

    public fun getInputArgument5(): CompiledArgumentDefinition = JsonSerializer.inputArgument5

    public fun getInputArgument6(): CompiledArgumentDefinition = JsonSerializer.inputArgument6

    public fun getInputArgument7(): CompiledArgumentDefinition = JsonSerializer.inputArgument7

    public fun getInputArgument8(): CompiledArgumentDefinition = JsonSerializer.inputArgument8

    public fun getInputArgument10(): CompiledArgumentDefinition = JsonSerializer.inputArgument10

    public fun getInputArgument11(): CompiledArgumentDefinition = JsonSerializer.inputArgument11

    public fun getInputArgument12(): CompiledArgumentDefinition = JsonSerializer.inputArgument12

    public fun getInputArgument13(): CompiledArgumentDefinition = JsonSerializer.inputArgument13

    public fun getCredentialsArgument(): CompiledArgumentDefinition = JsonSerializer.credentialsArgument

    public fun getRecaptchaResultArgument(): CompiledArgumentDefinition = JsonSerializer.recaptchaResultArgument

    public fun getOptionsArgument(): CompiledArgumentDefinition = JsonSerializer.optionsArgument

    public fun getFlowKeyArgument(): CompiledArgumentDefinition = JsonSerializer.flowKeyArgument

    public fun getFieldsArgument(): CompiledArgumentDefinition = JsonSerializer.fieldsArgument

    public fun getIsTrialOnlyArgument(): CompiledArgumentDefinition = JsonSerializer.isTrialOnlyArgument

    public fun getOptionsArgument2(): CompiledArgumentDefinition = JsonSerializer.optionsArgument2

    public fun getFlowKeyArgument2(): CompiledArgumentDefinition = JsonSerializer.flowKeyArgument2

    public fun getFieldsArgument2(): CompiledArgumentDefinition = JsonSerializer.fieldsArgument2

    public fun getFlowKeyArgument3(): CompiledArgumentDefinition = JsonSerializer.flowKeyArgument3

    public fun getFieldsArgument3(): CompiledArgumentDefinition = JsonSerializer.fieldsArgument3

    public fun getFlowKeyArgument4(): CompiledArgumentDefinition = JsonSerializer.flowKeyArgument4

    public fun getIsTrialOnlyArgument2(): CompiledArgumentDefinition = JsonSerializer.isTrialOnlyArgument2

    public fun getFlowKeyArgument5(): CompiledArgumentDefinition = JsonSerializer.flowKeyArgument5

    public fun getOptionsArgument3(): CompiledArgumentDefinition = JsonSerializer.optionsArgument3

    public fun getOptionsArgument4(): CompiledArgumentDefinition = JsonSerializer.optionsArgument4

    public fun getNgpPlayTokenArgument(): CompiledArgumentDefinition = JsonSerializer.ngpPlayTokenArgument

    public fun getGamerAccessTokenArgument(): CompiledArgumentDefinition = JsonSerializer.gamerAccessTokenArgument

    public fun getGameplaySessionIdArgument(): CompiledArgumentDefinition = JsonSerializer.gameplaySessionIdArgument

    public fun getPayloadArgument(): CompiledArgumentDefinition = JsonSerializer.payloadArgument

    public fun getTargetProfileGuidArgument(): CompiledArgumentDefinition = JsonSerializer.targetProfileGuidArgument

    public fun getProfileAccessPinArgument(): CompiledArgumentDefinition = JsonSerializer.profileAccessPinArgument

    public fun getGameplaySessionIdArgument2(): CompiledArgumentDefinition = JsonSerializer.gameplaySessionIdArgument2

    public fun getSsoTokenArgument(): CompiledArgumentDefinition = JsonSerializer.ssoTokenArgument

    public fun getSsoTokenArgument2(): CompiledArgumentDefinition = JsonSerializer.ssoTokenArgument2

    public fun getScopeArgument(): CompiledArgumentDefinition = JsonSerializer.scopeArgument

    public fun getGrantTypeArgument(): CompiledArgumentDefinition = JsonSerializer.grantTypeArgument

    public fun getAuthorizationCodeArgument(): CompiledArgumentDefinition =
        JsonSerializer.authorizationCodeArgument

    public fun getStateArgument(): CompiledArgumentDefinition = JsonSerializer.stateArgument

    public fun getMslMasterTokenB64Argument(): CompiledArgumentDefinition =
        JsonSerializer.mslMasterTokenB64Argument

    public fun getRequestArgument(): CompiledArgumentDefinition = JsonSerializer.requestArgument

    public fun getInputArgument14(): CompiledArgumentDefinition = JsonSerializer.inputArgument14

    public fun getInputArgument15(): CompiledArgumentDefinition = JsonSerializer.inputArgument15

    public fun getPrefetchArgument(): CompiledArgumentDefinition = JsonSerializer.prefetchArgument

    public fun getInputArgument16(): CompiledArgumentDefinition = JsonSerializer.inputArgument16

    public fun getInputArgument17(): CompiledArgumentDefinition = JsonSerializer.inputArgument17

    /**
     * This is the only place the mutation type is wrapped in a get-prefixed function. The members
     * that follow are further aliases for it.
     */
    public fun getMutationType(): ObjectType = JsonSerializer.mutationType
      /**
       * A property and a function may share the name type because Kotlin keeps them in separate
       * namespaces. Java sees this one as getType() and the next as type().
       */
      val type get() = mutationType
    fun type() = mutationType
    fun compiledType() = mutationType
    fun rootType() = mutationType
    /**
     * This is the only definition carrying the "statsArray" name.
     */
    @JvmField val statsArrayArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("statsArray").build()
    /**
     * These four friendship and social fields are fresh "input" instances. They are distinct from
     * inputArgument through inputArgument17 even though the name is identical.
     */
    @JvmField val ngpSocialAcknowledgeInvitationInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    /**
     * The leading double underscore is part of the identifier as written. Kotlin gives it no
     * special meaning.
     */
    @JvmField val __ngpFriendship_acceptInvitation_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    @JvmField val __ngpFriendship_rejectInvitation_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    @JvmField val ngpFriendshipRemoveFriendInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    /**
     * The three ngpSignupRegistrationSubmit fields each build a new instance rather than reusing
     * the earlier fieldsArgument, flowKeyArgument or isTrialOnlyArgument.
     */
    @JvmField val ngpSignupRegistrationSubmitFields: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("fields").build()
    @JvmField val ngpSignupRegistrationSubmitFlowKey: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()
    @JvmField val ngpSignupRegistrationSubmitIsTrialOnly: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("isTrialOnly").build()
    @JvmField val ngpSignupReturningAccountContinueFlowKey: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("flowKey").build()
    /**
     * The property name ends in Flag, but the argument name it carries is "isTrialOnly".
     */
    @JvmField val ngpSignupReturningAccountContinueFlag: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("isTrialOnly").build()
    /**
     * The save-slot, delete-slot and generateLink fields are further independent "input"
     * instances.
     */
    @JvmField val ngpProgressSaveSlotInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    @JvmField val ngpProgressDeleteSlotInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    @JvmField val generateLinkArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    /**
     * These three repeat names already built above (authorizationCode, grantType, state) as new
     * objects.
     */
    @JvmField val oAuth2LoginAuthorizationCode: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("authorizationCode").build()
    @JvmField val oAuth2LoginGrantType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("grantType").build()
    @JvmField val oAuth2LoginState: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("state").build()
    @JvmField val ssoLoginSsoTokenArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ssoToken").build()
    /**
     * This is the only definition with the "appData" name.
     */
    @JvmField val __allocateSyntheticTests_appData: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("appData").build()
    /**
     * It carries the name "options", not a name derived from the property.
     */
    @JvmField val registeredGuestToCurrentMemberArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("options").build()
    /**
     * It carries the name "request", the same as requestArgument but as a separate instance.
     */
    @JvmField val submitGameModerationRequestInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("request").build()
    /**
     * The three ngpProfileSwitch fields match the gameplaySessionId, profileAccessPin and
     * targetProfileGuid names used earlier, each as a new object.
     */
    @JvmField val ngpProfileSwitchGameplaySessionId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("gameplaySessionId").build()
    @JvmField val ngpProfileSwitchProfileAccessPin: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("profileAccessPin").build()
    @JvmField val ngpProfileSwitchProfileGuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("targetProfileGuid").build()
    /**
     * This is the second "prefetch" instance, separate from prefetchArgument.
     */
    @JvmField val ngpPlayerSuggestHandlePrefetchArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("prefetch").build()
    @JvmField val revokePushConsentInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    @JvmField val ngpAchievementUnlockInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
    /**
     * The alias functions from here down return earlier fields directly. A caller using them gets
     * the very instance the matching getter returns, for example addPlayerBlockArgument() returns
     * the same object as getInputArgument2().
     */
    fun addPlayerBlockArgument() = inputArgument2
    fun acknowledgeEnforcementArgument() = inputArgument4
    fun updatePrivacySettingArgument() = inputArgument
    fun savePreferredLanguageArgument() = preferredLanguageArgument
    fun signupGuestAccountArgument() = optionsArgument
    fun removePlayerBlockInput() = inputArgument5
    val mslMasterTokenCborArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("mslMasterTokenCbor").build()
    fun mslMasterTokenCbor() = mslMasterTokenCborArgument
    fun acknowledgeFriendInput() = inputArgument6
  }
  /**
   * The nested object reaches the companion's mutationType without qualification. Its first call
   * forces companion initialization if that has not already happened, which builds every
   * definition above.
   */
  object MutationType { fun type() = mutationType }
}
