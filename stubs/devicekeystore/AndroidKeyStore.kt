/*
 * Stand-in for the device's keystore: the "AndroidKeyStore" security provider of Android's keystore service, which
 * Robolectric's device lacks. It has only what the program reaches through androidx.security-crypto 1.1.0 (MasterKeys)
 * and Tink 1.8 (AndroidKeystoreKmsClient, AndroidKeystoreAesGcm): the keystore's load, alias lookup and key read, and
 * AES key generation from a KeyGenParameterSpec under its alias. Keys are held in memory for the process, as plain AES
 * keys; the ciphers that use them are the JDK's. A run installs it with Security.addProvider.
 */
package devicekeystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStore : Provider(NAME, "1.0", "the device's keystore (stand-in)") {
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    /** The keystore: the keys generated so far, by alias. */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]

        // Not reached: the keystore takes keys only from its key generator, and the program only looks them up.
        override fun engineIsKeyEntry(alias: String): Boolean = throw UnsupportedOperationException()
        override fun engineAliases(): Enumeration<String> = throw UnsupportedOperationException()
        override fun engineSize(): Int = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String): Unit = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate> = throw UnsupportedOperationException()
        override fun engineGetCertificate(alias: String): Certificate = throw UnsupportedOperationException()
        override fun engineGetCreationDate(alias: String): Date = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String): Boolean = throw UnsupportedOperationException()
        override fun engineGetCertificateAlias(cert: Certificate): String = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?): Unit =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?): Unit =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate): Unit = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?): Unit = throw UnsupportedOperationException()
    }

    /** AES keys of the size a KeyGenParameterSpec asks, kept in the keystore under its alias. */
    class AesKeys : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(spec.keySize / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[spec.keystoreAlias] = it }

        // Not reached: the keystore's keys are generated only from a KeyGenParameterSpec.
        override fun engineInit(random: SecureRandom?): Unit = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?): Unit = throw UnsupportedOperationException()
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val keys = ConcurrentHashMap<String, SecretKey>()
    }
}
