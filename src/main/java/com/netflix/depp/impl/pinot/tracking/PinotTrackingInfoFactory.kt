package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

// Each builder returns null when the entity carries no video or game details.
fun videoTrackingInfo(entity: ServerElementEntityData.Video): TrackingInfo? {
    // The box art image key is optional, so missing artwork still yields tracking info when
    // videoInfo exists.
    return entity.payload().video()?.details()?.summary()?.videoInfo()
        ?.let { boxShot ->
            PinotTrackingInfo(
                videoId = boxShot.videoId(),
                unifiedEntityId = boxShot.unifiedEntityId(),
                requestId = entity.trackingContext().requestId() ?: "",
                rank = entity.rank(),
                row = entity.trackingContext().row(),
                trackId = entity.trackingContext().trackId(),
                imageKey = entity.payload().video()?.artwork()?.boxArt()
                    ?.image()?.imageKey()
            )
        }
}

/**
 * Reads ids from the game's gameInfo, not from video details. A missing gameInfo gives null even
 * when artwork exists.
 */
fun appIconTrackingInfo(entity: ServerElementEntityData.AppIcon): TrackingInfo? {
    return entity.payload().game()?.details()?.gameInfo()?.run {
        PinotTrackingInfo(
            videoId = videoId(),
            unifiedEntityId = unifiedEntityId(),
            requestId = entity.trackingContext().requestId() ?: "",
            rank = entity.rank(),
            row = entity.trackingContext().row(),
            trackId = entity.trackingContext().trackId(),
            imageKey = entity.payload().game()
                ?.artwork()?.boxArt()?.image()
                ?.imageKey()
        )
    }
}

/**
 * Follows the same path as videoTrackingInfo, but for BoxShot entities.
 */
fun boxShotTrackingInfo(entity: ServerElementEntityData.BoxShot): TrackingInfo? {
    return entity.payload().video()?.details()?.summary()
        ?.videoInfo()?.run {
            PinotTrackingInfo(
                videoId = videoId(),
                unifiedEntityId = unifiedEntityId(),
                requestId = entity.trackingContext().requestId() ?: "",
                rank = entity.rank(),
                row = entity.trackingContext().row(),
                trackId = entity.trackingContext().trackId(),
                imageKey = entity.payload().video()?.artwork()?.boxArt()
                    ?.image()?.imageKey()
            )
        }
}
