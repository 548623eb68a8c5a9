package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersPresenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.Request
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersPresenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ExternalControllerConnected
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * Presence lookup for several players in one request. userIds is sent as $userIds, declared [ID!]!
 * in the document, so neither the list nor any entry may be null.
 */
class NgpPlayersPresenceQuery(
  val userIds: List<String>
) : Query<NgpPlayersPresenceQuery.Data> {
  /**
   * The server may return null here; null and an empty list are distinct values, and callers must
   * handle both.
   */
  class Data(
    val ngpPlayers: List<NgpPlayer>?
  ) : Query.Data {
    /**
     * One lookup result. The three nullable members mirror the three inline fragments in
     * OPERATION_DOCUMENT; only a fragment whose type condition matches __typename can be filled,
     * so callers branch on which one is non-null.
     */
    class NgpPlayer(
      val __typename: String,
      val onNGPPlayer: OnNGPPlayer?,
      val onNGPPlayerNotFoundError: OnNGPPlayerNotFoundError?,
      val onNGPPlayerLookupError: OnNGPPlayerLookupError?
    ) {
      class OnNGPPlayer(
        val id: String,
        val presence: Presence?
      ) {
        /**
         * Every field is nullable, including status. activeAt is typed Any?, so equals and
         * hashCode below depend on whatever object the response adapter stores there.
         */
        class Presence(
          val status: PresenceStatus?,
          val activeAt: Any?,
          val app: App?,
          val isPlayingSameGame: Boolean?
        ) {
          class App(
            val type: ExternalControllerConnected?,
            val title: String?
          ) {
            override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is App) return false

              if (type != other.type) return false
              if (title != other.title) return false

              return true
            }

            /**
             * 31-multiplier combination with null counted as 0, so it agrees with equals; for
             * example, type null and title "x" give 31 * 0 + "x".hashCode().
             */
            override fun hashCode(): Int {
              var result = type?.hashCode() ?: 0
              result = 31 * result + (title?.hashCode() ?: 0)
              return result
            }

            override fun toString(): String {
              return "App(type=$type, title=$title)"
            }
          }

          /**
           * Field-by-field comparison; a property added to the constructor must also be added here
           * and to hashCode, or equal-looking values will compare unequal or hash apart.
           */
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Presence) return false

            if (status != other.status) return false
            if (activeAt != other.activeAt) return false
            if (app != other.app) return false
            if (isPlayingSameGame != other.isPlayingSameGame) return false

            return true
          }

          override fun hashCode(): Int {
            var result = status?.hashCode() ?: 0
            result = 31 * result + (activeAt?.hashCode() ?: 0)
            result = 31 * result + (app?.hashCode() ?: 0)
            result = 31 * result + (isPlayingSameGame?.hashCode() ?: 0)
            return result
          }

          override fun toString(): String {
            return "Presence(status=$status, activeAt=$activeAt, app=$app, isPlayingSameGame=$isPlayingSameGame)"
          }

          companion object {
            const val stable: Int = 8
          }
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is OnNGPPlayer) return false

          if (id != other.id) return false
          if (presence != other.presence) return false

          return true
        }

        override fun hashCode(): Int {
          var result = id.hashCode()
          result = 31 * result + (presence?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "OnNGPPlayer(id=$id, presence=$presence)"
        }

        companion object {
          const val stable: Int = 8
        }
      }

      /**
       * The fragment requests __typename a second time, so this class keeps its own copy, and that
       * copy takes part in equals and hashCode.
       */
      class OnNGPPlayerNotFoundError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: LocalizedDescription?
      ) {
        class LocalizedDescription(
          val value: String?
        ) {
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalizedDescription) return false

            if (value != other.value) return false

            return true
          }

          override fun hashCode(): Int {
            return value?.hashCode() ?: 0
          }

          override fun toString(): String {
            return "LocalizedDescription(value=$value)"
          }
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is OnNGPPlayerNotFoundError) return false

          if (__typename != other.__typename) return false
          if (playerId != other.playerId) return false
          if (localizedDescription != other.localizedDescription) return false

          return true
        }

        override fun hashCode(): Int {
          var result = __typename.hashCode()
          result = 31 * result + playerId.hashCode()
          result = 31 * result + (localizedDescription?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "OnNGPPlayerNotFoundError(__typename=$__typename, playerId=$playerId, localizedDescription=$localizedDescription)"
        }
      }

      class OnNGPPlayerLookupError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: LocalizedDescription1?
      ) {
        /**
         * Same shape as OnNGPPlayerNotFoundError.LocalizedDescription but a separate class; the
         * suffix avoids the name clash, and an instance never equals a LocalizedDescription with
         * the same value because equals checks the exact class.
         */
        class LocalizedDescription1(
          val value: String?
        ) {
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalizedDescription1) return false

            if (value != other.value) return false

            return true
          }

          override fun hashCode(): Int {
            return value?.hashCode() ?: 0
          }

          override fun toString(): String {
            return "LocalizedDescription1(value=$value)"
          }
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is OnNGPPlayerLookupError) return false

          if (__typename != other.__typename) return false
          if (playerId != other.playerId) return false
          if (localizedDescription != other.localizedDescription) return false

          return true
        }

        override fun hashCode(): Int {
          var result = __typename.hashCode()
          result = 31 * result + playerId.hashCode()
          result = 31 * result + (localizedDescription?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "OnNGPPlayerLookupError(__typename=$__typename, playerId=$playerId, localizedDescription=$localizedDescription)"
        }
      }

      /**
       * Compares all three branches, so two results with the same __typename but different
       * fragment content are unequal.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpPlayer) return false

        if (__typename != other.__typename) return false
        if (onNGPPlayer != other.onNGPPlayer) return false
        if (onNGPPlayerNotFoundError != other.onNGPPlayerNotFoundError) return false
        if (onNGPPlayerLookupError != other.onNGPPlayerLookupError) return false

        return true
      }

      override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (onNGPPlayer?.hashCode() ?: 0)
        result = 31 * result + (onNGPPlayerNotFoundError?.hashCode() ?: 0)
        result = 31 * result + (onNGPPlayerLookupError?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "NgpPlayer(__typename=$__typename, onNGPPlayer=$onNGPPlayer, onNGPPlayerNotFoundError=$onNGPPlayerNotFoundError, onNGPPlayerLookupError=$onNGPPlayerLookupError)"
      }

      companion object {
        const val stable: Int = 8
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpPlayers != other.ngpPlayers) return false

      return true
    }

    override fun hashCode(): Int {
      return ngpPlayers?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(ngpPlayers=$ngpPlayers)"
    }

    companion object {
      const val stable: Int = 8
    }
  }

  /**
   * Response parsing goes through Request.Data; obj() wraps it so that it reads a whole JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = Request.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
    NgpPlayersPresenceQueryVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A new CompiledField is built on every call. Its selections describe the same fields as
   * OPERATION_DOCUMENT, so the two must change together.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.Companion.type()
  ).selections(
    selections = NgpPlayersPresenceQuerySelections.root()
  ).build()

  /**
   * Equal only when userIds holds the same IDs in the same order, since List equality is
   * order-sensitive: ["a", "b"] and ["b", "a"] are different queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpPlayersPresenceQuery) return false

    if (userIds != other.userIds) return false

    return true
  }

  override fun hashCode(): Int {
    return userIds.hashCode()
  }

  /**
   * The full userIds list appears in the string.
   */
  override fun toString(): String {
    return "NgpPlayersPresenceQuery(userIds=$userIds)"
  }

  companion object {
    /**
     * A fixed identifier, not derived from OPERATION_DOCUMENT, so editing the document leaves it
     * unchanged.
     */
    const val OPERATION_ID: String = "49dd24d8-9c25-42c1-8fea-756e7873c3ec"

    /**
     * Each \$ keeps a GraphQL variable such as $userIds literal; without the backslash Kotlin
     * would read it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query NgpPlayersPresence(\$userIds: [ID!]!) { ngpPlayers(playerIds: \$userIds) { __typename ... on NGPPlayer { id presence { status activeAt app { type title } isPlayingSameGame } } ... on NGPPlayerNotFoundError { __typename playerId localizedDescription { value } } ... on NGPPlayerLookupError { __typename playerId localizedDescription { value } } } }"

    const val OPERATION_NAME: String = "NgpPlayersPresence"
  }
}
