/*
 * Marker interface adding nothing beyond UiEvent, grouping navigation events together.
 */
package com.netflix.games.social.ui.viewmodels.socialevents;

import com.netflix.mediaclient.ui.common.compose.UiEvent;

public interface SocialNavigationEvent extends UiEvent {
}
