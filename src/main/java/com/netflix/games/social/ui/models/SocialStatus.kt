/*
 * NA is SocialPlayer's default when no presence is known.
 */
package com.netflix.games.social.ui.models

enum class SocialStatus{
    Available,
    Away,
    NA
}
