package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.fcm.MessagingOnboardingFlags
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ErrorReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.CompositeMetricsCollector
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NotificationPermissionStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel.Event
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel.Event as PinEvent
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StatusCodeFormatter
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ProfilesGateActivity : SdkBaseActivity() {

  private val metricLogger = ErrorReporter(DefaultClLogger())
  private lateinit var profilesGateViewModel: ProfilesGateViewModel
  private lateinit var profilePinViewModel: ProfilePinViewModel
  private val activityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

  private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    notificationPermissionLauncher = with(NotificationPermissionStateManager) { createPermissionRequestLauncher() }

    profilesGateViewModel = ViewModelProvider(this, ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
    profilesGateViewModel.navigateTo.observe(this) { onGateEvent(it) }

    profilePinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
    profilePinViewModel.navigateTo.observe(this) { onPinEvent(it) }

    setContentView(R.layout.profiles_gate_activity)

    // Add the gate fragment only on first creation. After recreation the fragment manager restores
    // it under the same tag, and replacing it again would discard that restored instance.
    // commitNow makes the tag findable as soon as onCreate returns.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .replace(R.id.container, ProfilesGateFragment.newInstance(), TAG_PROFILES_GATE_FRAGMENT)
          .commitNow()
    }

    // When the platform property is present, requireNotNull throws IllegalArgumentException if no
    // SdkConfigAgent metric is registered. When the property is null, nothing is recorded.
    val collector: CompositeMetricsCollector? = NetflixPlatformProvider.netflixPlatformProperty
      ?.getAgentRepository()
      ?.let { (requireNotNull(it.getAgent(SdkConfigAgent::class.java)) as SdkConfigAgent).getLatestDiff() }
    collector?.putMetric()

    // The callback is enabled and does nothing, so every back press is swallowed and the activity
    // only leaves through finish().
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back presses are consumed while the profile gate is shown
      }
    })
  }

  override val uiScreen: AppView get() {
    return AppView.profilesGate
  }

  override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() {
    return activityName
  }

  override fun getNetflixActivityResult(): NetflixActivityResult? {
    return NetflixActivityResult.EndUiFlow
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when {
      // Results for any other request code are ignored. An OK result from account creation closes
      // the gate, and a cancel only clears the spinner so the user can pick again.
      requestCode != REQUEST_CODE_CREATE_ACCOUNT -> return
      resultCode == Activity.RESULT_OK -> finish()
      resultCode == Activity.RESULT_CANCELED -> {
        val profilesFragment = supportFragmentManager
          .findFragmentByTag(TAG_PROFILES_GATE_FRAGMENT) as? ProfilesGateFragment
        profilesFragment?.showProgress(false)
      }
      else -> return
    }
  }

  override fun onResume() {
    // The list reloads on every resume, including on return from identity creation or after the
    // permission prompt.
    profilesGateViewModel.refreshProfilesList()
    super.onResume()
  }

  override fun finish() {
    // Every exit, including Event.Close, reports RESULT_OK to the caller.
    this.setResult(RESULT_OK)
    super.finish()
  }

  private fun onGateEvent(event: Event) {

    when (event) {
      Event.Close -> finish()
      Event.ProfileSelected -> promptForNotificationPermissionIfNecessary { finishActivity() }
      is Event.NavigateToHandleFlow -> promptForNotificationPermissionIfNecessary { startCreationFlow() }
      is Event.ShowPinDialog -> {
        val pinDialog = ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
        pinDialog.show(supportFragmentManager, TAG_PROFILE_PIN_DIALOG)
      }
      is Event.ShowLoading -> {
        val gateFragment = supportFragmentManager.findFragmentByTag(TAG_PROFILES_GATE_FRAGMENT) as? ProfilesGateFragment
        gateFragment?.showProgress(true)
      }
      is Event.ShowError -> {
        val gateFragment = supportFragmentManager.findFragmentByTag(TAG_PROFILES_GATE_FRAGMENT) as? ProfilesGateFragment
        gateFragment?.showProgress(false)
        // The status is matched by its status code. Anything that matches neither
        // case falls through to the generic retry dialog.
        when (event.status.statusCode) {
          StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
            displayServiceAgentDialog(
              getString(R.string.error_maturity_rating_title),
              getString(R.string.error_maturity_rating_message) +
                  StringUtils.SEPARATOR +
                  StringUtils.SEPARATOR +
                  getString(
                    R.string.error_code,
                    StatusCodeFormatter.formatErrorCode(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
                  ),
              getString(R.string.logout_confirmation_dialog_cta),
              { logoutFromGate() },
              getString(R.string.error_cta_retry),
              { refreshProfiles() },
              false
            )
          }
          StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
            displayServiceAgentDialog(
              getString(R.string.error_title_login_required),
              getString(R.string.nflx_membership_changed_error) +
                  StringUtils.SEPARATOR +
                  getString(
                    R.string.error_code,
                    StatusCodeFormatter.formatErrorCode(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
                  ),
              getString(R.string.label_ok),
              { logoutAndKill() },
              false
            )
          }
          else -> {
            displayServiceAgentDialog(
              event.localizedMessage ?: getString(R.string.nflx_switch_profile_error),
              { refreshAfterError() },
              true
            )
          }
        }

        // Logged for every ShowError, whichever dialog was chosen above.
        metricLogger.reportStatus(ErrorType.identity, event.status)
      }
    }
  }

  private fun onPinEvent(event: PinEvent) {
    when (event) {
      is PinEvent.ProfileSelected -> {
        val pinDialog = supportFragmentManager
          .findFragmentByTag(TAG_PROFILE_PIN_DIALOG) as? ProfilePinDialogFragment
        // The PIN dialog is dismissed before the permission prompt, so the prompt never appears
        // over it.
        pinDialog?.dismiss()
        promptForNotificationPermissionIfNecessary { finishFromPin() }
      }
      is PinEvent.NavigateToHandleCreationFlow -> {
        IdentityActivity.startIdentityCreationActivity(
          this,
          true,
          uiScreen,
          NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
        )
        val pinDialog = supportFragmentManager
          .findFragmentByTag(TAG_PROFILE_PIN_DIALOG) as? ProfilePinDialogFragment
        pinDialog?.dismiss()
      }
      is PinEvent.ShowError -> {
        // A PIN error also reloads the profile list. If the PIN dialog is no longer attached, the
        // error is not shown.
        profilesGateViewModel.refreshProfilesList()
        val pinDialog = supportFragmentManager
          .findFragmentByTag(TAG_PROFILE_PIN_DIALOG) as? ProfilePinDialogFragment
        pinDialog?.handlePinError(event.status)
      }
      PinEvent.Loading -> {
        val pinDialog = supportFragmentManager
          .findFragmentByTag(TAG_PROFILE_PIN_DIALOG) as? ProfilePinDialogFragment
        pinDialog?.showProgress(true)
      }
      PinEvent.Cancelled -> {}
    }
  }

  private fun startCreationFlow() {
    Log.getMetric(TAG, "showHandleCreationFlow and wait for activity result")
    IdentityActivity.startIdentityCreationActivity(
      this,
      true,
      uiScreen,
      NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
    )
  }

  private fun refreshProfiles() {
    profilesGateViewModel.refreshProfilesList()
  }

  private fun logoutFromGate() {
    profilesGateViewModel.logout()
  }

  private fun logoutAndKill() {
    profilesGateViewModel.logout()
    // Logout is requested first, and then the process is ended.
    killApp("Log in required")
  }

  private fun refreshAfterError() {
    profilesGateViewModel.refreshProfilesList()
  }

  private fun finishActivity() {
    finish()
  }

  private fun finishFromPin() {
    finish()
  }

  // On Android 13+ asks for the notification permission first, then runs block on the main thread
  private fun promptForNotificationPermissionIfNecessary(block: () -> Unit) {
    // Below API 33 (TIRAMISU), block runs synchronously on the caller's thread.
    if (!MessagingOnboardingFlags.isAutoPushConsentDisabled() &&
      android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      // lifecycleScope is cancelled on destroy, so block never runs on a destroyed activity.
      lifecycleScope.launch {
        requestNotificationPermission()
        // The permission wait runs on IO, so this switches back to Main before touching UI or
        // calling finish().
        withContext(Dispatchers.Main) {
          block()
        }
      }
    } else {
      block()
    }
  }

  private suspend fun requestNotificationPermission(): Boolean =
    withContext(Dispatchers.IO) {
      suspendCancellableCoroutine { continuation ->
        if (ContextCompat.checkSelfPermission(this@ProfilesGateActivity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
          // An already-granted permission resumes at once without showing the system dialog.
          continuation.resume(true)
        } else {
          // The result observer is started in this coroutine's scope before the launcher fires.
          launch { observePermissionResult(continuation) }
          notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
      }
    }

  private suspend fun observePermissionResult(continuation: CancellableContinuation<Boolean>) {
    NotificationPermissionStateManager
      .notificationPermissionFlow()
      .collect(PermissionResultCollector(continuation))
  }

  // Resumes the waiting permission request with the launcher's result
  private class PermissionResultCollector(
    private val continuation: CancellableContinuation<Boolean>
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      // A CancellableContinuation may be resumed only once. A second emission for the same request
      // throws IllegalStateException.
      continuation.resume(value)
    }
  }

  companion object {
    const val TAG = "ProfilesGateActivity"
    /**
     * Used to recognise the create-account result in onActivityResult.
     */
    private const val REQUEST_CODE_CREATE_ACCOUNT = 1001
    private const val TAG_PROFILES_GATE_FRAGMENT = "ProfilesGateFragment_TAG"
    private const val TAG_PROFILE_PIN_DIALOG = "ProfilePinDialogFragment_TAG"

    const val EXTRA_REASON = "reason"
    /**
     * Callers match this code in their own onActivityResult to pick up the gate's result.
     */
    const val REQUEST_CODE = 9091

    fun startProfilesGatesActivityForResult(activity: Activity, reason: ProfileGateReason? = null, netflixActivityId: String) {
      val startIntent = Intent(activity, ProfilesGateActivity::class.java)
      NetflixActivity.addNetflixActivitySessionKey(startIntent, netflixActivityId)

      // The reason is stored as its enum name. When reason is null the extra is absent.
      reason?.let { startIntent.putExtra(EXTRA_REASON, reason.name) }
      activity.startActivityForResult(startIntent, REQUEST_CODE)
    }
  }
}
