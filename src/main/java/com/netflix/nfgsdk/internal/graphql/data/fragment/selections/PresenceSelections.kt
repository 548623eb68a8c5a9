/*
 * Describes the presence field for Apollo: an optional status, the app in use together with its
 * game, and an activeAt time. Every field here is nullable except gameId. A game object that is
 * present must therefore carry an id, while any level above it may come back null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as ActiveAtType
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceAppType as AppType
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as GameType
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPresenceType as PresenceType
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus as StatusType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

public object PresenceSelections {
  /**
   * The nesting runs from presence to app to game. If app or game is null, the fields beneath it
   * are simply absent, but a game object that lacks gameId does not satisfy the non-null type.
   * title stays optional even when game is present.
   */
  private val presenceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "presence",
        type = PresenceType.type(),
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "status",
              type = StatusType.type(),
          ).build(),
          CompiledField.Builder(
              name = "app",
              type = AppType.type(),
          ).selections(
              listOf(
                CompiledField.Builder(
                    name = "game",
                    type = GameType.type(),
                ).selections(
                    listOf(
                      CompiledField.Builder(
                          name = "gameId",
                          type = IntScalar.type().notNull(),
                      ).build(),
                      CompiledField.Builder(
                          name = "title",
                          type = StringScalar.type(),
                      ).build(),
                    )
                ).build(),
              )
          ).build(),
          CompiledField.Builder(
              name = "activeAt",
              type = ActiveAtType.type(),
          ).build(),
        )
    ).build(),
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = presenceSelections
}
