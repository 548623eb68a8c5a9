/*
 * Builds the copy-link screen's UI model from CopyLinkData, pairing each text with a bundled
 * string resource through FallbackString. A null CopyLinkData still yields a full model, with null
 * texts and an empty feature list. Features are kept only when their type has both an icon and a
 * default string.
 */
@file:JvmName("SignUpCopyLinkViewModelKt")

package com.netflix.mediaclient.ui.sign_up

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon as FeatureType
import kotlinx.collections.immutable.toImmutableList
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private val eightHours: Duration = 8.toDuration(DurationUnit.HOURS)

/** How often the copy-URL screen renews its auto-login token. */
internal val refreshDelayMs: Long = eightHours.inWholeMilliseconds

fun CopyLinkData?.toUiModel(): CopyLinkUiModel {
    val features = this?.features ?: emptyList()
    return CopyLinkUiModel(
        title = FallbackString(this?.title, R.string.copy_url_title),
        description = FallbackString(this?.description, R.string.copy_url_description),
        signOut = FallbackString(this?.signOut, R.string.menu_signout_action),
        features =
            features
                .mapNotNull { (intent, text) ->
                        val icon =
                            when (intent) {
                                FeatureType.PLAY -> HawkinsIcon.PlayCircleIcon
                                FeatureType.JOYSTICK -> HawkinsIcon.GameControllerIcon
                                FeatureType.CIRCLE_SLASH -> HawkinsIcon.CircleSlashIcon
                                // Both when blocks list the same cases, so icon and defaultText
                                // are null together and such rows are dropped.
                                FeatureType.CREDIT_CARD, FeatureType.UNKNOWN__, null -> null
                            }
                        val defaultText =
                            when (intent) {
                                FeatureType.PLAY -> R.string.copy_url_feature_play
                                FeatureType.JOYSTICK -> R.string.copy_url_feature_joystick
                                FeatureType.CIRCLE_SLASH -> R.string.copy_url_feature_cancel_anytime
                                FeatureType.CREDIT_CARD, FeatureType.UNKNOWN__, null -> null
                            }
                        // Example: (PLAY, null) becomes PlayCircleIcon with copy_url_feature_play,
                        // while (CREDIT_CARD, "x") maps to null and mapNotNull removes it.
                        if (icon != null && defaultText != null) {
                            Pair(
                                icon,
                                FallbackString(text, defaultText),
                            )
                        } else {
                            null
                        }
                    }.toImmutableList(),
        doItLater = FallbackString(this?.doItLater, R.string.copy_url_do_it_later),
        copyLink = FallbackString(this?.copyLink, R.string.copy_url_button),
        copyLinkInstruction =
            FallbackString(
                this?.copyLinkInstruction,
                R.string.copy_url_instruction,
            ),
    )
}
