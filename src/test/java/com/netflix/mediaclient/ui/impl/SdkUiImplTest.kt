/*
 * Drives the platform's UI facade (the context's uiApi) under Robolectric. Each test calls a
 * facade method, takes the intent it started from the application's shadow, and builds that
 * activity by hand, because Robolectric does not launch started activities. The suspending flows
 * run on an Unconfined dispatcher, so each one runs up to its first suspension inside launch and
 * its intent is already queued on the next line. The achievements and moderation tests check that
 * the flow stays open while its screen is up. The membership test checks that nothing is started
 * at all.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Application
import android.view.View
import com.netflix.games.ApplicationHolder
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.player.access.MembershipStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.moderation.SdkModerationActivity
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.hawkins.nodeWith
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.netflix.mediaclient.service.dropProgram

@RunWith(RobolectricTestRunner::class)
class SdkUiImplTest {
    /**
     * The application Robolectric sets up for each test; every facade call and started-intent
     * lookup goes through it.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        // GameAppContext and the platform are one a process, kept in statics that the test JVM shares: start afresh.
        dropProgram()
    }

    @Test
    fun thePlatformsUiFacadeShowsTheAchievementsPanelAndWaitsUntilItCloses() {
        // Only the holder, the context and the platform are set up here, without
        // SdkSetup.configure or NetflixGames, which the moderation test below needs for its
        // GraphQL client.
        ApplicationHolder.initialize(app)
        val context = GameAppContext.getInstance(app)
        NetflixPlatformProvider.getOrCreateNetflixPlatform(context)
        val ui = context.uiApi

        // On Unconfined the flow starts the panel on this thread and then suspends, so it is still
        // waiting when the assertions below run.
        val flow = CoroutineScope(Dispatchers.Unconfined).launch { ui.completeShowAchievementsPanelFlow() }
        // nextStartedActivity takes the oldest intent from the shadow's queue, which here is the
        // panel's intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, intent.component!!.className)
        assertFalse(flow.isCompleted)

        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // layout and back button exist.
        val panel = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup()
        // The click only marks the panel as finishing; the flow is still open until the teardown
        // below.
        panel.get().findViewById<View>(R.id.back_button)!!.performClick()
        assertTrue(panel.get().isFinishing)
        // The panel's end reports its result under the flow's session key, which ends the flow.
        panel.pause().stop().destroy()
        // Runs the posted main-looper work that delivers the panel's result to the flow, and only
        // then checks that the flow has completed.
        ShadowLooper.idleMainLooper()
        assertTrue(flow.isCompleted)
    }

    @Test
    fun theFacadeOpensTheModerationNoticeOfABannedPlayer() {
        // The notice's view model asks the user agent's GraphQL client for the games logo: start the whole program.
        SdkSetup.configure(app)
        NetflixGames.getInstance()
        // Polls until the platform started by NetflixGames.getInstance reports ready, before the
        // notice's view model needs it.
        runUntil { NetflixPlatformProvider.netflixPlatformProperty!!.isReady() }
        val context = GameAppContext.getInstance(app)

        val flow = CoroutineScope(Dispatchers.Unconfined).launch { context.uiApi.completeModerationActivity(ModerationMessage.Ban()) }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SdkModerationActivity::class.java.name, intent.component!!.className)

        val notice = Robolectric.buildActivity(SdkModerationActivity::class.java, intent).setup()
        // Lets the notice's posted startup work run before its state is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(notice.get().isFinishing)
        // The community-guidelines text is the ban notice's primary button, as the moderation
        // view-model test also asserts.
        nodeWith(notice.get(), app.getString(R.string.moderation_view_community_guidelines_button))
        assertFalse(flow.isCompleted)
        // The flow would end only when the notice returns a result, so it is cancelled before the
        // notice is torn down.
        flow.cancel()
        closeScreens(notice)
    }

    @Test
    fun aMemberHasNoMembershipToUpgrade() {
        ApplicationHolder.initialize(app)
        // A MEMBER status has nothing to upgrade, so the shadow's queue of started intents stays
        // empty.
        GameAppContext.getInstance(app).uiApi.showUpgradeMembership(MembershipStatus.MEMBER)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
