/*
 * Marker interface adding nothing beyond UiEvent, grouping social UI events together.
 */
package com.netflix.games.social.ui.viewmodels.socialevents;

import com.netflix.mediaclient.ui.common.compose.UiEvent;

public interface SocialUiEvent extends UiEvent {
}
