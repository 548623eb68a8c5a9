/*
 * Turns each of the three entity kinds into a PinotTrackingInfo by walking its treatment's
 * nullable chain to the video or game. Each builder then adds the section's request id, row and
 * tracking id, plus the entity's rank. These placement fields come from sectionMetadata in every
 * builder, so the builders differ only in where the ids come from and which artwork path they
 * read.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

// Each builder returns null when the entity carries no video or game details.
fun videoTrackingInfo(entity: ServerElementEntityData.StandardBoxArtEntityData): TrackingInfo? {
    // A missing request id becomes an empty string, so the entity still yields tracking data.
    // Missing vertical artwork only drops imageKey.
    return entity.data.pinotStandardBoxshotEntityTreatment?.unifiedEntity?.movieOrShowEntity?.videoSummaryData
        ?.let { boxShot ->
            PinotTrackingInfo(
                videoId = boxShot.videoId,
                unifiedEntityId = boxShot.unifiedEntityId,
                requestId = entity.sectionMetadata.requestId ?: "",
                rank = entity.rank,
                row = entity.sectionMetadata.row,
                trackId = entity.sectionMetadata.trackingId,
                imageKey = entity.data.pinotStandardBoxshotEntityTreatment?.contextualArtwork?.verticalArtwork
                    ?.basicImage?.key
            )
        }
}

/**
 * Reads ids from the entity's game, not from video details. A missing game gives null even
 * when artwork exists.
 */
fun appIconTrackingInfo(entity: ServerElementEntityData.AppIconEntityData): TrackingInfo? {
    return entity.data.pinotAppIconEntityTreatment?.unifiedEntity?.onGame?.run {
        // Inside run the receiver is the game, so gameId fills the videoId slot and
        // unifiedEntityId is the game's own.
        PinotTrackingInfo(
            videoId = gameId,
            unifiedEntityId = unifiedEntityId,
            requestId = entity.sectionMetadata.requestId ?: "",
            rank = entity.rank,
            row = entity.sectionMetadata.row,
            trackId = entity.sectionMetadata.trackingId,
            imageKey = entity.data.pinotAppIconEntityTreatment?.contextualArtwork?.icon?.basicImage?.key
        )
    }
}

/**
 * Follows the same path as videoTrackingInfo, but for box shot entities.
 */
fun boxShotTrackingInfo(entity: ServerElementEntityData.BoxArtEntityData): TrackingInfo? {
    return entity.data.pinotBoxShotEntityTreatment?.unifiedEntity?.movieOrShowEntity
        ?.videoSummaryData?.run {
            // Here run's receiver is the video summary, so videoId and unifiedEntityId on the
            // right resolve to its properties, matching the explicit boxShot fields in
            // videoTrackingInfo.
            PinotTrackingInfo(
                videoId = videoId,
                unifiedEntityId = unifiedEntityId,
                requestId = entity.sectionMetadata.requestId ?: "",
                rank = entity.rank,
                row = entity.sectionMetadata.row,
                trackId = entity.sectionMetadata.trackingId,
                imageKey = entity.data.pinotBoxShotEntityTreatment?.contextualArtwork?.verticalArtwork
                    ?.basicImage?.key
            )
        }
}
