/*
 * Shows queued notifications as popups over the currently resumed activity. Each enqueued
 * notification's visibility flow feeds the shared queue and emits on showSignal, while a
 * per-activity job collects showSignal and drains the queue through checkAndShow on the main
 * thread. Lifecycle callbacks move that job to each newly resumed activity and cancel it on pause,
 * and a notification cancelled mid-show goes back to the queue head unless the user dismissed it.
 * release unregisters the callbacks and cancels all jobs and queued work.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.android.app.ActivityProvider
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.model.PendingNotification
import com.netflix.nfgsdk.internal.sdknotification.plugin.NotificationPlugin
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopup
import java.lang.ref.WeakReference
import java.util.Deque
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class SdkNotificationManager(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    internal val menuButtonInfoProvider: GameMenuButtonInfoProvider,
    override val coroutineContext: CoroutineContext = Dispatchers.IO +
        CoroutineName("SdkNotificationManager"),
) : CoroutineScope {

    /**
     * Weak so the manager does not hold a paused activity alive; null means checkAndShow returns
     * at once.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var activityJob: Job? = null
    internal val queue: Deque<PendingNotification> = ConcurrentLinkedDeque()
    /**
     * With replay = 1, a collector started after the delay still receives the last signal, so the
     * tryEmit in launchFor reaches it.
     */
    internal val showSignal = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Guarded by mutex; holds every notification passed to enqueue until release clears it.
     */
    private val shownList = mutableListOf<PendingNotification>()
    private val mutex = Mutex()
    /**
     * Parent for enqueue coroutines, so release can cancel them alone; as a supervisor, one failed
     * collection does not cancel the others.
     */
    private val enqueueJobs = SupervisorJob()

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityResumed(activity: Activity) {
            // Resuming the tracked activity keeps its job; any other activity replaces it after
            // one second.
            if (currentActivity?.get() != activity) {
                launchFor(activity, delayMillis = 1000L)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // A pause from an activity other than the tracked one is ignored.
            if (activity == currentActivity?.get()) {
                clearActivity()
            }
        }
    }

    init {
        // An activity already on top at construction is picked up with a three-second delay,
        // skipping one that is finishing or destroyed.
        activityProvider.topActivity()?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                launchFor(activity, delayMillis = 3000L)
            }
        }
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        SdkNotificationState.setActive(true)
    }

    private fun clearActivity() {
        currentActivity = null
        // Cancelling interrupts a running checkAndShow, whose catch block requeues the
        // notification.
        activityJob?.cancel()
        activityJob = null
    }

    private fun launchFor(activity: Activity, delayMillis: Long) {
        clearActivity()
        currentActivity = WeakReference(activity)
        // collect on a shared flow never completes by itself, so this job lasts until
        // clearActivity cancels it.
        activityJob = launch {
            delay(delayMillis)
            showSignal.collect(ActivityWaitCollector(this@SdkNotificationManager, activity))
        }
        // Fills the replay cache so the new collector drains anything already queued.
        showSignal.tryEmit(Unit)
    }

    internal suspend fun checkAndShow(notification: PendingNotification) {
        val activity = currentActivity?.get() ?: return
        // A fresh id per showing ties the click, dismiss and result calls to this display.
        val notificationId = UUID.randomUUID().toString()
        withContext(Dispatchers.Main) {
            val view = notification.createView(
                LocaleUtils.createLocaleContext(activity.applicationContext),
                notificationId,
            ) ?: return@withContext

            val popup = NotificationPopup(
                LocaleUtils.createLocaleContext(activity),
                menuButtonInfoProvider,
            )

            view.setOnClickListener { v ->
                v.setOnClickListener(null)
                notification.onClicked(activity, notificationId)
            }

            var dismissedByUser = false
            try {
                // dismissedByUser turns true only after awaitDismiss returns inside this block.
                popup.showWithDelay(activity, view) {
                    notification.awaitDismiss(notificationId)
                    dismissedByUser = true
                }
                notification.awaitResult(notificationId)
            } catch (e: CancellationException) {
                Log.debug(
                    "TAG",
                    "checkAndShowNotification: cancelled",
                )
                // Put the notification back so it is shown again later
                if (!dismissedByUser) {
                    // offerFirst puts it at the head, ahead of later notifications.
                    queue.offerFirst(notification)
                }
            } finally {
                // Dismisses the popup on every exit path, including cancellation.
                popup.dismiss()
            }

            // Waits out the popup's transition so the next notification does not start during the
            // previous exit animation.
            delay(popup.transitionAnimTime.toLong())
        }
    }

    /** Queues the plugin's notification each time the plugin has something to show. */
    fun addSource(plugin: NotificationPlugin) = enqueue(PendingNotification(plugin))

    fun enqueue(notification: PendingNotification) {
        // Each call gets its own child job; enqueuing the same notification twice adds it to
        // shownList twice and queues it on each emission.
        launch(enqueueJobs) {
            mutex.withLock { shownList.add(notification) }
            notification.visibility().collect(QueueEnqueueCollector(this@SdkNotificationManager, notification))
        }
    }

    fun release() {
        val application = context.applicationContext as Application
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        SdkNotificationState.setActive(false)
        clearActivity()
        // Only the children are cancelled, so enqueueJobs stays active and a later enqueue still
        // launches.
        enqueueJobs.cancelChildren()
        queue.clear()
        // Drops the stored signal so a later collector does not start from a stale one.
        showSignal.resetReplayCache()
        // withLock suspends and release does not, so the clear runs in a coroutine.
        launch { mutex.withLock { shownList.clear() } }
    }

    companion object
}
