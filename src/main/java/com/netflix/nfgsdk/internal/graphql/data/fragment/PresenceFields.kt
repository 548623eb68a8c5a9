/*
 * Holds a GraphQL fragment's presence data as a tree of immutable value classes. An optional
 * Presence carries a status, an app and an activeAt value; the App optionally holds a Game with a
 * numeric id and a title. Every field is nullable except Game.gameId, so any level of the tree can
 * be absent. Each class hand-writes equals, hashCode and toString, which compare field by field
 * and hash null fields as 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus

class PresenceFields(
  val presence: PresenceFields.Presence?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresenceFields) return false
    if (this.presence != other.presence) return false
    return true
  }

  /**
   * A null presence hashes to 0.
   */
  override fun hashCode(): Int = presence?.hashCode() ?: 0

  override fun toString(): String = "PresenceFields(presence=$presence)"

  class App(
    val game: PresenceFields.Game?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is App) return false
      if (this.game != other.game) return false
      return true
    }

    override fun hashCode(): Int = game?.hashCode() ?: 0

    override fun toString(): String = "App(game=$game)"
  }

  class Game(
    val gameId: Int,
    val title: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (this.gameId != other.gameId) return false
      if (this.title != other.title) return false
      return true
    }

    override fun hashCode(): Int {
      // An Int's hashCode is its own value; for example, gameId 7 with a null title gives 7 * 31 +
      // 0 = 217.
      var hash = gameId.hashCode()
      hash = hash * 31 + (title?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String = "Game(gameId=$gameId, title=$title)"
  }

  class Presence(
    val status: PresenceStatus?,
    val app: PresenceFields.App?,
    val activeAt: Any?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Presence) return false
      if (this.status != other.status) return false
      if (this.app != other.app) return false
      if (this.activeAt != other.activeAt) return false
      return true
    }

    /**
     * Folds the three fields in order, multiplying by 31 at each step. A Presence with every field
     * null therefore hashes to 0, the same value as an absent presence in PresenceFields.
     */
    override fun hashCode(): Int {
      var hash = status?.hashCode() ?: 0
      hash = hash * 31 + (app?.hashCode() ?: 0)
      hash = hash * 31 + (activeAt?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String = "Presence(status=$status, app=$app, activeAt=$activeAt)"
  }
}
