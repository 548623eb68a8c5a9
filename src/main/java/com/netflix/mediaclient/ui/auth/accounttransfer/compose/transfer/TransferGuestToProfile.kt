/*
 * Shows the guest and the member profile as two tappable avatars in a row, each at most 140dp
 * wide. A tap sends the matching AccountTransferUiEvent to the handler, and the composable keeps
 * no state. A missing or blank profile name is replaced by a localized fallback label before it is
 * drawn.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar as PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

/**
 * The two progresses to choose from: the guest's (OnUsingGuestProgress) or the member profile's
 * (OnUsingProfileProgress); the choice opens the confirmation dialog.
 */
@Composable
fun TransferGuestToProfile(
    data: TransferInfoData,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // takeIf turns a blank name into null, so the elvis falls back to the string resource. For
    // example, both "  " and null show the guest_mode_guest_name text.
    val guestName = data.guestData.guestProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_guest_name)
    val memberName = data.memberData.memberProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
    // Both avatars are top-aligned and sit 24dp apart.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // selected is fixed to false on both avatars: this row offers the choice but never marks
        // one.
        PlayerAvatarGroup(
            avatarUrl = data.guestData.guestAvatarUrl,
            profileName = guestName,
            selected = false,
            modifier = Modifier.widthIn(max = 140.dp)
                .clickable { handler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress) },
        )
        // This avatar sends OnUsingProfileProgress and the one above sends OnUsingGuestProgress.
        // Swapping them would attribute a tap to the other side.
        PlayerAvatarGroup(
            avatarUrl = data.memberData.memberProfileAvatarUrl,
            profileName = memberName,
            selected = false,
            modifier = Modifier.widthIn(max = 140.dp)
                .clickable { handler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress) },
        )
    }
}
