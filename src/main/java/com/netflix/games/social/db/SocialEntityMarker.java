/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.netflix.games.social.db;

public interface SocialEntityMarker {
}
