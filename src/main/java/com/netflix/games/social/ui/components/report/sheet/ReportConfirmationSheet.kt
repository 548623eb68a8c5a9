/*
 * Builds a bottom sheet for reporting a player, with two reason checkboxes, a free-text box and a
 * report/cancel button row. ReportForm pushes its current values up as a ReportFormState through
 * onSubmit whenever a checkbox or the text changes. The outer composable stores that value in
 * errorState, and the report button sends the stored snapshot as SubmitReport through the UI event
 * handler. Analytics go through onUserEvent when the sheet is shown, cancelled, reported or
 * dismissed. onDismiss receives whether to close and an optional result event.
 */
package com.netflix.games.social.ui.components.report.sheet

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import bottomsheet.defaultSheetStyle
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.navigation.DismissConfig
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.events.player.SocialClEvent
import com.netflix.games.social.ui.events.player.SocialUiEvent
import com.netflix.games.social.ui.isReportEnabled
import com.netflix.games.social.ui.isSocialEnabled
import com.netflix.games.social.ui.models.PlayerInfo
import com.netflix.games.social.ui.models.ReportFormState
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * Holds no fields of its own; all mutable state lives in remember and rememberSaveable slots
 * inside the composables below.
 */
object ReportConfirmationSheet {

    /**
     * model pairs the view the sheet was opened from with the load state of the player being
     * reported. actionStates maps each SocialAction to its request state. routeActionResult, when
     * present, chooses per path whether onDismiss is told to close; with null, close and complete
     * pass true while cancel passes false.
     */
    @Composable
    fun ReportConfirmationBottomSheet(
        model: Pair<AppView, UiState<PlayerInfo>>,
        actionStates: ImmutableMap<SocialAction, UiState<Unit>>?,
        uiEventHandler: UiEventHandler,
        onUserEvent: ClEventHandler,
        onDismiss: (shouldClose: Boolean, reportStatus: SocialUiEvent?) -> Unit,
        modifier: Modifier = Modifier,
        routeActionResult: DismissConfig? = null,
    ) {
        val (targetView, state) = model
        // While the state is Idle, nothing is emitted: no sheet, no form and no SheetShown effect.
        if (state == UiState.Idle) return
        val context: Context = LocalContext.current
        // The typed text is hoisted here and saved across recreation, then passed into ReportForm
        // as a plain String, so ReportForm's effect can key on it.
        val additionalInfoText = rememberSaveable {
            mutableStateOf("")
        }
        // Keyed on state, so SheetShown is logged once per new Loaded value rather than on every
        // recomposition; Loading and other states log nothing.
        LaunchedEffect(state) {
            if (state is UiState.Loaded) {
                onUserEvent.onClEvent(
                    SocialClEvent.SheetShown(state.data, targetView, AppView.reportPlayer)
                )
            }
        }
        // Starts null, which keeps the report button disabled until ReportForm's first effect
        // runs. It uses plain remember, but after recreation ReportForm's effect runs again and
        // refills it from the saved form values.
        val errorState = remember {
            mutableStateOf<ReportFormState?>(null)
        }
        val sheetModifier = modifier.testTagWithResourceId("test_tag_report_confirmation_bottom_sheet")
        val title = if (state !is UiState.Loaded) null else com.netflix.hawkins.consumer.component.sheet.SheetTitle(
            text = context.getString(R.string.social_reporting_sheet_title),
            titleAlignment = com.netflix.hawkins.consumer.component.sheet.SheetTitle.TitleAlignment.Center,
        )
        // The form state is read once per composition; the report button submits this snapshot.
        val formValue = errorState.value
        // The button row is built only for a loaded player; for any other state the sheet gets no
        // secondaryTopAction.
        val secondaryTopAction = if (state !is UiState.Loaded) null else {
            val reportPlayerPlayerId = state.data
            // A null map or a missing REPORT entry is treated as Idle, so the button is neither
            // loading nor showing the error.
            val reportButtonState = actionStates?.get(SocialAction.REPORT) ?: UiState.Idle
            // Both Loading and Pending render the primary button as loading.
            val isReportActionLoading = reportButtonState == UiState.Loading || reportButtonState is UiState.Pending
            val focusController = LocalFocusManager.current
            // True only when isSocialEnabled and isReportEnabled both hold for the current action
            // states; the form's checkboxes and text field use the same expression for their
            // enabled flag.
            val isBlocked = isSocialEnabled(actionStates) && isReportEnabled(actionStates)
            // A Loaded REPORT state turns on the error display and also turns off scrolling of the
            // action row.
            val showError = reportButtonState is UiState.Loaded
            val label = stringResource(R.string.social_action_report)
            // Captures formValue from this composition; each errorState change recomposes this
            // function and rebuilds the lambda, so a click sends the newest snapshot.
            val onClick = {
                submitReport(
                    focusController,
                    formValue,
                    onUserEvent,
                    reportPlayerPlayerId,
                    targetView,
                    uiEventHandler
                )
            }
            val primaryButton = com.netflix.hawkins.consumer.component.button.PrimaryButtonAction(
                text = label,
                onClick = onClick
            )

            // Example: with isBlocked true, handle checked and text "  ", isBlank is true and the
            // button is disabled. Typing "spam" enables it. With both boxes unchecked, it stays
            // disabled whatever the text.
            val isSendReportButtonEnabled =
                isBlocked && formValue != null &&
                        (formValue.inappropriateHandle || formValue.inappropriateBehavior) &&
                        !formValue.additionalInfo.isBlank()
            // Passed to SheetActions as primaryActionClick; it reports ActionCompleted for REPORT
            // and asks to close unless dismissOnComplete is false.
            val actionCancelListener = {
                completeReport(
                    onDismiss = onDismiss,
                    routeActionResult = routeActionResult,
                    reportPlayer = reportPlayerPlayerId
                )
            }
            // Focus is cleared before logging and dismissing, so the keyboard does not stay
            // attached to the text field.
            val secondaryButton = com.netflix.hawkins.consumer.component.button.SecondaryButtonAction(
                text = stringResource(R.string.social_action_cancel),
                onClick = {
                    focusController.clearFocus()
                    onUserEvent.onClEvent(
                        SocialClEvent.CancelClicked(reportPlayerPlayerId, targetView, AppView.reportPlayer)
                    )
                    if (routeActionResult?.dismissOnCancel == true) {
                        // With dismissOnCancel set to true, the sheet closes and no result event
                        // is sent.
                        onDismiss(true, null)
                    } else {
                        // Otherwise, including when routeActionResult is null, shouldClose is
                        // false and a ReportCancelled event carries the player id.
                        onDismiss(false, SocialUiEvent.ReportCancelled(reportPlayerPlayerId.id))
                    }
                },
            )
            SheetActions(
                primaryButton = primaryButton,
                isPrimaryButtonEnabled = isSendReportButtonEnabled,
                isPrimaryButtonLoading = isReportActionLoading,
                showPlayerBlockedError = showError,
                primaryActionClick = actionCancelListener,
                secondaryButton = secondaryButton,
                keepPrimaryButtonEnabled = isBlocked,
                scrollable = !showError,
            )
        }
        // The content lambda receives the player whose id and name seed the form; a null name is
        // shown as an empty string.
        SocialBottomSheet(
            state = state,
            content = { player ->
                ReportForm(
                    reportUserId = player.id,
                    playerName = player.name ?: "",
                    additionalInfoText = additionalInfoText.value,
                    onAdditionalInfoChange = { additionalInfoText.value = it },
                    enabled = isSocialEnabled(actionStates) && isReportEnabled(actionStates),
                    onSubmit = { errorState.value = it },
                )
            },
            modifier = sheetModifier,
            title = title,
            secondaryTopAction = secondaryTopAction,
            onDismiss = {
                if (state is UiState.Loaded) {
                    // SheetDismissed is logged only for a loaded player. onDismiss is still called
                    // in every state, with dismissOnClose defaulting to true.
                    onUserEvent.onClEvent(
                        SocialClEvent.SheetDismissed(state.data, targetView, AppView.reportPlayer)
                    )
                }
                onDismiss(routeActionResult?.dismissOnClose ?: true, null)
            },
            socialEnabled = isSocialEnabled(actionStates),
            style = defaultSheetStyle(),
        )
    }

    /**
     * Shared completion path: closes by default and tags the result with the player id and the
     * REPORT action, so the caller can tell which action finished.
     */
    private fun completeReport(
        onDismiss: (shouldClose: Boolean, reportStatus: SocialUiEvent?) -> Unit,
        routeActionResult: DismissConfig?,
        reportPlayer: PlayerInfo,
    ) {
        onDismiss(
            routeActionResult?.dismissOnComplete ?: true,
            SocialUiEvent.ActionCompleted(
                reportPlayer.id,
                SocialAction.REPORT,
            ),
        )
    }

    @Composable
    private fun BoxWithConstraintsScope.ReportForm(
        reportUserId: String,
        playerName: String,
        additionalInfoText: String,
        onAdditionalInfoChange: (String) -> Unit,
        enabled: Boolean,
        onSubmit: (ReportFormState) -> Unit,
    ) {
        // When true, the form gets 48dp of horizontal padding so it does not stretch across a wide
        // sheet.
        val secondaryActionOverBottomSheetThreshold = overBottomSheetWidthThreshold()
        // Backs the inappropriate-handle checkbox and maps to inappropriateHandle in
        // ReportFormState.
        val isOtherChecked = rememberSaveable {
            mutableStateOf(false)
        }
        // Backs the inappropriate-behavior checkbox and maps to inappropriateBehavior in
        // ReportFormState.
        val isOtherEnabled = rememberSaveable {
            mutableStateOf(false)
        }

        // Any change to either checkbox or the text restarts the effect and pushes a fresh
        // ReportFormState. It also runs on first composition, which moves errorState off null.
        // Player id and name are not keys, so a change to them alone pushes nothing new.
        LaunchedEffect(key1 = isOtherChecked.value, key2 = isOtherEnabled.value, key3 = additionalInfoText) {
            onSubmit(
                ReportFormState(
                    playerId = reportUserId,
                    playerName = playerName,
                    inappropriateHandle = isOtherChecked.value,
                    inappropriateBehavior = isOtherEnabled.value,
                    additionalInfo = additionalInfoText,
                ),
            )
        }
        val focusManager = LocalFocusManager.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = (if (secondaryActionOverBottomSheetThreshold) Modifier.padding(horizontal = 48.dp) else Modifier)
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Tapping blank form area clears focus, which takes it off the text field;
                    // pointerInput(Unit) installs this detector once and does not reinstall it on
                    // recomposition.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                },
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            com.netflix.hawkins.consumer.component.checkbox.HawkinsCheckbox(
                checked = isOtherChecked.value,
                option = com.netflix.hawkins.consumer.component.checkbox.CheckboxLabel(
                    text = stringResource(R.string.social_reporting_sheet_option_1_inappropriate_handle),
                ),
                onCheckedChange = { isOtherChecked.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagWithResourceId("test_tag_report_confirmation_bottom_sheet_option1"),
                enabled = enabled,
            )
            com.netflix.hawkins.consumer.component.divider.HawkinsDivider(Modifier.fillMaxWidth())
            com.netflix.hawkins.consumer.component.checkbox.HawkinsCheckbox(
                checked = isOtherEnabled.value,
                option = com.netflix.hawkins.consumer.component.checkbox.CheckboxLabel(
                    text = stringResource(R.string.social_reporting_sheet_option_2_inappropriate_behavior),
                ),
                onCheckedChange = { isOtherEnabled.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagWithResourceId("test_tag_report_confirmation_bottom_sheet_option2"),
                enabled = enabled,
            )
            // The value comes from the hoisted text and each edit is sent back up; the field grows
            // from one to five lines.
            com.netflix.hawkins.consumer.component.input.HawkinsTextField(
                label = stringResource(R.string.social_reporting_sheet_more_info_box_hint),
                value = additionalInfoText,
                onValueChange = {
                    onAdditionalInfoChange(it)
                },
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .fillMaxWidth()
                    .testTagWithResourceId("test_tag_report_confirmation_bottom_sheet_additional_info"),
                enabled = enabled,
                lines = com.netflix.hawkins.consumer.component.input.InputLines.Multi(1, 5),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    },
                ),
            )

            com.netflix.hawkins.consumer.component.text.HawkinsText(
                text = stringResource(R.string.social_reporting_sheet_supplemental_text),
                modifier = Modifier.fillMaxWidth(),
                style = com.netflix.hawkins.consumer.tokens.Tokens.Typography.Body,
                color = com.netflix.hawkins.consumer.tokens.Tokens.TextColor.Secondary,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    fun ReportSheetLoading() {
        // A fixed 180dp box keeps the sheet height steady while loading; the spinner's own
        // align(Center) overrides the box's TopStart alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            com.netflix.hawkins.consumer.component.progress.HawkinsSpinner(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.Center),
                size = com.netflix.hawkins.consumer.component.progress.SpinnerSize.Standard,
                strokeWidth = 2.dp,
            )
        }
    }

    /**
     * Clears focus first. It sends SubmitReport only when a form snapshot exists, but it logs
     * ActionClicked on every call, even when reportStatus is null.
     */
    private fun submitReport(
        focusController: FocusManager,
        reportStatus: ReportFormState?,
        onUserEvent: ClEventHandler,
        reportPlayerPlayerId: PlayerInfo,
        targetView: AppView,
        uiEventHandler: UiEventHandler
    ) {
        focusController.clearFocus()
        if (reportStatus != null) {
            uiEventHandler.onUiEvent(SocialUiEvent.SubmitReport(reportStatus))
        }
        onUserEvent.onClEvent(
            SocialClEvent.ActionClicked(
                reportPlayerPlayerId,
                SocialAction.REPORT,
                targetView,
                AppView.reportPlayer
            )
        )
    }
}
