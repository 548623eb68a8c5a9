/*
 * Immutable player report record; the data class supplies equality, hashing and copy.
 */
package com.netflix.games.social.ui.models

data class ReportPlayerData(
        val id: String,
        val handle: String,
        val optionIGH: Boolean,
        val optionIB: Boolean,
        val additionalInfo: String,
)
