// Stand-in for the device's DRM (the Widevine CDM behind android.media.MediaDrm), which neither
// Robolectric nor this machine provides. A key request opens a session with random bytes; the
// server's key response, hashed with the request (SHA-512), gives the session its AES-128 key, its
// HMAC-SHA256 key and its key set id. The keys stay in memory for restoreKeys while the process
// lives; AES/CBC/PKCS5 encrypts and decrypts, HMAC-SHA256 signs and verifies.
package com.netflix.mediaclient.service.deviceauth.crypto

import com.netflix.msl.CryptoSession
import com.netflix.msl.KeyId
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import com.netflix.msl.keyx.WidevineKeyRequestData
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DeviceDrmCryptoManager(private val type: CryptoType) : CryptoManager {
    private class Keys(val encryption: SecretKeySpec, val hmac: SecretKeySpec)

    private val keySets = ConcurrentHashMap<String, Keys>()
    private val random = SecureRandom()

    private fun randomBytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }

    private fun keys(keyId: KeyId): Keys = keySets[keyId.id] ?: throw IllegalStateException("no keys for $keyId")

    override fun getCryptoType(): CryptoType = type

    override fun getKeyRequest(): WidevineKeyRequestData = WidevineKeyRequestData(randomBytes(16), randomBytes(32))

    override fun provideKeyResponse(keyRequest: WidevineKeyRequestData, keyResponse: ByteArray): CryptoSession {
        if (keyResponse.isEmpty()) {
            throw ProvideKeyResponseFailedException()
        }
        val digest = MessageDigest.getInstance("SHA-512").digest(keyRequest.keyRequest + keyResponse)
        val keySetId = KeyId(digest.copyOfRange(16, 32))
        keySets[keySetId.id] = Keys(SecretKeySpec(digest, 0, 16, "AES"), SecretKeySpec(digest, 32, 32, "HmacSHA256"))
        return CryptoSession().apply {
            this.keySetId = keySetId
            sessionId = keyRequest.sessionId
            keyRequestData = keyRequest.keyRequest
        }
    }

    override fun restoreKeys(keyId: KeyId): CryptoSession {
        if (!keySets.containsKey(keyId.id)) {
            throw RestoreKeyFailedException()
        }
        return CryptoSession().apply {
            keySetId = keyId
            sessionId = randomBytes(16)
        }
    }

    override fun closeSession(session: CryptoSession) {
        session.sessionId = null
    }

    private fun cipher(mode: Int, keyId: KeyId, data: ByteArray, iv: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(mode, keys(keyId).encryption, IvParameterSpec(iv))
            doFinal(data)
        }

    override fun encrypt(session: CryptoSession, keyId: KeyId, data: ByteArray, iv: ByteArray): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, keyId, data, iv)

    override fun decrypt(session: CryptoSession, keyId: KeyId, data: ByteArray, iv: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, keyId, data, iv)

    override fun sign(session: CryptoSession, keyId: KeyId, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(keys(keyId).hmac)
            doFinal(data)
        }

    override fun verify(session: CryptoSession, keyId: KeyId, data: ByteArray, signature: ByteArray): Boolean =
        MessageDigest.isEqual(sign(session, keyId, data), signature)
}
