/*
 * Empty interface with no members, serving only as a shared supertype.
 */
package com.netflix.games.social.network;

public interface SocialNetworkRepository {
}
