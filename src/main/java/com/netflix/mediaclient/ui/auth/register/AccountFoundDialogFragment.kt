/*
 * Shows a dialog about a found account in one of two modes, chosen by whether the arguments carry
 * a ShowServerErrorWithChoice model. With a model, the primary button opens the login screen with
 * the model's email and password, and the secondary button just dismisses. Without one, the text
 * comes from the view model's returning account, and the primary button logs a continue navigation
 * and confirms the account with the flow key. The lazy uiModel also assigns the click handlers, so
 * it must first be read after onCreateView has set viewModel. Navigation tracking for
 * returningAccount starts in onCreateView and records a canceled render in onDestroyView.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.LoginBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AccountFoundLayoutBinding
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlin.LazyThreadSafetyMode

internal class AccountFoundDialogFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    private var _binding: AccountFoundLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only inside the uiModel initializer, which onViewCreated triggers before any click
     * can arrive.
     */
    private lateinit var onPrimaryClick: () -> Boolean
    /**
     * Stays null in the returning-account mode, so a secondary click does nothing there; that
     * button is also hidden in that mode.
     */
    private var onSecondaryClick: (() -> Boolean)? = null

    /**
     * Defines UI state for AccountFoundDialogFragment
     * @param title - Dialog Title
     * @param description - Dialog Description
     * @param primaryAction - Action button title
     * @param secondaryAction - Dismiss button title
     */
    private data class UiModel(
        val title: String?,
        val description: String?,
        val primaryAction: String?,
        val secondaryAction: String?
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        QoeManager.getManager()?.navigationMetrics?.let { metricSet ->
            NavigationTracker.startNavigation(
                metricSet,
                activity as NetflixActivity,
                AppView.returningAccount
            )
        }
        _binding = AccountFoundLayoutBinding.bind(inflater.inflate(R.layout.account_found_layout, container, false))
        /**
         * Keeps the dialog window see-through so only the layout's own background shows; onResume
         * applies it again.
         */
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(
            STYLE_NO_TITLE,
            0
        )
        /**
         * Scoped to the activity, so this fragment shares the SdkAuthViewModel instance that the
         * hosting activity holds.
         */
        viewModel = run {
            val owner = requireActivity()
            ViewModelProvider(
                owner,
                SdkAuthViewModelFactory(owner)
            ).get(SdkAuthViewModel::class.java)
        }

        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released when the view is destroyed, so later binding access would throw.
        _binding = null
        QoeManager.getManager()?.navigationMetrics?.let { metricSet ->
            metricSet.trackRender(
                activity as NetflixActivity,
                AppView.returningAccount, null, true, RenderCompletionReason.Canceled, false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            primaryButton.setOnClickListener {
                // Dismisses only when the handler returns true; each handler assigned in this
                // class returns true.
                if (onPrimaryClick()) dismiss()
            }

            secondaryButton.setOnClickListener {
                // A null handler makes invoke yield null, so nothing happens and the dialog stays
                // open.
                onSecondaryClick?.invoke()?.let { handled -> if (handled) dismiss() }
            }

            closeButton.setOnClickListener {
                viewModel.handleSignOut()
            }

            // The first read of uiModel runs its lazy initializer here, which sets onPrimaryClick
            // and onSecondaryClick and may read viewModel.
            titleText.text = uiModel.title
            // A null description becomes an empty string, and the text is parsed as HTML in
            // compact mode.
            descriptionText.text = Html.fromHtml(uiModel.description.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            uiModel.primaryAction?.let {
                primaryButton.text = it
            }
            secondaryButton.apply {
                text = uiModel.secondaryAction
                // Hidden whenever there is no secondary label, which is always the case in the
                // returning-account mode.
                isVisible = uiModel.secondaryAction != null
            }
        }
    }

    private fun onContinueClicked(): Boolean {
        // Log continue attempt
        Logger.endSession(
            Logger.startSession(
                Navigate(
                    AppView.continueButton,
                    AppView.returningAccount,
                    null,
                    null
                )
            )
        )
        // If the flow key is null, no confirmation is sent, but the method still returns true and
        // the dialog is dismissed.
        viewModel.getFlowKey()?.let {
            viewModel.handleConfirmAccountFound(it)
        }
        return true
    }

    private fun launchLogin(modalModel: SdkAuthViewModel.Event.ShowServerErrorWithChoice): Boolean {
        (requireActivity() as SdkAuthActivity).launchLoginScreen(
            email = modalModel.emailToPass,
            pwd = modalModel.pwdToPass,
            loginBackPressFlow = LoginBackPressFlow.BACK_TO_DISMISS
        )
        return true
    }

    private fun alwaysTrue(): Boolean {
        return true
    }

    companion object {
        const val TAG = "AccountFoundDialogFragment_TAG"
        /**
         * Bundle key that newInstance writes and the uiModel initializer reads.
         */
        private const val FRAGMENT_EXTRA_DATA_KEY = "fragment:key:model"

        fun newInstance(
            modalUiModel: SdkAuthViewModel.Event.ShowServerErrorWithChoice?
        ): AccountFoundDialogFragment {
            return AccountFoundDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null model is stored as null, which sends uiModel to the returning-account
                    // branch.
                    putParcelable(FRAGMENT_EXTRA_DATA_KEY, modalUiModel)
                }
            }
        }
    }

    /**
     * No synchronization is used; the value is built once on first read and cached for the
     * fragment's lifetime.
     */
    private val uiModel by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<SdkAuthViewModel.Event.ShowServerErrorWithChoice>(
            FRAGMENT_EXTRA_DATA_KEY
        )?.let { modalModel ->
            onPrimaryClick = { launchLogin(modalModel) }
            onSecondaryClick = ::alwaysTrue
            // Labels shift here: the model's secondaryAction becomes the primary button's text,
            // and dismissAction becomes the secondary button's text.
            UiModel(
                title = modalModel.title,
                description = modalModel.message,
                primaryAction = modalModel.secondaryAction,
                secondaryAction = modalModel.dismissAction
            )
        } ?: run {
            // No server-provided model: build the dialog from the returning account data
            val account = viewModel.getReturningAccount()
            // This branch reads viewModel, so it would fail if uiModel were read before
            // onCreateView assigns it.
            onPrimaryClick = { onContinueClicked() }
            UiModel(
                title = account?.title?.textFields?.value,
                description = account?.description?.descriptionFields?.value,
                primaryAction = account?.`continue`?.label?.textFields?.value,
                secondaryAction = null
            )
        }
    }
}
