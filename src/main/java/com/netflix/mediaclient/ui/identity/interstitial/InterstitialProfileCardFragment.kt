/*
 * Shows one profile's avatar image and name in a fragment. newInstance stores the avatar URL and
 * name in the arguments Bundle, and onCreateView reads them back under the same keys to fill the
 * inflated card. The binding exists only from onCreateView to onDestroyView, and onResume depends
 * on it being set.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfileCardBinding

class InterstitialProfileCardFragment : Fragment() {
    /**
     * Holds a value only while the view exists; onDestroyView clears it so the fragment keeps no
     * reference to a destroyed view.
     */
    private var binding: ProfileCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProfileCardBinding.bind(
            inflater.inflate(
                R.layout.interstitial_profile_card,
                container,
                false
            )
        )

        val avatarUrl = arguments?.getString(PROFILE_AVATAR_URL)
        val profileName = arguments?.getString(PROFILE_NAME)
        // The avatar is set only when an activity is attached, because that activity is the
        // context used to load the fallback drawable.
        activity?.let { context ->
            binding!!.avatar.avatar.showImage(
                    avatarUrl,
                    AppCompatResources.getDrawable(context, R.drawable.super_gal)
            )
        }

        // A missing or null name shows as empty text.
        binding!!.avatar.profileName.text = profileName ?: ""

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Move accessibility focus to the profile card when it is shown
        binding!!.profileCardTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        const val TAG: String = "nf_InterstitialProfileCardFragment_TAG"

        /**
         * newInstance and onCreateView must use these same keys, or the values read back as null.
         */
        private const val PROFILE_AVATAR_URL = "avatarUrl"
        private const val PROFILE_NAME = "profileName"

        fun newInstance(
            avatarUrl: String?,
            profileName: String?
        ): InterstitialProfileCardFragment {
            val fragment = InterstitialProfileCardFragment()
            // Passing values through arguments lets the fragment read them again when it is
            // recreated, unlike constructor parameters.
            val args = Bundle()
            args.putString(PROFILE_AVATAR_URL, avatarUrl)
            args.putString(PROFILE_NAME, profileName)
            fragment.arguments = args
            return fragment
        }
    }
}
