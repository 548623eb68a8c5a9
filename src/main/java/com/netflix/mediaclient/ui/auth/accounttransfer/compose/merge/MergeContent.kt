/*
 * Draws the merge step as a centred column: a title, both profiles through MergeProfiles, and a
 * full-width primary continue button. The composable keeps no state of its own. It reads
 * everything from MergeState and reports only the click and the end of the merge to its caller.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.nfgsdk.R

/**
 * The merge of a guest into the member profile: both avatars and the continue button; once the
 * merge is done ([MergeState.isConfirmed]) the screen reports [onMergeAnimationFinished].
 */
@Composable
fun MergeContent(
    data: TransferInfoData,
    mergeState: MergeState,
    onMergeClicked: () -> Unit,
    onMergeAnimationFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The effect is keyed on isConfirmed, so it restarts only when that flag changes. The callback
    // therefore fires once per change to true rather than on every recomposition. It also fires on
    // the first composition if the state is already confirmed.
    LaunchedEffect(mergeState.isConfirmed) {
        if (mergeState.isConfirmed) onMergeAnimationFinished()
    }
    // Items sit 24dp apart and are centred vertically as a group.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.guest_mode_transfer_title),
            style = CompositeMetrics.Typography.Title,
            textAlign = TextAlign.Center,
        )
        MergeProfiles(guestData = data.guestData, memberData = data.memberData)
        // The button is disabled while the merge runs and after it is done, so repeated taps do
        // not reach onMergeClicked. For example, isMerging=true with isMerged=false gives
        // enabled=false and loading=true; isMerged=true gives enabled=false and loading=false.
        HawkinsButton(
            type = HawkinsButtonType.Primary,
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
            onClick = onMergeClicked,
            modifier = Modifier.fillMaxWidth(),
            enabled = !mergeState.isInProgress && !mergeState.isConfirmed,
            loading = mergeState.isInProgress,
        )
    }
}
