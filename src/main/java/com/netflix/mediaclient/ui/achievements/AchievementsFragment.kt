/*
 * Builds the achievements screen: it inflates the layout, gets a view model scoped to the host
 * activity and backed by a repository, and wires that model's LiveData streams to up to three
 * Epoxy lists, a count label, an offline banner and a loading spinner. Each list has its own
 * controller. Each observer pushes the AchievementsState into that controller, then shows or hides
 * the list and its header depending on whether the state holds any achievements. Loading events
 * dim and disable the content, and loaded events restore it. Data is fetched only when there is no
 * saved state, while connectivity is reported to the view model each time the view is created.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.c.AchievementsRepoFactory
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector as InsetsHelper
import com.netflix.mediaclient.util.ConnectivityUtils as NetworkUtils
import com.netflix.mediaclient.util.BaseBounds as ViewSpacing
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsBinding

class AchievementsFragment : NetflixFragment() {
    /**
     * The helpers below are private extension functions on the fragment inside its companion,
     * which lets them reach the fragment's private binding and loadingView.
     */
    companion object : LogTag("AchievementsFragment") {
        const val TAG = "AchievementsFragment"

        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        /**
         * The id list may be null; it is stored under a fixed key so that onCreateView can read it
         * back, and a null value simply yields no highlighted ids later.
         */
        fun newInstance(
            recentAchievementIds: ArrayList<String>? = null
        ) = AchievementsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS, recentAchievementIds)
            }
        }

        private fun getRecentIds(bundle: Bundle) = bundle.getStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS)

        private fun AchievementsFragment.onBackClicked(view: View) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Captures the view's current padding and margins.
         */
        private fun NestedScrollView.captureSpacing(): ViewSpacing {
            // The non-null assertion makes this throw if the view has no layout params yet; params
            // that are not margin params report every margin as 0.
            val layoutParams = this.layoutParams!!
            return ViewSpacing(
                paddingTop = this.paddingTop,
                paddingBottom = this.paddingBottom,
                paddingLeft = this.paddingLeft,
                paddingRight = this.paddingRight,
                marginTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                marginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                marginLeft = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                marginRight = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            )
        }

        private fun AchievementsFragment.updateOfflineBanner(
            banner: LinearLayout,
            state: AchievementsState
        ) {
            banner.isVisible = state.offline
        }

        private fun AchievementsFragment.offlineOpacity(): Float {
            val typedValue = TypedValue()
            // Passing true resolves resource references; the stored value is then read back as a
            // float through TypedValue.float.
            resources.getValue(R.integer.achievement_card_offline_opacity, typedValue, true)
            return typedValue.float
        }

        private fun AchievementsFragment.bindAllAchievements(
            epoxyController: AchievementsEpoxyController,
            recyclerView: EpoxyRecyclerView,
            state: AchievementsState
        ) {
            // The list's visibility is decided from the same state just given to the controller,
            // so the list and its header always follow the latest emission.
            epoxyController.setData(state)
            updateListVisibility(state, recyclerView, binding.sublistTitlesContainer)
        }

        private fun AchievementsFragment.bindUnlockedAchievements(
            epoxyController: AchievementsEpoxyController,
            recyclerView: EpoxyRecyclerView,
            state: AchievementsState
        ) {
            epoxyController.setData(state)
            updateListVisibility(state, recyclerView, binding.listTitleUnlocked?.textView)
        }

        private fun AchievementsFragment.bindLockedAchievements(
            epoxyController: AchievementsEpoxyController,
            recyclerView: EpoxyRecyclerView,
            state: AchievementsState
        ) {
            epoxyController.setData(state)
            updateListVisibility(state, recyclerView, binding.listTitleLocked?.textView)
        }

        private fun AchievementsFragment.updateAchievementCount(
            count: AchievementCount
        ) {
            binding.achievementCount.apply {
                // For example, unlocked 3 and total 10 fill the named placeholders "unlocked" and
                // "total" in the localized pattern, and the accessibility pattern is filled the
                // same way; a total of 0 or less hides the label.
                if (count.total > 0) {
                    isVisible = true
                    text = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total),
                        mapOf(
                            "unlocked" to count.unlocked,
                            "total" to count.total
                        )
                    )

                    contentDescription = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total_a11y),
                        mapOf(
                            "unlocked" to count.unlocked,
                            "total" to count.total
                        )
                    )
                } else {
                    isVisible = false
                }
            }
        }

        private fun AchievementsFragment.handleEvent(event: AchievementsViewModel.Event) {
            // Only Loading and Loaded change the UI; any other navigation event is ignored here.
            when (event) {
                AchievementsViewModel.Event.Loading -> {
                    // Visually disable content while loading
                    binding.allAchievementsRecyclerView?.apply {
                        // 0.4 alpha dims the list, and disabling it marks it inactive until the
                        // Loaded event restores alpha 1 and enabled.
                        alpha = 0.4f
                        isEnabled = false
                    }
                    binding.unlockedAchievementsRecyclerView?.apply {
                        alpha = 0.4f
                        isEnabled = false
                    }
                    binding.lockedAchievementsRecyclerView?.apply {
                        alpha = 0.4f
                        isEnabled = false
                    }
                    binding.sublistTitlesContainer?.apply {
                        alpha = 0.4f
                        isEnabled = false
                    }

                    // loadingView is null if the layout has no loading_view, in which case the
                    // spinner toggle is skipped.
                    loadingView?.isVisible = true
                }

                AchievementsViewModel.Event.Loaded -> {
                    // Re-Enable content after loading is done
                    binding.allAchievementsRecyclerView?.apply {
                        alpha = 1f
                        isEnabled = true
                    }
                    binding.unlockedAchievementsRecyclerView?.apply {
                        alpha = 1f
                        isEnabled = true
                    }
                    binding.lockedAchievementsRecyclerView?.apply {
                        alpha = 1f
                        isEnabled = true
                    }
                    binding.sublistTitlesContainer?.apply {
                        alpha = 1f
                        isEnabled = true
                    }

                    loadingView?.isVisible = false
                }

                else -> Unit
            }
        }
    }

    /**
     * A new repository is created for each fragment instance, but it only reaches the view model
     * the first time the factory has to build one for the activity.
     */
    private val repo: AchievementsRepo = AchievementsRepoFactory.create()
    private lateinit var viewModel: AchievementsViewModel
    private lateinit var binding: AchievementsBinding
    /**
     * Lazy, so the resource is read only when an offline header is first styled, and only once.
     */
    private val offlineAlpha by lazy { offlineOpacity() }
    private var loadingView: ProgressBar? = null
    /**
     * Held as a set so the controllers can check ids by membership; null when no ids were passed.
     */
    private var recentAchievementIds: Set<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires that the fragment was created with an arguments bundle, as newInstance
        // provides; otherwise the assertion throws.
        recentAchievementIds = getRecentIds(arguments!!)?.toHashSet()
        binding = AchievementsBinding
            .bind(inflater.inflate(R.layout.achievements_fragment, container, false))
        loadingView = binding.root.findViewById(R.id.loading_view)

        activity?.let {
            // Scoping to the activity makes the view model outlive the fragment's view and be
            // shared with other users of the same activity. viewModel is assigned only when the
            // fragment is attached, which the observe calls below rely on.
            viewModel = ViewModelProvider(
                it,
                AchievementsViewModelFactory(repo)
            ).get(AchievementsViewModel::class.java)
        }

        binding.backButton.setOnClickListener { onBackClicked(it) }

        viewModel.navigateTo.observe(viewLifecycleOwner) { handleEvent(it) }
        viewModel.achievementCount.observe(viewLifecycleOwner) { updateAchievementCount(it) }

        // The binding exposes this and the later views as nullable, so each block runs only when
        // the inflated layout contains that view.
        binding.allAchievementsRecyclerView?.let { recyclerView: EpoxyRecyclerView ->
            val epoxyController = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds = recentAchievementIds,
            )

            recyclerView.setAdapter(epoxyController.adapter)
            recyclerView.addItemDecoration(
                GlowShadowItemDecoration(
                    requireContext(),
                )
            )
            // The same controller is passed as the width provider, so the sublist titles are
            // driven by the same list content shown in the all-achievements list.
            binding.sublistTitlesContainer?.let { sublistContainer ->
                SublistTitlesController(
                    container = sublistContainer,
                    sublistWidthProvider = epoxyController
                ).attach(recyclerView)
            }

            viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                bindAllAchievements(epoxyController, recyclerView, state)
            }
        }

        // This is a second observer on allAchievements; it fires on each emission alongside the
        // list observer and only toggles the banner from state.offline.
        binding.offlineGroup?.let { banner ->
            viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                updateOfflineBanner(banner, state)
            }
        }

        // Titles and their accessibility descriptions are set once here; updateListVisibility
        // later shows, hides and dims them.
        binding.listTitleUnlocked?.textView.let { titleTextView: NetflixTextView? ->
            titleTextView?.apply {
                this.text = getString(R.string.achievement_list_title_unlocked)
                contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
            }
        }

        binding.listTitleLocked?.textView.let { titleTextView: NetflixTextView? ->
            titleTextView?.apply {
                this.text = getString(R.string.achievement_list_title_locked)
                contentDescription = getString(R.string.achievement_list_title_locked_a11y)
            }
        }

        // Unlocked achievements list.
        binding.unlockedAchievementsRecyclerView?.let { recyclerView: EpoxyRecyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // Unlike the locked list below, this list gets the recent ids and the glow decoration.
            val epoxyController = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds = recentAchievementIds
            )

            recyclerView.setAdapter(epoxyController.adapter)
            recyclerView.addItemDecoration(
                GlowShadowItemDecoration(
                    requireContext(),
                )
            )

            viewModel.unlockedAchievements.observe(viewLifecycleOwner) { state ->
                bindUnlockedAchievements(epoxyController, recyclerView, state)
            }
        }

        // Locked achievements list.
        binding.lockedAchievementsRecyclerView?.let { recyclerView: EpoxyRecyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // No recent ids are passed, so this list's controller is given no ids to highlight.
            val epoxyController = AchievementsEpoxyController(
                requireContext()
            )

            recyclerView.setAdapter(epoxyController.adapter)

            viewModel.lockedAchievements.observe(viewLifecycleOwner) { state ->
                bindLockedAchievements(epoxyController, recyclerView, state)
            }
        }

        // Fetch the achievements only when the fragment is created without saved state.
        if (savedInstanceState == null) {
            // After recreation, the activity-scoped view model still holds its data, and its
            // LiveData hands the latest values to the new observers, so fetching again is not
            // needed.
            viewModel.fetchAchievements()
        }

        // Reports the current connectivity so the offline state is set even when no network change
        // happens while this view exists.
        onNetworkChange()

        binding.root.apply {
            // The trailing lambda runs with the root scroll view as receiver and returns a
            // snapshot of its current padding and margins.
            InsetsHelper.set(
                this,
                true,
                true,
                true,
                true,
                false,
                false,
                false
            ) { captureSpacing() }
        }


        return binding.root
    }

    /**
     * Public so that callers can report connectivity changes; requireActivity throws if the
     * fragment is detached, and viewModel must already be assigned.
     */
    fun onNetworkChange() {
        val isOffline = !NetworkUtils.isConnected(requireActivity())
        viewModel.handleNetworkChange(isOffline)
    }

    private fun updateListVisibility(
        state: AchievementsState,
        recyclerView: RecyclerView?,
        header: View?
    ) {
        header?.apply {
            // An empty list hides both the header and the list. For example, an offline state with
            // 5 achievements keeps both visible but draws the header at offlineAlpha instead of 1.
            isVisible = state.achievements.isNotEmpty()
            alpha = if (state.offline) offlineAlpha else 1f
        }
        recyclerView?.isVisible = state.achievements.isNotEmpty()
    }
}
