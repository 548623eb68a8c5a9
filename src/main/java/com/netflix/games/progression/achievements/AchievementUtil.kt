/*
 * Groups stateless achievement helpers in a companion object: time and id helpers, a retry-limit
 * check, RFC 3339 parsing and a feature-flag lookup. Timestamp parsing builds a new UTC formatter
 * on each call. On a parse failure it reports an ERROR_INTERNAL action to the caller's logger and
 * then returns a fixed value, so callers always get a Long. The feature check walks from the
 * platform through the agent registry and GameFeaturesAgent to the achievements config, and
 * returns false whenever any link is missing.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.internal.Clock
import com.netflix.games.progression.achievements.logging.AchievementLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository as AgentRegistry
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class AchievementUtil {

    companion object Helper {

        /**
         * One pattern is shared by every conversion. 'Z' is a quoted literal, so input must end
         * in a literal Z; numeric offsets such as +02:00 fail to parse.
         */
        private const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        fun toDate(lastModified: Long): Date = Date(lastModified)

        // 259200000 ms is three days
        fun isOlderThanThreeDays(timestampMs: Long?) = timestampMs != null && now() - timestampMs >= 259200000L

        /**
         * Time comes from Clock, so isOlderThanThreeDays measures age against whatever Clock
         * reports.
         */
        fun now(): Long = Clock.now()

        fun newUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Exactly 10 counts as reached: 9 gives false and 10 gives true.
         */
        fun isAtLeastTen(numberOfRetries: Int) = numberOfRetries >= 10

        /**
         * Converts an RFC 3339 timestamp into a Unix timestamp
         * (milliseconds since Epoch). On failure the error is reported to [callback]
         * and a fixed fallback value is returned.
         *
         * @param rfc3339TimestampString to convert
         */
        fun convertRfc3339ToUnixTime(
            rfc3339TimestampString: String,
            actionType: AchievementActionType,
            originalRequestId: String,
            callback: AchievementLogger
        ): Long {
            // SimpleDateFormat keeps mutable parse state, so a new instance on each call keeps
            // calls from sharing it.
            val format = SimpleDateFormat(UTC_PATTERN, Locale.US)

            // Without UTC, the quoted Z would carry no zone and the text would be read in the
            // device's default zone. With UTC, 2023-01-01T00:00:00.000Z parses to 1672531200000.
            format.timeZone = TimeZone.getTimeZone("UTC")

            try {
                // Any exception from parse, such as a ParseException for a numeric offset, falls
                // into the catch below.
                return format.parse(rfc3339TimestampString).time
            } catch (ex: Exception) {
                Log.debugWithArgs("nf_achievementUtil", "convertRfc3339ToUnixTime exception $rfc3339TimestampString", ex)
                callback.logAction(
                    status = AchievementStatus.ERROR_INTERNAL,
                    actionType = actionType,
                    progress = 0,
                    requestId = originalRequestId,
                    exception = ex,
                    outcomeMessage = null
                )
            }

            // This line is reached only after the catch, and the constant does not depend on the
            // input.
            return 	1689231600L
        }

        fun isFeatureEnabled(): Boolean {
            return featureEnabled()
        }

        private  fun featureEnabled(): Boolean {
            val platform = NetflixPlatformProvider.netflixPlatformProperty
            if (platform != null) {
                val agentRegistry: AgentRegistry? = platform.getAgentRepository()
                if (agentRegistry != null) {
                    // The agent is looked up by name and kept only if it is a GameFeaturesAgent;
                    // any other type leads to false.
                    val gameFeaturesAgent = agentRegistry.getAgentByName("GameFeaturesAgent")
                    if (gameFeaturesAgent != null) {
                        val gameFeaturesBuilder = if (gameFeaturesAgent is GameFeaturesAgent) gameFeaturesAgent else null
                        val featureFlags: AchievementsConfig? = gameFeaturesBuilder?.achievementsConfig()
                        // A missing achievements config counts as disabled.
                        val enabled = featureFlags?.isEnabled() ?: false
                        Log.debug("nf_achievementUtil", "isFeatureEnabled $enabled")
                        return enabled
                    }
                }
            }
            return false
        }
    }

}
