/*
 * Keeps named string values in an in-memory JSON object and writes the whole object, encrypted and
 * encoded, to preferences after each change. putEncrypted encodes a value, stores it and calls
 * persist, while getDecrypted reads only from the cache. All three methods synchronize on the
 * instance, so cache updates and writes do not interleave. jsonCache and encryptor are lateinit
 * and must be assigned before any of these methods runs.
 */
package com.netflix.mediaclient.repository

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.esn.EsnBuilder
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.PreferenceUtils
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

class EncryptedJsonStore @Throws(JSONException::class) constructor(context: Context, esnBuilder: EsnBuilder) : EncryptedJsonStore2(context, esnBuilder) {

    /**
     * Holds every value as an encoded string under its name, and persist serializes all of it.
     */
    lateinit var jsonCache: JSONObject

    lateinit var encryptor: GcmCipher

    @Synchronized
    fun putEncrypted(resultName: String?, content: String?) {
        // A null value is ignored and leaves any earlier value under that name in place.
        if (null == content) return
        try {
            val contentEncoded = EncodingUtils.encode(content.toByteArray())
            val prev = jsonCache.opt(resultName) as String?
            if (contentEncoded == prev) {
                Log.debugFormatted(logTag, skipMessage, resultName)
                return
            }

            jsonCache.put(resultName, contentEncoded)

            // The cache is updated before persist, so if the write throws, the catch below keeps
            // the new value in memory even though it was not saved.
            persist()
        } catch (t: Throwable) {
            // Failures are ignored.
        }
    }

    @Synchronized
    fun getDecrypted(resultName: String?): String? {
        // A name with no entry returns null.
        val sdkTokenEncodedEncrypted = jsonCache.opt(resultName) as String? ?: return null
        return try {
            val sdkTokenEncryptedBytes = EncodingUtils.decode(sdkTokenEncodedEncrypted)
            // Decoding and the charset lookup run inside try, so a malformed value or an unknown
            // charset returns null instead of throwing.
            String(sdkTokenEncryptedBytes, charset(charsetName))
        } catch (t: Throwable) {
            // Failures are ignored.
            null
        }
    }

    @Synchronized
    @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
    )
    /**
     * Rewrites the whole cache each time, so its cost grows with the number of entries. Cipher
     * exceptions reach the caller, and putEncrypted swallows them.
     */
    fun persist() {
        val bytesToEncrypt = jsonCache.toString().toByteArray()
        Log.debug(logTag, jsonLogPrefix)

        val encryptedContent = EncodingUtils.encode(encryptor.encrypt(bytesToEncrypt))
        Log.debug(logTag, "$encryptedLogPrefix$encryptedContent")
        // Everything goes under one fixed preference key, replacing the earlier saved value.
        PreferenceUtils.putString(context, storageKey, encryptedContent)
    }

    companion object {
        /**
         * Declared above the constants below so that its null initializer runs first and does not
         * wipe out the table they build.
         */
        @JvmField
        var decodeTable: CharArray? = null

        private val jsonLogPrefix = decodeString("")
        private val logTag = decodeString("")
        private val storageKey = decodeString("")
        private val encryptedLogPrefix = decodeString("")
        private val skipMessage = decodeString("")
        private val charsetName = decodeString("")

        // Decodes the protected string constants of this class.
        @JvmStatic
        fun decodeString(encoded: String): String {
            // Works like InsetOutlineProvider's decoder but fills its own separate table.
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 121) % 63
                    table[index] = key.toChar()
                }
            }
            val decoded = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (index in encoded.indices) {
                decoded[index] += (source[index].code xor table[index].code)
            }
            return String(decoded)
        }
    }
}
