/*
 * Sets up a Room database builder to open its database through SQLCipher, keyed by the value that
 * DatabaseKeyHandler returns for keyName. configure loads the native library, gets or creates the
 * key, turns its characters into UTF-8 bytes and installs a SupportOpenHelperFactory built from
 * those bytes.
 */
package com.netflix.nfgsdk.internal.cloud.encryption

import android.content.Context
import androidx.room.RoomDatabase
import com.netflix.nfgsdk.internal.data.room.DatabaseBuilderModifier as DatabaseConfigurer
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.nio.CharBuffer
import java.nio.charset.Charset

class SqlCipherConfigurer(context: Context, keyName: String) : DatabaseConfigurer {
    private val keyHandler = DatabaseKeyHandler(context, keyName)

    override fun <T : RoomDatabase> configure(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        SqlCipherLoader.load()
        return builder.openHelperFactory(
            SupportOpenHelperFactory(
                // The key is passed to SQLCipher as UTF-8 bytes
                keyHandler.key().let { charArray ->
                    if (charArray.isEmpty()) {
                        ByteArray(0)
                    } else {
                        val byteBuffer =
                            Charset.forName("UTF-8").encode(CharBuffer.wrap(charArray))
                        // Only limit() bytes are copied, because the buffer returned by encode can
                        // have a backing array longer than the encoded text.
                        ByteArray(byteBuffer.limit()).also(byteBuffer::get)
                    }
                },
            ),
        )
    }

    fun hasKey(): Boolean {
        return keyHandler.hasKey() || false
    }

    companion object
}
