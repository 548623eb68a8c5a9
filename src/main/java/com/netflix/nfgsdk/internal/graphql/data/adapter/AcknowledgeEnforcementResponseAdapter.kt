/*
 * Converts the acknowledge-enforcement mutation's response between JSON and its model classes, in
 * both directions, through Apollo's Adapter interface. DataAdapter reads the top-level field and
 * hands it to AcknowledgeEnforcementResultAdapter. That adapter reads __typename first, then
 * rewinds the buffered reader and parses the same object again with SuccessAdapter or
 * ErrorAdapter, depending on which possible type matches. SuccessAdapter passes its nested object
 * to AcknowledgedEnforcementAdapter. ErrorAdapter gets its response field name, the name it writes
 * and the name it reports when that field is missing from its private decrypt routine, and its
 * methods share a set of private counters.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cipher.table.CipherState
import com.netflix.mediaclient.loader.MethodLoader
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerAcknowledgeEnforcementMutation as AcknowledgeEnforcement
import java.lang.reflect.Method

/**
 * Holds one adapter per level of the response; among them only ErrorAdapter keeps mutable state.
 */
object AcknowledgeEnforcementResponseAdapter {

    /**
     * Handles the acknowledged enforcement object, whose only field is the enforcementId string.
     */
    object AcknowledgedEnforcementAdapter : Adapter<AcknowledgeEnforcement.AcknowledgedEnforcement> {
        /**
         * selectName returns the position of a matched name in this list, so 0 means
         * enforcementId; the read loop stops on any other result.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("enforcementId")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcknowledgeEnforcement.AcknowledgedEnforcement {
            var enforcementId: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> enforcementId = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // If enforcementId was never assigned, missingField is reached; it is typed Nothing,
            // so it does not return normally and no model is built.
            return AcknowledgeEnforcement.AcknowledgedEnforcement(
                enforcementId ?: missingField(reader, "enforcementId")
            )
        }

        /**
         * Only the field name and value are written here; the enclosing object is opened and
         * closed by the obj() wrapper that SuccessAdapter uses.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcknowledgeEnforcement.AcknowledgedEnforcement) {
            writer.name("enforcementId")
            StringAdapter.toJson(writer, adapters, value.enforcementId)
        }
    }

    /**
     * Root adapter for the operation's data, which has one required field holding the polymorphic
     * result.
     */
    object DataAdapter : Adapter<AcknowledgeEnforcement.Data> {
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_acknowledgeEnforcement")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcknowledgeEnforcement.Data {
            var acknowledgeEnforcement: AcknowledgeEnforcement.NgpPlayerAcknowledgeEnforcement? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole nested object, which is what allows
                    // AcknowledgeEnforcementResultAdapter to call reader.rewind() after its first
                    // pass over the fields.
                    0 -> acknowledgeEnforcement = AcknowledgeEnforcementResultAdapter.obj(true).fromJson(reader, adapters)
                    else -> break
                }
            }

            // A response without ngpPlayer_acknowledgeEnforcement fails in missingField instead of
            // producing Data with a null result.
            return AcknowledgeEnforcement.Data(
                acknowledgeEnforcement ?: missingField(reader, "ngpPlayer_acknowledgeEnforcement")
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcknowledgeEnforcement.Data) {
            writer.name("ngpPlayer_acknowledgeEnforcement")
            // Writing uses the same buffered wrapper, so the result's fields go inside a single
            // JSON object.
            AcknowledgeEnforcementResultAdapter.obj(true).toJson(writer, adapters, value.ngpPlayer_acknowledgeEnforcement)
        }
    }

    /**
     * Resolves the union-like result: the concrete type is known only from __typename, so the
     * object is read in two passes.
     */
    object AcknowledgeEnforcementResultAdapter : Adapter<AcknowledgeEnforcement.NgpPlayerAcknowledgeEnforcement> {
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcknowledgeEnforcement.NgpPlayerAcknowledgeEnforcement {
            var typename: String? = null
            // First pass, which takes only __typename; the loop stops once selectName returns
            // anything other than 0.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // A result without __typename fails here with an IllegalStateException that carries
            // this message.
            val __typename = checkNotNull(typename) { "__typename was not found" }
            var asNGPPlayer_AcknowledgeEnforcementSuccess: AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementSuccess? = null
            var asNGPPlayer_AcknowledgeEnforcementError: AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError? = null

            // evaluate is true when __typename is among the listed possible types, given the false
            // variables and deferred fragment ids. For example, __typename
            // "NGPPlayer_AcknowledgeEnforcementError" fails this check and passes the next one, so
            // only the error part is filled.
            if (possibleTypes("NGPPlayer_AcknowledgeEnforcementSuccess").evaluate(
                    adapters.falseVariables,
                    __typename,
                    adapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // Rewinding returns to the start of the buffered object; without it the reader
                // would already be past the fields that SuccessAdapter needs.
                reader.rewind()
                asNGPPlayer_AcknowledgeEnforcementSuccess = SuccessAdapter.fromJson(reader, adapters)
            }
            if (possibleTypes("NGPPlayer_AcknowledgeEnforcementError").evaluate(
                    adapters.falseVariables,
                    __typename,
                    adapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                // The error part is parsed with ErrorAdapter.read, not its fromJson, so the
                // counter branches in fromJson play no part in this path.
                asNGPPlayer_AcknowledgeEnforcementError = ErrorAdapter.read(reader, adapters)
            }

            // If __typename matches neither type, both parts stay null and only the typename is
            // kept.
            return AcknowledgeEnforcement.NgpPlayerAcknowledgeEnforcement(
                __typename,
                asNGPPlayer_AcknowledgeEnforcementSuccess,
                asNGPPlayer_AcknowledgeEnforcementError
            )
        }

        /**
         * Writes __typename, then the fields of each non-null part into the same object; if both
         * parts were set, both sets of fields would be written.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcknowledgeEnforcement.NgpPlayerAcknowledgeEnforcement) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            value.onNGPPlayer_AcknowledgeEnforcementSuccess?.let { SuccessAdapter.toJson(writer, adapters, it) }
            value.onNGPPlayer_AcknowledgeEnforcementError?.let { ErrorAdapter.write(writer, adapters, it) }
        }
    }

    /**
     * Parses and writes the error variant, whose single string field is read into the model's
     * message.
     */
    object ErrorAdapter : Adapter<AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError> {
        // Counters behind the parity checks spread through this adapter
        private var decryptCounter = 0
        private var decryptToggle = 1
        private var cipherKey: Char = '\u0000'
        /**
         * decrypt reads alphabet and cipherKey, and initCipher assigns both, so they must be set
         * before the first decrypt call.
         */
        private var alphabet: CharArray? = null
        private var writeCounter = 1
        private var readCounter = 0
        private var initCounter = 1
        private var initToggle = 0

        /**
         * Assigned once in init from decrypt's output; read compares incoming field names against
         * this single entry.
         */
        @JvmField
        val RESPONSE_NAMES: List<String>

        /**
         * initCipher has to run first, because decrypt reads the table and key that it sets.
         */
        init {
            initCipher()
            // getEdgeSlop() shr 16 is 0 for any slop below 65536, which gives a shift of 18.
            val shift = ((ViewConfiguration.getEdgeSlop() shr 16) + 18).toByte()
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, so the middle branch applies and size is 7.
            val size = 7 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val result = arrayOfNulls<Any>(1)
            decrypt(shift, size, "", result)
            // decrypt stores a String in result[0]; interning it gives the same instance that read
            // and write obtain for equal output.
            RESPONSE_NAMES = listOf((result[0] as String).intern())
            val next = initCounter + 103
            initToggle = next % 128
        }

        // Decodes an obfuscated string of the given length into out[0]
        private fun decrypt(shift: Byte, length: Int, input: String, out: Array<Any?>) {
            val chars = input.toCharArray()
            val state = CipherState()
            var table = alphabet
            // When a table is set, each of its chars goes through a reflectively loaded
            // Int-to-Char method, giving a local decoded copy; the alphabet field itself is left
            // unchanged.
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    val next = decryptCounter + 77
                    decryptToggle = next % 128
                    decoded[index] = try {
                        val args = arrayOf<Any?>(table[index].code)
                        // The loader is asked to load the method only when cached yields null for
                        // this id.
                        var method = MethodLoader.cached(1774189384)
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = MethodLoader.load(
                                View.combineMeasuredStates(0, 0).toChar(),
                                57 - View.resolveSizeAndState(0, 0, 0),
                                122 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                1537960653, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a failure of the target in InvocationTargetException;
                        // rethrowing its cause passes on the target's own exception.
                        throw e.cause ?: e
                    }
                }
                val next = decryptToggle + 91
                decryptCounter = next % 128
                table = decoded
            }
            // The key goes through the same Int-to-Char method. It serves as the row width in
            // every row*key+column position below.
            val key: Int = try {
                val args = arrayOf<Any?>(cipherKey.code)
                val method = MethodLoader.cached(1774189384)
                    ?: MethodLoader.load(
                        View.combineMeasuredStates(0, 0).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 57,
                        121 - KeyEvent.normalizeMetaState(0),
                        1537960653, false, "", arrayOf<Class<*>>(Int::class.java)
                    )
                ((method as Method).invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // When length is odd, the last char has no partner and is only shifted. For example,
            // length 7 gives pairsEnd 6: char 6 is handled alone and the pairs are (0,1), (2,3)
            // and (4,5).
            val result = CharArray(length)
            val pairsEnd: Int
            if (length % 2 != 0) {
                pairsEnd = length - 1
                result[pairsEnd] = (chars[pairsEnd].code - shift).toChar()
            } else {
                pairsEnd = length
            }
            // With fewer than two paired chars the pair loop is skipped, and only the shift and
            // the XOR step apply.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    state.first = chars[state.index]
                    state.second = chars[state.index + 1]
                    // A pair of identical chars skips the table: each char is lowered by shift on
                    // its own.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The state and key are passed to a reflective call whose Int result is
                        // compared with secondColumn to pick one of the three placement cases.
                        val position: Int = try {
                            val args = arrayOf<Any?>(
                                state, state, key, state, state, key, state, state, key, state, state, key, state
                            )
                            var method = MethodLoader.cached(1619623151)
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                method = MethodLoader.load(
                                    TextUtils.getOffsetBefore("", 0).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0) + 58,
                                    122 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    1386081642, false, "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                        Any::class.java, Int::class.java, Any::class.java, Any::class.java,
                                        Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // In this case the first position comes from another reflective call,
                        // while the second is computed directly, e.g. secondRow 2, secondColumn 3,
                        // key 5 gives 13.
                        if (position == state.secondColumn) {
                            val next = decryptToggle + 57
                            decryptCounter = next % 128
                            val firstPosition: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, key, key, state, state, key, key, state, key, state
                                )
                                var method = MethodLoader.cached(291954789)
                                if (method == null) {
                                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                    method = MethodLoader.load(
                                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 57,
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 121,
                                        594702816, false, "",
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Int::class.java, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.secondRow * key + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + key - 1) % key
                            state.secondColumn = (state.secondColumn + key - 1) % key
                            val firstPosition = state.firstRow * key + state.firstColumn
                            val secondPosition = state.secondRow * key + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else {
                            val firstPosition = state.firstRow * key + state.secondColumn
                            val secondPosition = state.secondRow * key + state.firstColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        }
                    }
                    // Pairs are consumed two chars at a time, so index stays even and stops at
                    // pairsEnd.
                    state.index += 2
                }
            }
            val next = decryptCounter + 29
            decryptToggle = next % 128
            // This last pass runs after the substitution and covers every char, including an
            // unpaired final one, XORing each with the fixed mask 0x359a.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The decoded text leaves through out[0]; every caller casts it back to String.
            out[0] = String(result)
        }

        /**
         * Sets the table and key that decrypt reads; init calls this before its own decrypt call.
         */
        internal fun initCipher() {
            alphabet = charArrayOf()
            cipherKey = '\u5894'
        }

        /**
         * Parsing is delegated to read; the surrounding lines only advance the shared counters.
         */
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError {
            val next = readCounter + 25
            writeCounter = next % 128
            if (next % 2 == 0) {
                read(reader, adapters)
                throw NullPointerException()
            }
            val error = read(reader, adapters)
            val after = writeCounter + 109
            readCounter = after % 128
            if (after % 2 != 0) {
                21 / 0
            }
            return error
        }

        /**
         * Builds the field name with decrypt, then writes the message under it.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError,
        ) {
            val next = readCounter + 47
            writeCounter = next % 128
            // For double-tap timeouts below 65536 the shifted term is 0, so the shift is 18, the
            // same as in init.
            val shift = (18 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
            val size = 6 - android.os.Process.getGidForName("")
            val result = arrayOfNulls<Any>(1)
            decrypt(shift, size, "", result)
            writer.name((result[0] as String).intern())
            // The model's message is written as a JSON string; the enclosing object belongs to the
            // caller.
            StringAdapter.toJson(writer, adapters, value.message)
            val after = readCounter + 13
            writeCounter = after % 128
        }

        /**
         * Does the actual field parsing for fromJson and for AcknowledgeEnforcementResultAdapter.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError {
            var errorValue: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> errorValue = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // A found value returns at once; only an absent or null field continues to the
            // missingField path.
            if (errorValue != null) {
                return AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError(errorValue)
            }
            val shift = (Drawable.resolveOpacity(0, 0) + 18).toByte()
            val size = android.os.Process.getGidForName("") + 8
            val result = arrayOfNulls<Any>(1)
            decrypt(shift, size, "", result)
            // missingField is typed Nothing and does not return, so this branch ends read without
            // a model.
            missingField(reader, (result[0] as String).intern())
        }

        /**
         * Advances the shared counters around write, which produces all of the output.
         */
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementError,
        ) {
            val next = writeCounter + 61
            readCounter = next % 128
            write(writer, adapters, value)
            val after = writeCounter + 99
            readCounter = after % 128
        }

    }

    /**
     * Parses and writes the success variant, which carries an optional acknowledged enforcement.
     */
    object SuccessAdapter : Adapter<AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementSuccess> {
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("acknowledgedEnforcement")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementSuccess {
            var acknowledgedEnforcement: AcknowledgeEnforcement.AcknowledgedEnforcement? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nullable wrapper turns a JSON null into null, and a non-null value is
                    // parsed as an object by AcknowledgedEnforcementAdapter.
                    0 -> acknowledgedEnforcement = AcknowledgedEnforcementAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // Unlike the other adapters, a missing field is not an error here: the value simply
            // stays null.
            return AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementSuccess(acknowledgedEnforcement)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcknowledgeEnforcement.OnNGPPlayer_AcknowledgeEnforcementSuccess) {
            writer.name("acknowledgedEnforcement")
            // Writes either JSON null or the nested object under the acknowledgedEnforcement name.
            AcknowledgedEnforcementAdapter.obj().nullable().toJson(writer, adapters, value.acknowledgedEnforcement)
        }
    }
}
