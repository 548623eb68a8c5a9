package com.netflix.depp.impl.pinot.model

/** Where a section stands on its page: what its entities report in their tracking info. */
interface SectionMetadata {
    val requestId: String?
    val row: Int
    val sectionEdgeId: String
    val trackingId: Int?
}

/** A section whose entities come in pages: [endCursor] asks for the next one, [items] holds all loaded so far. */
interface PaginatedSection {
    val endCursor: String?
    val items: List<ServerElementEntityData>
}

/** An entity with the tracking info that its impressions and clicks log (null without ids to log). */
interface TrackedEntity {
    val trackingInfo: com.netflix.cl.model.TrackingInfo?
}
