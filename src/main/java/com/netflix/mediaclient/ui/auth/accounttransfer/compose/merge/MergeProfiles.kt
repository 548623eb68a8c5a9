/*
 * Draws a guest profile and a member profile side by side, with a left-right arrow icon between
 * them, in one row. Each side's display name is taken from its data model. When that name is null
 * or blank, a localized string resource is used instead. The caller's modifier applies only to the
 * outer row, while each avatar and the icon get their own fixed sizing.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar as PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.nfgsdk.R

@Composable
fun MergeProfiles(
    guestData: GuestData,
    memberData: MemberData,
    modifier: Modifier = Modifier,
) {
    // takeIf drops empty or whitespace-only names, so a name of "  " falls through to the guest
    // string resource the same way null does.
    val guestProfileName = guestData.guestProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(id = R.string.guest_mode_guest_name)
    // The same blank-or-null rule applies here, but with a separate member fallback string, so the
    // two sides never share a fallback label.
    val memberProfileName = memberData.memberProfileName?.takeIf { it.isNotBlank() }
        ?: stringResource(id = R.string.guest_mode_member_profile_name_fallback)

    // The row is centered horizontally and aligned to the top, so the tops of both avatars stay
    // level even if one name wraps to more lines than the other.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Each avatar is capped at 140.dp wide, so a long profile name cannot widen its side.
        // selected is false on both, so neither is drawn as chosen.
        PlayerAvatarGroup(
            avatarUrl = guestData.guestAvatarUrl,
            profileName = guestProfileName,
            selected = false,
            modifier = Modifier.widthIn(max = 140.dp),
        )
        // The icon is decorative, since contentDescription is null. Its 14.dp padding spaces it
        // evenly from both avatars.
        HawkinsIconToken(
            icon = HawkinsIcon.ArrowLeftRightIcon,
            contentDescription = null,
            modifier = Modifier.padding(14.dp),
            size = HawkinsIconSize.Large,
            color = DesignToken.Color.Foreground,
        )
        PlayerAvatarGroup(
            avatarUrl = memberData.memberProfileAvatarUrl,
            profileName = memberProfileName,
            selected = false,
            modifier = Modifier.widthIn(max = 140.dp),
        )
    }
}
