package com.netflix.mediaclient.service.user

/** The guest-to-member transfer: required while the guest kept on this device is being moved to an account. */
object GuestTransfer {
    fun isTransferRequired(): Boolean = GuestAccountDataManager.getInstance().currentGuestAccountData()?.inTransfer == true
}
