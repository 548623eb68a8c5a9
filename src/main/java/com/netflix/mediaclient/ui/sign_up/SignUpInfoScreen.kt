/*
 * Draws a centered, scrollable dialog card inside a full-size box. The card holds a header with a
 * help action, a title, a message and a full-width OK button, separated by fixed spacers. The
 * screen keeps no state of its own. Both taps go straight back to the caller through onOk and
 * onHelp. The test-tag constants at the end let UI tests locate the box, the title and the button.
 */
package com.netflix.mediaclient.ui.sign_up

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.sign_up.ui.NetflixDialogHeader
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

@Composable
fun SignUpInfoScreen(
    onOk: () -> Unit,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fills the window so the card can be centered in it; the Column's own align overrides the
    // TopStart default.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTagWithResourceId(TEST_TAG_SIGN_UP_INFO_DIALOG),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters here. The width cap comes first, and verticalScroll wraps
        // everything, so the card and its margin scroll together when the content is taller than
        // the window. The outer 16dp padding then forms a margin outside the rounded background,
        // and the 20/24dp padding sits inside the card. Because the button fills the width, a
        // 360dp-wide window gives a card of 360 − 2×16 = 328dp.
        Column(
            modifier = Modifier
                .widthIn(max = 396.dp)
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .background(
                    color = resolveColor(DesignToken.Color.DialogSurface),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(top = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // onHelp reaches only this header, together with the localized help label.
            NetflixDialogHeader(
                onHelp,
                stringResource(id = R.string.menu_help_action)
            )
            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.error_not_eligible_games_title),
                style = CompositeMetrics.Typography.Title,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTagWithResourceId(TEST_TAG_SIGN_UP_INFO_DIALOG_HEADER),
                color = DesignToken.Color.Foreground
            )
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.error_not_eligible_games_message),
                style = CompositeMetrics.Typography.BodySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = DesignToken.Color.ForegroundSubtle
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Spans the card's width minus 16dp on each side; this is the screen's only call to
            // onOk.
            HawkinsButton(
                type = HawkinsButtonType.Brand,
                text = stringResource(id = R.string.label_ok),
                onClick = onOk,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagWithResourceId(TEST_TAG_SIGN_UP_INFO_DIALOG_OK)
            )
        }
    }
}

/**
 * Applied through testTagWithResourceId. The header and OK tags extend this one with a suffix, so
 * tests can match all three consistently.
 */
const val TEST_TAG_SIGN_UP_INFO_DIALOG = "test_tag_sign_up_info_dialog"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_HEADER = "test_tag_sign_up_info_dialog-header"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_OK = "test_tag_sign_up_info_dialog-ok"
