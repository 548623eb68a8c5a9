package com.netflix.games.social.data

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.ServerSocialPlayer
import com.netflix.games.social.ui.models.PlayerIcon
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * Mapper that is used for mapping the server data models to the UI domain models.
 */
object SocialPlayerMapper {
    /**
     * Maps a server player response to a single UI social player model.
     */
    @JvmStatic
    fun toSocialPlayer(result: NetflixResult<ServerSocialPlayer>): NetflixResult<SocialPlayer> {
        // Data takes precedence over error. If neither is present, the result is error -1.
        val model = result.data?.let { NetflixResult.withData(toModel(it)) }
        return model
            ?: result.error?.let { NetflixResult.withError(it.code, it.message) }
            ?: NetflixResult.withError(-1, "Unknown error")
    }

    /**
     * Maps the server profile model to the UI social profile model.
     * @param profile the server data model of the profile
     * @return Social Player with mapped UI data.
     */
    private fun toModel(profile: ServerSocialPlayer) = SocialPlayer(
        profile.displayName(),
        profile.handle(),
        profile.imageUrl(),
        PlayerIcon.from(profile.icon()),
        profile.colorType(),
        profile.rankType(),
        profile.givenName(),
        profile.connected(),
        profile.key(),
    )

    /**
     * Maps a server player list response to UI social player models, skipping entries without handle or image.
     */
    @JvmStatic
    fun toSocialPlayers(result: NetflixResult<List<ServerSocialPlayer>>): NetflixResult<List<SocialPlayer>> {
        // Players lacking a handle or image are dropped before mapping. An empty list after
        // filtering is still a successful result, not an error.
        val model = result.data?.filter {
            it.handle() != null && it.imageUrl() != null
        }?.map(::toModel)?.let { NetflixResult.withData(it) }

        // Same precedence as the single mapping: data, then the server error, then -1.
        return model
            ?: result.error?.let { NetflixResult.withError(it.code, it.message) }
            ?: NetflixResult.withError(-1, "Unknown error")
    }
}
