/*
 * Marker interface adding nothing beyond ClEvent, grouping click events together.
 */
package com.netflix.games.social.ui.viewmodels.socialevents;

import com.netflix.mediaclient.ui.common.compose.ClEvent;

public interface SocialClickEvent extends ClEvent {
}
