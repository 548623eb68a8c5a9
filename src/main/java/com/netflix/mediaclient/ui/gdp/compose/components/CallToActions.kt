package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.nfgsdk.R

/**
 * The game detail page's two actions: play the game when it is installed on the device
 * ([showCallToActions]), else get it from the store (both [onMoreInfoClick], which GdpFragment
 * decides between), and share it ([onAddClick]).
 */
@Composable
fun CallToActions(
    showCallToActions: Boolean,
    onMoreInfoClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        HawkinsButton(
            type = HawkinsButtonType.Primary,
            text = stringResource(if (showCallToActions) R.string.gdp_play_game else R.string.gdp_get_game),
            onClick = onMoreInfoClick,
            modifier = Modifier.weight(1f),
        )
        HawkinsIconButton(
            type = HawkinsButtonType.Secondary,
            onClick = onAddClick,
            icon = HawkinsIcon.ShareAndroidIcon,
            contentDescription = stringResource(R.string.gdp_share_game),
        )
    }
}
