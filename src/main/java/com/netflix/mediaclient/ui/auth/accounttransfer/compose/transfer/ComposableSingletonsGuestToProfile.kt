/*
 * Holds three composable lambdas that each accept a Theme, ignore it and render fixed sample
 * content. One builds a full TransferGuestToProfile screen from hard-coded guest and member data
 * with an EmptyUiEventHandler. The other two each render a single PlayerAvatar with placeholder
 * strings and differ only in their selected flag.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.runtime.Composable

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler

/**
 * Shared composable lambdas for the guest-to-profile previews.
 */
internal object `ComposableSingletons$GuestToProfileKt` {
    /**
     * The member name is a long repeated phrase with a trailing space, and the profile is locked,
     * so the screen renders with a long name and a locked profile under GUEST_TO_MEMBER.
     */
    internal val `lambda$2043412665`: @Composable (Theme) -> Unit = { _ ->
        TransferGuestToProfile(
            transferInfoData = TransferInfoData(
                guestData = GuestData(
                    guestPlayerId = "guestPlayerId",
                    guestProfileName = "Guest Name",
                    guestAvatarUrl = "https://samplelib.com/lib/preview/png/sample-red-400x300.png",
                ),
                memberData = MemberData(
                    memberProfileName = "Profile name Profile name Profile name Profile name ",
                    memberProfileAvatarUrl = "https://samplelib.com/lib/preview/png/sample-clouds2-400x300.png",
                    isProfileLocked = true,
                ),
                transferType = TransferType.GUEST_TO_MEMBER,
            ),
            eventHandler = EmptyUiEventHandler(),
        )
    }

    /**
     * Renders an unselected avatar, where both the URL and the name are plain placeholder text.
     */
    internal val `lambda$1829502938`: @Composable (Theme) -> Unit = { _ ->
        PlayerAvatar(
            avatarUrl = "avatarUrl",
            profileName = "profileName",
            selected = false,
        )
    }

    /**
     * Uses the same inputs as the lambda above except that selected is true.
     */
    internal val `lambda$-1526577585`: @Composable (Theme) -> Unit = { _ ->
        PlayerAvatar(
            avatarUrl = "avatarUrl",
            profileName = "profileName",
            selected = true,
        )
    }
}
