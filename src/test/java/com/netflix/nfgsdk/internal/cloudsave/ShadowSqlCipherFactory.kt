package com.netflix.nfgsdk.internal.cloudsave

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test shadow: SQLCipher's native library is built for Android devices only and does not load on the
 * test JVM, so the open helper it makes is the framework's SQLite helper here (unencrypted); the
 * cloud-save code above it runs as it is. Tests set SqlCipherLoader.loaded for the same reason.
 */
@Implements(SupportOpenHelperFactory::class)
class ShadowSqlCipherFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
