/*
 * Picks the entity variant that matches the sender's GraphQL typename, and keeps the rank and
 * section metadata beside the sender.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

object ServerElementEntityFactory {
    @JvmStatic
    fun create(sender: EventSender, rank: Int, sectionMetadata: SectionMetadata): ServerElementEntityData? {
        // Typenames must match exactly. Any other treatment returns null, so callers have to
        // handle entities that are not supported.
        return when (sender.typename) {
            "PinotBoxShotEntityTreatment" -> ServerElementEntityData.BoxArtEntityData(sender, sectionMetadata, rank)
            "PinotAppIconEntityTreatment" -> ServerElementEntityData.AppIconEntityData(sender, sectionMetadata, rank)
            "PinotStandardBoxshotEntityTreatment" -> ServerElementEntityData.StandardBoxArtEntityData(sender, sectionMetadata, rank)
            else -> null
        }
    }
}
