/*
 * Supplies BoxWithConstraintsScope slot lambdas that draw nothing, for callers that must fill a
 * slot but show no content.
 */
package com.netflix.games.social.ui.components.sheet.dropdown

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.models.SocialProfile

public object DropdownEmptySlots {
    val emptyContent: @Composable BoxWithConstraintsScope.() -> Unit = {}
    val blankContent: @Composable BoxWithConstraintsScope.() -> Unit = {}
    val noContent: @Composable BoxWithConstraintsScope.() -> Unit = {}
    /**
     * Same empty body, but takes a SocialProfile and is private to this object.
     */
    private val emptyProfileContent: @Composable BoxWithConstraintsScope.(
        profile: SocialProfile,
    ) -> Unit = {}
}
