package com.netflix.games.social.network

/**
 * The answer of a social operation that succeeded (invite, accept, block, remove, report ...): the
 * id the backend gave back for it, the player's id as a rule.
 */
data class SocialOperationResult(val id: String)
