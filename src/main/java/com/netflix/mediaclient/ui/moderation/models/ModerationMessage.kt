package com.netflix.mediaclient.ui.moderation.models

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A moderation notice on the player's profile, handed from the access check to the moderation
 * screen in its intent: a ban, a suspension (until a date, when known) or a warning to acknowledge.
 */
sealed class ModerationMessage : Parcelable {
    @Parcelize
    class Ban : ModerationMessage()

    @Parcelize
    data class Suspend(val until: Date?) : ModerationMessage()

    @Parcelize
    data class Warning(val enforcementId: String) : ModerationMessage()
}
