package com.netflix.games.social.ui.components.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.logging.clProfileTypeOf
import com.netflix.games.social.ui.Loadable
import com.netflix.games.social.ui.components.sheet.dropdown.SocialBottomSheetContent
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.socialslist.events.SocialsListClEvent
import com.netflix.games.social.ui.socialslist.events.SocialsListUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

@Composable
public fun SocialBottomSheet(
    loadableProfile: Loadable<SocialProfile?>,
    onUiEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    clView: AppView,
    userInfosMap: ImmutableMap<String, ImmutableMap<SocialAction, Loadable<Unit>>>,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    // While the profile is loading, no sheet is composed at all, so nothing is shown and no
    // dismiss event can fire.
    if (loadableProfile is Loadable.Loading) return

    // Any state other than Success gives a null profile. That leaves includeContent null and skips
    // the CL event on dismiss.
    val successProfile = if (loadableProfile is Loadable.Success) loadableProfile.value else null
    // This is null when there is no loaded profile or its id has no entry in userInfosMap.
    // rememberUpdatedState keeps one State object, so the sheet state reads the latest entry.
    val includeContent = rememberUpdatedState(successProfile?.id?.let { userInfosMap[it] })
    val sheetState = rememberSocialSheetState(includeContent)

    SocialModalBottomSheet(
        includeContent.value,
        {
            // Dismissal started by the sheet itself goes here, not through dismissSheetThenSend.
            sendDismissEvents(
                successProfile = successProfile,
                onUiEvent = onUiEvent,
                onClEvent = onClEvent,
                clView = clView,
            )
        },
        modifier,
        sheetState,
    ) {
        SocialBottomSheetContent(
            loadableProfile,
            onUiEvent,
            onClEvent,
            clView,
            includeContent.value,
            Modifier,
        ) { dismiss, endOfFlowEvent ->
            dismissSheetThenSend(sheetState, scope, onUiEvent, dismiss, endOfFlowEvent)
        }
    }
}

/**
 * Hides the bottom sheet, then sends [SocialsListUiEvent.SheetDismissed].
 *
 * @param sheetState The bottom sheet state, used to hide the sheet.
 * @param scope The scope the hide animation runs in.
 * @param onUiEvent The handler for onUiEvent.
 * @param dismiss The flag passed on with the event.
 * @param cta The event passed on with the event.
 */
private fun dismissSheetThenSend(
    sheetState: SheetState,
    scope: CoroutineScope,
    onUiEvent: UiEventHandler,
    dismiss: Boolean,
    cta: UiEvent?,
) {
    // The event is sent from the hide callback, so it comes after the hide animation rather than
    // racing it.
    sheetState.hideThen(scope) {
        sendSheetDismissedEvent(onUiEvent, dismiss, cta)
    }
}

/**
 * Sends [SocialsListUiEvent.SheetDismissed] with [dismiss] and [cta].
 *
 * @param onUiEvent The handler for onUiEvent.
 * @param dismiss The flag passed on with the event.
 * @param cta The event passed on with the event.
 */
private fun sendSheetDismissedEvent(
    onUiEvent: UiEventHandler,
    dismiss: Boolean,
    cta: UiEvent?,
) {
    onUiEvent.onUiEvent(
        SocialsListUiEvent.SheetDismissed(dismiss, cta),
    )
}

/**
 * Sends a CL event for [successProfile] if there is one, then
 * [SocialsListUiEvent.SheetDismissed] without a follow-up event.
 *
 * @param successProfile The loaded profile, if any.
 * @param onUiEvent The handler for onUiEvent.
 * @param onClEvent The handler for onClEvent.
 * @param clView The AppView the CL event is logged against.
 */
private fun sendDismissEvents(
    successProfile: SocialProfile?,
    onUiEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    clView: AppView
) {
    // The CL event needs a loaded profile; the UI dismissal below is sent either way.
    successProfile?.let { social ->
        onClEvent.onClEvent(
            SocialsListClEvent.SheetDismissed(
                social,
                clView,
                clProfileTypeOf(social.isOwnProfile)
            )
        )
    }
    // The flag is always true here, and no follow-up event is passed.
    onUiEvent.onUiEvent(
        SocialsListUiEvent.SheetDismissed(true)
    )
}
