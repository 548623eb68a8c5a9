/*
 * Helpers for a cloud-save slot store. Suspend lookups over a SlotDao choose between conflict,
 * local and remote slot rows, and factories build Slot and SlotChange records in a fixed
 * SlotState, with states stored as enum ordinals. A SlotPair from findSlotPair can be turned into
 * a Conflict of two Base64 blob containers for callers. Failures are mapped to an ErrorType by
 * classifyError, which isRecoverable and pickFailure then use or override. The remaining helpers
 * convert blobs, timestamps, checksums and error codes to strings.
 */
package com.netflix.nfgsdk.internal.cloudsave.util

import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.TimeUtils
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.util.DateUtils
import com.netflix.nfgsdk.internal.cloudsave.ErrorType
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.model.SlotChange

import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CloudSaveUtils {
    companion object Helpers {
        /**
         * The delete runs only for a non-null description, but prune is called every time, null
         * included.
         */
        suspend fun flushSlot(description: String?, db: SlotDao) {
            description?.let { db.delete(it) }
            db.prune(description)
        }

        // Prefers a conflict slot, then any slot in a local state; the conflict side gets a normalized date.
        suspend fun findSlotPair(blobName: String, description: String, db: SlotDao): SlotPair {
            // The query over local states runs only when no CONFLICT row matches.
            val conflict =
                db.findSlot(blobName, description, SlotState.CONFLICT.ordinal) ?: db.findSlotInStates(
                    blobName,
                    description,
                    SlotState.localStates()
                )
            val remote = db.findSlot(blobName, description, SlotState.REMOTE.ordinal)
            // Only the local side is normalized; the remote slot keeps its stored createdDate as
            // is.
            return SlotPair(conflict?.let { withNormalizedTime(it) }, remote)
        }

        // Accepts ISO-8601 or epoch-millis strings; anything else becomes the current time.
        private fun normalizeTime(raw: String?): String {
            if (raw == null) return TimeUtils.now()
            return try {
                // The parse only validates the text, so a valid ISO string is returned unchanged.
                // For example, "1000" fails the parse, becomes a Long and is formatted from epoch
                // millis, while "abc" falls through to the current time.
                Instant.parse(raw)
                raw
            } catch (e: DateTimeParseException) {
                raw.toLongOrNull()?.let { DateUtils.formatEpochMillis(it) } ?: TimeUtils.now()
            }
        }

        private fun withNormalizedTime(slot: Slot): Slot = slot.copy(createdDate = normalizeTime(slot.createdDate))

        // Looks for a conflict slot first, then a non-blank pending upload, then the remote entry.
        suspend fun resolveConflict(blobName: String, cloudId: String, db: SlotDao): String? {
            // The return inside let exits resolveConflict at once, so the later queries run only
            // when no CONFLICT row exists.
            db.findSlot(blobName, cloudId, SlotState.CONFLICT.ordinal)
                ?.let { return it.version }
            // A blank version counts as absent, so the lookup falls through to the REMOTE row.
            val conflictClean = db.findVersion(blobName, cloudId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
                ?.takeIf { it.isNotBlank() }
            if (conflictClean != null) return conflictClean
            return db.findVersion(blobName, cloudId, SlotState.REMOTE.ordinal)
        }

        fun classifyError(t: Throwable): ErrorType {
            // The first matching branch wins. Each group maps to a single type, so the order
            // within a group does not change the result.
            return when (t) {
                is SQLiteFullException,
                is SQLiteException,
                is DatabaseException,
                -> ErrorType.DISK_ACCESS

                is ApolloNetworkException,
                is ApolloException,
                -> ErrorType.NETWORK

                else -> ErrorType.INTERNAL
            }
        }

        /**
         * The two null arguments are fixed, and the ErrorType goes in as the change's operation.
         */
        fun buildChange(
            blobName: String,
            cloudId: String,
            operation: ErrorType,
            startedAt: String?,
            checksum: String?,
            uploadUrl: String?,
        ): SlotChange =
            SlotChange(
                operation,
                blobName,
                null,
                null,
                checksum,
                cloudId,
                startedAt,
                uploadUrl,
            )

        fun newRandomId(): String = UUID.randomUUID().toString()

        fun slotFromChange(
            cloudId: String,
            change: SlotChange,
        ): Slot {
            // The row is stored in the REMOTE state. The sixth field, where createSlot puts a
            // checksum, is left null, and a missing createdDate becomes the current time.
            return Slot(
                cloudId,
                change.description,
                change.blob,
                SlotState.REMOTE.ordinal,
                change.version,
                null,
                change.createdDate ?: TimeUtils.now()
            )
        }

        fun conflictSlot(
            cloudId: String,
            remote: Slot,
        ): Slot {
            // The remote slot's fields are copied under the given cloudId, with the state switched
            // to CONFLICT.
            return Slot(
                cloudId,
                remote.description,
                remote.blob,
                SlotState.CONFLICT.ordinal,
                remote.version,
                null,
                remote.createdDate ?: TimeUtils.now()
            )
        }

        fun createSlot(
            blobName: String,
            description: String,
            checksum: String,
            uploadedDate: Long? = null,
            displayData: String? = null,
            eTagDate: String? = null,
        ): Slot {
            // A new slot starts in LOCAL_IN_FLIGHT. Epoch millis in uploadedDate are formatted as
            // the date; without them the date is the current time.
            return Slot(
                blobName,
                description,
                displayData,
                SlotState.LOCAL_IN_FLIGHT.ordinal,
                eTagDate,
                checksum,
                uploadedDate?.let { DateUtils.formatEpochMillis(it) } ?: TimeUtils.now(),
            )
        }

        fun encodeBytes(bytes: ByteArray?): String {
            // Null becomes an empty string, not null, so decodeBytes on the result gives an empty
            // array instead of null.
            if (bytes == null) return ""
            return Base64.getEncoder().encodeToString(bytes)
        }

        fun decodeBytes(text: String?): ByteArray? = text?.let { Base64.getDecoder().decode(it) }

        // Both sides of the pair must be present; the remote side is required for its blob.
        fun SlotPair.toConflict(): Conflict {
            // The !! on local and on remote throws NullPointerException when either side is
            // missing.
            val current = local!!
            return Conflict(
                Base64BlobContainer(current.createdDate, current.blob),
                Base64BlobContainer(remote?.createdDate, remote!!.blob),
            )
        }

        suspend fun runOnMain(action: suspend () -> Unit) {
            // Because of NonCancellable, the action still runs on the main dispatcher after the
            // calling coroutine is cancelled, and the caller suspends until it finishes.
            withContext(NonCancellable) {
                withContext(Dispatchers.Main) {
                    action()
                }
            }
        }

        /**
         * DISK_ACCESS and every other type count as not recoverable.
         */
        fun isRecoverable(errorType: ErrorType) = errorType == ErrorType.NETWORK || errorType == ErrorType.INTERNAL

        // A player change takes precedence over a missing blob name.
        fun pickFailure(
            errorType: ErrorType,
            blobName: String?,
            cloudId: String,
            uploadUrl: String?,
        ): ErrorType {
            return when {
                // A null uploadUrl with a cloudId also counts as a player switch, whatever
                // errorType was passed.
                cloudId != uploadUrl -> ErrorType.INTERRUPTED_BY_PLAYER_SWITCH
                blobName == null -> ErrorType.BLOB_NAME_INVALID
                else -> errorType
            }
        }

        /**
         * A null error means success, shown as "OK" here and as code "0" in errorCode.
         */
        fun describeError(error: Error?): String = error?.let { ErrorCodes.getErrorString(it.code) } ?: "OK"

        fun errorCode(error: Error?): String = if (error != null) error.code.toString() else "0"

        fun checksum(s: String): String {
            val crc = CRC32()
            crc.update(s.toByteArray(Charsets.UTF_8))
            // The CRC32 value is unsigned and written in decimal, in the range 0 to 4294967295; an
            // empty string gives "0".
            return crc.value.toString()
        }
    }
}
