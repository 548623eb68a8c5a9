/*
 * Backs the in-game menu and settings screen. It turns UI clicks into one-shot navigation events
 * and loads profiles, about-game details, achievement counts, social state, user type, the games
 * logo and account-upgrade config. Repository calls run on ioDispatcher. LiveData results are then
 * set on mainDispatcher, while StateFlows are written directly from the background coroutine.
 * setCurrentProfile is the hub: fetchProfilesList leads to handleProfilesListResponse and then
 * setCurrentProfile, whose feature-gated fetches onNetworkChange repeats when connectivity
 * returns. currentProfileState drives the invite and friend counts through flatMapLatest.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.AchievementUtil.Helper as AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.menu2.MenuUiEvent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The dispatchers are constructor parameters with IO and Main defaults, so every launch and
 * withContext below runs on whatever is passed in.
 */
class MenuSettingsViewModel(
    internal val menuRepository: MenuRepository,
    private val authRepository: AuthRepository,
    private val achievementsRepo: AchievementsRepo,
    internal val socialRepo: SocialRepo,
    application: Application,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidViewModel(application) {

    companion object Companion : com.netflix.mediaclient.LogTag("MenuSettingsViewModel")

    /**
     * Reads the logo URL that fetchGameLogo last persisted under the same key, falling back to the
     * default when nothing is stored. orEmpty guards against a null return, so _gamesLogo always
     * starts with a non-null value.
     */
    private val gameLogoUrl: String = PreferenceUtils.getStringPref(application, "netflixGameLogoUrlForDiscoveryMenu", "").orEmpty()
    /**
     * Every navigation request in this class goes through this field via postValue, so callers on
     * any thread can trigger it.
     */
    private val _navigateTo = SingleLiveEvent<Event>()
    /**
     * Mirrors _currentProfile. setCurrentProfile writes both so the plain currentProfile getter
     * and the flow never disagree.
     */
    private var currentUserProfile: UserProfile? = null
    private val _currentProfile = MutableStateFlow<UserProfile?>(null)
    /**
     * Both this field and _socialFeatureFlags are read once at construction, and only fetchSocials
     * refreshes them afterwards.
     */
    private var socialFeatureFlags: SocialFeatureFlags = SocialConfig.getFeatureFlags()
    private val _socialFeatureFlags = MutableStateFlow(SocialConfig.getFeatureFlags())
    private val _profiles = MutableLiveData<List<UserProfile>>()
    internal val _aboutGame = MutableLiveData<MenuAboutGame>()
    internal val _achievementCount =  MutableLiveData<AchievementCount>()
    /**
     * Starts true and is cleared only by handleProfilesListResponse or setLoadingForCompose. A
     * later profile refresh does not set it back to true.
     */
    private val _isLoading = MutableStateFlow(true)
    private val _hasNetwork = MutableStateFlow(true)
    /**
     * Stays null until fetchOnlineVisibilitySetting runs. It is also null whenever the setting
     * maps to no wrapper.
     */
    private val _onlineVisibilitySettingState = MutableStateFlow<OnlineVisibilitySettingWrapper?>(null)
    private val _gamesLogo = MutableStateFlow(gameLogoUrl)
    internal val _accountUpgradeConfig = MutableLiveData<NgpAccountUpgradeMutation.Data>()
    private val _userType = MutableStateFlow<UserType?>(null)

    /**
     * Only the ESN lookup in fetchAboutGameInfo installs this handler. The other launches in this
     * class run without it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> } // put into coroutine context to handle safely unexpected exceptions
    /**
     * Exposes handleUiEvent as the single entry point for UI events.
     */
    val uiEventHandler = UiEventHandler { handleUiEvent(it) }

    val navigateTo: SingleLiveEvent<Event> get() = _navigateTo
    val aboutGame: LiveData<MenuAboutGame> get() = _aboutGame
    val achievementCount: LiveData<AchievementCount> get() = _achievementCount
    val profiles: LiveData<List<UserProfile>> get() = _profiles
    val currentProfileState: StateFlow<UserProfile?> = _currentProfile.asStateFlow()
    val socialFeatureFlagsState: StateFlow<SocialFeatureFlags> = _socialFeatureFlags.asStateFlow()
    val isLoading: StateFlow<Boolean> get() = _isLoading
    val hasNetwork: StateFlow<Boolean> get() = _hasNetwork
    val onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>
        get() = _onlineVisibilitySettingState.asStateFlow()
    /**
     * Created on first access. flatMapLatest cancels the previous profile's invite flow whenever
     * currentProfileState changes, including to null. WhileSubscribed(5_000) keeps the upstream
     * alive for five seconds after the last collector leaves, and readers see 0 until the first
     * count arrives.
     */
    val invitesCount: StateFlow<Int> by lazy {
        currentProfileState.flatMapLatest { profile ->
            socialRepo.invitesCount(profile)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = 0
        )
    }
    /**
     * Same pattern as invitesCount, using the friends-availability flow from socialRepo.
     */
    val availableFriendsCount: StateFlow<Int> by lazy {
        currentProfileState.flatMapLatest { profile ->
            socialRepo.availableFriendsCount(profile)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = 0
        )
    }
    val gamesLogo: StateFlow<String> = _gamesLogo.asStateFlow()
    val accountUpgradeConfig: LiveData<NgpAccountUpgradeMutation.Data> get() = _accountUpgradeConfig

    /**
     * A cold flow: each collection queries the repository again on ioDispatcher and emits once. A
     * blank result such as "  " is emitted as null.
     */
    val helpUrl: Flow<String?> get() = flow {
        val helpUrl = withContext(ioDispatcher) {
            menuRepository.getHelpUrl(getApplication()).takeIf { it.isNotBlank() }
        }
        emit(helpUrl)
    }

    val userType: StateFlow<UserType?> get() = _userType.asStateFlow()

    /**
     * Maps each UI event to a navigation event. Back-to-game and navigation-back both close the
     * menu, while retry and close-dialog events are accepted but do nothing here.
     */
    private fun handleUiEvent(event: UiEvent) {
        when(event) {
            is MenuUiEvent.MenuItemAchievementsClicked -> onAchievements()
            is MenuUiEvent.MenuItemFriendsClicked -> openFriends()
            is MenuUiEvent.OpenAccountSettings -> openAccountSetting()
            is MenuUiEvent.OpenBlockedPlayers -> openBlockedPlayers()
            is MenuUiEvent.OpenCommunityGuidelines -> openCommunityGuidelines()
            is MenuUiEvent.OpenGameHandle -> openGameHandle()
            is MenuUiEvent.OpenHelp -> openHelp()
            is MenuUiEvent.OpenOnlineVisibility -> openOnlineVisibility()
            is MenuUiEvent.OpenProfileSelector -> openProfileSelector()
            is MenuUiEvent.SignOut -> openSignOut()
            is MenuUiEvent.OpenLicense -> openLicenseScreen()
            is BaseUiEvent.BackToGame -> _navigateTo.postValue(Event.Close)
            is BaseUiEvent.NavigationBack -> _navigateTo.postValue(Event.Close)
            is BaseUiEvent.RetryConnectivity -> {}
            is BaseUiEvent.CloseErrorDialog -> {}
        }
    }

    /**
     * Only ONLY_YOU and ONLY_FRIENDS produce a wrapper. Any other value, including null, yields
     * null. The friends variant carries the current game title from the repository.
     */
    private suspend fun mapOnlineVisibilitySetting(setting: OnlineVisibilitySetting?): OnlineVisibilitySettingWrapper? {
        return when (setting) {
            OnlineVisibilitySetting.ONLY_YOU -> OnlineVisibilitySettingWrapper.OnlyYou
            OnlineVisibilitySetting.ONLY_FRIENDS -> OnlineVisibilitySettingWrapper.OnlyFriends(menuRepository.getCurrentGameTitle())
            else -> null
        }
    }

    val currentProfile: UserProfile? get() = currentUserProfile

    /**
     * tryEmit on a MutableStateFlow always succeeds, so this is a plain synchronous write.
     */
    fun setLoadingForCompose(isLoading: Boolean) {
        _isLoading.tryEmit(isLoading)
    }

    fun onAchievements() {
        _navigateTo.postValue(Event.OpenAchievements)
    }

    /**
     * Posts the same Close event as the back-to-game and navigation-back UI events.
     */
    fun onContinueToPlay() {
        _navigateTo.postValue(Event.Close)
    }

    fun openProfileSelector() {
        _navigateTo.postValue(Event.OpenProfileSelector)
    }

    fun openFriends() {
        _navigateTo.postValue(Event.OpenFriends)
    }

    fun openBlockedPlayers() {
        _navigateTo.postValue(Event.OpenBlockedPlayers)
    }

    fun openAccountSetting() {
        _navigateTo.postValue(Event.OpenAccountSetting)
    }

    fun openGameHandle() {
        _navigateTo.postValue(Event.OpenGameHandle)
    }

    fun openCommunityGuidelines() {
        _navigateTo.postValue(Event.OpenCommunityGuidelines)
    }

    fun openHelp() {
        _navigateTo.postValue(Event.OpenHelp)
    }

    fun openLicenseScreen() {
        _navigateTo.postValue(Event.OpenLicense)
    }

    fun openOnlineVisibility() {
        _navigateTo.postValue(Event.OpenOnlineVisibility)
    }

    fun openSignOut() {
        _navigateTo.postValue(Event.SignOut)
    }

    /**
     * The three upsell methods are not reached through handleUiEvent, so UI code must call them
     * directly.
     */
    fun openUpsellRegister() {
        _navigateTo.postValue(Event.OpenUpsellRegister)
    }

    fun openUpsellSignIn() {
        _navigateTo.postValue(Event.OpenUpsellSignIn)
    }

    fun openUpsellSignUp() {
        _navigateTo.postValue(Event.OpenUpsellSignUp)
    }

    fun fetchAccountUpgradeConfig() {
        // The result is set inside withContext(mainDispatcher) because LiveData.value may only be
        // assigned on the main thread. The same reason applies to every similar block below.
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.fetchAccountUpgradeConfig()
            withContext(mainDispatcher) {
                // Any result other than a success publishes null, and observers receive it.
                _accountUpgradeConfig.value = result?.takeIf { it.status.isSucceeded }?.config
            }
        }
    }

    /**
     * A null or blank logo leaves both the stored preference and _gamesLogo unchanged.
     */
    fun fetchGameLogo() {
        viewModelScope.launch(ioDispatcher) {
            menuRepository.getLocalizedNetflixGamesLogo()
                ?.takeIf { it.isNotBlank() }
                ?.also {
                    // Persist the logo URL; it seeds the logo state when the view model is created again
                    PreferenceUtils.putStringPref(
                        getApplication<Application>(),
                        "netflixGameLogoUrlForDiscoveryMenu",
                        it
                    )
                    // Publish the new logo URL
                    _gamesLogo.update { _ -> it }
                }
        }
    }

    /**
     * Publishes about-game info twice. The first post happens immediately with an empty ESN and
     * the version values read synchronously. The second assignment follows once getEsn returns on
     * IO, with a null ESN becoming "". If getEsn throws, the exception handler absorbs it and only
     * the first value remains.
     */
    fun fetchAboutGameInfo(context: Context) {
        // These four repository reads run on the caller's thread before any coroutine starts.
        val ngpUserVersion = menuRepository.getNgpUserVersion()
        val gameAppVersion = menuRepository.getGameAppVersion(context)
        val gameAppBuildVersion = menuRepository.getGameAppBuildVersion(context)
        val linkDeviceMessage = menuRepository.getMessagingOnboardingInfo(context).orEmpty()

        _aboutGame.postValue(
            MenuAboutGame(
                esn = "",
                sdkVersion = ngpUserVersion,
                messagingOnboardingInfo = linkDeviceMessage,
                gameVersion = gameAppVersion,
                gameBuildVersion = gameAppBuildVersion,
            )
        )

        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            val esn = menuRepository.getEsn()
            withContext(mainDispatcher) {
                _aboutGame.value = MenuAboutGame(
                    esn = esn.orEmpty(),
                    sdkVersion = ngpUserVersion,
                    messagingOnboardingInfo = linkDeviceMessage,
                    gameVersion = gameAppVersion,
                    gameBuildVersion = gameAppBuildVersion,
                )
            }
        }
    }

    /**
     * Holds the single achievement-count collector so that fetchAchievementCount can cancel it
     * before starting a new one.
     */
    private var achievementCountJob: Job? = null

    fun fetchAchievementCount() {
        achievementCountJob?.cancel()
        achievementCountJob = viewModelScope.launch(ioDispatcher) {
            // This collection lasts until viewModelScope is cancelled or the next call replaces it.
            // Each call, from setCurrentProfile or onNetworkChange, cancels the previous collector.
            achievementsRepo.observeAchievementCount().collect { count ->
                withContext(mainDispatcher) {
                    _achievementCount.value = count
                }
            }
        }
    }

    /**
     * Exactly one callback fires, on mainDispatcher. A non-null token goes to onAutoLoginToken,
     * and onComplete runs only when the token is null.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(onAutoLoginToken: (String) -> Unit, onComplete: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.createAutoLoginToken()
            withContext(mainDispatcher) {
                val token = result.token
                if (token != null) {
                    onAutoLoginToken(token)
                } else {
                    onComplete()
                }
            }
        }
    }

    /**
     * Always stores the profile, null included, but a null profile triggers no fetches. For a
     * non-null profile, the social fetches run only when social is enabled and the achievement
     * count only when its feature is enabled, while fetchUserType always runs. For example, with
     * social off and achievements on, only fetchAchievementCount and fetchUserType are called.
     */
    fun setCurrentProfile(value: UserProfile?) {
        currentUserProfile = value
        _currentProfile.value = value
        value?.let {
            if(SocialConfig.isSocialEnabled()) {
                fetchOnlineVisibilitySetting()
                fetchSocials()
            }
            if (AchievementsFeature.isFeatureEnabled()) {
                fetchAchievementCount()
            }
            fetchUserType()
        }
    }

    /**
     * Loads profiles on IO, then handles the result on the main dispatcher.
     */
    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.getProfilesList()
            withContext(mainDispatcher) {
                handleProfilesListResponse(result.status, result.profileList, result.currentProfile)
            }
        }
    }

    /**
     * A CLOSE_MENU status only posts Close and leaves the profile, list and loading flag
     * untouched. Any other status sets the current profile, which starts its fetches, then posts
     * the list without kids profiles and ends loading. For example, a list of [adult, kid] becomes
     * [adult].
     */
    internal fun handleProfilesListResponse(status: Status, profiles: List<UserProfile>, profile: UserProfile?) {
        if (CommonStatus.CLOSE_MENU == status) {
            _navigateTo.postValue(Event.Close)
            return
        }
        setCurrentProfile(profile)
        // kids profiles are not offered in the menu
        _profiles.postValue(profiles.filter { !it.isKidsProfile })
        _isLoading.tryEmit(false)
    }

    /**
     * Both writes happen on the IO coroutine. If the fetched data is null or unmapped, the second
     * write replaces the local value with null.
     */
    fun fetchOnlineVisibilitySetting() {
        viewModelScope.launch(ioDispatcher) {
            // start from the locally known setting
            _onlineVisibilitySettingState.value = mapOnlineVisibilitySetting(socialRepo.getOnlineVisibilitySetting())
            // then replace it with the fetched setting
            _onlineVisibilitySettingState.value = mapOnlineVisibilitySetting(
                socialRepo.fetchOnlineVisibilitySetting().data
            )
        }
    }

    /**
     * Checks the social flag again inside the coroutine. refreshFeatureFlags must finish before
     * SocialConfig.getFeatureFlags is read, or the old flags would be published to both the field
     * and the flow.
     */
    fun fetchSocials() {
        viewModelScope.launch(ioDispatcher) {
            if(SocialConfig.isSocialEnabled().not()) { return@launch }
            socialRepo.refreshSocialState()
            socialRepo.refreshFeatureFlags()
            socialFeatureFlags = SocialConfig.getFeatureFlags()
            _socialFeatureFlags.value = socialFeatureFlags
        }
    }

    /**
     * The user type is fetched on IO and written straight into the StateFlow.
     */
    fun fetchUserType() {
        viewModelScope.launch(ioDispatcher) {
            val userType = authRepository.getUserType()
            _userType.update { _ -> userType }
        }
    }

    /**
     * A successful logout posts nothing here. Only a failed status produces ShowLogoutError,
     * always with a null message.
     */
    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            val status = menuRepository.logout()
            withContext(mainDispatcher) {
                handleLogoutResponse(status, null)
            }
        }
    }

    private fun handleLogoutResponse(status: Status, message: String?) {
        if (!status.isSucceeded()) {
            _navigateTo.postValue(Event.ShowLogoutError(status, message))
        }
    }

    /**
     * Both sign-up checks are synchronous repository lookups on the caller's thread.
     */
    fun allowSignUp(): Boolean = menuRepository.isSignUpEnabled()

    fun allowUpsellToRegisteredGuest() = menuRepository.isRegisteredGuestModeEnabled()

    /**
     * The refresh runs on IO, so Loading is posted straight away whatever the outcome of the
     * refresh.
     */
    fun refreshProfilesList() {
        refreshProfilesListAsync()
        _navigateTo.postValue(Event.Loading)
    }

    fun refreshProfilesListAsync() {
        viewModelScope.launch(ioDispatcher) {
            val status = menuRepository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(status)
            }
        }
    }

    /**
     * On success this chains into fetchProfilesList, which ends in handleProfilesListResponse. Any
     * failure posts ShowRefreshProfilesError.
     */
    internal fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded()) {
            fetchProfilesList()
            return
        }
        _navigateTo.postValue(Event.ShowRefreshProfilesError)
    }

    /**
     * The framework cancels viewModelScope when the view model is cleared, which ends the
     * achievement collector and the shared count flows. The repository is cleared here in
     * addition.
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    /**
     * Always publishes connectivity, and does nothing more when offline. When connected, it reruns
     * the same gated fetches as setCurrentProfile and refreshes profiles. A successful refresh
     * leads back to setCurrentProfile and triggers those fetches again.
     */
    fun onNetworkChange(context: Context) {
        val hasNetWork =  ConnectivityUtils.isConnected(context)
        _hasNetwork.tryEmit(hasNetWork)
        if (hasNetWork) {
            refreshProfilesListAsync()
            if(SocialConfig.isSocialEnabled()) {
                fetchOnlineVisibilitySetting()
                fetchSocials()
            }
            if (AchievementsFeature.isFeatureEnabled()) {
                fetchAchievementCount()
            }
            fetchUserType()
        }
    }

    /**
     * Navigation events posted through navigateTo. Only ShowLogoutError carries data: the failing
     * status and an optional message.
     */
    sealed class Event {
        object OpenProfileSelector : Event()
        object OpenAchievements : Event()
        object OpenFriends : Event()
        object OpenBlockedPlayers : Event()
        object OpenAccountSetting : Event()
        object OpenGameHandle : Event()
        object OpenCommunityGuidelines : Event()
        object OpenHelp : Event()
        object OpenLicense : Event()
        object OpenOnlineVisibility : Event()
        object OpenUpsellSignUp : Event()
        object OpenUpsellSignIn : Event()
        object OpenUpsellRegister : Event()
        object Close : Event()
        object SignOut : Event()
        object Loading : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
        object ShowRefreshProfilesError : Event()
    }
}
