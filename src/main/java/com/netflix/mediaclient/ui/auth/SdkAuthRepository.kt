/*
 * Implements AuthRepository by passing login, signup, profile and guest-account calls to the
 * platform's GameUserManager, SdkConfigAgent and UserAgent. Suspending methods get GameUserManager
 * through waitForGameUserManager, which keeps it in a field, and turn its absence into
 * CommonStatus.INTERNAL_ERROR results. Non-suspending methods look agents up synchronously in the
 * platform's agent repository and fall back to fixed defaults when any link is missing. Login and
 * signup methods write SdkLastSignupFlowState.lastSignupFlowState, which fetchLastSignupFlowState
 * reads back. The client id is resolved once by reflection and cached, and login status is exposed
 * as one lazily built callback flow.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.reflection.MethodResolver
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.metrics.CollectorMetricFetcher as LocalizedLogoFetcher
import java.lang.reflect.Method
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SdkAuthRepository : AuthRepository {
  /**
   * Set by getCurrentClientId only after both reflective calls succeed; if they throw it stays
   * null, so the next call tries again.
   */
  private var cachedClientId: String? = null
  /**
   * Written by waitForGameUserManager; while it is null, each suspending method waits on the
   * platform again.
   */
  private var gameUserManager: GameUserManager? = null

  /**
   * A `Flow` that emits whether the user is logged in, created lazily on first use.
   */
  private val loggedInFlow: Flow<Boolean> by lazy {
    // The flow is built once and shared by every caller of loggedInsStatusFlow, but each
    // collection still runs the callbackFlow block and registers its own listener.
    createLoggedInFlow()
  }

  /**
   * Creates a flow based on the [GameUserManager]'s listener callback.
   *
   * The listener is unregistered again when the flow is closed.
   */
  private fun createLoggedInFlow(): Flow<Boolean> =
      callbackFlow {
        // Only LoggedIn maps to true; Loading and LoggedOut both map to false, so collectors
        // cannot tell a loading state from a logged-out one.
        val listener =
            GameUserManager.LoggedInStatusListener { loggedInStatus, _, _ ->
              val emitValue =
                  when (loggedInStatus) {
                    GameUserManager.LoggedInStatus.Loading -> {
                      Log.e(TAG, "Emitting `LoggedInStatus.Loading`")
                      false
                    }
                    GameUserManager.LoggedInStatus.LoggedIn -> {
                      Log.d(TAG, "Emitting `LoggedInStatus.LoggedIn`")
                      true
                    }
                    GameUserManager.LoggedInStatus.LoggedOut -> {
                      Log.d(TAG, "Emitting `LoggedInStatus.LoggedOut`")
                      false
                    }
                  }
              // trySend does not suspend inside the callback, and its result is ignored, so a
              // value the channel refuses is lost rather than blocking the listener's caller.
              trySend(emitValue)
            }
        // The listener exists before this wait but is registered only afterwards; if the wait
        // yields null nothing is registered and the flow emits nothing until it is closed.
        val gameUserManager = waitForGameUserManager()
        gameUserManager?.registerLoggedInStatusListener(listener)
        // awaitClose keeps the producer open until the collector cancels; the block then removes
        // the same listener instance that was registered.
        awaitClose {
          Log.d(TAG, "Closing flow, unregistering GameManager listener: ${gameUserManager != null}")
          gameUserManager?.unregisterLoggedInStatusListener(listener)
        }
      }

  /** Returns the [gameUserManager], waiting for it to be available if necessary. */
  private suspend fun waitForGameUserManager(): GameUserManager? {
    // Reading the field once into a local keeps the null check and the return on the same value.
    val localGameUserManager = gameUserManager
    if (localGameUserManager != null) {
      return localGameUserManager
    }

    // The result is stored even when null, so a later call waits on the platform again instead of
    // failing at once.
    gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
    if (gameUserManager == null) {
      Log.d(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
    }

    return gameUserManager
  }

  /**
   * The agent lookup is synchronous with no waiting; a missing platform, repository or agent
   * yields an error carrying NGP_PLATFORM_NOT_CREATED's value.
   */
  override suspend fun claimGuestAccount(
    guestPlayerId: String,
    userChoseGuestForTransfer: Boolean,
  ): NetflixResult<String> =
    NetflixPlatformProvider.netflixPlatformProperty
        ?.getAgentRepository()
        ?.getAgent(GameUserManager::class.java)
        ?.claimGuestAccount(
            guestPlayerId,
            userChoseGuestForTransfer,
        )
        ?: NetflixResult.withError(
            StatusCode.NGP_PLATFORM_NOT_CREATED.getValue(),
        )

  /**
   * Writes false under KEY_END_OF_TRIAL_ACCEPTED, the same key that isEndOfTrial reads.
   */
  override fun endOfTrialAccepted(context: Context) {
    PreferenceUtils.putBooleanPref(
        context,
        KEY_END_OF_TRIAL_ACCEPTED,
        false,
    )
  }

  /**
   * Any missing link in the chain, including a null transferType, falls back to GUEST_TO_MEMBER.
   */
  override fun fetchGuestTransferType(): TransferType =
    NetflixPlatformProvider.netflixPlatformProperty
        ?.getAgentRepository()
        ?.getAgent(SdkConfigAgent::class.java)
        ?.transferType
        ?: TransferType.GUEST_TO_MEMBER

  /**
   * Reads the shared state that login, logout and the signup methods write; it is null after
   * logout or after any signup step that clears it on success.
   */
  override fun fetchLastSignupFlowState(): SignupFlowState? = SdkLastSignupFlowState.lastSignupFlowState

  /**
   * Unlike fetchRegistrationConfig, this leaves the shared signup flow state untouched.
   */
  override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
    val gameManager =
      waitForGameUserManager()
        ?: return AuthRepository.FetchLoginConfigResult(CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null)
    val loginConfigResult = gameManager.getLoginConfig()
    return AuthRepository.FetchLoginConfigResult(
      loginConfigResult.status,
      loginConfigResult.gameTrialStatus,
      loginConfigResult.response,
    )
  }

  override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult {
    val gameManager =
      waitForGameUserManager()
        ?: return AuthRepository.FetchRegistrationConfigResult(
          CommonStatus.INTERNAL_ERROR,
          NGP_GameTrialStatus.NONE,
          null,
        )
    val registrationConfigResult = gameManager.getRegistrationConfig()
    // setSignupInit runs after the fetch whatever registrationConfigResult.status is, failures
    // included; only the missing-manager path returns before it.
    SdkLastSignupFlowState.setSignupInit()
    return AuthRepository.FetchRegistrationConfigResult(
      registrationConfigResult.status,
      registrationConfigResult.gameTrialStatus,
      registrationConfigResult.response,
    )
  }

  /**
   * Returns the client ID, resolving it through reflection on first use and caching it afterwards.
   */
  override suspend fun getCurrentClientId(context: Context): String {
    // A cached id is returned at once, without using the context.
    cachedClientId?.let {
      return it
    }
    // The application context is passed on instead of the caller's context, such as an Activity.
    val appContext = context.applicationContext

    // Each method is looked up by its id in MethodResolver's cache first and resolved only on a
    // miss; the result is cast to Method, so a null or a value of another type throws at the cast.
    val clientId =
      try {
        // The first method creates the client, the second one reads its id.
        val clientCreatorMethod =
          (MethodResolver.getCachedMethod(283848652)
            ?: MethodResolver.resolveMethod(
              (((Process.getThreadPriority(0) + 20) shr 6) + 49774).toChar(),
              (ViewConfiguration.getKeyRepeatDelay() shr 16) + 35,
              86 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
              587185737,
              false,
              "getMetric",
              arrayOf<Class<*>>(Context::class.java),
            )) as Method
        // Invoked with a null receiver, so the resolved method must be static and accept a single
        // Context.
        val clientCreator = clientCreatorMethod.invoke(null, appContext)

        // The second method takes no parameters and is invoked on the object returned by the
        // first; its return value is cast to String.
        val getClientIdMethod =
          (MethodResolver.getCachedMethod(-1291767723)
            ?: MethodResolver.resolveMethod(
              (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
              TextUtils.indexOf("", '0', 0, 0) + 50,
              178 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
              -2129288752,
              false,
              "CompositeMetrics",
              arrayOf<Class<*>>(),
            )) as Method
        getClientIdMethod.invoke(clientCreator) as String
      } catch (e: Throwable) {
        // Reflection wraps exceptions from the invoked method in InvocationTargetException;
        // rethrowing the cause surfaces the original exception, and a throwable without a cause is
        // rethrown as is.
        throw e.cause ?: e
      }
    // Reached only when both calls and the String cast succeed.
    cachedClientId = clientId
    return clientId
  }

  /**
   * Returns null both when the platform, repository or agent is missing and when the manager
   * itself has no guest data.
   */
  override fun getGuestAccountData(): GuestAccountData? =
    NetflixPlatformProvider.netflixPlatformProperty
        ?.getAgentRepository()
        ?.getAgent(GameUserManager::class.java)
        ?.getGuestAccountData()

  /**
   * Waits for UserAgent and returns null if it never arrives; otherwise the logo value comes from
   * the fetcher built on its GraphQL client.
   */
  override suspend fun getLocalizedNetflixGamesLogo(): String? {
    val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return null

    return LocalizedLogoFetcher(userAgent.getGraphQLClient()).fetchCollectorValue()
  }

  override suspend fun getProfilesList(): ProfilesResult {
    val gameManager = waitForGameUserManager()
    if (gameManager == null) {
      return ProfilesResult(CommonStatus.INTERNAL_ERROR, emptyList(), null)
    }

    // Status is OK whenever the manager exists, even when getAllProfiles returns null.
    val status = CommonStatus.OK
    // A null profile collection becomes an empty list, so callers never get null profiles.
    val profiles = gameManager.getAllProfiles()?.toList().orEmpty()
    val currentProfile = gameManager.currentProfile

    return ProfilesResult(status, profiles, currentProfile)
  }

  override fun getUserType(): UserType? =
    NetflixPlatformProvider.netflixPlatformProperty
        ?.getAgentRepository()
        ?.getAgent(GameUserManager::class.java)
        ?.userType

  /**
   * Defaults to true when the config agent cannot be reached.
   */
  override fun hasPlayedGame(): Boolean =
    NetflixPlatformProvider.netflixPlatformProperty
        ?.getAgentRepository()
        ?.getAgent(SdkConfigAgent::class.java)
        ?.hasPlayedGame()
        ?: true

  override fun isEndOfTrial(context: Context) = PreferenceUtils.getBooleanPref(context, KEY_END_OF_TRIAL_ACCEPTED)

  /**
   * Returns false both when UserAgent is unavailable and when its flag is false or null.
   */
  override suspend fun isProfileReadyToUse(): Boolean {
    val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
    return userAgent?.isProfileReadyToUse == true
  }

  /**
   * Returns a `Flow` that emits whether the user is logged in.
   */
  override fun loggedInsStatusFlow(): Flow<Boolean> = loggedInFlow

  override suspend fun login(loginParams: LoginParams): StatusWithFlowState {
    val gameManager =
      waitForGameUserManager() ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)

    val loginResult = gameManager.login(loginParams)
    // Unlike the signup methods, this stores the flow state whatever the status, so a failed login
    // can replace or clear the previous state.
    SdkLastSignupFlowState.lastSignupFlowState = loginResult.flowState
    return StatusWithFlowState(status = loginResult.status, flowState = loginResult.flowState)
  }

  override suspend fun logout() {
    // Without a manager this returns silently; the stored flow state is cleared only after
    // gameManager.logout returns.
    val gameManager = waitForGameUserManager() ?: return
    gameManager.logout()
    SdkLastSignupFlowState.lastSignupFlowState = null
  }

  override suspend fun refreshProfiles(): Status {
    // INTERNAL_ERROR is returned only when the manager is unavailable; otherwise the manager's own
    // status passes through.
    return waitForGameUserManager()?.refreshProfiles() ?: CommonStatus.INTERNAL_ERROR
  }

  override suspend fun selectProfile(
    profileGuid: String,
    pin: String,
  ): UserAgent.SelectProfileResult {
    val gameManager =
      waitForGameUserManager()
        ?: return UserAgent.SelectProfileResult(CommonStatus.INTERNAL_ERROR, null)

    val selectResult = gameManager.selectProfile(profileGuid, pin)
    // The returned profile is the manager's currentProfile read after the call, whatever
    // selectResult.status is.
    return UserAgent.SelectProfileResult(selectResult.status, gameManager.currentProfile)
  }

  /**
   * The account transfer is offered only to guest users that have [GuestAccountData].
   */
  override fun shouldShowAccountTransfer(): Boolean {
    // Both lookups run on every call, and the result is true only when the user is a guest and
    // guest data exists.
    val isGuestUser = UserType.Companion.isGuest(getUserType())
    val guestAccountDataIsNotNull = null != getGuestAccountData()
    return guestAccountDataIsNotNull && isGuestUser
  }

  override suspend fun signupAccountConfirm(
    flowKey: String,
    ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
  ): StatusWithFlowState {
    // The manager's result object is returned unchanged; only the missing-manager case builds a
    // new one.
    val signupAccountConfirmResult =
      waitForGameUserManager()?.signupAccountConfirm(flowKey, ngpSignupConfirmInputFields)
        ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)

    // reset
    if (signupAccountConfirmResult.status.isSucceeded()) {
      // Clearing only on success leaves the stored state in place after a failed confirm.
      SdkLastSignupFlowState.lastSignupFlowState = null
    }
    return signupAccountConfirmResult
  }

  override suspend fun signupCreateGuestAccount(): StatusWithFlowState {
    val signupCreateGuestResult =
      waitForGameUserManager()?.createGuestAccount()
        ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    // reset
    if (signupCreateGuestResult.status.isSucceeded()) {
      // As in signupAccountConfirm, a failed guest creation keeps the previous stored state.
      SdkLastSignupFlowState.lastSignupFlowState = null
    }
    return signupCreateGuestResult
  }

  override suspend fun signupGuest2RegisteredGuest(
    flowKey: String,
    inputFields: NGPSignupRegistrationInputFields,
  ): AuthRepository.FetchRegistrationSubmitResult {
    val signupGuest2RegisteredGuestResult =
      waitForGameUserManager()?.signupGuest2RegisteredGuest(flowKey, inputFields)
        ?: return AuthRepository.FetchRegistrationSubmitResult(CommonStatus.INTERNAL_ERROR, inputFields, null)
    if (signupGuest2RegisteredGuestResult.status.isSucceeded()) {
      // The new flow state is stored only on success; a failure keeps the previous one, although
      // the returned result still carries the new flowState.
      SdkLastSignupFlowState.lastSignupFlowState = signupGuest2RegisteredGuestResult.flowState
    }
    return AuthRepository.FetchRegistrationSubmitResult(
      signupGuest2RegisteredGuestResult.status,
      inputFields,
      signupGuest2RegisteredGuestResult.flowState,
    )
  }

  override suspend fun signupRegisteredGuest2Member(): StatusWithFlowState {
    val signupRegisteredGuest2MemberResult =
      waitForGameUserManager()?.signupRegisteredGuest2Member()
        ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    // reset
    if (signupRegisteredGuest2MemberResult.status.isSucceeded()) {
      // A successful conversion clears the stored state; a failure keeps it.
      SdkLastSignupFlowState.lastSignupFlowState = null
    }
    return signupRegisteredGuest2MemberResult
  }

  override suspend fun signupRegistrationSubmit(
    flowKey: String,
    inputFields: NGPSignupRegistrationInputFields,
  ): AuthRepository.FetchRegistrationSubmitResult {
    val signupRegistrationSubmitResult =
      waitForGameUserManager()?.signupRegistrationSubmit(flowKey, inputFields)
        ?: return AuthRepository.FetchRegistrationSubmitResult(CommonStatus.INTERNAL_ERROR, inputFields, null)
    if (signupRegistrationSubmitResult.status.isSucceeded()) {
      // Same rule as signupGuest2RegisteredGuest: the state is stored only on success, and the
      // caller's inputFields are echoed back in the result.
      SdkLastSignupFlowState.lastSignupFlowState = signupRegistrationSubmitResult.flowState
    }
    return AuthRepository.FetchRegistrationSubmitResult(
      signupRegistrationSubmitResult.status,
      inputFields,
      signupRegistrationSubmitResult.flowState,
    )
  }

  override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {
    val signupReturningAccountContinueResult =
      waitForGameUserManager()?.signupReturningAccountContinue(flowKey)
        ?: return StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    if (signupReturningAccountContinueResult.status.isSucceeded()) {
      // Stored only on success; the manager's result is returned as is.
      SdkLastSignupFlowState.lastSignupFlowState = signupReturningAccountContinueResult.flowState
    }
    return signupReturningAccountContinueResult
  }

  companion object {
    private const val TAG = "nf_SdkAuthRepository"
    /**
     * Preference key shared by endOfTrialAccepted and isEndOfTrial.
     */
    private const val KEY_END_OF_TRIAL_ACCEPTED = "nf_user_end_of_trial"
  }
}
