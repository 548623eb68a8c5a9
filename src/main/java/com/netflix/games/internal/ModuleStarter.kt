/*
 * Registers a fixed list of headless command groups against the application context and the
 * platform. Registration happens only when the app is debuggable or the build fingerprint equals
 * "robolectric"; otherwise start does nothing. Each command receives Dispatchers.IO as its
 * dispatcher. The class also exposes its own named IO coroutine context as a CoroutineScope.
 */
package com.netflix.games.internal

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.games.internal.commands.AccessCommands
import com.netflix.games.internal.commands.BlobStoreCommands
import com.netflix.games.internal.commands.HeadlessLoginCommands
import com.netflix.games.internal.commands.HeadlessSocialCommands
import com.netflix.games.internal.headless.AchievementCommands
import com.netflix.games.internal.headless.CloudSaveCommand
import com.netflix.games.internal.headless.GameConfigurationCommand
import com.netflix.games.internal.headless.HeadlessCommand
import com.netflix.games.internal.headless.LeaderboardsCommand
import com.netflix.games.internal.headless.PlayerIdentityCommand
import com.netflix.games.internal.headless.StatsCommand
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.util.DebugUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ModuleStarter(
    private val appContext: Context,
    private val platform: NetflixPlatform,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("HeadlessCommandsInitializer")
): CoroutineScope {

    companion object {
        /**
         * Commands are registered in this list's order, because start walks it front to back.
         */
        private var starters: List<HeadlessCommand> = listOf(
            PlayerIdentityCommand,
            CloudSaveCommand,
            StatsCommand,
            LeaderboardsCommand,
            GameConfigurationCommand,
            AchievementCommands,
            AccessCommands,
            BlobStoreCommands,
            HeadlessLoginCommands,
            HeadlessSocialCommands
        )
    }

    @Suppress("ForbiddenApi")
    fun start() {
        // Headless commands are only registered on debuggable apps or under Robolectric.
        if (DebugUtils.isDebuggable(appContext) || TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            // Every command gets the same application context, the same platform instance and
            // Dispatchers.IO, not this scope's named context.
            for (starter in starters) starter.register(
                appContext,
                platform,
                Dispatchers.IO
            )
        }
    }
}
