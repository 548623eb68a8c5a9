/*
 * Empty abstract base class; its subclasses share this common supertype.
 */
package com.netflix.games.social.ui.viewmodels;

public abstract class SocialViewModelEffect {
}
