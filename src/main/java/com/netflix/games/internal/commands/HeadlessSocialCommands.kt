/*
 * Opens the social modal for a player when the show-social-action-sheet broadcast arrives.
 * onIntent does not check the action, because only this one filter is registered. It passes the
 * playerGuid extra straight to the social API.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Social related commands via intent broadcasts for Netflix Games.
 */
internal object HeadlessSocialCommands : BroadcastCommandHandler("nf_SocialCommands") {
    override suspend fun onIntent(
        context: Context,
        platform: NetflixPlatform,
        intent: Intent,
    ) {
        // A missing playerGuid throws here, and the modal is not shown.
        val playerGuid = intent.getStringExtra("playerGuid")!!
        NetflixGames.getInstance().getSocialApi().showSocialModal(playerGuid)
    }

    override fun intentFilters(): List<IntentFilter> =
        listOf(
            // Show social action sheet as modal.
            IntentFilter("com.netflixgames.HEADLESS_SHOW_SOCIAL_ACTION_SHEET"),
        )
}
