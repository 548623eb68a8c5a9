/*
 * Builds a ModerationViewModel from values handed to its constructor, so that a ViewModelProvider
 * can create the view model with these dependencies and without a no-argument constructor.
 */
package com.netflix.mediaclient.ui.moderation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage

/**
 * Factory for [ModerationViewModel] with dependencies passed through constructor.
 */
class ModerationViewModelFactory(
    private val message: ModerationMessage,
    private val userAgent: UserAgent?,
    private val moderationCL: ModerationCL,
    private val handler: ModerationActionHandler,
    private val cachedGamesLogoUrl: String?,
) : ViewModelProvider.Factory {

    /**
     * Called by ViewModelProvider only when it holds no ModerationViewModel for this owner yet, so
     * the constructor values take effect on first creation only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is ModerationViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(ModerationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ModerationViewModel(
                message = message,
                userAgent = userAgent,
                moderationCL = moderationCL,
                handler = handler,
                cachedGamesLogoUrl = cachedGamesLogoUrl,
            ) as T
        }
        // Any other requested class fails here instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
