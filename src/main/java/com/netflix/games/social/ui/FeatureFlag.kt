/*
 * Holds a single on/off switch, which is off when built with no argument.
 */
package com.netflix.games.social.ui

public data class FeatureFlag(public val enabled: Boolean = false)
