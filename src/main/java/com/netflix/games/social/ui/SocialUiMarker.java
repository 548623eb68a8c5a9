/*
 * Empty marker interface with no members; implementers share this supertype.
 */
package com.netflix.games.social.ui;

public interface SocialUiMarker {
}
