package com.netflix.games.social.ui.components.sheet.dropdown

import androidx.annotation.StringRes
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.socialslist.events.SocialsListClEvent
import com.netflix.games.social.ui.socialslist.events.SocialsListUiEvent
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * An action offered in the social bottom sheet dropdown.
 *
 * @param socialAction The social action this entry performs.
 * @param textStringRes The string resource for the action's label.
 * @param icon The icon to display for the action.
 * @param socialsListUiEventOnClicked The UI event sent when the action is clicked.
 * @param socialsListClEventOnClicked The CL event sent when the action is clicked, if any.
 * @param dismissBottomSheetOnClicked Whether the bottom sheet is dismissed when the action is clicked.
 * @param endOfFlowAfterDismiss Whether the social flow ends once the sheet has been dismissed.
 */
public data class SocialBottomSheetDropdownAction(
    val socialAction: SocialAction,
    @StringRes val textStringRes: Int,
    val icon: HawkinsIcon,
    val socialsListUiEventOnClicked: SocialsListUiEvent,
    val socialsListClEventOnClicked: SocialsListClEvent?,
    val dismissBottomSheetOnClicked: Boolean = false,
    val endOfFlowAfterDismiss: Boolean = true,
)
