/*
 * Shows a modal confirmation dialog for an account transfer, driven entirely by a
 * ConfirmationDialogState whose flags choose the title and description wording and lock the dialog
 * while work is in progress or once confirmed. ConfirmationDialog works out the texts and one
 * enabled flag, then hands the two buttons to a stacked column or a side-by-side row, chosen by
 * the width measured inside BoxWithConstraints. Both layouts receive the same callbacks: onBack
 * for the Back button and for dismissal, onContinue for the primary action, and the optional
 * onContinueDisabled, which is forwarded to ActionButton as onDismiss. The test tag constants at
 * the end label the card, texts and buttons.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorToken
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.TextStyle
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.ui.common.compose.overDialogWidthThreshold
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * Callers own all state: this composable only reads ConfirmationDialogState and reports clicks, so
 * progress and confirmation must be set by whoever handles onContinue.
 */
@Composable
fun ConfirmationDialog(
    state: ConfirmationDialogState,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onContinueDisabled: (() -> Unit)? = null,
) {
    // A back press or outside tap calls onBack, like the Back button, but only while neither
    // isInProgress nor isConfirmed is set. Platform default width is turned off so that the
    // dialogWidth modifier below decides the width.
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(
            dismissOnBackPress = !state.isInProgress && !state.isConfirmed,
            dismissOnClickOutside = !state.isInProgress && !state.isConfirmed,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // overDialogWidthThreshold is evaluated within this box's constraints scope, so the button
        // layout follows the width the dialog actually receives.
        BoxWithConstraints(modifier = modifier.wrapContentHeight().dialogWidth()) {
            val isOverWidthThreshold = overDialogWidthThreshold()
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION),
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(
                    1.dp,
                    resolveColor(ColorToken.Border),
                ),
                colors = CardDefaults.cardColors(
                    contentColor = resolveColor(ColorToken.Content),
                    containerColor = resolveColor(ColorToken.Container),
                ),
            ) {
                Column(
                    modifier = Modifier.padding(40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Null or blank names fall back to string resources; for example, a guestName
                    // of "  " shows the generic guest name rather than empty text.
                    val guestName = state.guestName.takeIf { !it.isNullOrBlank() } ?: stringResource(R.string.guest_mode_guest_name)
                    val memberProfileName = state.memberProfileName.takeIf { !it.isNullOrBlank() } ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
                    // There are three cases: keeping the guest with member progress uses the
                    // standard description with the member profile name; keeping the guest without
                    // member progress uses the alternative description with the guest name;
                    // otherwise the standard description gets the guest name.
                    val description = if (state.userChoseKeepGuest) {
                        if (state.memberHasProgress) {
                            stringResource(R.string.guest_mode_transfer_confirmation_description, memberProfileName)
                        } else {
                            stringResource(R.string.guest_mode_transfer_confirmation_description_alternative, guestName)
                        }
                    } else {
                        stringResource(R.string.guest_mode_transfer_confirmation_description, guestName)
                    }
                    // The alternative title is used only in the same case as the alternative
                    // description (keep guest, no member progress), so title and body stay
                    // consistent.
                    val title = if (state.userChoseKeepGuest && !state.memberHasProgress) {
                        stringResource(R.string.guest_mode_transfer_confirmation_title_alternative, guestName)
                    } else {
                        stringResource(R.string.guest_mode_transfer_confirmation_title)
                    }
                    // This uses the same condition as the dismiss flags above, so buttons, back
                    // press and outside taps are locked together during progress and after
                    // confirmation.
                    val actionEnabled = !state.isInProgress && !state.isConfirmed

                    Text(
                        text = title,
                        modifier = Modifier.testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE),
                        style = TextStyle.Title,
                        color = ColorToken.Title,
                    )
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = description,
                        modifier = Modifier.testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC),
                        style = TextStyle.Description,
                        color = ColorToken.Description,
                    )
                    Spacer(Modifier.height(24.dp))

                    // Wide dialogs place the buttons side by side, narrow ones stack them.
                    if (isOverWidthThreshold) {
                        ConfirmationButtonRow(
                            enabled = actionEnabled,
                            onBack = onBack,
                            onContinue = onContinue,
                            state = state,
                            onContinueDisabled = onContinueDisabled,
                        )
                    } else {
                        // Arguments are positional and follow ConfirmationButtons' parameter
                        // order, which differs from ConfirmationButtonRow's, so reordering either
                        // signature needs care here.
                        ConfirmationButtons(actionEnabled, onContinue, state, onContinueDisabled, onBack)
                    }
                }
            }
        }
    }
}

/**
 * Stacked layout for narrow dialogs: a full-width Continue on top, then Back below. The
 * ColumnScope receiver limits calls to inside a Column.
 */
@Composable
private fun ColumnScope.ConfirmationButtons(
    actionEnabled: Boolean,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onContinueDisabled: (() -> Unit)?,
    onBack: () -> Unit,
) {
    // The button is disabled while in progress or confirmed. active tracks isConfirmed and
    // showProgress tracks isInProgress. The safe call makes onDismiss do nothing when no
    // onContinueDisabled was given.
    ActionButton(
        text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
        onClick = onContinue,
        modifier = Modifier.fillMaxWidth(),
        type = HawkinsButtonType.Primary,
        enabled = actionEnabled,
        active = state.isConfirmed,
        showProgress = state.isInProgress,
        properties = ActionButtonProperties(isSoundEnabled = true, isFocusable = true),
        testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
        onDismiss = { onContinueDisabled?.invoke() },
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Back uses the same enabled flag, so the user cannot leave mid-transfer through this button
    // either.
    HawkinsButton(
        text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
        type = HawkinsButtonType.Secondary,
        onClick = onBack,
        modifier = Modifier.fillMaxWidth().testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
        enabled = actionEnabled,
    )
}

/**
 * Side-by-side layout for wide dialogs, with Back on the left and Continue on the right, the
 * reverse of the stacked order.
 */
@Composable
private fun ConfirmationButtonRow(
    enabled: Boolean,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onContinueDisabled: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The row is as tall as its tallest child's minimum height, and each button fills that height,
    // so both match even when one label wraps to two lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1F) on both buttons splits the width left after the 8dp spacer equally; in a
        // 400dp row each button gets 196dp.
        HawkinsButton(
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
            type = HawkinsButtonType.Secondary,
            onClick = onBack,
            modifier = Modifier.weight(1F).fillMaxHeight().testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
            enabled = enabled,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // The props match the stacked Continue button. Its tag goes through ActionButton's testTag
        // parameter instead of testTagWithResourceId on the modifier.
        ActionButton(
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
            onClick = onContinue,
            modifier = Modifier.weight(1F).fillMaxHeight(),
            type = HawkinsButtonType.Primary,
            enabled = enabled,
            active = state.isConfirmed,
            showProgress = state.isInProgress,
            properties = ActionButtonProperties(isSoundEnabled = true, isFocusable = true),
            testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
            onDismiss = { onContinueDisabled?.invoke() },
        )
    }
}

/**
 * These tags are applied to the card, title, description and Back button through
 * testTagWithResourceId, and to Continue through ActionButton's testTag. Tests that find elements
 * by them break if a value changes.
 */
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION = "test_tag_account_transfer_confirmation"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE = "test_tag_account_transfer_confirmation_title"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC = "test_tag_account_transfer_confirmation_desc"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK = "test_tag_account_transfer_confirmation_back"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE = "test_tag_account_transfer_confirmation_continue"
