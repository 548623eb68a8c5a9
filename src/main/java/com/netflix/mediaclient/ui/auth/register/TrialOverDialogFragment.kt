/*
 * Shows the trial-over dialog. onCreateView inflates the layout and gets the activity-scoped
 * SdkAuthViewModel, onViewCreated wires the continue button, and a click logs a navigation, hands
 * off to the view model and dismisses. The binding exists only between onCreateView and
 * onDestroyView, so the !! accesses are valid only inside that window.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.TrialOverLayoutBinding

public class TrialOverDialogFragment : NetflixDialogFragment() {
    private var binding: TrialOverLayoutBinding? = null
    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrialOverLayoutBinding.bind(inflater.inflate(R.layout.trial_over_layout, container, false))
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // STYLE_NO_TITLE
        setStyle(1, 0)
        val owner = requireActivity()
        // The view model comes from the activity's ViewModelProvider, so this dialog shares one
        // SdkAuthViewModel instance with the activity and with any other fragment that uses the
        // same owner.
        viewModel = ViewModelProvider(owner, SdkAuthViewModelFactory(owner)).get(SdkAuthViewModel::class.java)
        val root = binding!!.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The transparent background is applied again here because the call in onCreateView goes
        // through dialog?., which does nothing when dialog is null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.continueButton.setOnClickListener { onContinueClick() }
    }

    private fun onContinueClick() {
        // The session is opened and closed at once, so the Navigate from the confirm button to
        // limitedAccessEnd is logged as one completed action before the view model is told and the
        // dialog closes.
        val startSession = Logger.INSTANCE.startSession(Navigate(
            AppView.confirmButton, AppView.limitedAccessEnd, null, null))
        Logger.INSTANCE.endSession(startSession)
        viewModel.handleTrialOverContinue(requireContext())
        dismiss()
    }

    public companion object {
        val TAG: String = "AccountFoundDialogFragment_TAG"
    }
}
