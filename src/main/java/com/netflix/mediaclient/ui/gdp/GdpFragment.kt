/*
 * Shows a game detail page in a Compose view hosted by a fragment, rendering a loading, error or
 * detail page from the state of a view model that fetches the game through a discovery repository.
 * newInstance packs the game id, metadata UUID and tracking info into arguments, and onCreateView
 * reads them back, builds the activity-scoped view model, starts the fetch and sets the Compose
 * content. On success the page logs a presentation event and wires its actions: launching the
 * installed game or opening its Play Store page, sharing a store link, opening a similar game and
 * going back. A game counts as installed when the package manager returns a launch intent for its
 * package name.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.c.ImageLoaderProvider as ActivityHelper
import com.netflix.c.ProvideImageLoader
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.impl.DiscoveryRepoProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.DeeplinkLauncher
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.R

class GdpFragment : NetflixFragment() {
  /**
   * Created with the fragment, but only reaches the view model when the factory actually runs.
   */
  private val discoveryRepo: DiscoveryRepo = DiscoveryRepoProvider.createRepo()
  private lateinit var viewModel: GdpViewModel
  /**
   * Lazy because requireActivity throws before the fragment is attached; the first access happens
   * during composition, after onCreateView.
   */
  private val activityHelper by lazy { activityHelperFor() }

  // Tracking info is passed as a string argument; null when missing or unparsable
  private fun trackingInfo(): GameTrackingInfo? {
    // Every Exception from fromJson is swallowed, so onCreateView falls back to a default tracking
    // object instead of failing.
    return arguments?.getString("trackingInfo")?.let {
      try {
        GameTrackingInfo.fromJson(it)
      }
      catch (_: Exception) {
        null
      }
    }
  }

  private val discoveryCl = DiscoveryClImpl()

  @Composable
  private fun GdpScreen(trackingInfo: GameTrackingInfo, rootView: ComposeView) {
    ProvideImageLoader(activityHelper.loader()) {
      GdpContent(trackingInfo, rootView)
    }
  }

  private fun goBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

  private fun activityHelperFor(): ActivityHelper = ActivityHelper.create(requireActivity())

  @Composable
  private fun GdpContent(trackingInfo: GameTrackingInfo, rootView: ComposeView) {
    // Collects only while the lifecycle is at least STARTED, so the page stops updating when the
    // fragment is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    when (val value = state.value) {
      is Async.Loading, Async.Uninitialized -> GameDetailLoadingPage()
      is Async.Fail -> GameDetailErrorPage()
      is Async.Success -> {
        // Keyed on the state value, so the presentation event is logged again only when a new
        // value arrives, not on every recomposition.
        LaunchedEffect(state.value) {
          val packageManager = context?.packageManager
          val isInstalled = packageManager?.getLaunchIntentForPackage(value().packageName) != null
          discoveryCl.logPresentedPair(trackingInfo, isInstalled)
        }
        // The installed flag here is recomputed on each recomposition, while the launch callback
        // checks it again when clicked.
        GameDetailPage(
            value().portraitBillboardImageUrl,
            value().landscapeBillboardImageUrl,
            value().appIconImageUrl,
            value().gameName,
            value().subGameName,
            value().moreGameDetails.genre,
            context?.packageManager?.getLaunchIntentForPackage(value().packageName) != null,
            { launchOrOpenStore(value(), trackingInfo) },
            { shareGame(value()) },
            value().synopsis,
            value().supplementalMessage,
            value().moreGameDetails.modes,
            value().orientation,
            value().mediaList,
            value().relatedGames,
            { similarGame -> openSimilarGame(rootView, trackingInfo, similarGame) },
            value().advisory,
            value().certificationDescription,
            value().moreGameDetails,
            { goBack() }
        )
      }
    }
  }

  /**
   * The current activity is finished first, and the new page is opened through the deeplink with
   * this page's tracking info passed on unchanged.
   */
  private fun openSimilarGame(rootView: ComposeView, trackingInfo: GameTrackingInfo, similarGame: SimilarGame) {
    requireActivity().finish()
    DeeplinkLauncher.openGdp(
        rootView.context,
        similarGame.id,
        similarGame.sharedMetadataUUID,
        trackingInfo
    )
  }

  /**
   * Logs the selection with the installed flag, then either starts the game with extras for its
   * package name and UUIDs or falls back to the store.
   */
  private fun launchOrOpenStore(data: GameDetailPageData, trackingInfo: GameTrackingInfo) {
    val packageManager = context?.packageManager
    val isInstalled = packageManager?.getLaunchIntentForPackage(data.packageName) != null
    if (isInstalled) {
      discoveryCl.logInstallOrLaunchSelected(trackingInfo, true)
      val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(data.packageName)?.apply {
        putExtra("source", data.packageName)
        putExtra("sharedUuid", data.sharedUuid)
        putExtra("sharedMetadataUuid", data.sharedMetadataUUID)
      }
      // A null launch intent at this point skips the launch without any message.
      if (launchIntent != null) {
        requireActivity().startActivity(launchIntent)
        Log.debug(Companion.logTag, "launching done for ${data.packageName}")
      }
    }
    else {
      discoveryCl.logInstallOrLaunchSelected(trackingInfo, false)
      // For example, package com.example.game gives the store URL ending in
      // details?id=com.example.game.
      val intentUri = Uri.parse("https://play.google.com/store/apps/details?id=" + data.packageName)
      val openStoreIntent = Intent(Intent.ACTION_VIEW, intentUri)

      // When no activity can handle the view intent, a short toast is shown instead.
      if (openStoreIntent.resolveActivity(requireActivity().packageManager) != null) {
        requireActivity().startActivity(openStoreIntent)
      } else {
        Log.warn(Companion.logTag, "Unable to open browser")
        Toast.makeText(
            requireContext(),
            R.string.browser_unavailable,
            Toast.LENGTH_SHORT
        ).show()
      }
      // Logged whether or not the store page actually opened.
      Log.debug(Companion.logTag, "launching play store for ${data.packageName}")
    }
  }

  /**
   * Sends the game name as the subject and a store URL as plain text.
   */
  private fun shareGame(data: GameDetailPageData) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.gameName)
    shareIntent.putExtra(Intent.EXTRA_TEXT, DeeplinkLauncher.playStoreUrl(data.packageName, data.sharedMetadataUUID))
    shareIntent.type = "text/plain"
    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // The chooser title is the package name, not the game name.
    startActivity(Intent.createChooser(shareIntent, data.packageName))
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Bundle.getInt returns 0 for a missing key, so -1 appears only when there are no arguments at
    // all.
    val gameId = arguments?.getInt("gameId") ?: -1
    val sharedMetadataUUID = arguments?.getString("sharedMetadataUUID")
    // Falls back to an object built from zeros, empty strings and nulls.
    val trackingInfo = trackingInfo() ?: GameTrackingInfo(0, "", "", 0, 0, null, null)

    // Scoped to the activity, so when a GdpViewModel already exists there it is reused and this
    // factory's id and UUID are ignored.
    viewModel = ViewModelProvider(
        requireActivity(),
        GdpViewModelFactory(discoveryRepo, gameId, sharedMetadataUUID)
    )[GdpViewModel::class.java]

    // Runs on every view creation, including when the fragment's view is recreated.
    viewModel.fetchGame()

    val rootView = ComposeView(requireContext()).also {
      StatefulSystemMetricsCollector.set(it, true, true, true, true, false, false, false)
      // Disposes the composition when the fragment's view lifecycle is destroyed rather than when
      // the view is detached.
      it.setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
    }.apply {
      setContent {
        // Here this is the ComposeView, whose context is later used to open similar games.
        GdpScreen(trackingInfo, this)
      }
    }
    return rootView
  }

  companion object : LogTag("GdpFragment") {
    const val TAG = "GdpFragment"

    fun newInstance(
        gameId: Int,
        sharedMetadataUUID: String?,
        trackingInfo: GameTrackingInfo
    ): GdpFragment {
      val fragment = GdpFragment()
      val args = Bundle()
      args.putSerializable("gameId", gameId)
      args.putSerializable("sharedMetadataUUID", sharedMetadataUUID)
      // Stored as the toString text, which trackingInfo() reads back with getString and must parse
      // with fromJson; text that fails to parse yields the default.
      args.putSerializable("trackingInfo", trackingInfo.toString())
      fragment.arguments = args
      return fragment
    }
  }
}
