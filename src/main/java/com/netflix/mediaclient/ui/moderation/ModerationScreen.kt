/*
 * Renders the moderation notice as a centered, scrollable dialog card built from a
 * ModerationViewModel: logo, title, status line, explanation and one or two action buttons.
 * ModerationScreen collects the model's state flows with lifecycle awareness, so each new emission
 * recomposes the card. ModerationActions receives the button descriptions and the primary action
 * status, and maps that status onto the primary button's progress and active looks. Dismissal goes
 * back to the model's handler, and any status date is formatted with ICU DateFormat in the user's
 * chosen locale.
 */
package com.netflix.mediaclient.ui.moderation

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.icu.text.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.mediaclient.service.user.UserLocaleRepository
import com.netflix.nfgsdk.R
import java.util.Date
import java.util.Locale

@Composable
internal fun ModerationScreen(model: ModerationViewModel, modifier: Modifier = Modifier) {
    val messageInfo by model.messageInfo.collectAsStateWithLifecycle()
    val buttonInfo by model.buttonInfo.collectAsStateWithLifecycle()
    // Collected without keeping the value, so its emissions still recompose this screen even
    // though nothing here reads them.
    model.gamesLogoState.collectAsStateWithLifecycle()
    val primaryActionStatus by model.primaryActionStatus.collectAsStateWithLifecycle()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Order matters: widthIn caps the incoming max at 740dp before fillMaxWidth takes 90% of
        // it, so a 1000dp screen gives 666dp and a 600dp screen gives 540dp. Modifiers after
        // verticalScroll apply to the scrolled content, so the rounded background and inner
        // padding scroll with the text. The dialog semantics tell accessibility services to treat
        // the card as a dialog.
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .widthIn(max = 740.dp)
                .fillMaxWidth(fraction = 0.9f)
                .verticalScroll(rememberScrollState())
                .background(
                    color = resolveColor(CompositeMetrics.ColorToken.SurfaceOverlay),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .semantics { dialog() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_netflix),
                contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                modifier = Modifier.height(31.dp),
                contentScale = ContentScale.FillHeight,
            )
            Spacer(Modifier.height(28.dp))
            HawkinsText(
                text = stringResource(messageInfo.titleId),
                color = DesignToken.Color.Foreground,
                style = CompositeMetrics.Typography.TitleLargeHeavy,
                textAlign = TextAlign.Center,
                modifier = (Modifier).testTagWithResourceId("TEST_TAG_MODERATION_SCREEN_TITLE")
            )
            Spacer(Modifier.height(8.dp))
            // A non-null statusParameter is formatted and passed as the format argument of
            // statusId. A null one uses statusId with no arguments, so that string must not expect
            // one. The locale comes from UserLocaleRepository rather than the device default.
            HawkinsText(
                text = messageInfo.statusParameter?.let { date: Date ->
                    stringResource(
                        messageInfo.statusId,
                        date.formattedString(
                            UserLocaleRepository.from(LocalContext.current).getUserLocale().toLocale()
                        )
                    )
                } ?: stringResource(messageInfo.statusId),
                color = DesignToken.Color.ForegroundDim,
                style = CompositeMetrics.Typography.BodyStandard,
                textAlign = TextAlign.Center,
                modifier = (Modifier).testTagWithResourceId("TEST_TAG_MODERATION_SCREEN_BODY"),
            )
            Spacer(Modifier.height(24.dp))
            HawkinsText(
                text = stringResource(messageInfo.explanationId),
                color = DesignToken.Color.ForegroundDim,
                style = CompositeMetrics.Typography.BodyStandard,
                textAlign = TextAlign.Center,
                modifier = (Modifier).testTagWithResourceId("TEST_TAG_MODERATION_SCREEN_EXPLANATION"),
            )
            Spacer(Modifier.height(24.dp))
            // The dismiss lambda wraps the top-level helper so the buttons never see the model
            // itself.
            ModerationActions(
                primaryActionStatus = primaryActionStatus,
                buttonInfo = buttonInfo,
                dismiss = { dismiss(model) }
            )
        }
    }
}

/**
 * Always passes false to the handler, whichever button triggers it.
 */
private fun dismiss(model: ModerationViewModel) = model.handler.dismiss(false)

/**
 * Uses a LONG date style and a SHORT time style, so word order and month names follow the given
 * locale. A new formatter is built on each call, which means no formatter is shared between
 * callers.
 */
internal fun Date.formattedString(locale: Locale): String {
    return DateFormat.getDateTimeInstance(
        DateFormat.LONG,
        DateFormat.SHORT,
        locale
    ).format(this)
}

@Composable
private fun ModerationActions(
    primaryActionStatus: ModerationViewModel.PrimaryActionStatus,
    buttonInfo: ModerationViewModel.ButtonInfo,
    dismiss: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status drives the primary button: Success makes it active and Running shows
        // progress. Any other status shows neither. Together with hideTextWhenInactive, the label
        // is hidden whenever the status is not Success. The onDismiss callback lets the button
        // close the screen through the same path as the model.
        ActionButton(
            text = stringResource(buttonInfo.primary.titleId),
            onClick = buttonInfo.primary.action,
            modifier = Modifier.fillMaxWidth(),
            type = HawkinsButtonType.Brand,
            active = primaryActionStatus == ModerationViewModel.PrimaryActionStatus.Success,
            showProgress = primaryActionStatus == ModerationViewModel.PrimaryActionStatus.Running,
            properties = ActionButtonProperties(
                hideTextWhenInactive = true,
            ),
            enabled = true,
            testTag = "TEST_TAG_MODERATION_SCREEN_PRIMARY_BUTTON",
            onDismiss = dismiss,
        )
        // The secondary action is optional. When it is null, neither the spacer nor the tertiary
        // button is composed, so the primary button stands alone.
        buttonInfo.secondary?.let { secondary ->
            Spacer(Modifier.height(8.dp))
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(secondary.titleId),
                onClick = secondary.action,
                modifier = (Modifier.fillMaxWidth()).testTagWithResourceId("TEST_TAG_MODERATION_SCREEN_SECONDARY_BUTTON")
            )
        }
    }
}
