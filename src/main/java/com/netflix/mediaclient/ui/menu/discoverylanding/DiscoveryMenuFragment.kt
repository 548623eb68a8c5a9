/*
 * Builds the game menu's Discovery screen as a Compose view and routes user actions back to two
 * activity-scoped view models. In onCreateView the fragment gets a MenuSettingsViewModel for
 * profile, account, achievement and social data and a DiscoveryViewModel for the game catalogue.
 * It then starts their fetches, wires MenuActionHandler to the menu view model's events, and
 * returns a ComposeView. The composable picks a landscape or portrait layout from the
 * MenuSettingType stored in the fragment arguments. Each layout gets an event handler that sends
 * events to one of the two view models and logs play or resume taps through discoveryCl. onPause
 * and onResume together decide when profiles and network state are fetched again.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.hawkins.consumer.tokens.DesignToken
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.netflix.c.ImageLoaderProvider
import com.netflix.c.ProvideImageLoader
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.impl.DiscoveryRepoProvider
import com.netflix.games.progression.achievements.AchievementUtil.Helper as AchievementsFlags
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.c.AchievementsRepoFactory
import com.netflix.games.social.SocialUtil as SocialFeatureGate
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R

/**
 * Menu fragment that hosts the Discovery Compose UI inside a NetflixFragment.
 *
 * - Menu actions are observed from [MenuSettingsViewModel] via [actionHandler].
 * - Compose content is bound to [MenuSettingsViewModel] and [DiscoveryViewModel] and
 *   forwards user events through [DiscoveryMenuFragmentEventHandler].
 * - Achievement and social data are only fetched when their feature flags are enabled.
 */
class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {

    /**
     * The companion extends LogTag, so the unqualified logTag passed to Log.error inside this
     * class resolves to the "DiscoveryMenuFragment" tag.
     */
    companion object : LogTag("DiscoveryMenuFragment") {
        const val TAG = "DiscoveryMenuFragment"


        /**
         * Factory to create a DiscoveryMenuFragment with the given menu setting type.
         */
        fun newInstance(menuSettingsType: MenuSettingType): DiscoveryMenuFragment {
            // Arguments go into a Bundle rather than constructor parameters, so the system can
            // rebuild the fragment with the same MenuSettingType.
            val fragment = DiscoveryMenuFragment()

            val arguments = Bundle()
            // The "MenuSettingType" key must match the key read in onCreateView. Without a match,
            // that read finds nothing and the screen falls back to DISCOVERY_HOME_POST_PLAY.
            arguments.putSerializable("MenuSettingType", menuSettingsType)
            fragment.arguments = arguments

            return fragment
        }
    }

    /**
     * Set in onPause and not cleared in onResume. After the first pause, every later resume
     * triggers the refetch in onResume.
     */
    private var paused = false
    /**
     * Assigned in onCreateView. The event handler, the composables and actionHandler all read it,
     * so none of them may run before the view is created, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuSettingsViewModel: MenuSettingsViewModel
    private var progressBar: ProgressBar? = null
    /**
     * Also assigned in onCreateView, with the same precondition as menuSettingsViewModel. It
     * serves the game catalogue, entity clicks and impressions, and paging requests.
     */
    private lateinit var viewModel: DiscoveryViewModel
    /**
     * The repositories are created when the fragment is constructed. They reach a view model only
     * through the factories in onCreateView, and ViewModelProvider uses a factory only when the
     * activity does not already hold that view model.
     */
    private val achievementsRepo: AchievementsRepo =
        AchievementsRepoFactory.create()
    private val discoveryRepo: DiscoveryRepo =
        DiscoveryRepoProvider.createRepo()
    private val socialRepo: SocialRepo =
        SocialRepoFactory.create()
    /**
     * The game-play session id is read once, when the fragment is constructed. The same MenuCL is
     * given to the menu view model factory and to actionHandler.
     */
    private val menuCl: MenuCL =
        MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    /**
     * Shared by DiscoveryViewModelFactory and the event handler's play, resume and impression
     * logging.
     */
    private val discoveryCl: DiscoveryClImpl =
        DiscoveryClImpl()

    /**
     * Created lazily on first use, which happens during composition in DiscoveryMenuContent.
     * requireActivity() will throw if the fragment is detached at that point.
     */
    private val composeHost: ImageLoaderProvider by lazy { createComposeHost() }
    /**
     * Lazy so that it is built only after menuSettingsViewModel exists. The first access is in
     * onCreateView after that assignment, or in willStartHandleCreationFlow.
     */
    private val actionHandler: MenuActionHandler by lazy {
        createActionHandler()
    }

    private fun createActionHandler(): MenuActionHandler {
        return MenuActionHandler(
            menuSettingsViewModel,
            requireActivity() as NetflixActivity
        )
    }

    private fun createComposeHost(): ImageLoaderProvider {
        return ImageLoaderProvider.create(this@DiscoveryMenuFragment.requireActivity())
    }

    /**
     * isResume is true only for the DISCOVERY_HOME_POST_PLAY layouts and false for pre-play and
     * profile gate. A new handler object is made on each call, and so on each recomposition of
     * DiscoveryMenuScreen.
     */
    private fun getDiscoveryMenuFragmentEventHandler(isResume: Boolean) =
        object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
                // Menu, account, social and upsell events go to menuSettingsViewModel. Game
                // entity, paging and section events go to viewModel. Continue-to-play events also
                // log through discoveryCl.
                when (event) {
                    is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> menuSettingsViewModel.openGameHandle()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting ->
                        menuSettingsViewModel.openAccountSetting()

                    is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector ->
                        menuSettingsViewModel.openProfileSelector()

                    is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines ->
                        menuSettingsViewModel.openCommunityGuidelines()

                    is DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> menuSettingsViewModel.openHelp()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> menuSettingsViewModel.openSignOut()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements -> menuSettingsViewModel.onAchievements()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenFriends -> menuSettingsViewModel.openFriends()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility -> menuSettingsViewModel.openOnlineVisibility()
                    is DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers -> menuSettingsViewModel.openBlockedPlayers()
                    is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> viewModel.onEntityClicked(event.game, event.context)
                    is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> viewModel.onEntityImpression(event.game)
                    is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> viewModel.fetchMoreGamesForSection(event.data)
                    is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> viewModel.fetchMoreSection(event.data)
                    is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
                        // Both branches call onContinueToPlay; only the logged view and command
                        // differ. For example, isResume true with expanded false logs
                        // resumeGameButtonMinimized with ResumeGameCommand. isResume false with
                        // expanded true logs playGameButton with PlayGameCommand.
                        if (isResume) {
                            menuSettingsViewModel.onContinueToPlay()
                            discoveryCl.logSelected(appView = if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized,
                                command = CommandValue.ResumeGameCommand)
                        } else {
                            menuSettingsViewModel.onContinueToPlay()
                            discoveryCl.logSelected(appView = if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized,
                                command = CommandValue.PlayGameCommand)
                        }
                    }
                    is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
                        // Impressions ignore any expanded state and always log the non-minimized
                        // button view for the current mode.
                        val view = if (isResume) {
                            AppView.resumeGameButton
                        } else {
                            AppView.playGameButton
                        }
                        discoveryCl.logGamePresented(appView = view)
                    }
                    // These upsell events and OpenLicense are matched by equality without `is`, so
                    // each is a single object rather than a class carrying data.
                    DiscoveryMenuFragmentEventHandler.Event.UpsellRegister -> {
                        menuSettingsViewModel.openUpsellRegister()
                    }
                    DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn -> {
                        menuSettingsViewModel.openUpsellSignIn()
                    }
                    DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp -> {
                        menuSettingsViewModel.openUpsellSignUp()
                    }
                    DiscoveryMenuFragmentEventHandler.Event.OpenLicense -> menuSettingsViewModel.openLicenseScreen()
                }
            }
        }

    /**
     * Top-level UI for the Discovery menu, hosted inside [composeHost].
     */
    @Composable
    private fun DiscoveryMenuContent(menuSettingsType: MenuSettingType) {
        // Provides the loader from composeHost to every composable nested inside
        // DiscoveryMenuScreen.
        ProvideImageLoader(composeHost.loader()) {
            DiscoveryMenuScreen(menuSettingsType)
        }
    }

    /**
     * Selects the layout variant based on orientation and [menuSettingsType].
     */
    @Composable
    private fun DiscoveryMenuScreen(menuSettingsType: MenuSettingType) {
        // The layout choice follows whatever configuration the composition currently sees through
        // LocalConfiguration.
        val configuration = LocalConfiguration.current
        val orientation = configuration.orientation
        // Only ORIENTATION_LANDSCAPE takes this branch. Portrait and undefined orientations both
        // fall through to the portrait layouts.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when (menuSettingsType) {
                MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                    // Pre-play home shows the play button label and uses a handler with isResume
                    // false.
                    DiscoveryHomeLandscape(
                        internetState = viewModel.internetState,
                        discoveryViewState = viewModel.discoveryViewState,
                        currentGame = viewModel.currentGameState,
                        gamesLogoState = viewModel.gamesLogoState,
                        actionLabel = R.string.g2g_discovery_play_game_button,
                        showAchievements = AchievementsFlags.isFeatureEnabled(),
                        currentProfileState = menuSettingsViewModel.currentProfileState,
                        achievementCount = menuSettingsViewModel.achievementCount,
                        aboutGame = menuSettingsViewModel.aboutGame,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                        socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                        allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                        allowSignUp = menuSettingsViewModel.allowSignUp(),
                        userType = menuSettingsViewModel.userType,
                        invitesCount = menuSettingsViewModel.invitesCount,
                        availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                        onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                    )
                }

                MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                    // Post-play home differs from pre-play only in its resume label and a handler
                    // with isResume true, which logs resume views and commands.
                    DiscoveryHomeLandscape(
                        internetState = viewModel.internetState,
                        discoveryViewState = viewModel.discoveryViewState,
                        currentGame = viewModel.currentGameState,
                        gamesLogoState = viewModel.gamesLogoState,
                        actionLabel = R.string.g2g_discovery_resume_button,
                        showAchievements = AchievementsFlags.isFeatureEnabled(),
                        currentProfileState = menuSettingsViewModel.currentProfileState,
                        achievementCount = menuSettingsViewModel.achievementCount,
                        aboutGame = menuSettingsViewModel.aboutGame,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                        socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                        allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                        allowSignUp = menuSettingsViewModel.allowSignUp(),
                        userType = menuSettingsViewModel.userType,
                        invitesCount = menuSettingsViewModel.invitesCount,
                        availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                        onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                    )
                }

                MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                    // The landscape profile gate receives only view state, the current profile and
                    // the handler. Unlike its portrait counterpart, it gets no internet state.
                    DiscoveryProfileGateLandscape(
                        discoveryViewState = viewModel.discoveryViewState,
                        currentProfile = menuSettingsViewModel.currentProfileState,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(false)
                    )
                }
                else -> {
                    // Any other MenuSettingType renders nothing and only logs an error.
                    Log.error(logTag, "Unsupported MenuSettingType: $menuSettingsType")
                }
            }
        } else {
            when (menuSettingsType) {
                MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                    // Portrait home takes two labels: one used when a resumable game is shown and
                    // one used when it is not. Pre-play passes the play variants.
                    DiscoveryHomePortrait(
                        internetState = viewModel.internetState,
                        discoveryViewState = viewModel.discoveryViewState,
                        currentGame = viewModel.currentGameState,
                        gamesLogoState = viewModel.gamesLogoState,
                        resumeGameLabelId = R.string.g2g_discovery_play_game_button,
                        noResumeGameLabelId = R.string.g2g_discovery_play,
                        showAchievements = AchievementsFlags.isFeatureEnabled(),
                        achievementCount = menuSettingsViewModel.achievementCount,
                        currentProfileState = menuSettingsViewModel.currentProfileState,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                        aboutGame = menuSettingsViewModel.aboutGame,
                        socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                        allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                        allowSignUp = menuSettingsViewModel.allowSignUp(),
                        userType = menuSettingsViewModel.userType,
                        invitesCount = menuSettingsViewModel.invitesCount,
                        availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                        onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                    )
                }

                // Only this variant passes errorToastShimmerColors. The list starts with the
                // subtle foreground colour, followed by the error message colour at alpha 0.4, 0.6
                // and 0.7.
                MenuSettingType.DISCOVERY_HOME_POST_PLAY ->
                    DiscoveryHomePortrait(
                        internetState = viewModel.internetState,
                        discoveryViewState = viewModel.discoveryViewState,
                        currentGame = viewModel.currentGameState,
                        gamesLogoState = viewModel.gamesLogoState,
                        resumeGameLabelId = R.string.g2g_discovery_resume_button,
                        noResumeGameLabelId = R.string.g2g_discovery_resume,
                        showAchievements = AchievementsFlags.isFeatureEnabled(),
                        achievementCount = menuSettingsViewModel.achievementCount,
                        currentProfileState = menuSettingsViewModel.currentProfileState,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                        aboutGame = menuSettingsViewModel.aboutGame,
                        socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                        allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                        allowSignUp = menuSettingsViewModel.allowSignUp(),
                        userType = menuSettingsViewModel.userType,
                        invitesCount = menuSettingsViewModel.invitesCount,
                        availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                        onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState,
                        errorToastShimmerColors = listOf(
                            resolveColor(DesignToken.Color.ForegroundSubtle),
                            resolveColor(CompositeMetrics.ColorToken.InputForegroundMessageError).copy(alpha = 0.4f),
                            resolveColor(CompositeMetrics.ColorToken.InputForegroundMessageError).copy(alpha = 0.6f),
                            resolveColor(CompositeMetrics.ColorToken.InputForegroundMessageError).copy(alpha = 0.7f)
                        )
                    )

                MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                    // The portrait profile gate also receives internet state, the about-game info,
                    // social flags and user type.
                    DiscoveryProfileGatePortrait(
                        internetState = viewModel.internetState,
                        discoveryViewState = viewModel.discoveryViewState,
                        currentProfileState = menuSettingsViewModel.currentProfileState,
                        aboutGame = menuSettingsViewModel.aboutGame,
                        eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                        socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                        userType = menuSettingsViewModel.userType
                    )
                }

                else -> {
                    Log.error(logTag, "Unsupported MenuSettingType: $menuSettingsType")
                }
            }
        }
    }

    /**
     * Called by the activity through MenuActivityCallbacks and also from onCreateView and
     * onResume.
     */
    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    override fun hideLoadingScreen() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so other fragments of the same activity share this instance. The
        // factory with this fragment's repositories and menuCl runs only on first creation.
        menuSettingsViewModel = ViewModelProvider(
            requireActivity(),
            MenuSettingsViewModelFactory(
                menuCl,
                achievementsRepo,
                socialRepo,
                requireActivity().application,
            )
        )[MenuSettingsViewModel::class.java]
        // API 33 and later use the typed getSerializable. Older versions use the deprecated call
        // with a safe cast. Missing arguments, or a value of another type, yield
        // DISCOVERY_HOME_POST_PLAY; for example, a fragment created without newInstance shows the
        // post-play home.
        val menuSettingsType: MenuSettingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "MenuSettingType",
                MenuSettingType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("MenuSettingType") as? MenuSettingType
        } ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY


        // Also activity-scoped. menuSettingsType reaches the factory only when the view model is
        // first created, so a later fragment of another type reuses the existing instance built
        // with the earlier type.
        viewModel = ViewModelProvider(
            requireActivity(),
            DiscoveryViewModelFactory(discoveryRepo, discoveryCl, menuSettingsType)
        )[DiscoveryViewModel::class.java]
        // Sets the initial network state before the first composition reads
        // viewModel.internetState.
        viewModel.onNetworkChange(requireContext())

        // start fetching the remote data for the profile
        fetchProfilesList()
        menuSettingsViewModel.refreshProfilesListAsync()
        // The fetch needs a Context, so it runs here, once the fragment is attached.
        menuSettingsViewModel.fetchAboutGameInfo(requireContext())
        // Gated by the same flag that supplies showAchievements to the layouts, so the count is
        // fetched only when the layouts are told to show achievements.
        if (AchievementsFlags.isFeatureEnabled()) {
            menuSettingsViewModel.fetchAchievementCount()
        }

        // Fetch social data if social feature is enabled
        if (SocialFeatureGate.isFeatureEnabled()) {
            // The social counts and the online visibility setting back the invitesCount,
            // availableFriendsCount and onlineVisibilitySettingState inputs of the layouts.
            menuSettingsViewModel.fetchSocials()
            menuSettingsViewModel.fetchOnlineVisibilitySetting()
        }
        // Fetch user type
        menuSettingsViewModel.fetchUserType()

        // This first access creates actionHandler, which needs menuSettingsViewModel assigned
        // above. The loading-screen lambdas route to this fragment's showLoadingScreen and
        // hideLoadingScreen.
        actionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            showLoadingScreen = { showLoadingScreen() },
            hideLoadingScreen = { hideLoadingScreen() }
        )

        // The view is built in code rather than inflated, so inflater and container go unused.
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, not when
            // the view is detached from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The type read above is captured here, so the layout selection stays fixed for
                // this view's lifetime.
                DiscoveryMenuContent(menuSettingsType)
            }
        }
    }

    /**
     * Updates both view models, since each holds its own network-dependent state. Also called from
     * onResume after a pause.
     */
    override fun onNetworkChange() {
        menuSettingsViewModel.onNetworkChange(requireContext())
        viewModel.onNetworkChange(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Marks that a pause happened, so onResume knows the data may be stale.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // refetch the profiles and network state when resuming after a pause
        if(paused) {
            // Runs on every resume after the first pause, because paused is never reset.
            fetchProfilesList()
            onNetworkChange()
        }
    }

    /**
     * Delegates to the menu view model when the activity requests a refresh.
     */
    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }


    override fun showLoadingScreen() {

    }

    /**
     * Touching actionHandler here creates it if onCreateView has not yet done so.
     * menuSettingsViewModel must already be assigned, or the lazy initializer throws.
     */
    override fun willStartHandleCreationFlow(): Boolean =
        actionHandler.checkForceHandleCreation()


}
