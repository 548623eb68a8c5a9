/*
 * Decrypts a dot-separated token with AES-GCM and parses the plaintext JSON as GameData. The first
 * segment's raw bytes are authenticated as the header, and segments three to five are
 * Base64-decoded as IV, ciphertext and tag.
 */
package com.netflix.nfgsdk.internal.gamedata

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * Turns a failed Base64 decode, which returns null, into an IllegalArgumentException.
 */
private fun requireDecoded(string: ByteString?) = string?.toByteArray()
    ?: throw IllegalArgumentException("JWE encrypted part could not be decoded. JWE key is malformed.")

internal val decode: (jweKey: String, key: Key) -> GameData = { jweKey, key ->
    val parts = jweKey.split(".")
    if (parts.size < 5) throw IllegalArgumentException("JWE encrypted key is malformed")
    val header = parts[0].toByteArray()
    val initializationVector = requireDecoded(parts[2].decodeBase64())
    val encryptedKey = requireDecoded(parts[3].decodeBase64())
    val tag = requireDecoded(parts[4].decodeBase64())
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, initializationVector))
    cipher.updateAAD(header)
    // GCM expects the authentication tag appended to the ciphertext
    val plaintext = cipher.doFinal(encryptedKey + tag)
    GameData.fromJson(JSONObject(plaintext.decodeToString()))
}
