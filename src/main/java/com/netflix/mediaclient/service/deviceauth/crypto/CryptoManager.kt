package com.netflix.mediaclient.service.deviceauth.crypto

import com.netflix.msl.CryptoSession
import com.netflix.msl.KeyId
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import com.netflix.msl.keyx.WidevineKeyRequestData

/**
 * The device's DRM crypto that the MSL client's crypto context hands every call to: a key request
 * opens a session, the server's key response gives it its keys (kept under a key set id), and the
 * keys encrypt, decrypt, sign and verify.
 */
interface CryptoManager {
    fun getCryptoType(): CryptoType

    @Throws(KeyRequestFailedException::class)
    fun getKeyRequest(): WidevineKeyRequestData

    @Throws(ProvideKeyResponseFailedException::class)
    fun provideKeyResponse(keyRequest: WidevineKeyRequestData, keyResponse: ByteArray): CryptoSession

    @Throws(RestoreKeyFailedException::class)
    fun restoreKeys(keyId: KeyId): CryptoSession

    fun closeSession(session: CryptoSession)

    fun encrypt(session: CryptoSession, keyId: KeyId, data: ByteArray, iv: ByteArray): ByteArray

    fun decrypt(session: CryptoSession, keyId: KeyId, data: ByteArray, iv: ByteArray): ByteArray

    fun sign(session: CryptoSession, keyId: KeyId, data: ByteArray): ByteArray

    fun verify(session: CryptoSession, keyId: KeyId, data: ByteArray, signature: ByteArray): Boolean
}
