package com.netflix.games.social.db

import android.content.Context
import androidx.room.Room
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.notifications.SocialNotificationData as SocialNotification
import com.netflix.games.social.network.SystemMetricsLogger as ServerSocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherConfigurer as DatabaseEncryption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * SocialDatabaseManager functions as a wrapper for the DAO for easier access.
 */
class SocialDatabaseManager(
    private val context: Context,
    private val socialEventHandler: SocialEventHandler,
    private val currentGameIdProvider: suspend () -> Int? = { null }
) : SocialDatabaseEventsApi,
    SocialDbServiceApi {

    private val _databaseName = "social_db"
    private val _dbEncryptionKeyName = "social_db_encryption_key"
    private val databaseSecurity = DatabaseEncryption(context, _dbEncryptionKeyName)
    private var socialDatabase: SocialDatabase? = null
    private val mutex = Mutex()

    // Every DAO call goes through here. The mutex makes the key check and lazy creation happen
    // once, even under concurrent first calls, and the work runs on the IO dispatcher.
    private suspend fun accessDatabase() = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Without a stored key the existing database can't be opened, so it is dropped
            if (socialDatabase == null && !databaseSecurity.hasKey()) {
                Log.warn(TAG, "Database key not found. Clear social player database.")
                context.deleteDatabase(_databaseName)
            }

            // The key check above runs only while no instance is held, so a key lost after opening
            // is not noticed until a new manager opens the database.
            if (socialDatabase == null) {
                socialDatabase = createDatabase(context)
            }

            socialDatabase!!
        }
    }

    private fun createDatabase(context: Context): SocialDatabase {
        val builder = Room.databaseBuilder(
            context,
            SocialDatabase::class.java,
            _databaseName
        )
        val encryptedBuilder = databaseSecurity.configure(builder)
        // A schema version change with no migration drops and recreates the tables, so stored
        // players are lost rather than failing to open. Encryption is applied to the builder first
        // so the rebuilt database is encrypted too.
        return encryptedBuilder.fallbackToDestructiveMigration().build()
    }

    // The database is opened when the flow is collected, not when it is built. It emits one DAO,
    // so each flatMapConcat below just follows that one inner query flow.
    private fun getDaoFlow(): Flow<SocialDao> = flow {
        emit(accessDatabase().socialPlayerDao())
    }

    /**
     * Accept a request from [SocialEventHandler]. State machine decisions are executed upon
     * [SocialRelationship.onRelationshipEvent] and [SocialDao.insertEntry].
     */
    suspend fun acceptIncomingInvite(entry: SocialPlayerEntry) {
        // The transition starts from the relationship stored in the passed entry, so a stale entry
        // can yield a different state than the database holds.
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.CONNECTED)
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao().insertEntry(entry.copy(relationship = newRelationship))
    }

    /**
     * Accept a request from [SocialEventHandler]. The scrubbed entry is stored as
     * [SocialRelationship.BLOCKED] through [SocialDao.insertEntry].
     */
    suspend fun blockPlayer(entry: SocialPlayerEntry) {
        val daoEntries = accessDatabase()
        // The relationship is forced to BLOCKED without asking onRelationshipEvent, so blocking
        // works from any current state.
        daoEntries.socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(relationship = SocialRelationship.BLOCKED)
        )
    }

    /**
     * Close the database.
     */
    fun close() = runBlocking {
        // If nothing was opened yet, this creates the database only to close it. runBlocking
        // blocks the calling thread until done.
        val daoEntries = accessDatabase()
        daoEntries.close()
    }

    /**
     * Extract all SocialPlayerEntry within [SocialDatabase] for the given profile.
     */
    override suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>? {
        val daoEntries = accessDatabase()
        return daoEntries.socialPlayerDao().getAllEntries(profileUcid)
    }

    /**
     * Extract all SocialNotifications for the given profile.
     */
    suspend fun getNotifications(profileUcid: String): List<SocialNotification>? {
        // Each call dumps the profile's entries to the debug log before the real query, costing an
        // extra read.
        printDbForLog(profileUcid, "getNotifications")
        val daoEntries = accessDatabase()
        return daoEntries.socialPlayerDao().getNotifications(profileUcid)
    }

    /**
     * Observe [SocialNotification] list for the given profile.
     */
    fun getNotificationsFlow(profileUcid: String): Flow<List<SocialNotification>> = getDaoFlow().flatMapConcat {
        it.getNotificationsFlow(profileUcid)
    }

    /**
     * Extract a single [com.netflix.games.social.ui.models.SocialPlayer] from [SocialPlayerEntry] based on [handle]
     */
    fun getSocialPlayerByHandleFlow(profileUcid: String, handle: String) = getDaoFlow().flatMapConcat {
        it.getSocialPlayerByHandleFlow(profileUcid, handle)
    }

    /**
     * Extract a single [SocialPlayerEntry] based on [ucid]
     */
    override suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String): SocialPlayerEntry? {
        val daoEntries = accessDatabase()
        return daoEntries.socialPlayerDao().getEntry(profileUcid, ucid)
    }

    /**
     * Observe a single [com.netflix.games.social.ui.models.SocialPlayer] from [SocialPlayerEntry] based on [playerUcid]
     */
    fun getSocialPlayerFlow(profileUcid: String, playerUcid: String) = getDaoFlow().flatMapConcat {
        it.getSocialPlayerFlow(profileUcid, playerUcid)
    }

    /**
     * Observe all [com.netflix.games.social.ui.models.SocialPlayer] from [SocialPlayerEntry] based on [socialRelationship]
     *
     * @return Flow<List<SocialPlayer>>
     */
    fun getSocialPlayersFlow(profileUcid: String, socialRelationship: SocialRelationship) = getDaoFlow().flatMapConcat {
        it.getSocialPlayersFlow(profileUcid, socialRelationship)
    }

    /**
     * Extract all [SocialPlayerEntry] with unacknowledged notifications.
     *
     * @return List<SocialPlayerEntry>
     */
    suspend fun getUnacknowledgedNotifications(profileUcid: String): List<SocialPlayerEntry>? {
        val daoEntries = accessDatabase()
        return daoEntries.socialPlayerDao().getUnacknowledgedNotifications(profileUcid)
    }

    /**
     * Insert a [ServerSocialPlayer] from an external service into [SocialDao].
     * @return Unit
     */
    suspend fun insertServerEntry(player: ServerSocialPlayer) {
        val daoEntries = accessDatabase()
        // The handler and game id provider are passed so the DAO can raise social events while
        // merging server data.
        daoEntries.socialPlayerDao().insertServerEntry(player, socialEventHandler, currentGameIdProvider)
    }

    /**
     * Insert a list of [ServerSocialPlayer] objects from an external service into [SocialDao].
     * @return Unit
     */
    suspend fun insertServerList(
        profileUcid: String,
        friends: List<ServerSocialPlayer>,
        serverListType: SocialRelationship?
    ) {
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao()
            .insertServerList(profileUcid, friends, socialEventHandler, serverListType, currentGameIdProvider)
    }

    /**
     * Insert an [SocialPlayerEntry] update. State machine decisions are executed upon
     * [SocialRelationship.onRelationshipEvent] and [SocialDao.insertEntry].
     */
    suspend fun invitePlayer(entry: SocialPlayerEntry) {
        val updatedState = entry.relationship.onRelationshipEvent(SocialRelationship.OUTGOING_INVITE)
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao().insertEntry(entry.copy(relationship = updatedState))
    }

    /**
     * Print the contents of the database for the current profile.
     */
    override suspend fun printDb(currentProfile: UserProfile?) {
        accessDatabase().socialPlayerDao().printAll(currentProfile)
    }

    /**
     * Print the contents of the database for logging and debugging purposes.
     */
    suspend fun printDbForLog(profileUcid: String?, source: String? = null) {
        // A null profile returns without opening the database.
        if (profileUcid == null) {
            return
        }
        val entries = accessDatabase().socialPlayerDao().getAllEntries(profileUcid)
        Log.debug(TAG, "------------------------------------------------")
        Log.debug(TAG, "CurrentProfile: $profileUcid, entries.size = ${entries.size}, source = $source")
        entries.forEach { entry ->
            Log.debug(
                TAG,
                entry.ucid +
                    " : " +
                    entry.handle +
                    " - " +
                    entry.relationship +
                    ", " +
                    entry.notificationState +
                    "  <--  " +
                    entry.profileUcid +
                    " "
            )
        }
    }

    /**
     * Accept a request from [SocialEventHandler]. State machine decisions are executed upon
     * [SocialRelationship.onRejectInvite], [SocialNotificationState.onRejectInvite] and [SocialDao.insertEntry].
     */
    suspend fun rejectPlayerInvite(entry: SocialPlayerEntry) {
        // The notification state is derived from the new relationship, so the relationship must be
        // computed first.
        val updatedRelationship = entry.relationship.onRejectInvite()
        val updatedNotificationState = entry.notificationState.onRejectInvite(updatedRelationship)
        val daoEntries = accessDatabase()
        // scrubToDefault runs before copy, so the state-machine results overwrite whatever the
        // scrub reset.
        daoEntries.socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = updatedRelationship,
                    notificationState = updatedNotificationState
                )
        )
    }

    /**
     * Accept a request from [SocialEventHandler]. State machine decisions are executed upon
     * [SocialRelationship.onRelationshipEvent] and [SocialDao.insertEntry].
     */
    suspend fun removeFriendship(entry: SocialPlayerEntry) {
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao().insertEntry(entry.scrubToDefault().copy(relationship = newRelationship))
    }

    /**
     * Accept a request from [SocialEventHandler]. State machine decisions are executed upon
     * [SocialRelationship.onRelationshipEvent] and [SocialDao.insertEntry].
     */
    suspend fun reportPlayer(entry: SocialPlayerEntry) {
        // Reporting stores the same result as removeFriendship: a scrubbed entry moved toward
        // NONE.
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao().insertEntry(entry.scrubToDefault().copy(relationship = newRelationship))
    }

    /**
     * Remove all entries within the database.
     */
    fun resetDatabase() = runBlocking {
        // runBlocking makes this synchronous on the caller's thread. Tables are emptied but the
        // database file and key remain.
        accessDatabase().clearAllTables()
    }

    /**
     * Insert a list of [SocialNotification] objects for processing within [SocialDao].
     * @return Unit
     */
    suspend fun setNotified(profileUcid: String, socialNotifications: List<SocialNotification>) {
        // The log reads the first element, so an empty list throws here before anything reaches
        // the DAO. Callers must pass at least one notification.
        Log.debug(
            TAG,
            "onNotified " +
                socialNotifications.size +
                ", " +
                socialNotifications[0].notificationType +
                ":" +
                socialNotifications[0].socialPlayer
        )
        val daoEntries = accessDatabase()
        daoEntries.socialPlayerDao().onNotified(profileUcid, socialNotifications, socialEventHandler, currentGameIdProvider)
    }

    /**
     * Accept a request from [SocialEventHandler]. The scrubbed entry is stored as
     * [SocialRelationship.NONE] through [SocialDao.insertEntry].
     */
    suspend fun unblockPlayer(entry: SocialPlayerEntry) {
        val daoEntries = accessDatabase()
        // Like blockPlayer, this skips the state machine and always stores NONE.
        daoEntries.socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(relationship = SocialRelationship.NONE)
        )
    }

    /**
     * Insert an [SocialPlayerEntry] update regardless of state machine decisions.
     */
    suspend fun updateEntry(player: SocialPlayerEntry) {
        val daoEntries = accessDatabase()
        // The entry is written as given, with no transition or scrub.
        daoEntries.socialPlayerDao().insertEntry(player)
    }

    override suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?
    ): SocialPlayerEntry? {
        val socialPlayerDao = accessDatabase().socialPlayerDao()
        // Returns whatever the DAO yields, possibly null. Event dispatch, if any, happens inside
        // the DAO.
        return socialPlayerDao
            .updateOnNrtsPresenceEvent(profileUcid, ucid, presenceStatus, updatedAt, gameId, socialEventHandler, currentGameIdProvider)
    }

    override suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship
    ): SocialPlayerEntry? {
        val socialPlayerDao = accessDatabase().socialPlayerDao()
        return socialPlayerDao
            .updateOnNrtsRelationshipEvent(profileUcid, ucid, newRelationship, socialEventHandler, currentGameIdProvider)
    }

    companion object {
        const val TAG = "nf_socialDbManager"
    }
}
