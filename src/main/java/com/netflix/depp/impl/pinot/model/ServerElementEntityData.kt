package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.api.diff
import com.netflix.depp.impl.pinot.b.PinotTrackingInfoAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

/**
 * Each variant pairs one entity payload with the metadata of its section and its rank within that
 * section.
 */
sealed interface ServerElementEntityData : diff<EventSender>, set {

    data class AppIconEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        /**
         * Built on first access and then reused for the life of this instance.
         */
        val trackingInfo: TrackingInfo by lazy { PinotTrackingInfoAdapter.set(this) }
    }

    data class BoxArtEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        /**
         * Built through PinotTrackingInfoAdapter.diff, while the other two variants use set.
         */
        val trackingInfo: TrackingInfo by lazy { PinotTrackingInfoAdapter.diff(this) }
    }

    data class StandardBoxArtEntityData(override val data: EventSender, val sectionMetadata: SectionMetadata, val rank: Int) :
        ServerElementEntityData {
        val trackingInfo: TrackingInfo by lazy { PinotTrackingInfoAdapter.set(this) }
    }
}
