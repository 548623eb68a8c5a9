/*
 * Shows a dialog for entering a profile PIN and submits it through a view model scoped to the host
 * activity. Submission happens automatically once the field holds four or more characters, or when
 * the done key is pressed with at least four. The profile id travels in the arguments bundle
 * written by newInstance and read back in onCreateView. The isProgressShown flag, set by
 * showProgress, makes the text watcher ignore edits while a request is pending. handlePinError
 * resets the field for another try, and dismissing the dialog hides the keyboard and cancels the
 * selection on the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ErrorReporter
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogPinBinding

internal class ProfilePinDialogFragment : AppCompatDialogFragment() {

    internal var viewModel : ProfilePinViewModel? = null
    private var binding : DialogPinBinding? = null
    private var progressBar : ProgressBar? = null
    internal var pinEditText : EditText? = null
    private var errorIcon : ImageView? = null
    private var errorTextView : NetflixTextView? = null
    internal var profileId : String? = null
    private var isProgressShown = false
    private var isError = false
    private val errorReporter = ErrorReporter(DefaultClLogger())

    /**
     * Four characters is the submit threshold: "123" is never sent, while "1234" is.
     */
    private fun longEnoughToManuallySubmit(length : Int) : Boolean = length >= 4

    private fun processUserInputPin(pin : String) {
        profileId?.let {
            viewModel?.selectProfile(it, pin)
        }
    }

    private fun focusPinField() {
        pinEditText?.let {
            if (it.isFocused) {
                // An already focused field will not fire a focus change, so the keyboard is
                // requested directly here.
                val imm = activity?.let { host -> host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
                imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Show the keyboard shortly after the field gains focus
                it.onFocusChangeListener = View.OnFocusChangeListener {
                  _, hasFocus ->
                    it.postDelayed({ showKeyboard(hasFocus, this, it) }, 100)
                }
                it.requestFocus()
            }
        }
    }

    fun handlePinError(status : Status) {
        // Clearing runs the text watcher synchronously, and its short-text branch may hide the
        // icon and reset isError, so the error state is set only after the clear.
        pinEditText?.text?.clear()
        pinEditText?.isEnabled = true
        errorTextView?.setText(R.string.label_pin_error)
        isError = true
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        focusPinField()

        // Reports the failing status as an identity error, after the UI has already been reset.
        errorReporter.reportStatus(ErrorType.identity, status)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        val binding = DialogPinBinding.bind(inflater.inflate(R.layout.pin_dialog, container, false))
        this.binding = binding
        // The key must match the one written by newInstance, or profileId stays null and nothing
        // is ever submitted.
        profileId = arguments?.getString("profileId")
        activity?.let {
            val profilePinViewModelFactory = ProfilePinViewModelFactory()
            // The view model is scoped to the activity, so it is shared with the host. Without an
            // activity, viewModel stays null and every submission becomes a no-op.
            viewModel = ViewModelProvider(it, profilePinViewModelFactory)
                .get(ProfilePinViewModel::class.java)
        }

        pinEditText = binding.pinInput
        progressBar = binding.progressSpinner
        errorIcon = binding.pinIcInputError
        errorTextView = binding.pinMessage

        binding.pinForgot.setOnClickListener {
            openLockPage(this, it)
        }

        pinEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v : TextView?, actionId : Int, event : KeyEvent?) : Boolean {
                if (actionId != EditorInfo.IME_ACTION_DONE)
                    return false

                val pin = v?.text.toString()
                if (longEnoughToManuallySubmit(pin.length)) {
                    processUserInputPin(pin)
                }
                // The done action is consumed even when the PIN is too short, so nothing is sent
                // and the IME does not act further.
                return true
            }
        })
        pinEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s : Editable?) {
                val text = s.toString()
                // While the spinner shows, any text change, including a clear, is ignored so a
                // pending request is not resent.
                if (isProgressShown)
                    return

                // Below four characters the field is editable and the error indicators are cleared
                // as the user retypes.
                if (text.length < 4) {
                    pinEditText?.isEnabled = true
                    pinEditText?.setError(null, null)
                    isError = false
                    errorIcon?.visibility = View.GONE
                    return
                }

                // The field is disabled to block input during the request. It is enabled again by
                // handlePinError or the short-text branch.
                pinEditText?.isEnabled = false
                // Submits only while attached to an activity.
                if (activity != null) {
                    profileId?.let {
                        viewModel?.selectProfile(it, s.toString())
                    }
                }
            }

            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {}
        })
        focusPinField()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is gone. The separately cached view fields are not
        // cleared here.
        binding = null
    }

    override fun onDismiss(dialog : DialogInterface) {
        pinEditText?.let {
            // Uses the field's window token so the keyboard opened for it is closed before the
            // dialog goes away.
            val imm = activity?.let { host -> host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
            imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Dismissing by any route cancels the selection on the view model.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    fun showProgress(showProgress : Boolean) {
        // This flag is what the text watcher reads to skip input while loading.
        isProgressShown = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the field's layout space while the spinner replaces it.
        pinEditText?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    companion object {

        const val TAG = "ProfilePinDialogFragment_TAG"
        private const val URL_PREFIX = "http://www.netflix.com/profiles/lock/"

        /**
         * Stores the profile id under the key onCreateView reads.
         */
        fun newInstance(profileId : String) : ProfilePinDialogFragment {
            val args = Bundle()
            args.putString("profileId", profileId)
            val instance = ProfilePinDialogFragment()
            instance.arguments = args
            return instance
        }

        private fun openLockPage(pinDialog : ProfilePinDialogFragment, v : View) {
            val uri = "$URL_PREFIX${pinDialog.profileId}"
            val callForgotPinIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            pinDialog.activity?.let {
                // Starts the view only if some app can handle it, so a missing handler leaves the
                // tap without effect instead of throwing.
                if (callForgotPinIntent.resolveActivity(it.packageManager) != null)
                    pinDialog.startActivity(callForgotPinIntent)
            }
        }

        private fun showKeyboard(show : Boolean, pinHost : ProfilePinDialogFragment, pinDialog : EditText?) {
            if (show) {
                val imm = pinHost.activity?.let { host -> host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
                imm?.showSoftInput(pinDialog, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
