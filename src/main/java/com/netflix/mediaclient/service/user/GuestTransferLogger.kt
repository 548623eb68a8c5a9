package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransfer
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferEnd
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.UUID

/**
 * Logs a guest's transfer to the signed-in account: its start and its end, under one transfer id,
 * with the time it took.
 */
object GuestTransferLogger {
    @Volatile private var transferId: String? = null
    @Volatile private var startTime = 0L

    /** The user chose to keep the guest's progress (a guest transfer), or the member's. */
    @JvmStatic
    fun toTransferType(userChoseGuest: Boolean): TransferType = if (userChoseGuest) TransferType.guest else TransferType.member

    @JvmStatic
    fun logTransferStarted(transferType: TransferType) {
        val id = UUID.randomUUID().toString()
        transferId = id
        startTime = Clock.currentTimeMillis()
        Logger.logEvent(
            PlayerAccessGuestTransfer(transferType, id, NetflixPlatformProvider.gamePlaySessionId, NetflixPlatformProvider.gameSdkType, null),
        )
    }

    @JvmStatic
    fun logTransferCompleted(guestId: String, targetProfileId: String, transferType: TransferType, status: Status) {
        val code = status.getStatusCode()
        Logger.logEvent(
            PlayerAccessGuestTransferEnd(
                targetProfileId, guestId, transferType, null, null, null,
                code.getValue().toString(), code.name, Clock.currentTimeMillis() - startTime,
                transferId, NetflixPlatformProvider.gamePlaySessionId, NetflixPlatformProvider.gameSdkType, null,
            ),
        )
        transferId = null
    }
}
