/*
 * Assembles the fixed PageCapabilities value that HomeRequest's companion puts into every home
 * page query. It uses Apollo Optional wrappers throughout: only branches marked Present are
 * serialized, and every Absent slot is left out of the request. build() is the only public entry,
 * and socialActionSheet() and playerIdentity() supply leaf values that build() places in two
 * sibling branches. The object keeps no state, because the helpers are functions rather than
 * properties. As a result, each call constructs new instances and each build() returns a new tree.
 * Every constructor is called positionally, so a value's meaning depends only on its slot index.
 */
package com.netflix.games.discovery.e

import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.LogTag as MetricOf
import com.netflix.nfgsdk.internal.graphql.data.type.HawkinsButtonInput as ActionsCapability
import com.netflix.nfgsdk.internal.graphql.data.type.AlertActionType
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageDirection
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPlayGameBillboardEntityTreatmentInput as EntityCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.EntityKind as EntityType
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityTypeFilter
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesCommon
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSingleItemSectionInput as NestedSectionCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixGamesCompanion
import com.netflix.nfgsdk.internal.graphql.data.type.PageCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as PagedCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.ParentalGateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentityResult
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotifications
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as SectionTypeCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.SessionListener
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetTypes
import com.netflix.nfgsdk.internal.graphql.data.type.StatDbRecord
import com.netflix.nfgsdk.internal.graphql.data.type.StatItem
import com.netflix.nfgsdk.internal.graphql.data.type.TransferType

/**
 * Section list page capabilities sent with the games discovery home request.
 * Page size 100 and depth 3 at the top level; nested sections use page size 100.
 */
object SectionListCapabilities : MetricOf("PinotSectionListPageCapabilities") {

    /**
     * Nothing is cached: each call allocates the whole tree again, including two separate player
     * identity results and two separate social action sheets. The integers are fixed, with 100 and
     * 3 on the outer PageCapabilities and 100 as the second argument of each of the three
     * PagedCapabilities. Changing a page size therefore means editing each occurrence. There is no
     * input, no branching and no failure path, so every call yields an equal result.
     */
    fun build(): PageCapabilities {
        // StatDbRecord gets five positional slots: slot 1 (through BridgeMessageDirection), slot 4
        // and slot 5 are Present, while slots 2 and 3 are Absent. The first branch's 15-slot
        // TransferType fills only slots 10 and 15, each wrapping a PagedCapabilities whose
        // AlertActionType sets slot 1 to playerIdentity() and slot 8 to socialActionSheet(). The
        // nested branch fills TransferType slot 2, whose AlertActionType sets only slot 4: GAME
        // entities with four actions in ControllerCharacteristics slot 7. The last branch fills
        // only slot 15, with a SessionListener built from its defaults. Shifting one Absent moves
        // every later value into a different field.
        return PageCapabilities(
            Optional.Present(
                StatDbRecord(
                    Optional.Present(
                        BridgeMessageDirection(
                            Optional.Present(
                                SectionTypeCapabilities(
                                    Optional.Present(
                                        TransferType(
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Present(
                                                NetflixGamesCompanion(
                                                    Optional.Present(
                                                        PagedCapabilities(
                                                            Optional.Present(
                                                                AlertActionType(
                                                                    Optional.Present(playerIdentity()),
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Present(socialActionSheet())
                                                                )
                                                            ),
                                                            Optional.Present(100)
                                                        )
                                                    )
                                                )
                                            ),
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Present(
                                                SessionListener(
                                                    Optional.Present(
                                                        PagedCapabilities(
                                                            Optional.Present(
                                                                AlertActionType(
                                                                    Optional.Present(playerIdentity()),
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Present(socialActionSheet())
                                                                )
                                                            ),
                                                            Optional.Present(100)
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Present(
                        NestedSectionCapabilities(
                            Optional.Present(
                                SectionTypeCapabilities(
                                    Optional.Present(
                                        TransferType(
                                            Optional.Absent,
                                            Optional.Present(
                                                StatItem(
                                                    Optional.Present(
                                                        PagedCapabilities(
                                                            Optional.Present(
                                                                AlertActionType(
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Absent,
                                                                    Optional.Present(
                                                                        EntityCapabilities(
                                                                            Optional.Present(
                                                                                EntityTypeFilter(
                                                                                    Optional.Present(
                                                                                        listOf(EntityType.GAME)
                                                                                    )
                                                                                )
                                                                            ),
                                                                            Optional.Present(
                                                                                ControllerCharacteristics(
                                                                                    Optional.Absent,
                                                                                    Optional.Absent,
                                                                                    Optional.Absent,
                                                                                    Optional.Absent,
                                                                                    Optional.Absent,
                                                                                    Optional.Absent,
                                                                                    Optional.Present(
                                                                                        ActionsCapability(
                                                                                            Optional.Present(
                                                                                                ParentalGateLocation(
                                                                                                    Optional.Present(
                                                                                                        listOf(
                                                                                                            RegisterForPushNotifications.NAVIGATE_TO_ACHIEVEMENTS,
                                                                                                            RegisterForPushNotifications.START_GAME,
                                                                                                            RegisterForPushNotifications.RESUME_GAME,
                                                                                                            RegisterForPushNotifications.NAVIGATE_TO_FRIENDS
                                                                                                        )
                                                                                                    )
                                                                                                )
                                                                                            )
                                                                                        )
                                                                                    )
                                                                                )
                                                                            )
                                                                        )
                                                                    )
                                                                )
                                                            ),
                                                            Optional.Present(100)
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    Optional.Present(
                        ErrorCodesCommon(
                            Optional.Present(
                                SectionTypeCapabilities(
                                    Optional.Present(
                                        TransferType(
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Absent,
                                            Optional.Present(
                                                SessionListener()
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            ),
            Optional.Present(100),
            Optional.Present(3)
        )
    }

    /**
     * Social present action sheet limited to video entities.
     */
    private fun socialActionSheet() = SocialPresentActionSheetTypes(
        Optional.Present(EntityTypeFilter(Optional.Present(listOf(EntityType.VIDEO))))
    )

    /**
     * Player identity for game entities with the navigation actions it may offer.
     */
    private fun playerIdentity() = PlayerIdentityResult(
        Optional.Present(EntityTypeFilter(Optional.Present(listOf(EntityType.GAME)))),
        Optional.Present(listOf(
            RegisterForPushNotifications.NAVIGATE_TO_APP_STORE,
            RegisterForPushNotifications.NAVIGATE_TO_DISPLAY_PAGE,
            RegisterForPushNotifications.NAVIGATE_TO_NETFLIX_APP
        ))
    )
}
