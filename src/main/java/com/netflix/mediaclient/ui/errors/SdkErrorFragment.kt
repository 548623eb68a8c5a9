/*
 * Shows a full-screen error for a Status passed in through the fragment arguments. It maps the
 * status code to one of a fixed set of Props presets (title, message, one or two buttons, error
 * type), renders that preset, logs an ErrorOccurred event and ends the navigation-level session.
 * Button clicks run a companion function that forwards to the host's Listener, which is the
 * Context the fragment is attached to. Lifecycle order matters: onAttach sets listener,
 * onCreateView sets binding, and onViewCreated and the click handlers rely on both being set.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.util.StatusCodeFormatter
import com.netflix.mediaclient.util.StatusExtras
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.BaseBounds as ViewSpacing
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorFragmentBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession

/**
 * A [Fragment] responsible for displaying error messages.
 */
class SdkErrorFragment : Fragment() {

    /**
     * The presets are built lazily on first use and then shared by every fragment instance. Each
     * action is a function of Listener rather than a closure over a fragment, so a shared preset
     * holds no reference to a particular fragment.
     */
    companion object {
        const val TAG = "SdkErrorFragment"

        /**
         * Chosen only for NGP_ACCESS_APP_UPDATE_REQUIRED.
         */
        private val gameUpdateProps: Props by lazy {
            Props(
                R.string.error_game_update_title,
                R.string.error_game_update_message,
                Props.Action(R.string.error_game_update_cta, SdkErrorFragment::goPlayStoreAndRetry),
                errorType = ErrorType.appStore
            )
        }

        /**
         * Used both for codes flagged isNoNetwork and for NGP_OFFLINE_TOKEN_EXPIRED. Its OK button
         * asks the host to kill the app.
         */
        private val noNetworkKillProps: Props by lazy {
            Props(
                R.string.error_no_network_title,
                R.string.error_no_network_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::killAppNoNetwork),
                errorType = ErrorType.network
            )
        }

        /**
         * Same text as noNetworkKillProps, but OK calls onFinish instead of killing the app. It is
         * picked for isOffline codes, which are tested before isNoNetwork.
         */
        private val noNetworkFinishProps: Props by lazy {
            Props(
                R.string.error_no_network_title,
                R.string.error_no_network_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::finishAction),
                errorType = ErrorType.network
            )
        }

        /**
         * Fallback for DRM codes that CryptoErrorManager does not report as a DRM error for this
         * context.
         */
        private val gameRestartProps: Props by lazy {
            Props(
                R.string.error_game_restart_recommended_title,
                R.string.error_game_restart_recommended_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::killAppDrmGame),
                errorType = ErrorType.drm
            )
        }

        /**
         * Picked for DRM codes that CryptoErrorManager.isDrmError reports true for.
         */
        private val deviceRestartProps: Props by lazy {
            Props(
                R.string.error_device_restart_recommended_title,
                R.string.error_device_restart_recommended_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::killAppDrmDevice),
                errorType = ErrorType.drm
            )
        }

        private val gameUnavailableProps: Props by lazy {
            Props(
                R.string.error_game_no_longer_available,
                R.string.error_game_no_longer_available_description,
                Props.Action(
                    R.string.error_cta_find_more_games_on_netflix,
                    SdkErrorFragment::findMoreGames
                ),
                errorType = ErrorType.config
            )
        }

        /**
         * The only preset with a secondary action, so it is the only one that shows the second
         * button. It covers both the token-limit code and the online-slot-limit code.
         */
        private val tokensExceededProps: Props by lazy {
            Props(
                R.string.error_tokens_exceeded_title,
                R.string.error_tokens_exceeded_message,
                Props.Action(R.string.error_try_again, SdkErrorFragment::retryAction),
                Props.Action(R.string.error_log_out, SdkErrorFragment::logoutAction),
                errorType = ErrorType.identity
            )
        }

        private val sdkInitFailedProps: Props by lazy {
            Props(
                R.string.sdk_init_failed_title,
                R.string.sdk_init_failed_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::killAppInitError),
                errorType = ErrorType.config
            )
        }

        /**
         * Fallback for every code no earlier branch matches. onViewCreated copies it with
         * showStatusMessage set from status.isError(), so an error status shows its own message
         * instead of the resource text.
         */
        private val unknownLoginProps: Props by lazy {
            Props(
                R.string.error_login_failure_unknown_title,
                R.string.error_login_failure_unknown_message,
                Props.Action(R.string.label_ok, SdkErrorFragment::killAppUnknown),
                errorType = ErrorType.config
            )
        }

        private fun goPlayStoreAndRetry(listener: Listener) {
            listener.onGoPlayStoreAndRetry()
        }

        private fun finishAction(listener: Listener) {
            listener.onFinish()
        }

        private fun retryAction(listener: Listener) {
            listener.onRetry()
        }

        private fun killAppDrmDevice(listener: Listener) {
            listener.onKillApp("DRM error")
        }

        /**
         * Passes the same reason string as killAppDrmDevice, so the host cannot tell the two DRM
         * presets apart by reason.
         */
        private fun killAppDrmGame(listener: Listener) {
            listener.onKillApp("DRM error")
        }

        private fun killAppNoNetwork(listener: Listener) {
            listener.onKillApp("No network connectivity")
        }

        private fun findMoreGames(listener: Listener) {
            listener.onFindMoreNetflixGames("Game sunset")
        }

        private fun logoutAction(listener: Listener) {
            listener.onLogout()
        }

        private fun killAppInitError(listener: Listener) {
            listener.onKillApp("Initialization error")
        }

        private fun killAppUnknown(listener: Listener) {
            listener.onKillApp("Something went wrong")
        }

        /**
         * Snapshots the root's current padding and margins. Each margin falls back to 0 when the
         * layout params are not MarginLayoutParams, including when they are null.
         */
        private fun layoutSpacing(layout: ConstraintLayout): ViewSpacing {
            val layoutParams = layout.layoutParams
            return ViewSpacing(
                paddingTop = layout.paddingTop,
                paddingBottom = layout.paddingBottom,
                paddingLeft = layout.paddingLeft,
                paddingRight = layout.paddingRight,
                marginTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                marginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                marginLeft = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                marginRight = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            )
        }

        /**
         * Reads fragment.listener at click time. That lateinit field is set in onAttach, so it is
         * available whenever the view exists.
         */
        private fun invokePrimaryAction(props: Props, fragment: SdkErrorFragment, view: View) {
            props.primaryAction.action(fragment.listener)
        }

        /**
         * The non-null assertion holds because onViewCreated only installs this click handler when
         * secondaryAction is non-null.
         */
        private fun invokeSecondaryAction(props: Props, fragment: SdkErrorFragment, view: View) {
            props.secondaryAction!!.action(fragment.listener)
        }

        /**
         * Creates a new instance of the [SdkErrorFragment].
         */
        fun newInstance(status: Status): SdkErrorFragment =
            SdkErrorFragment().apply {
                // The status is stored in the arguments so it can be rebuilt in onViewCreated,
                // including when the fragment is recreated.
                arguments = StatusExtras.asExtras(status)
            }
    }

    /**
     * Some error views require user feedback (such as clicking "OK" or "Try again") before
     * allowing certain operations to continue. [Listener] is used to bridge a button click i.e.
     * user feedback to the given operation.
     */
    interface Listener {
        /**
         * Notifies the host that the "Try again" button has been clicked.
         */
        fun onRetry()

        /**
         * Notifies the host that the "Ok" button has been clicked.
         */
        fun onFinish()

        /**
         * Notifies the host that the "Log out" button has been clicked.
         */
        fun onLogout()

        /**
         * Notifies the host that the "Ok" button has been clicked and the app should be killed.
         */
        fun onKillApp(reason: String)

        /**
         * Notifies the host that the game is unavailable or sunset and the "find more games"
         * button has been clicked.
         */
        fun onFindMoreNetflixGames(reason: String)

        /**
         * Notifies the host that the game update button has been clicked.
         */
        fun onGoPlayStoreAndRetry()
    }

    /**
     * Set from the attaching Context in onAttach. Every button action is delivered through it.
     */
    private lateinit var listener: Listener
    private lateinit var binding: SdkErrorFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host does not implement Listener, instead of failing
        // later on a button click.
        listener =
            context as? Listener
                ?: throw IllegalStateException("$context must be an instance of Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = SdkErrorFragmentBinding.bind(
            inflater.inflate(R.layout.sdk_error_fragment, container, /*attachToRoot*/ false)
        )
        // Registers the root for padding on all four sides. The spacing is supplied as a lambda,
        // so it is read from binding.root whenever the collector asks rather than captured once
        // here.
        StatefulSystemMetricsCollector.set(
            binding.root,
            padTop = true,
            padBottom = true,
            padStart = true,
            padEnd = true,
            specProvider = { layoutSpacing(binding.root) }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The last stored error code value from SdkErrorActivity is passed to
        // StatusExtras.asStatus along with the arguments when rebuilding the Status.
        val lastErrorCodeValue = SdkErrorActivity.getLastErrorCodeValue(view.context)
        val status = StatusExtras.asStatus(requireArguments(), lastErrorCodeValue)

        // The first matching branch wins, so order decides overlaps. For example, a code that is
        // both isOffline and isNoNetwork gets noNetworkFinishProps, so OK finishes instead of
        // killing the app.
        val props = when {
            status.statusCode.isOffline -> noNetworkFinishProps
            status.statusCode.isNoNetwork -> noNetworkKillProps
            status.statusCode.isDrmError ->
                when {
                    CryptoErrorManager.isDrmError(
                        context,
                        status.statusCode
                    ) -> deviceRestartProps
                    else -> gameRestartProps
                }
            status.statusCode == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> gameUpdateProps
            status.statusCode == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> sdkInitFailedProps
            // Two distinct limit codes share one preset, which offers both retry and log out.
            status.statusCode == StatusCode.NGP_LIMIT_TOKENS_EXCEEDED ||
                status.statusCode == StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> tokensExceededProps
            status.statusCode == StatusCode.NGP_ACCESS_GAME_SUNSET -> gameUnavailableProps
            status.statusCode == StatusCode.NGP_OFFLINE_TOKEN_EXPIRED -> noNetworkKillProps
            else -> unknownLoginProps.copy(
                showStatusMessage = status.isError()
            )
        }

        binding.title.setText(props.titleResId)

        // The message is either the status's own message or the preset's resource text, then
        // StringUtils.SEPARATOR, then the formatted error code, so the code is always shown.
        binding.message.text = buildString {
            append(
                if (props.showStatusMessage) {
                    status.message
                } else {
                    getString(props.messageResId)
                }
            )
            append(StringUtils.SEPARATOR)
            append(getString(R.string.error_code, StatusCodeFormatter.formatErrorCode(status.statusCode)))
        }

        binding.primaryButton.setText(props.primaryAction.labelResId)
        binding.primaryButton.setOnClickListener { invokePrimaryAction(props, this, it) }

        // Visibility is set on both branches, so the secondary button is shown only when the
        // preset has a secondary action.
        if (props.secondaryAction != null) {
            binding.secondaryButton.isVisible = true
            binding.secondaryButton.setText(props.secondaryAction.labelResId)
            binding.secondaryButton.setOnClickListener { invokeSecondaryAction(props, this, it) }
        } else {
            binding.secondaryButton.isVisible = false
        }

        // Logs the preset's error type, the status message and the numeric status code as a
        // string, tagged with the current game play session id and SDK type.
        Logger.logEvent(
            ErrorOccurred(
                null,
                props.errorType,
                null,
                ErrorDetails(
                    status.message,
                    status.statusCode.value.toString(),
                    true,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )

        // Marks the navigation-level session as rendered successfully once the error view is
        // populated. This is skipped when the fragment has no activity.
        activity?.let { endNavigationLevelSession(it, RenderCompletionReason.Success) }
    }

    /**
     * Holds the properties shown by the error view.
     */
    private data class Props(
        val titleResId: Int,
        val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        /**
         * Pairs a button label resource with the Listener callback that the button triggers.
         */
        data class Action(
            val labelResId: Int,
            val action: (Listener) -> Unit
        )
    }
}
