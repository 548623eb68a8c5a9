package com.netflix.games.social.ui.components.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.nfgsdk.R

/**
 * The error dialog of the social and sign-in screens: the message of [messageResId] (a generic one
 * when none is given) and an OK button; both the button and a dismiss call [onDismiss].
 */
@Composable
fun ErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    messageResId: Int? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.label_ok)) } },
        modifier = modifier,
        text = { Text(stringResource(messageResId ?: R.string.handle_error_dialog_message_generic)) },
    )
}

/** The same dialog, called with its message as the title. */
@Composable
fun ErrorDialog(
    title: Int?,
    closeErrorDialog: () -> Unit,
    modifier: Modifier = Modifier,
) = ErrorDialog(closeErrorDialog, modifier, title)
