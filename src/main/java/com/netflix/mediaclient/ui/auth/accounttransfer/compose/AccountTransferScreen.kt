/*
 * Shows the account-transfer flow: a view-model-backed entry point collects four state flows with
 * lifecycle awareness and hands plain values to a stateless overload that draws the screen.
 * Content is only drawn once transfer info is present, and the transfer type picks either
 * guest-to-profile or merge content. While a merge is confirmed or in progress, both system back
 * and the toolbar back arrow are disabled. Every user action is sent as an event through the same
 * UiEventHandler, via small private helpers at the end of the file. An error dialog sits outside
 * the data check, so it can appear whether or not transfer info has arrived.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.scaffold.HawkinsScaffold as Scaffold
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferViewModel
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge.MergeContent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer.GuestToProfileContent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * Tags attached through testTagWithResourceId so tests can find the screen root, its back arrow
 * and its error dialog.
 */
const val TEST_TAG_ACCOUNT_TRANSFER = "test_tag_account_transfer"
const val TEST_TAG_ACCOUNT_TRANSFER_BACK = "test_tag_account_transfer_back"
const val TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG = "test_tag_account_transfer_error_dialog"

/**
 * Stateful entry point that reads current values from the view model's flows and forwards them
 * with the root test tag added to the caller's modifier.
 */
@Composable
fun AccountTransferScreen(
    model: AccountTransferViewModel,
    modifier: Modifier = Modifier
) {
    val transferInfoData by model.transferInfoData.collectAsStateWithLifecycle()
    val mergeState by model.mergeState.collectAsStateWithLifecycle()
    val confirmationDialogState by model.confirmationDialogState.collectAsStateWithLifecycle()
    val showError by model.showErrorState.collectAsStateWithLifecycle()
    AccountTransferScreen(
        data = transferInfoData,
        confirmationDialogState = confirmationDialogState,
        mergeState = mergeState,
        uiEventHandler = model.uiEventHandler,
        showError = showError,
        modifier = modifier.testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER)
    )
}

/**
 * Stateless overload that works from plain values, so it can be driven directly without a view
 * model.
 */
@Composable
fun AccountTransferScreen(
    data: TransferInfoData?,
    confirmationDialogState: ConfirmationDialogState?,
    mergeState: MergeState,
    uiEventHandler: UiEventHandler,
    showError: ShowError,
    modifier: Modifier = Modifier
) {
    data?.let {
        // True as soon as either merge flag is set, for example isConfirmed=true with
        // isInProgress=false still blocks navigation.
        val blockNavigation = mergeState.isConfirmed || mergeState.isInProgress
        // Prevent back navigation during merge.
        BackHandler(enabled = blockNavigation) {
            // Do nothing.
        }
        // Transparent container lets whatever lies behind the scaffold show through, and the
        // content lambda's padding carries the scaffold's insets into TransferContent.
        Scaffold(
            modifier = modifier,
            topBar = {
                TopBar(
                    mergeState = mergeState,
                    uiEventHandler = uiEventHandler
                )
            },
            containerColor = Color.Transparent
        ) {
            TransferContent(
                data = data,
                uiEventHandler = uiEventHandler,
                mergeState = mergeState,
                paddingValues = it
            )
        }
        // The dialog exists only while the state is non-null, so the view model shows or dismisses
        // it by setting or clearing that value; each callback maps to a single event.
        confirmationDialogState?.let {
            ConfirmationDialog(
                state = it,
                onContinue = {
                    transferConfirmed(uiEventHandler)
                },
                onBack = {
                    confirmationBackClicked(uiEventHandler)
                },
                onContinueDisabled = {
                    confirmAnimationFinished(uiEventHandler)
                }
            )
        }
    }

    // Kept outside data?.let so an error is shown even when data is null.
    if (showError.showError) {
        // Dismissing sends CloseErrorDialog carrying the current error's close event, so the OK
        // action depends on which error is showing.
        ErrorDialog(
            onOk = {
                closeErrorDialog(uiEventHandler, showError)
            },
            errorCode = showError.errorCode,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG)
        )
    }
}

@Composable
private fun BackButton(
    mergeState: MergeState,
    uiEventHandler: UiEventHandler
) {
    // The enabled condition matches blockNavigation, so the toolbar arrow and the system back
    // gesture are turned off together.
    IconButton(
        onClick = {
            navigateBack(uiEventHandler)
        },
        modifier = Modifier.testTagWithResourceId(TEST_TAG_ACCOUNT_TRANSFER_BACK),
        enabled = !mergeState.isInProgress && !mergeState.isConfirmed
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.back_arrow_content_description)
        )
    }
}

@Composable
private fun TopBar(
    mergeState: MergeState,
    uiEventHandler: UiEventHandler
) {
    // The title slot is empty, and both normal and scrolled colors use the same token so the bar
    // keeps one color when content scrolls under it.
    TopAppBar(
        title = {
        },
        navigationIcon = {
            BackButton(
                mergeState = mergeState,
                uiEventHandler = uiEventHandler
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = resolveColor(DesignToken.Color.DialogSurface),
            scrolledContainerColor = resolveColor(DesignToken.Color.DialogSurface)
        )
    )
}

@Composable
private fun TransferContent(
    data: TransferInfoData,
    uiEventHandler: UiEventHandler,
    mergeState: MergeState,
    paddingValues: PaddingValues
) {
    // Only these two transfer types are handled; both branches fill the space left by the scaffold
    // padding.
    when (data.transferType) {
        TransferType.GUEST_TO_MEMBER -> {
            // The guest flow receives the raw handler and posts its own events instead of taking
            // callbacks.
            GuestToProfileContent(
                data = data,
                handler = uiEventHandler,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }

        TransferType.MERGE -> {
            // The merge flow gets mergeState to drive its display and reports taps and animation
            // end only through the two callbacks below.
            MergeContent(
                data = data,
                mergeState = mergeState,
                onMergeClicked = {
                    mergeClicked(uiEventHandler)
                },
                onMergeAnimationFinished = {
                    mergeAnimationFinished(uiEventHandler)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }
    }
}

/**
 * Each helper below wraps exactly one event so the composables above only pass lambdas; navigation
 * back uses the shared BaseUiEvent rather than a screen-specific event.
 */
private fun navigateBack(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack)
}

private fun transferConfirmed(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
}

private fun mergeAnimationFinished(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(AccountTransferUiEvent.OnMergeAnimationFinish)
}

/**
 * Sent from the confirmation dialog's onContinueDisabled callback.
 */
private fun confirmAnimationFinished(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish)
}

private fun confirmationBackClicked(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(AccountTransferUiEvent.OnConfirmationBackClicked)
}

private fun mergeClicked(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(AccountTransferUiEvent.OnMerge)
}

/**
 * Reads uiEventOnClose at the moment OK is tapped, from the showError captured in that
 * composition.
 */
private fun closeErrorDialog(uiEventHandler: UiEventHandler, showError: ShowError) {
    uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(showError.uiEventOnClose))
}
