/*
 * A fragment that shows one selectable ProfileView per user profile. onCreateView inflates the
 * layout, gets an activity-scoped ProfilesGateViewModel, observes its profiles, requests a fetch
 * and shows the progress bar. Each emission reaches handleResponse. It hides the progress bar,
 * removes the views from the previous emission, builds a new ProfileView for each profile with
 * accessibility text in the user's locale, and registers the new ids with profilesFlow. A click
 * hands the chosen profile to the ViewModel. The binding is non-null only between onCreateView and
 * onDestroyView, so showProgress and handleResponse must run only while the view exists.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.logging.CommandLogger
import com.netflix.mediaclient.service.user.ProfileHandleUtils
import com.netflix.mediaclient.service.user.UserLocaleRepository
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.BaseBounds as ViewSpacing
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.mediaclient.util.text.PhraseFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesViewBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession

/**
 * @description ProfilesGate fragment shows a view for each of the profiles that it receives by
 * observing a LiveData object within its ViewModel.
 */
class ProfilesGateFragment : NetflixFragment() {
    /**
     * Stays null if the fragment has no activity when its view is created, which turns the later
     * fetch, observe and select calls into no-ops.
     */
    private var viewModel: ProfilesGateViewModel? = null
    private var binding: ProfilesViewBinding? = null
    private var loadingView: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ProfilesViewBinding.bind(inflater.inflate(R.layout
            .profiles_gate_layout, container, false))
        loadingView = binding!!.root.findViewById(R.id.loading_view)

        // Scoping to the activity shares one ViewModel instance with anything else in that
        // activity that asks for it, and keeps it across configuration changes.
        activity?.let { viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory())
            .get(ProfilesGateViewModel::class.java)
        }

        // Tying the observer to viewLifecycleOwner stops emissions after onDestroyView, so
        // handleResponse never reads the nulled binding.
        viewModel?.profiles?.observe(viewLifecycleOwner) { handleResponse(this, it) }

        //Fetch the profile list
        viewModel?.fetchProfilesList()
        // The progress bar stays up until the first emission, when handleResponse calls
        // showProgress(false).
        showProgress(true)
        val view = binding!!.root
        // The lambda supplies the root's current padding and margins through spacingOf, so the
        // root must be a NestedScrollView.
        StatefulSystemMetricsCollector.set(view, true, true, true, true, false, false, false) { spacingOf(view) }
        return view
    }

    /**
     * Destroying the binding on view destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. Any later showProgress call would
        // throw.
        binding = null
    }

    /**
     * Shows the progress bar and hides the profile list, or the reverse, based on the show parameter
     */
    fun showProgress(show: Boolean) {

        // show = true hides the profile list (GONE) and shows the spinner, while false does the
        // reverse, so exactly one of them is visible.
        binding!!.constraintLayoutRoot.visibility = if (show) {
            View.GONE
        }
        else {
            View.VISIBLE
        }

        loadingView?.visibility = if (show) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

    companion object {
        const val TAG = "ProfilesGateFragment_TAG"

        fun newInstance(): ProfilesGateFragment = ProfilesGateFragment()

        /**
         * A null list only hides the progress bar and leaves any existing profile views in place.
         */
        private fun handleResponse(profilesGateFragment: ProfilesGateFragment,
        profiles: List<UserProfile>?) {
           /* Hide the progress bar*/
            profilesGateFragment.showProgress(false)

            profiles?.let { userProfiles ->
                with(profilesGateFragment.binding!!) {

                    //Remove the previous profile views
                    profilesFlow.referencedIds.forEach {
                        // Removes the views that profilesFlow referenced on the previous emission,
                        // so repeated emissions replace the profiles instead of stacking
                        // duplicates.
                        constraintLayoutRoot.removeView(constraintLayoutRoot.findViewById<ProfileView>(it))
                    }

                    // One slot per profile, filled in list order and passed to profilesFlow once
                    // every view has been added.
                    val profileViewIdList = IntArray(userProfiles.size)
                    var index = 0

                    // The configuration is copied so that the fragment's own resources stay
                    // untouched. The phrase then resolves in the user's locale, which
                    // may differ from the system locale.
                    val configuration = Configuration(profilesGateFragment.resources.configuration)
                    configuration.setLocale(
                        UserLocaleRepository.from(root.context).getUserLocale().toLocale())
                    val configLocalizedContex = root.context.createConfigurationContext(configuration)

                    //Load the accessibility selection phrase with the provided locale
                    val selectionAccessibilityActionPhrase = configLocalizedContex.resources
                        .getString(R.string.accessibility_profile_item_selection_action_phrase)

                   userProfiles.forEachIndexed { position, userProfile ->
                        ProfileView(root.context).let {
                            // A fresh unique id is needed because profilesFlow references its
                            // views by id.
                            it.id = View.generateViewId()
                            // Each avatar's render end calls endNavigationLevelSession with the
                            // render's reason. Nothing is called if the fragment has lost its
                            // activity by then.
                            it.avatar.showImage(userProfile.avatarUrl, renderCompletionListener = object: RenderCompletionListener {
                                override fun onRenderEnded(reason: RenderCompletionReason) {
                                    profilesGateFragment.activity?.also {
                                        endNavigationLevelSession(it, reason)
                                    }
                                }
                            })

                            // The handle row is shown only for a non-empty handle and is removed
                            // from layout (GONE) otherwise.
                            if(!userProfile.fullHandle.isNullOrEmpty()) {
                               it.profileHandle.text = userProfile.fullHandle
                                it.profileHandleIcon.setImageDrawable(ResourcesCompat.getDrawable
                                    (it.resources, R.drawable.ic_icon_game_controller, null))
                                it.profileHandleContainer.visibility = View.VISIBLE
                            }
                            else {
                                it.profileHandleContainer.visibility =  View.GONE
                            }

                            it.profileName.text = userProfile.profileName
                            //Making sure talkback focus does not hit profile name text view.
                            it.profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            // INVISIBLE rather than GONE keeps the lock's space, so locked and
                            // unlocked profiles keep the same layout.
                            it.pinLock.visibility = if(userProfile.isProfilePinLocked)
                                View.VISIBLE else View.INVISIBLE

                            //Collect the profile view ids for the referenced ids of the constraint helper
                            profileViewIdList[index++] = it.id
                            constraintLayoutRoot.addView(it)

                            // The click carries the profile captured for this view, so each view
                            // selects its own profile.
                            it.setOnClickListener{ view: View ->
                                selectProfile(profilesGateFragment, userProfile, view)
                            }

                            //Updating accessibility phrases for each profile
                            with(AccessibilityUtils) {
                                it.modifyAccessibilityPhrases(
                                    activatePhrase = selectionAccessibilityActionPhrase
                                )
                            }

                            //Updating Accessibility Description
                            val size = userProfiles.size

                            // If a handle is present, the handle variants are used. Otherwise the
                            // create-handle variant applies when the profile needs a handle. Each
                            // case has a separate pin-lock version.
                            val accessibilityDescriptionId =
                                if(!userProfile.fullHandle.isNullOrEmpty()) {
                                    if (userProfile.isProfilePinLocked)
                                        R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                                    else
                                        R.string.accessibility_unselected_profile_item_with_handle
                                }
                                else {
                                    if (ProfileHandleUtils.needsHandleCreation(userProfile))
                                        if (userProfile.isProfilePinLocked)
                                            R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                                        else
                                            R.string.accessibility_unselected_profile_item_with_create_handle
                                    else
                                    if(userProfile.isProfilePinLocked)
                                        R.string.accessibility_unselected_profile_item_with_pinlock
                                    else
                                        R.string.accessibility_unselected_profile_item
                                }

                            // Position is 1-based in the phrase. For example, the first of three
                            // profiles gets current "1" and total "3".
                            val accessibilityDesc = PhraseFormatter.format(accessibilityDescriptionId,
                                profilesGateFragment.requireContext(),
                                "current" to (position + 1).toString(),
                                "total" to size.toString(),
                                "profileName" to userProfile.profileName,
                                "gameHandle" to userProfile.fullHandle)

                            it.contentDescription = accessibilityDesc
                        }

                 }
                    // Set after all the views are added, so the flow references children that
                    // already exist in constraintLayoutRoot.
                    profilesFlow.setReferencedIds(profileViewIdList)
                }
            }
        }

        /**
         * Logs the choice, records a SelectProfileCommand and passes the profile to the ViewModel,
         * which does nothing if the ViewModel was never obtained.
         */
        private fun selectProfile(profilesGateFragment: ProfilesGateFragment, userProfile:
        UserProfile, view: View) = userProfile.let {
            Log.d(TAG, "selectProfile: ${it.profileName}:${it.isProfilePinLocked}")
            CommandLogger.log(SelectProfileCommand())
            profilesGateFragment.viewModel?.selectProfile(userProfile)
        }

        /**
         * Padding comes from the view itself. Margins fall back to 0 when the layout params are
         * not MarginLayoutParams, and layoutParams must already be set.
         */
        private fun spacingOf(scrollView: NestedScrollView): ViewSpacing {
            return ViewSpacing(
                scrollView.paddingTop,
                scrollView.paddingBottom,
                scrollView.paddingLeft,
                scrollView.paddingRight,
                (scrollView.layoutParams!! as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (scrollView.layoutParams!! as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                (scrollView.layoutParams!! as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (scrollView.layoutParams!! as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            )
        }
   }
}
