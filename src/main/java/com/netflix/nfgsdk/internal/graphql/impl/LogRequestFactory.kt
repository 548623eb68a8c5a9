/*
 * Builds the artwork parameter objects, imported under the LogRequest alias, for boxshot,
 * billboard, game billboard, SDP and app icon requests. Each result names an ExtLogger kind, wraps
 * one number in dimension and lists WEBP before JPG as formats. Only boxshot and billboard set
 * features. Boxshot, billboard and app icon read the provider's network quality on each call to
 * pick their number, while the others use fixed values.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.util.NetworkQuality
import com.netflix.nfgsdk.internal.graphql.api.NetworkQualityProvider
import com.netflix.nfgsdk.internal.graphql.data.type.ArtType
import com.netflix.nfgsdk.internal.graphql.data.type.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams as LogRequest
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerState
import com.netflix.nfgsdk.internal.graphql.data.type.RequestResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.type.ServerError

internal class LogRequestFactory(
    private val provider: NetworkQualityProvider,
    private val context: Context
) {

    fun boxshotRequest(): LogRequest {
        val netWorkQuality = provider.networkQuality
        // MEDIUM gives 150 and HIGH gives 300. LOW and any other quality fall through to 110, so
        // LOW does not get the lowest step here.
        val timeoutStrategy = when (netWorkQuality) {
            NetworkQuality.MEDIUM -> {
                150
            }
            NetworkQuality.HIGH -> {
                300
            }
            else -> {
                110
            }
        }
        val values = ArtType.STILL
        // Features ask for STILL art with preferStill set to true.
        return LogRequest(
            Optional.Present(ExtLogger.BOXSHOT),
            dimension = Optional.Present(ServerError(Optional.Present(timeoutStrategy))),
            features = Optional.Present(LoggerState(artType = Optional.Present(values),
                preferStill = Optional.Present(true))),
            formats = Optional.Present(listOf(RequestResourceLocationType.WEBP,
                RequestResourceLocationType.JPG))
        )
    }

    companion object {
        /**
         * Same shape as gameBillboardRequest but with 640 in place of 450. Being static, it can be
         * called without a provider or context.
         */
        @JvmStatic
        fun defaultRequest(): LogRequest {
            return LogRequest(
                Optional.Present(ExtLogger.GAME_BILLBOARD),
                dimension = Optional.Present(ServerError(Optional.Present(640))),
                features = Optional.Absent,
                formats = Optional.Present(listOf(RequestResourceLocationType.WEBP,
                    RequestResourceLocationType.JPG))
            )
        }
    }

    /**
     * Fixed 450 with no features, whatever the network quality.
     */
    fun gameBillboardRequest(): LogRequest {
        return LogRequest(
            Optional.Present(ExtLogger.GAME_BILLBOARD),
            dimension = Optional.Present(ServerError(Optional.Present(450))),
            features = Optional.Absent,
            formats = Optional.Present(listOf(RequestResourceLocationType.WEBP,
                RequestResourceLocationType.JPG))
        )
    }

    fun billboardRequest(): LogRequest {
        val netWorkQuality = provider.networkQuality
        // LOW gives 408, MEDIUM gives 562, and HIGH or anything else gives 1000.
        val timeoutStrategy = when (netWorkQuality) {
            NetworkQuality.LOW -> 408
            NetworkQuality.MEDIUM -> 562
            else -> 1000
        }
        // Only an explicit true is sent. False and null both leave requestUserTokens Absent, so
        // the field is left out rather than sent as false.
        val optional = if (provider.requestUserTokens == true) {
            Optional.Present(true)
        } else {
            Optional.Absent
        }
        return LogRequest(
            Optional.Present(ExtLogger.BILLBOARD),
            dimension = Optional.Present(ServerError(Optional.Present(timeoutStrategy))),
            formats = Optional.Present(
                listOf(
                    RequestResourceLocationType.WEBP,
                    RequestResourceLocationType.JPG
                )
            ),
            features = Optional.Present(LoggerState(artType = Optional.Present(ArtType.STORY_ART),
                requestUserTokens = optional))
        )
    }

    /**
     * SDP uses a fixed 600 with no features, whatever the network quality.
     */
    fun sdpRequest(): LogRequest {
        return LogRequest(
            Optional.Present(ExtLogger.SDP),
            dimension = Optional.Present(ServerError(Optional.Present(600))),
            features = Optional.Absent,
            formats = Optional.Present(listOf(RequestResourceLocationType.WEBP,
                RequestResourceLocationType.JPG))
        )
    }

    fun appIconRequest(): LogRequest {
        val netWorkQuality = provider.networkQuality
        // Unlike boxshotRequest, LOW has its own value here: LOW gives 100, MEDIUM gives 150, and
        // HIGH or anything else gives 300.
        val timeoutStrategy = when (netWorkQuality) {
            NetworkQuality.LOW -> {
                100
            }
            NetworkQuality.MEDIUM -> {
                150
            }
            else -> {
                300
            }
        }
        return LogRequest(
            Optional.Present(ExtLogger.APP_ICON),
            dimension = Optional.Present(ServerError(Optional.Present(timeoutStrategy))),
            features = Optional.Absent,
            formats = Optional.Present(listOf(RequestResourceLocationType.WEBP,
                RequestResourceLocationType.JPG))
        )
    }
}
