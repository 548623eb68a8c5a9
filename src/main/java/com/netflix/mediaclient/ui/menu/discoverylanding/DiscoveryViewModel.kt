/*
 * Backs the discovery landing screen. It loads a paged, server-driven page through DiscoveryRepo
 * and exposes it with its loading state as a StateFlow, next to StateFlows for the current game,
 * the game logo URL and connectivity. fetchGamePage does a full load that resets the view state,
 * while fetchMoreSection and fetchMoreGamesForSection merge more data into the page already held.
 * onNetworkChange starts the first load, and only for a member outside kids mode. The game name
 * and logo URL are saved in preferences so a later instance starts with them; click and impression
 * handlers log through DiscoveryCl or Logger and open deep links.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.exception.DefaultApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.PaginatedSection
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.model.SectionValidityUpdater
import com.netflix.games.cl.withField
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.DeeplinkLauncher
import com.netflix.mediaclient.util.PreferenceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Returns the default buttons: resume game, achievements and friends. */
fun getDefaultButtonList(): List<DeviceBatteryMetrics> {
  // All three buttons share one action with every field null; only the OnPress typename strings
  // tell them apart.
  val buttonClick = AnyAction("AnyAction", null, null, null, null, null, null)
  val playButton =
    DeviceBatteryMetrics.OnPress("PinotResumeGameAction", buttonClick)
  val achievementsButton =
    DeviceBatteryMetrics.OnPress("PinotNavigateToAchievementsAction", buttonClick)
  val friendsButton =
    DeviceBatteryMetrics.OnPress("PinotNavigateToFriendsAction", buttonClick)
  // The order is resume, achievements, friends. CurrentGame uses this list when the path to its
  // section's button list is null; an empty button list stays empty.
  return listOf(
    DeviceBatteryMetrics("PinotHawkinsButton", null, playButton),
    DeviceBatteryMetrics("PinotHawkinsButton", null, achievementsButton),
    DeviceBatteryMetrics("PinotHawkinsButton", null, friendsButton),
  )
}


/**
 * dispatcher is used only for the logging coroutines; the fetch coroutines run on viewModelScope's
 * own dispatcher.
 */
class DiscoveryViewModel(
  private val discoveryRepo: DiscoveryRepo,
  private val authRepo: AuthRepository,
  private val discoveryCl: DiscoveryCl,
  private val menuSettingType: MenuSettingType,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

  /**
   * Holds page data and loading state; each fetch either replaces it or copies it through update.
   */
  private val mutableDiscoveryViewState: MutableStateFlow<DiscoveryViewState> =
    MutableStateFlow(DiscoveryViewState())
  val discoveryViewState: StateFlow<DiscoveryViewState> =
    this.mutableDiscoveryViewState.asStateFlow()

  private val mutableInternetState: MutableStateFlow<InternetState> =
    MutableStateFlow(InternetState.ONLINE)
  val internetState: StateFlow<InternetState> =
    this.mutableInternetState.asStateFlow()

  /**
   * Read once at construction, with null becoming empty; updateCurrentGame writes it back so a
   * later instance starts with the last seen title.
   */
  private val gameName =
    PreferenceUtils.getString(ApplicationHolder.getApplication(), GAME_NAME_KEY, "").orEmpty()

  /**
   * Read once at construction; fetchGamePage overwrites the stored value only with a non-blank
   * URL.
   */
  private val gameLogoUrl =
    PreferenceUtils.getString(ApplicationHolder.getApplication(), GAME_LOGO_URL_KEY, "").orEmpty()

  /**
   * Starts with the stored title and no section, so its buttons are the default list until a page
   * loads.
   */
  private val mutableCurrentGame: MutableStateFlow<CurrentGame> = MutableStateFlow(
    CurrentGame(title = gameName)
  )
  val currentGameState: StateFlow<CurrentGame> = mutableCurrentGame.asStateFlow()

  private val mutableGamesLogo: MutableStateFlow<String> = MutableStateFlow(
    gameLogoUrl
  )
  val gamesLogoState: StateFlow<String> = mutableGamesLogo.asStateFlow()

  // Publishes the game of a leading single-item section as the current game and remembers its name.
  private fun updateCurrentGame(
    pageData: PageData
  ): PageData {
    // Only the first section counts, and only when it is a SingleItemSectionData; otherwise the
    // current game stays as it is.
    pageData.sections.firstOrNull()?.let { sectionData ->
      (sectionData as? ServerElementSectionData.SingleItemSectionData)?.let { singleItem ->
        val gameName = singleItem
          .data.pinotSingleItemSection?.entity
          ?.pinotUIEntity?.pinotPlayGameBillboardEntityTreatment?.displayString
          ?.also {
            // Saving the name is best effort: a preference failure is logged and does not stop the
            // state update.
            runCatching {
              PreferenceUtils.putString(
                ApplicationHolder.getApplication(),
                GAME_NAME_KEY,
                it,
              )
            }
              .onFailure { ex ->
                Log.CompositeMetrics(logTag, "Failed to store app name in shared pref $ex")
              }
          }
        // A missing display string keeps the old title but still swaps in the new section, e.g.
        // current title "A" plus a section without a display string gives CurrentGame("A",
        // section).
        mutableCurrentGame.update { current ->
          CurrentGame(gameName ?: current.title, singleItem)
        }
      }
    }
    // The page is returned unchanged so the call can sit inline in the state update.
    return pageData
  }

  internal fun fetchGamePage() {
    discoveryCl.clearSeen()
    // Replaces the whole state and drops any earlier data, so the UI sees LOADING with no page.
    mutableDiscoveryViewState.update {
      DiscoveryViewState(pageLoadingState = LoadingState.LOADING)
    }
    viewModelScope.launch {
      // If the request throws, the state becomes ERROR, getOrNull below returns null and nothing
      // else runs.
      val response = runCatching {
        discoveryRepo.getQueryData(menuSettingType.path)
      }.onFailure {
        discoveryCl.logError("Failed to fetch game page - status: - error msg: $it")
        mutableDiscoveryViewState.update {
          DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
        }
      }
      // A response without a section list page also counts as an error, but the logo below is
      // still read from it.
      response.getOrNull()?.let {
        val pageData =
          it.pinotGamesSdkHomePage
            ?.pinotSectionListPage
            ?.let { remainder ->
              PageData(remainder)
            }
        if (pageData == null) {
          discoveryCl.logError("Failed to fetch game page")
          mutableDiscoveryViewState.update {
            DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
          }
        } else {
          // updateCurrentGame runs inside update, so it runs again if update retries its
          // compare-and-set.
          mutableDiscoveryViewState.update { viewState ->
            viewState.copy(
              data = updateCurrentGame(pageData),
              pageLoadingState = LoadingState.IDLE
            )
          }
        }
        val gameLogo = it.globalAssets?.firstOrNull()
          ?.artwork
          ?.url
        // A blank or missing URL leaves both the stored logo and the published logo untouched.
        if (!gameLogo.isNullOrBlank()) {
          PreferenceUtils.putString(
            ApplicationHolder.getApplication(),
            GAME_LOGO_URL_KEY,
            gameLogo,
          )
          mutableGamesLogo.update { gameLogo }
        }
      }
    }
  }

  /**
   * Only paginated sections load more items.
   */
  fun fetchMoreGamesForSection(section: ServerElementSectionData) {
    when (section) {
      is PaginatedSection -> {
        // The next slice is requested by section id and edge id; on failure only the loading state
        // goes to IDLE and the existing data stays.
        viewModelScope.launch {
          val response = runCatching {
            discoveryRepo.getProxy(
              section.data.sectionId,
              section.sectionEdgeId,
            )
          }.onFailure {
            discoveryCl.logError("Failed to load more carousel entities - status: - error msg: $it")
            mutableDiscoveryViewState.update { viewState ->
              viewState.copy(pageLoadingState = LoadingState.IDLE)
            }
          }
          // New items are merged in at section.row by SectionValidityUpdater; if no page is
          // loaded, data stays null.
          response.getOrNull()?.pinotInnerSection?.pinotInnerSection?.let {
            mutableDiscoveryViewState.update { viewState ->
              viewState.copy(
                data = viewState.data?.let { currentData ->
                  SectionValidityUpdater.update(currentData, section.row, it)
                },
                pageLoadingState = LoadingState.IDLE,
              )
            }
          }
        }
      }
      else -> {
        // Non-paginated sections send no request, and the stored view state does not change.
        DiscoveryViewState(pageLoadingState = LoadingState.IDLE)
      }
    }
  }

  /**
   * Loads the page after the given page's end cursor and chains it onto the data currently held.
   */
  fun fetchMoreSection(pageData: PageData) {
    viewModelScope.launch {
      val paginatedRef = pageData.data.sections?.pageInfo?.endCursor
      val response = runCatching {
        val pinotResponse =
          discoveryRepo.getQueryData(menuSettingType.path, paginatedRef)
        // A response with no page is turned into an exception so it takes the same failure path as
        // a failed request.
        pinotResponse.pinotGamesSdkHomePage?.pinotSectionListPage ?: throw DefaultApolloException("No data found in response")
      }
        .onFailure {
          discoveryCl.logError("Failed to fetch game page - status: - error msg: $it")
          mutableDiscoveryViewState.update { viewState ->
            viewState.copy(
              pageLoadingState = LoadingState.IDLE,
            )
          }
        }
      response.getOrNull()?.let {
        // The append builds on viewState.data at update time, not on the pageData argument.
        mutableDiscoveryViewState.update { viewState ->
          viewState.copy(
            data = PageData(it, viewState.data),
            pageLoadingState = LoadingState.IDLE,
          )
        }
      }
    }
  }

  /**
   * Each click takes a new request id from newRequestId and passes the same id to both the logging
   * and the deep link it opens.
   */
  fun onEntityClicked(
    data: ServerElementEntityData,
    context: Context,
  ) {
    when (data) {
      is ServerElementEntityData.AppIconEntityData -> {
        val pageViewTrackingInfo = discoveryCl.newRequestId()
        val pageAction = data.data.pinotAppIconEntityTreatment
        val actionType = pageAction?.onPress
        val pageType = actionType?.__typename
        // type becomes the targetRedirect field; display-page and unknown actions get null.
        val type = when (pageType) {
          "PinotNavigateToNetflixAppAction" -> "netflixApp"
          "PinotNavigateToAppStoreAction" -> "store"
          else -> null
        }
        // Logging runs in its own coroutine on dispatcher, so it can finish after navigation
        // starts; a null trackingInfo skips it.
        viewModelScope.launch(dispatcher) {
          data.trackingInfo?.let { trackingInfo ->
            trackingInfo.withField("targetRedirect", type).let { eventTrackingInfo ->
              discoveryCl.logSelect(eventTrackingInfo)
              discoveryCl.logCrossPlatformMetadata(eventTrackingInfo, pageViewTrackingInfo)
            }
          }
        }
        // The typename picks the deep link; an unknown type is logged and then opens the game deep
        // link, the same as the Netflix-app case.
        when (pageType) {
          "PinotNavigateToDisplayPageAction" -> {
            viewModelScope.launch(dispatcher) {
              data.trackingInfo?.let { trackingInfo ->
                discoveryCl.logViewGameDetails(trackingInfo)
              }
            }
            // Without trackingInfo, a minimal GameTrackingInfo is built from the game's ids, with
            // the other fields empty or zero.
            val action = pageAction?.unifiedEntity?.onGame
            action?.let {
              DeeplinkLauncher.openGdp(
                context,
                it.gameId,
                pageViewTrackingInfo,
                data.trackingInfo ?: GameTrackingInfo(
                  it.gameId,
                  it.unifiedEntityId,
                  "",
                  0,
                  0,
                  0,
                ),
              )
            }
          }
          "PinotNavigateToNetflixAppAction" -> {
            val action = pageAction?.unifiedEntity?.onGame
            action?.let {
              DeeplinkLauncher.openGameDeeplink(
                context,
                it.gameId,
                pageViewTrackingInfo,
                it.unifiedEntityId,
              )
            }
          }
          "PinotNavigateToAppStoreAction" -> {
            // The store action needs a package name, and nothing opens without one; the sub-game
            // universal link is passed along and may be null.
            val action = actionType?.anyAction?.onPinotNavigateToAppStoreAction?.packageName
            action?.let {
              DeeplinkLauncher.openApp(
                context,
                it,
                pageViewTrackingInfo,
                pageAction?.unifiedEntity?.subGameInfo?.subGame?.universalLinkUri,
              )
            }
          }
          else -> {
            Log.CompositeMetrics(logTag, "Unsupported action type: $pageType")
            val action = pageAction?.unifiedEntity?.onGame
            action?.let {
              DeeplinkLauncher.openGameDeeplink(
                context,
                it.gameId,
                pageViewTrackingInfo,
                it.unifiedEntityId,
              )
            }
          }
        }
      }
      is ServerElementEntityData.BoxArtEntityData -> {
        val pageViewTrackingInfo = discoveryCl.newRequestId()
        data.trackingInfo?.let {
          Log.CompositeMetrics(logTag, "Null tracking info for game entity on click")
          // Cross-platform metadata carries the click's request id and is logged synchronously,
          // before the title opens.
          discoveryCl.logCrossPlatformMetadata(it, pageViewTrackingInfo)
        }
        val entity = data.data.pinotBoxShotEntityTreatment?.unifiedEntity?.movieOrShowEntity
        // Opens the title by its video id; if there is no video summary, nothing opens.
        entity?.videoSummaryData?.let {
          DeeplinkLauncher.openTitleDeeplink(
            context,
            it.videoId,
            pageViewTrackingInfo,
            it.unifiedEntityId,
          )
        }
      }
      is ServerElementEntityData.StandardBoxArtEntityData -> {
        val pageViewTrackingInfo = discoveryCl.newRequestId()
        data.trackingInfo?.let {
          Log.CompositeMetrics(logTag, "Null tracking info for game entity on click")
          discoveryCl.logCrossPlatformMetadata(it, pageViewTrackingInfo)
        }
        // Same flow as the box-art case above, reading the standard boxshot treatment.
        val entity = data.data.pinotStandardBoxshotEntityTreatment?.unifiedEntity?.movieOrShowEntity?.videoSummaryData
        entity?.let {
          DeeplinkLauncher.openTitleDeeplink(
            context,
            it.videoId,
            pageViewTrackingInfo,
            it.unifiedEntityId,
          )
        }
      }
    }
  }

  fun onEntityImpression(entityData: ServerElementEntityData) {
    // App icons log through DiscoveryCl on dispatcher; both box-art kinds log a Presented boxArt
    // event on the caller's thread. A missing trackingInfo logs nothing.
    when (entityData) {
      is ServerElementEntityData.AppIconEntityData -> {
        viewModelScope.launch(dispatcher) {
          entityData.trackingInfo?.let { trackingInfo ->
            discoveryCl.logBoxArtPresented(trackingInfo)
          }
        }
      }
      is ServerElementEntityData.BoxArtEntityData -> {
        entityData.trackingInfo?.let { trackingInfo ->
          Logger.INSTANCE.logEvent(Presented(AppView.boxArt, false, trackingInfo))
        }
      }
      is ServerElementEntityData.StandardBoxArtEntityData -> {
        entityData.trackingInfo?.let { trackingInfo ->
          Logger.INSTANCE.logEvent(Presented(AppView.boxArt, false, trackingInfo))
        }
      }
    }
  }

  fun onNetworkChange(context: Context) {
    viewModelScope.launch {
      val isOnline = ConnectivityUtils.isConnected(context)
      if (isOnline) {
        val isKidsModeEnabled = KidsConfigImpl(context).isKidsModeEnabled()
        // Only a member outside kids mode gets the page; anyone else has the view state reset to
        // its defaults.
        if (authRepo.getUserType() == UserType.MEMBER && isKidsModeEnabled.not()) {
          // Fetches on the first online signal (INITIAL) or to retry a failed load that left no
          // data; a page that is loaded, loading or idle is not fetched again.
          if (discoveryViewState.value.pageLoadingState == LoadingState.INITIAL) {
            fetchGamePage()
          } else if (discoveryViewState.value.pageLoadingState == LoadingState.ERROR && discoveryViewState.value.data == null) {
            fetchGamePage()
          }
        } else {
          mutableDiscoveryViewState.value = DiscoveryViewState()
        }
        // fetchGamePage only launches its work, so the state goes ONLINE before the fetch
        // finishes.
        mutableInternetState.update { InternetState.ONLINE }
      } else {
        mutableInternetState.update { InternetState.OFFLINE }
      }
    }
  }

  override fun onCleared() {
  }

  /**
   * The companion is the LogTag behind logTag in this file; the keys name the preference entries
   * for the stored game name and logo URL.
   */
  companion object : LogTag("DiscoveryViewModel") {
    private const val GAME_NAME_KEY = "gameNameForDiscoveryMenu"
    private const val GAME_LOGO_URL_KEY = "netflixGameLogoUrlForDiscoveryMenu"
  }
}
