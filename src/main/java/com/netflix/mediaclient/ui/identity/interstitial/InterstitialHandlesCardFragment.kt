/*
 * Shows a fixed interstitial card that teaches about handles, inflated into a LeaderboardBinding.
 * On each resume it sends an accessibility event from the card title. The binding is held only
 * between onCreateView and onDestroyView, and onResume relies on it being set.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LeaderboardBinding

internal class InterstitialHandlesCardFragment : Fragment() {
    private var binding: LeaderboardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeaderboardBinding.bind(
            inflater.inflate(
                R.layout.interstitial_handles_card, container,
                false
            )
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep the old views once they are destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Let accessibility services focus the card once it is shown
        binding!!.handleEducationCardTitle.sendAccessibilityEvent(8)
    }

    companion object {
        val TAG = "nf_InterstitialHandleEducationCardFragment_TAG"
    }
}
