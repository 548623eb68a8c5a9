/*
 * Builds the guest-to-profile transfer screen as a vertically scrollable, horizontally centered
 * column: a heading, a description, then TransferGuestToProfile, with spacers between. The heading
 * and description wording depends on whether the member profile already has progress. The same
 * data and handler are passed straight through to TransferGuestToProfile.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

/**
 * The caller's modifier applies only to the outer Box. Inner elements start from a fresh Modifier,
 * so caller sizing or padding never reaches the column.
 */
@Composable
fun GuestToProfileContent(data:TransferInfoData,handler:UiEventHandler,modifier:Modifier=Modifier){val scrollState=rememberScrollState()
// Title and description test the same flag, so they always come as a matching pair. True picks the
// plain strings and false picks the member_new_progress variants.
val transferTitle=if(data.memberData.memberProfileHasProgress)stringResource(R.string.guest_mode_transfer_title) else stringResource(R.string.guest_mode_transfer_title_member_new_progress)
val transferDesc=if(data.memberData.memberProfileHasProgress)stringResource(R.string.guest_mode_transfer_description) else stringResource(R.string.guest_mode_transfer_description_member_new_progress)
// Padding comes before verticalScroll, so the 16dp side margins stay fixed while the content
// scrolls.
Box(modifier=modifier){Column(modifier=Modifier.fillMaxHeight().padding(horizontal=16.dp).align(Alignment.Center).verticalScroll(scrollState),verticalArrangement=Arrangement.Center,horizontalAlignment=Alignment.CenterHorizontally){Spacer(Modifier.height(16.dp))
// The extra 32dp on top of the column's 16dp makes the heading wrap narrower than the description.
HawkinsText(text=transferTitle,modifier=Modifier.fillMaxWidth().padding(horizontal=32.dp),style=CompositeMetrics.Typography.Title,textAlign=TextAlign.Center)
Spacer(Modifier.height(8.dp))
HawkinsText(text=transferDesc,modifier=Modifier.fillMaxWidth(),style=CompositeMetrics.Typography.BodyStandard,textAlign=TextAlign.Center)
// The handler is only forwarded; this composable raises no events of its own.
TransferGuestToProfile(data=data,handler=handler,modifier=Modifier.padding(vertical=24.dp))
// This spacer matches the top 16dp spacer, so content has equal room at both ends of the scroll.
Spacer(Modifier.height(16.dp))}}}
