/*
 * Puts a Compose-drawn gate dialog in front of the caller and reports its outcome through a
 * listener. The companion's showIfConfigured is the entry point. When no fragment manager is given
 * or the location is not enabled, it reports DEFAULT_BIRTH_YEAR at once and shows nothing.
 * Otherwise it builds the dialog with a bundle and a listener that forwards to the caller's
 * lambdas. onCreateView creates the view model from the config, arguments and listener, opens a
 * navigation level and watches for dismiss events. onDestroyView closes that level again.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.config.PlayerGateLocation
import androidx.compose.ui.platform.testTag

/**
 * Dialog with player gate dialog.
 */
class PlayerGateDialog : DialogFragment() {

    /**
     * Assigned only when a config exists in onCreateView, so the null-config path leaves it unset.
     */
    private lateinit var viewModel: PlayerGateViewModel
    /**
     * Set by setListener before show, so it is already present when onCreateView hands it to the
     * factory.
     */
    private var listener: PlayerGateViewModel.Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        /**
         * Prevent dismissing this dialog when tapping outside its bounds.
         */
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the config is null, the listener receives DEFAULT_BIRTH_YEAR and the view model is
        // never created.
        val ngpPlayerGateConfig = PlayerGateConfigProvider.playerGateConfigProvider.getNgpPlayerGateConfig()
        // Without a config there is no gate to show: close and report the default birth year.
        if (ngpPlayerGateConfig == null) {
            dismiss()
            listener?.onBirthYearValidated(DEFAULT_BIRTH_YEAR)
            // onCreateView must return a non-null View, so an empty ComposeView is returned even
            // though the dialog is closing.
            return ComposeView(requireContext())
        }

        // The arguments are the bundle built in showIfConfigured, holding the app view and the
        // location.
        val viewModelFactory = PlayerGateViewModel.Factory(
            cl = PlayerGateClImpl(),
            arguments = this@PlayerGateDialog.arguments,
            config = ngpPlayerGateConfig,
            listener = listener
        )
        // Scoped to this fragment, the provider returns an existing view model for this owner, so
        // the factory only builds the first one.
        viewModel = ViewModelProvider(this, viewModelFactory)[PlayerGateViewModel::class.java]
        // Paired with endNavigationLevel in onDestroyView.
        viewModel.startNavigationLevel(requireActivity())

        // Bound to viewLifecycleOwner, so events stop arriving once the view is destroyed.
        viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                Content(dialog = this@PlayerGateDialog, view = this)
            }
        }
    }

    @Composable
    private fun Content(dialog: PlayerGateDialog, view: ComposeView) {
        // The config is read again at composition; if it has gone null by then, the default year
        // goes through the view model rather than the listener.
        val playerGateConfig = PlayerGateConfigProvider.playerGateConfigProvider.getNgpPlayerGateConfig()

        if (playerGateConfig != null) {
            PlayerGateUi(
                model = dialog.viewModel,
                modifier = Modifier.testTag("player_gate_dialog")
            )
        } else {
            dialog.viewModel.onBirthYearValidated(DEFAULT_BIRTH_YEAR)
        }
    }

    override fun onStart() {
        super.onStart()

        // Set width to 90% of the screen
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            val orientation = resources.configuration.orientation
            // For example, a screen 1080 px wide gives a window width of 972 px.
            val newWidth = (displayMetrics.widthPixels * 0.9).toInt()
            val layoutWidth = newWidth
            val layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT

            window.setLayout(layoutWidth, layoutHeight)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard is required because reading an unassigned lateinit throws; the null-config
        // path never assigns viewModel.
        if (::viewModel.isInitialized) {
            viewModel.endNavigationLevel(requireActivity())
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Outside taps do not cancel this dialog (see onCreateDialog), so this fires on other
        // cancels such as back.
        listener?.onDialogCanceled()
    }

    private fun handleEvent(event: PlayerGateViewModel.Event) {
        when (event) {
            is PlayerGateViewModel.Event.OnDismiss -> {
                dismiss()
            }
        }
    }

    /**
     * This must be called before the view is created, because the factory captures the listener
     * then.
     */
    fun setListener(listener: PlayerGateViewModel.Listener) {
        this.listener = listener
    }

    companion object {
        /**
         * Reported whenever no gate is shown, so callers cannot tell this case apart from a real
         * year of 0.
         */
        private const val DEFAULT_BIRTH_YEAR = 0

        fun showIfConfigured(
            fragmentManager: FragmentManager?,
            location: PlayerGateLocation,
            appView: AppView? = AppView.parentalControlsModal,
            tag: String = "ParentalGateDialog",
            onDialogCancelled: () -> Unit = {},
            onBirthYearValidated: (Int) -> Unit,
        ) {

            // With no fragment manager, nothing can be shown, so the default year is reported and
            // the method returns.
            if (fragmentManager == null) {
                onBirthYearValidated(DEFAULT_BIRTH_YEAR)
                return
            }

            val playerGateConfigProvider = PlayerGateConfigProvider.playerGateConfigProvider

            if (!playerGateConfigProvider.isLocationEnabled(location)) {
                onBirthYearValidated(DEFAULT_BIRTH_YEAR)
                return
            }

            (fragmentManager.findFragmentByTag(tag) as? DialogFragment)
                ?.dismissAllowingStateLoss()

            // A dialog under the same tag was dismissed just above, so at most one instance from
            // this entry point is shown per tag.
            PlayerGateDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("PlayerGateDialog_app_view", appView)
                    putSerializable("PlayerGateDialog_player_gate_location", location)
                }
                // Adapts the two lambdas to the Listener interface that the view model and dialog
                // call.
                setListener(object : PlayerGateViewModel.Listener {
                    override fun onDialogCanceled() {
                        onDialogCancelled()
                    }

                    override fun onBirthYearValidated(birthYear: Int) {
                        onBirthYearValidated(birthYear)
                    }
                })
                show(fragmentManager, tag)
            }
        }
    }
}
