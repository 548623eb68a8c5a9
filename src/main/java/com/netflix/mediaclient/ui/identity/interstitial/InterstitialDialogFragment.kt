/*
 * Shows three onboarding cards in a ViewPager2 inside a dialog, with footer buttons that follow
 * the current page. newInstance stores the avatar URL and profile name in the arguments, and
 * onCreateView reads them back for the profile card's factory. A page-change callback sets which
 * of back, next and done show. The binding lives only between onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialBinding

/**
 * The identity screen's "learn more": the profile, handles and games-catalog cards in a pager with
 * tabs, back and next (primary) buttons, done on the last card and a close button.
 */
class InterstitialDialogFragment : DialogFragment() {
    /**
     * Non-null only while the view exists, and cleared in onDestroyView so the fragment keeps no
     * reference to a destroyed view tree.
     */
    private var binding: InterstitialBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InterstitialBinding.bind(inflater.inflate(R.layout.interstitial, container, false))
        this.binding = binding
        val avatarUrl = arguments?.getString(PROFILE_AVATAR_URL)
        val profileName = arguments?.getString(PROFILE_NAME)
        // These are factories rather than fragments because FragmentStateAdapter expects a new
        // instance from every createFragment call, for example when a page that was dropped is
        // rebuilt.
        val cards: List<() -> Fragment> = listOf(
            { InterstitialProfileCardFragment.newInstance(avatarUrl, profileName) },
            { InterstitialHandlesCardFragment() },
            { InterstitialGamesCatalogCardFragment() },
        )
        binding.interstitialPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = cards.size
            override fun createFragment(position: Int) = cards[position]()
        }
        // The empty configure lambda leaves the tabs without text, so the tab row only marks the
        // current page.
        TabLayoutMediator(binding.interstitialTabLayout, binding.interstitialPager) { _, _ -> }.attach()
        binding.interstitialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three cards, position 2 is last: back and done show, and next is gone. At
                // position 0 back is INVISIBLE rather than GONE, so it keeps its space and the row
                // does not shift.
                val last = position == cards.size - 1
                binding.backButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                binding.primaryButton.visibility = if (last) View.GONE else View.VISIBLE
                binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
            }
        })
        // There is no bounds check here. Back cannot be tapped on page 0 because it is invisible,
        // and next is gone on the last page, so taps keep the pager within 0..2.
        binding.backButton.setOnClickListener { binding.interstitialPager.currentItem -= 1 }
        binding.primaryButton.setOnClickListener { binding.interstitialPager.currentItem += 1 }
        binding.doneButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val PROFILE_AVATAR_URL = "avatarUrl"
        private const val PROFILE_NAME = "profileName"

        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(PROFILE_AVATAR_URL, avatarUrl)
                    putString(PROFILE_NAME, profileName)
                }
            }
    }
}
