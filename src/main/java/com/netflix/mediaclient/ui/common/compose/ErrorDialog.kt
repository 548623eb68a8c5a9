/*
 * Turns an optional numeric error code into an alert dialog whose only way out is an OK button.
 * ErrorDialog picks the title and message string resources from the code and resolves them. It
 * then hands plain strings to ErrorAlertDialog, which joins the message with any code line and
 * lays out the Material3 dialog. The title, body and button composables each fill the dialog width
 * and carry their own test tag. The dialog never removes itself, so the caller must take it out of
 * composition in onOk.
 */
package com.netflix.mediaclient.ui.common.compose

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.util.StringUtils as TextConstants
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

@Composable
fun ErrorDialog(
    onOk: () -> Unit,
    modifier: Modifier = Modifier,
    errorCode: Int? = null,
) {
    // Known error codes get a dedicated message; any other code is shown as a generic error with the code appended
    val (titleString, defaultDescriptionString, errorCodeString) = when (errorCode) {
        -7 -> Triple(
            R.string.error_no_network_title,
            R.string.error_no_network_message,
            null,
        )
        -6113, -6111 -> Triple(
            R.string.social_friend_limit_reached_error_title,
            R.string.social_friend_limit_reached_error_description,
            null,
        )
        -6112, -6114 -> Triple(
            R.string.social_friend_other_player_limit_reach_error_title,
            R.string.social_friend_other_player_limit_reach_error_description,
            null,
        )
        else -> Triple(
            R.string.error_login_failure_unknown_title,
            R.string.error_login_failure_unknown_message,
            errorCode?.let { R.string.error_code },
        )
    }

    val title = stringResource(titleString)
    val defaultDescription = stringResource(defaultDescriptionString)
    // errorCodeString is non-null only in the fallback branch with a non-null code, so a code line
    // appears only for unmapped codes. For example, errorCode = 42 gives the generic login-failure
    // title and message plus error_code formatted with 42. Both -7 and null give no code line.
    val errorCodeText = if (errorCodeString != null && errorCode != null) {
        stringResource(errorCodeString, errorCode)
    } else {
        null
    }

    ErrorAlertDialog(
        title = title,
        message = defaultDescription,
        description = errorCodeText,
        modifier = modifier,
        onOk = onOk,
    )
}

@Composable
private fun ErrorAlertDialog(
    title: String,
    message: String,
    description: String?,
    modifier: Modifier = Modifier,
    onOk: () -> Unit,
) {
    // With a code line, the body reads as the message, then TextConstants.SEPARATOR, then the code
    // text. Without one, it is the message alone.
    val text = description?.let { message + TextConstants.SEPARATOR + it } ?: message

    // onDismissRequest does nothing and both dismiss flags are off, so back presses and outside
    // taps are ignored and only the OK button, through onOk, can end the dialog. Platform default
    // width is disabled so the dialogWidth modifier decides the width instead.
    AlertDialog(
        containerColor = resolveColor(DesignToken.Color.DialogSurface),
        modifier = modifier
            .dialogWidth()
            .wrapContentHeight(),
        onDismissRequest = {},
        confirmButton = {
            ErrorDialogOkButton(
                onClick = onOk,
            )
        },
        title = {
            ErrorDialogTitle(
                text = title,
            )
        },
        text = {
            ErrorDialogDescription(
                text = text,
            )
        },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false,
        ),
    )
}

/**
 * The test tag strings are fixed identifiers, so renaming them breaks any UI test that finds the
 * title, body or button by tag.
 */
@Composable
private fun ErrorDialogDescription(
    text: String,
) {
    HawkinsText(
        modifier = Modifier
            .fillMaxWidth()
            .testTagWithResourceId("test_tag_error_dialog_desc"),
        text = text,
        textAlign = TextAlign.Center,
        style = CompositeMetrics.Typography.ModalTextBody,
        color = CompositeMetrics.ColorToken.ModalForeground,
    )
}

@Composable
private fun ErrorDialogOkButton(
    onClick: () -> Unit,
) {
    // The click is passed straight to the caller's onOk, and the button does not close the dialog
    // on its own.
    HawkinsButton(
        modifier = Modifier
            .fillMaxWidth()
            .testTagWithResourceId("test_tag_error_dialog_ok"),
        text = stringResource(id = R.string.label_ok),
        onClick = onClick,
        type = HawkinsButtonType.Brand,
    )
}

@Composable
private fun ErrorDialogTitle(
    text: String,
) {
    // Headline typography and colour tokens set the title apart from the body, which uses
    // ModalTextBody and ModalForeground.
    HawkinsText(
        modifier = Modifier
            .fillMaxWidth()
            .testTagWithResourceId("test_tag_error_dialog_title"),
        text = text,
        textAlign = TextAlign.Center,
        style = CompositeMetrics.Typography.ModalTextHeadline,
        color = CompositeMetrics.ColorToken.ModalForegroundHeadline,
    )
}
