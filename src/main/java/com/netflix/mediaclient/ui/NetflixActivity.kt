/*
 * Base activity that ties each screen into session-result reporting, visibility tracking,
 * localized configuration and dialog display. On create it stops at once if the platform property
 * is missing. Otherwise it records the session key from its intent, reports creation to
 * NetflixActivityStateManager and listens for a local finish broadcast; onNewIntent adds further
 * keys. When the activity is destroyed while finishing, every collected key receives the
 * subclass's result through NetflixActivityResultHolder, which resumes any coroutine waiting on
 * those keys. attachBaseContext applies the user locale before onCreate runs, and the
 * displayServiceAgentDialog overloads all end in displayDialog, which keeps at most one dialog
 * tracked per activity.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.contract.NetflixActivityContract
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.UserLocaleRepository
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.HostAppIntents
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationLevelSessionOwner
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.logging.navigation.ActivityNavigationTracker
import java.util.Locale

// Base class for Netflix Activities.
abstract class NetflixActivity : AppCompatActivity(),
    NetflixActivityContract,
    NavigationLevelSessionOwner {

    /**
     * One tracker per activity instance; the two render-session methods below only forward to it.
     */
    private val navigationLevelSession: ActivityNavigationTracker = ActivityNavigationTracker()

    /**
     * Passed to the state manager on explicit finish and remembered by it on stop, and also named
     * in the missing-key error message.
     */
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    open val origination: AppView?
        get() = null

    abstract val uiScreen: AppView

    /**
     * Monitor for displayDialog, so dismissing the previous dialog, showing the new one and
     * storing it in currentDialog happen as one step.
     */
    private val lock: Any = Any()
    /**
     * Dialog last shown by displayDialog; it is dismissed when replaced and again in onDestroy, so
     * it does not outlive the activity's window.
     */
    private var currentDialog: Dialog? = null
    /**
     * Created in onCreate only after the platform check passes, so it stays null if the activity
     * bailed out early; displayServiceAgentDialog hands it to AlertDialogFactory.
     */
    private var mainHandler: Handler? = null

    /**
     * Lazy, so the receiver is built on first use: registration in onCreate or unregistration in
     * onDestroy.
     */
    private val finishReceiver: FinishNetflixActivitiesReceiver by lazy {
        FinishNetflixActivitiesReceiver(this)
    }

    /**
     * A set, so the same key delivered again by a repeated intent is stored and later notified
     * once.
     */
    private var activitySessionKeys = mutableSetOf<String>()

    // Result reported to every tracked session when the activity finishes
    abstract fun getNetflixActivityResult(): NetflixActivityResult?

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the platform property nothing else can be set up, so the host app's launch
        // intent is started if one exists and this activity finishes. The return skips handler
        // creation, session tracking and receiver registration.
        if (NetflixPlatformProvider.netflixPlatformProperty == null) {
            com.netflix.mediaclient.Log.warn("netflixActivity", "SDK is not created, stop activity and redirecting to launcher.")
            val intent = HostAppIntents.getLaunchIntent(this)
            if (intent != null) {
                com.netflix.mediaclient.Log.debug("netflixActivity", "Starting hosting app main activity...")
                startActivity(intent)
            }
            // Goes through the finish override below, which also clears the state manager's
            // remembered activity.
            finish()
            return
        }

        mainHandler = Handler(Looper.getMainLooper())

        // Clears the last stopped activity name in the state manager.
        NetflixActivityStateManager.onNetflixActivityCreate(this)

        val callerIntent = intent
        // Throws if the intent lacks the session key, so every launch must carry the extra added
        // by addNetflixActivitySessionKey.
        trackSessionIntent(callerIntent)

        // The action matches sendFinishNetflixActivitiesBroadcast, so a broadcast sent from any
        // NetflixActivity reaches this one too.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, IntentFilter("com.netflix.ACTION_FINISH_ACTIVITY"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(finishReceiver)
        // Dismissed before the window goes away; the field is cleared so later code sees no
        // dialog.
        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }

        // A configuration-change recreation is not finishing, so no result is sent then; the
        // waiting callers stay pending for the recreated instance, which reads the same intent key
        // again.
        if (isFinishing) {
            // A null result still resolves the waiters, as EndWithMissingResult, instead of
            // leaving them suspended.
            val resultToSend = getNetflixActivityResult() ?: run {
                com.netflix.mediaclient.Log.debug("netflixActivity", "NetflixActivityResult is null. Defaulting to EndWithMissingResult")
                NetflixActivityResult.EndWithMissingResult
            }
            // notifyResult removes each callback as it fires, so keys that have no waiter, or were
            // already answered, do nothing.
            for (key in activitySessionKeys) {
                com.netflix.mediaclient.Log.debug("netflixActivity", "End session with id: $key result: $resultToSend")
                NetflixActivityResultHolder.notifyResult(key, resultToSend)
            }
        }
    }

    /**
     * A reused instance tracks the new key as well, so one activity can answer several waiters
     * with the same final result.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        com.netflix.mediaclient.Log.debug(
            "netflixActivity",
            "New intent was received: ${intent.getStringExtra("netflixActivitySessionKey")}"
        )
        trackSessionIntent(intent)
    }

    public override fun onStart() {
        super.onStart()
        // Moves the shared visible count up; onStop moves it down again.
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    private fun trackSessionIntent(intent: Intent) {
        // A missing extra is a hard failure: the activity cannot report a result without a key.
        val activitySessionKey = intent.getStringExtra("netflixActivitySessionKey")
            ?: throw IllegalStateException(
                "NetflixActivity$netflixActivityName was started without providing a unique id. " +
                    "Please include, \"netflixActivityId\" in your intent extras."
            )
        activitySessionKeys.add(activitySessionKey)
        com.netflix.mediaclient.Log.debug("netflixActivity", "Intent tracking activity session with Id: $activitySessionKey")

        com.netflix.mediaclient.Log.debug("netflixActivity", "Current session keys: $activitySessionKeys")
    }

    /**
     * View Navigation Level Session start
     */
    open fun startRenderNavigationLevelSession() {
        navigationLevelSession.startRenderSession()
    }

    /**
     * View Navigation Level Session end
     */
    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        navigationLevelSession.endRenderSession(reason)
    }

    open fun trackingInfo(): TrackingInfo? {
        return null
    }

    fun sendFinishNetflixActivitiesBroadcast() {
        // A local broadcast stays inside this app process.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("com.netflix.ACTION_FINISH_ACTIVITY"))
    }

    override fun finish() {
        super.finish()
        // Clears the remembered stopped activity, so a screen that finished on purpose is not kept
        // as the last stopped one.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        // Every override configuration gets the user locale layered on top, resolved from the
        // current base context.
        val overrideConfig = LocaleUtils.applyLocale(
            newConfig,
            resolveLocale(baseContext)
        )
        com.netflix.mediaclient.Log.debug("netflixActivity", "Applying updated config:$overrideConfig")
        super.applyOverrideConfiguration(overrideConfig)
    }

    override fun attachBaseContext(newBase: Context) {
        // super runs first so the base context exists. applyOverrideConfiguration then goes
        // through the override above and must run before resources are first read, or the platform
        // rejects it.
        super.attachBaseContext(newBase)
        val localeAwareConfig = LocaleUtils.applyLocale(
            Configuration(),
            resolveLocale(newBase)
        )
        applyOverrideConfiguration(localeAwareConfig)
        // SplitCompat is installed on the application context; any failure is logged and ignored
        // so the activity still starts.
        try {
            SplitCompat.install(applicationContext)
        } catch (err: Throwable) {
            com.netflix.mediaclient.Log.error("netflixActivity", err, "SplitCompat install failed.")
        }
    }

    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // A null builder or a dying activity yields null and creates no dialog.
        if (builder == null || isFinishing || isDestroyed) {
            return null
        }

        synchronized(lock) {
            val dialog = builder.create().apply {
                // The previous dialog is dismissed before the new one shows, so only one is
                // tracked at a time.
                currentDialog?.let {
                    it.dismiss()
                }
                // Show without focus so the dialog can take over the activity's system UI visibility first
                window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                DialogUtils.showDialog(this)
                // Copies the activity's system UI flags onto the dialog while it is still
                // unfocusable, so showing it does not change the bars.
                window!!.decorView.systemUiVisibility = this@NetflixActivity.window.decorView.systemUiVisibility
                // Focus is restored only after the flags are copied, so the dialog can then take
                // input.
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            currentDialog = dialog
            return dialog
        }
    }

    /**
     * Uses the generic login-failure title string as the default title.
     */
    fun displayServiceAgentDialog(message: String?, posButtonHandler: Runnable?, cancellable: Boolean) {
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            message,
            posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Supplies the localized OK label as the only button.
        displayServiceAgentDialog(
            title,
            message,
            getString(R.string.label_ok),
            posButtonHandler,
            cancellable
        )
    }

    /**
     * Open, so subclasses can change how single-button dialogs are built; this version passes null
     * second-button arguments.
     */
    open fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(
            title,
            message,
            cta,
            posButtonHandler,
            null,
            null,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta1: String?,
        posButtonHandler: Runnable?,
        cta2: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Nothing is built for an activity that is finishing or destroyed; displayDialog checks
        // the same state again.
        if (isFinishing || isDestroyed) {
            return
        }
        // A non-null cta2 selects the two-button descriptor. Otherwise negButtonHandler is dropped
        // and only the first button is built.
        val descriptor = cta2?.let {
            AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                title,
                message,
                cta1,
                posButtonHandler,
                cta2,
                negButtonHandler
            )
        } ?: run {
            AlertDialogDescriptor(
                title,
                message,
                cta1,
                posButtonHandler
            )
        }
        val builder = AlertDialogFactory.createDialog(this, mainHandler, descriptor).apply {
            setCancelable(cancellable)
        }
        // The returned Dialog is not used; displayDialog tracks it in currentDialog.
        displayDialog(builder)
    }

    companion object {
        /**
         * Returns null and logs a warning when the platform property is missing; otherwise it
         * reads the stored user locale.
         */
        private fun resolveLocale(context: Context): Locale? {
            if (NetflixPlatformProvider.netflixPlatformProperty != null) {
                val userLocale: UserLocale = UserLocaleRepository.from(context).getUserLocale()
                return userLocale.toLocale()
            }
            com.netflix.mediaclient.Log.warn("netflixActivity", "netflix platform is null")
            return null
        }

        /**
         * Add extras to the intent used in startActivity to enable waiting for [NetflixActivityResult].
         * @param netflixActivitySessionKey should uniquely identify the operation.
         */
        fun addNetflixActivitySessionKey(
            intent: Intent,
            netflixActivitySessionKey: String
        ): Intent {
            // Writes the same extra name that trackSessionIntent reads when the activity starts.
            return intent.putExtra("netflixActivitySessionKey", netflixActivitySessionKey)
        }
    }
}
