/*
 * Wraps a GraphQL EventSender entity in one of three variants, each carrying its section metadata
 * and rank within the section. Each variant builds its tracking info lazily through its own
 * tracking helper. Because the interface is sealed, callers can branch over the variants
 * exhaustively.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.api.ServerElement
import com.netflix.depp.impl.pinot.tracking.appIconTrackingInfo
import com.netflix.depp.impl.pinot.tracking.boxShotTrackingInfo
import com.netflix.depp.impl.pinot.tracking.videoTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

sealed interface ServerElementEntityData : ServerElement<EventSender>, TrackedEntity {

    data class AppIconEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        /**
         * Built once, on first access, and then cached. Since it is declared in the class body, it
         * plays no part in the data class equals, hashCode or toString.
         */
        override val trackingInfo: TrackingInfo? by lazy { appIconTrackingInfo(this) }
    }

    data class BoxArtEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        /**
         * Read from the box shot's video summary; the app icon reads its game, the standard box shot its
         * own video summary.
         */
        override val trackingInfo: TrackingInfo? by lazy { boxShotTrackingInfo(this) }
    }

    data class StandardBoxArtEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        /**
         * Like the other two variants, this passes the whole entity to its helper, so the helper
         * can read both the sender and the section metadata.
         */
        override val trackingInfo: TrackingInfo? by lazy { videoTrackingInfo(this) }
    }
}
