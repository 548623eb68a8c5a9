/*
 * Builds and runs the dialog where the user accepts trial terms before a signup confirmation is
 * sent. The view model's getOrderConfirm response is read in onViewCreated, which fills the
 * header, description, disclaimer, button label and footer, and adds one checkbox view per
 * consent. Every checkbox writes its state into checkedStates, keyed by consent key, and then
 * calls updateSubmitState. That method enables the primary button only when the tracked required
 * consents are checked. Clicks go through companion handlers that call the activity-scoped
 * SdkAuthViewModel, and confirming sends every entry of checkedStates.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AgreementBinding
import com.netflix.nfgsdk.databinding.ConsentViewBinding
import com.netflix.nfgsdk.databinding.ConsentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupConsentInput as BatteryLevel
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class ConfirmTrialDialogFragment : NetflixDialogFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the non-null assertions elsewhere assume
   * the view is still alive.
   */
  private var binding: AgreementBinding? = null
  /**
   * Scoped to the activity, so other users of the same activity and factory share this instance.
   */
  private lateinit var viewModel: SdkAuthViewModel
  /**
   * Holds one entry per consent key, seeded from isPreChecked and updated by the checkbox
   * listeners. A duplicate key shares one entry, and the last value written wins.
   */
  private val checkedStates: MutableMap<String, Boolean> = mutableMapOf()
  /**
   * Non-null only when the response has a primary consent. updateSubmitState uses it both for the
   * check-all behaviour and for the required-main check.
   */
  private var consentField: ModeFields.PrimaryConsent? = null
  /**
   * Holds the items whose keys must be true before submit is enabled. If consent items exist,
   * these are only the required ones. If there are none, this is a single item built from the
   * primary consent.
   */
  private var consentItems: List<ModeFields.AccountConfirmConsent>? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // cl sessions
    QoeManager.getManager()?.navigationMetrics?.let {
      // Starts navigation tracking for this screen. The matching render report is sent as Canceled
      // in onDestroyView.
      NavigationTracker.startNavigation(
        it,
        activity as NetflixActivity,
        AppView.agreeTrialTermsOfUse
      )
    }
    // Closes the session left open by the previous screen's next button and clears the holder so
    // that it is not ended twice.
    Logger.endSession(NextButtonSessionIdHolder.sessionId)
    NextButtonSessionIdHolder.sessionId = null
    // end - cl sessions
    binding = AgreementBinding.bind(
      inflater.inflate(
        R.layout.confirm_trial_layout,
        container, false
      )
    )
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setStyle(STYLE_NO_TITLE, 0)
    // Uses requireActivity as the owner, so this must run while the fragment is attached.
    viewModel = ViewModelProvider(
      requireActivity(),
      SdkAuthViewModelFactory(requireActivity())
    )[SdkAuthViewModel::class.java]
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    // cl sessions
    QoeManager.getManager()?.navigationMetrics?.let {
      it.trackRender(
        activity as NetflixActivity,
        AppView.agreeTrialTermsOfUse, null, true, RenderCompletionReason.Canceled, false
      )
    }
  }

  override fun onResume() {
    super.onResume()
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewModel = this.viewModel
    // May be null. Every field below is then hidden, no consent views are added and the button is
    // never disabled.
    val response = viewModel.getOrderConfirm()

    setWidthPercent(90, 740)

    binding!!.primaryButton.setOnClickListener { onConfirmClicked(this, it) }

    binding!!.header.run {
      // ifBlank turns a whitespace-only title into null, so a title of "  " hides the header. The
      // other sections check only for null.
      response
        ?.title
        ?.textFields
        ?.value
        ?.ifBlank { null }
        ?.let {
          text = it
          visibility = View.VISIBLE
        } ?: run { visibility = View.GONE }
    }

    binding!!.subHeader.run {
      val value = response
        ?.description
        ?.descriptionFields
        ?.value
      // Visibility is decided apart from the text, so an empty but non-null description still
      // shows an empty view.
      visibility = if (value != null) View.VISIBLE else View.GONE
    }
    response
      ?.description
      ?.descriptionFields
      ?.value
      ?.let {
        binding!!.subHeader.run {
          // Only the description is parsed as HTML. The other fields are set as plain text.
          text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }
      }
    binding!!.agree.run {
      val value = response
        ?.disclaimer
        ?.textFields
        ?.value
      visibility = if (value != null) View.VISIBLE else View.GONE
    }
    response
      ?.disclaimer
      ?.textFields
      ?.value
      ?.let {
        binding!!.agree.run {
          text = it
        }
      }

    binding!!.primaryButton.run {
      val submit = response
        ?.accept
        ?.label
        ?.textFields
        ?.value
      // A null accept label hides the button, which also hides the only path to onConfirmClicked.
      visibility = if (submit != null) View.VISIBLE else View.GONE
    }
    response
      ?.accept
      ?.label
      ?.textFields
      ?.value
      ?.let {
        binding!!.primaryButton.run {
          text = it
        }
      }

    binding!!.footer.run {
      val footer = response
        ?.footerLines
        ?.isEmpty() == false
      visibility = if (footer) View.VISIBLE else View.GONE
    }
    // Joins all footer lines into one string with StringUtils.SEPARATOR, for example ["a","b"]
    // becomes "a" + SEPARATOR + "b".
    response
      ?.footerLines
      ?.map {
        it.textFields.value
      }?.joinToString(separator = StringUtils.SEPARATOR)
      ?.let {
        binding!!.footer.run {
          visibility = View.VISIBLE
          text = it
        }
      }

    // DECLINE/PRIVACY
    binding!!.privacy.setOnClickListener {
      // The response is captured here, so later clicks use the same URLs that were present when
      // the view was built.
      onPrivacyClicked(this, response, it)
    }

    // TERMS
    binding!!.terms.setOnClickListener {
      onTermsClicked(this, response, it)
    }

    // SIGNOUT
    binding!!.signOut.setOnClickListener {
      onSignOutClicked(this, it)
    }

    // CONSENT
    response?.primaryConsent?.let { field ->
      consentField = field // hold reference for submit state checks
      // inflate
      val consentBinding: ConsentBinding = ConsentBinding.bind(
        layoutInflater.inflate(R.layout.primary_consent_view, null, false)
      )
      val consentView: View = consentBinding.root
      // isChecked is set before the listener is attached, so the initial value does not call
      // updateSubmitState.
      consentBinding.consentCheckbox.isChecked = field.consentFields.isPreChecked // set initial checked state
      // The tag carries the consent key. The change handlers read it back with a non-null String
      // cast.
      consentBinding.consentCheckbox.tag = field.consentFields.consentKey // tag with consent id
      consentBinding.consentCheckbox.setOnCheckedChangeListener {
          b, c -> onPrimaryConsentChanged(this, b, c)
      } // add checked listener. updates: isChecked, evaluates submit state
      // add to map
      checkedStates[field.consentFields.consentKey] = field.consentFields.isPreChecked
      // set text
      consentBinding.consentText.text = field.consentFields.label?.textFields?.value
      // store in hierarchy
      binding!!.consents.addView(consentView)
      // with an empty consent item list, track the primary consent as the only item
      if (response?.consents?.isEmpty() == true) {
        // With no separate consent items, the primary consent is wrapped as the only tracked item.
        // Its key must then be true for submit, whether or not it is marked required.
        consentItems = listOf(
          ModeFields.AccountConfirmConsent(
            "",
            StatefulSystemMetricsCollector(
              field.consentFields.consentKey,
              field.consentFields.required,
              field.consentFields.label,
              field.consentFields.isPreChecked
            )
          )
        )
      }
      // This runs before any consent item views are added, so the consents block below evaluates
      // the state again.
      updateSubmitState() // manages initial state
    }

    // CONSENT_ITEMS
    response?.consents?.takeIf { it.isNotEmpty() }?.let {
      val consentItems = it
      // Only required items are kept for the submit check. All items still get a view and a map
      // entry.
      consentItems.filter { it.consentFields.required }.apply {
        this@ConfirmTrialDialogFragment.consentItems = this // hold references to required fields
      }
      consentItems.map {
        // inflate
        val consentBinding: ConsentViewBinding = ConsentViewBinding.inflate(layoutInflater)
        val consentView: View = consentBinding.root
        consentBinding.consentCheckbox.isChecked = it.consentFields.isPreChecked // set initial checked state
        consentBinding.consentCheckbox.tag = it.consentFields.consentKey // tag with consent id
        consentBinding.consentCheckbox.setOnCheckedChangeListener {
            b, c -> onConsentChanged(this, b, c)
        } // add checked listener. updates: isChecked, evaluates submit state
        // add to map
        checkedStates[it.consentFields.consentKey] = it.consentFields.isPreChecked
        // set text
        consentBinding.consentText.text = it.consentFields.label?.textFields?.value
        // store in hierarchy
        binding!!.consents.addView(consentView)
      }
      // Sets the initial enabled state once all item checkboxes and their preset values are in
      // place.
      updateSubmitState() // manages initial state
    }
  }

  /**
   * Enables the primary button only if every tracked required key is true and, when the primary
   * consent is required, its key is also true. Example: items a and b required, a=true, b=false,
   * gives a disabled button and an early return.
   */
  private fun updateSubmitState() {
    // check PRIMARY_ITEM if available
    var completed = true
    // When the primary consent is checked, every checkbox view and every map entry is forced to
    // true.
    consentField?.let { field ->
      if (checkedStates.containsKey(field.consentFields.consentKey) && checkedStates[field.consentFields.consentKey] == true) {
        // user checked PRIMARY_ITEM. check all individual items
        completed = true
        binding!!.consents.children.forEach {
          // Children that do not bind as a ConsentViewBinding throw, and are skipped by the empty
          // catch.
          try {
            val consentBinding = ConsentViewBinding.bind(it)
            // Setting isChecked on an unchecked box fires its listener, which calls
            // updateSubmitState again.
            consentBinding.consentCheckbox.isChecked = true
          } catch (e: Exception) {
          }
        }
        // Ticks every consent key in the map, including ones whose views were skipped above.
        checkedStates.keys.forEach { checkedStates[it] = true }
      }
    }
    // check required CONSENT_ITEMS
    consentItems?.let {
      if (it.isNotEmpty()) {
        it.forEach {
          if (checkedStates.containsKey(it.consentFields.consentKey) && checkedStates[it.consentFields.consentKey] ==
            true
          ) {
            // field check complete. continue
          } else {
            // field check failed, break
            completed = false
            binding!!.primaryButton.isEnabled = false
            // Returns early so the final assignment cannot re-enable the button.
            return
          }
        }
      }
    }
    // check main
    consentField?.let {
      if (it.consentFields.required) {
        // The non-null assertion relies on the primary key having been put in checkedStates during
        // onViewCreated.
        if (checkedStates[it.consentFields.consentKey]!!) {
          // user is required to check main, and they did
          completed = true
        } else {
          // user is required to check main, and they did **NOT**. disable submit
          completed = false
          binding!!.primaryButton.isEnabled = false
          return
        }
      } else {
        // user is **NOT** required to check main button. we can ignore the state
        completed = true
      }
    }
    // default
    binding!!.primaryButton.isEnabled = completed
  }

  companion object {

    /**
     * Identifies this dialog wherever code shows or looks it up by tag.
     */
    val TAG = "ConfirmTrialDialogFragment_TAG"

    private fun onSignOutClicked(fragment: ConfirmTrialDialogFragment, view: View) {
      fragment.viewModel.handleSignOut()
    }

    private fun onPrimaryConsentChanged(
      fragment: ConfirmTrialDialogFragment,
      button: CompoundButton,
      isChecked: Boolean
    ) {
      // update state
      fragment.checkedStates[button.tag!! as String] = isChecked
      // Records the new state first, so updateSubmitState sees it. A checked primary then cascades
      // to all items.
      fragment.updateSubmitState()
    }

    private fun onConsentChanged(
      fragment: ConfirmTrialDialogFragment,
      button: CompoundButton,
      isChecked: Boolean
    ) {
      // update state
      fragment.checkedStates[button.tag!! as String] = isChecked
      // Same steps as the primary handler, but the primary consent state is unchanged unless it
      // was already checked.
      fragment.updateSubmitState()
    }

    private fun onTermsClicked(
      fragment: ConfirmTrialDialogFragment,
      response: ModeFields.OnNGPSignupAccountConfirmMode?,
      view: View
    ) {
      // Passes the terms URL, which may be null, to the view model unchanged.
      fragment.viewModel.handleTerms(
        response
          ?.termsOfUseURL
      )
    }

    private fun onPrivacyClicked(
      fragment: ConfirmTrialDialogFragment,
      response: ModeFields.OnNGPSignupAccountConfirmMode?,
      view: View
    ) {
      // Passes the privacy statement URL from the captured response, which may be null.
      fragment.viewModel.handlePrivacy(
        response
          ?.privacyStatementURL
      )
    }

    private fun onConfirmClicked(fragment: ConfirmTrialDialogFragment, view: View) {
      // Without a flow key, no logging or confirm call happens, but the dialog is still dismissed
      // below.
      val flowKey = fragment.viewModel.getFlowKey()

      if (flowKey != null) {
        // cl sessions
        Logger.startSession(
          Navigate(
            AppView.acceptButton, AppView.agreeTrialTermsOfUse,
            null,
            null
          )
        ).also { session ->
          Logger.endSession(session)
        }
        // end cl sessions
        val viewModel = fragment.viewModel
        // Sends one consent input per map entry. The mapped list is never null, so the Optional is
        // always present, and it is empty when no consents were shown.
        viewModel.handleConfirmTrial(
          flowKey,
          NGPSignupAccountConfirmInputFields(
            Optional.presentIfNotNull(
              fragment.checkedStates
                .map { it1 -> BatteryLevel(it1.key, it1.value) }
            )
          )
        )
      }
      // Dismisses whether or not the confirm request was made.
      fragment.dismiss()
    }
  }
}
