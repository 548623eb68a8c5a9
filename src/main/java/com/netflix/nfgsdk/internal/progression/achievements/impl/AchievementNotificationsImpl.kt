/*
 * Shows queued achievements on whichever activity is currently resumed by watching activity
 * lifecycle callbacks at the application level. Each resume of a new activity calls observe, which
 * cancels the previous job and starts one that waits briefly, takes the first non-empty list from
 * the repo and hands it to the presenter on the main thread. Pausing the tracked activity cancels
 * that job and clears the presenter. Only one job and one tracked activity exist at a time, held
 * in job and activityRef.
 */
package com.netflix.nfgsdk.internal.progression.achievements.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.c.AchievementsRepoFactory
import com.netflix.mediaclient.android.app.CurrentActivityProvider
import com.netflix.mediaclient.android.app.SimpleActivityLifecycleCallbacks
import com.netflix.nfgsdk.internal.progression.achievements.api.AchievementNotifier
import com.netflix.nfgsdk.internal.progression.achievements.api.AchievementNotifierHost
import com.netflix.nfgsdk.internal.progression.achievements.api.NotificationPresenter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

/**
 * Shows queued achievement notifications on the activity that is currently resumed.
 *
 * Lifecycle:
 * - Observes activities for the duration of the application's lifecycle
 */
class AchievementNotificationsImpl
    /**
     * The default context pairs the IO dispatcher with a SupervisorJob, so one failed child
     * coroutine does not cancel the scope or its siblings.
     */
    constructor(
        host: CurrentActivityProvider,
        apiKey: String?,
        context: Context,
        override val coroutineContext: CoroutineContext =
            Dispatchers.IO + SupervisorJob() + CoroutineName("AchievementNotificationsImpl"),
    ) : AchievementNotifierHost, CoroutineScope {
        private val notifier: AchievementNotifier = AchievementNotifierImpl(apiKey)

        private val lifecycleCallbacks =
            object : SimpleActivityLifecycleCallbacks() {
                override fun onActivityResumed(activity: Activity) {
                    activityRef?.get()?.let {
                        // A repeated resume of the activity already being tracked keeps the
                        // running job instead of restarting it and its delay.
                        if (it == activity) return
                    }
                    observe(activity, NOTIFICATION_VISIBLE_DELAY_MS)
                }

                override fun onActivityPaused(activity: Activity) {
                    activityRef?.get()?.let {
                        // Pauses of any activity other than the tracked one are ignored.
                        if (it == activity) cancelPending()
                    }
                }
            }

        // Weakly held, so tracking never keeps a finished activity in memory; set only by observe
        // and nulled by cancelPending.
        private var activityRef: WeakReference<Activity>? = null

        val repo: AchievementsRepo = AchievementsRepoFactory.create()

        // Fetches the latest achievements and saves them back to the repo when there are any
        private val loader: suspend () -> Unit = {
            withContext(Dispatchers.IO) {
                // Reads the current achievements, converts each to an entity and writes them back
                // only when the list is non-empty.
                val entities = repo.getAchievements().map { it.toEntity() }
                if (entities.isNotEmpty()) {
                    repo.saveAchievements(entities)
                }
            }
        }

        // Created on first use
        val presenter: NotificationPresenter by lazy { NotificationPresenterImpl(notifier) }

        // The single in-flight collection job; observe replaces it and cancelPending cancels it.
        private var job: Job? = null

        init {
            host.currentActivity()?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Starts collecting at construction for an already-running live activity,
                    // since no resume callback will arrive for it.
                    observe(activity, delayMs = NOTIFICATION_VISIBLE_DELAY_MS)
                }
            }

            // Track activity resume/pause transitions
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                lifecycleCallbacks,
            )
        }

        /**
         * Cancels any pending collection, forgets the tracked activity and clears the presenter.
         */
        private fun cancelPending() {
            // The reference is cleared before the job is cancelled, so a job already queued on the
            // main thread sees null and shows nothing.
            activityRef = null
            job?.cancel()
            job = null

            // Clearing runs in a new coroutine on this scope and is not awaited; it also creates
            // the presenter lazily if needed.
            launch { presenter.clear() }
        }

        /**
         * Tears down any previous state and starts collecting for [activity].
         * If [delayMs] is null, queued achievements load immediately.  Otherwise, the job
         * waits [delayMs] milliseconds before collecting.
         */
        private fun observe(
            activity: Activity,
            delayMs: Long? = null,
        ) {
            cancelPending()
            activityRef = WeakReference(activity)
            job =
                launch {
                    // A null delay means collection starts at once, as in the re-observe after a
                    // notification is shown.
                    if (delayMs != null) delay(delayMs)
                    // Only the first non-empty emission is used; if the flow ends without one,
                    // firstOrNull yields null and nothing is shown.
                    repo.observeAchievements()
                        .filter { it.isNotEmpty() }
                        .firstOrNull()
                        ?.let { list ->
                            withContext(Dispatchers.Main) {
                                // The activity may have paused while the main-thread switch was
                                // pending; cancelPending then cleared the reference, so showing is
                                // skipped.
                                val ref = activityRef ?: return@withContext
                                presenter.show(
                                    activityRef = ref,
                                    achievements = list,
                                    reloadOnDismiss = { loader() },
                                )

                                // Re-observe queued achievements if the shown activity is still alive
                                ref.get()?.let { next -> observe(next, delayMs = null) }
                            }
                        }
                }
        }

        companion object {
            /**
             * 500 ms is applied on resume and at construction only.
             */
            private const val NOTIFICATION_VISIBLE_DELAY_MS = 500L
        }
    }
