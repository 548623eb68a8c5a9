/*
 * Draws the sign-up dialogs' header as one row with both items centred vertically, and a flexible
 * gap between them. The caller chooses the button's label and action.
 */
package com.netflix.mediaclient.ui.sign_up.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.nfgsdk.R

/** The sign-up dialogs' header: the logo at the start, one text action (help, sign out) at the end. */
@Composable
fun NetflixDialogHeader(
    onSignOutClick: () -> Unit,
    textContent: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and full width and 16 dp side padding are added after it.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is decorative: its description is null, so accessibility services skip it.
        Image(painter = painterResource(R.drawable.ic_logo_n), contentDescription = null, modifier = Modifier.size(32.dp))
        // The weighted spacer takes all leftover width, which pushes the button to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // Whatever action textContent names, a tap always calls onSignOutClick.
        HawkinsButton(type = HawkinsButtonType.Tertiary, text = textContent, onClick = onSignOutClick)
    }
}
