/*
 * Converts the JSON response of the handle-suggestion mutation to and from typed objects for the
 * Apollo runtime. DataAdapter reads the one top-level field and hands its object to
 * SuggestHandleResultAdapter, which reads __typename first, then rewinds the reader so that the
 * single member adapter whose type name matches reads the same object again. Because each member
 * check names one distinct type, at most one of the three member results is non-null. Writing runs
 * the other way: the typename goes out first, then the fields of each non-null member go into the
 * same object. The two error adapters build their field names at run time through decode and keep
 * counters in plain vars on the singletons, so every call on any thread changes the same values.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.decoder.state.ShiftState
import com.decoder.state.XorState
import com.netflix.mediaclient.invoke.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError as PoolExhaustedError
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.Data as SuggestHandleData
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.NgpPlayer_suggestHandle as SuggestHandleResult
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.OnNGPPlayer_SuggestedHandle as SuggestedHandle
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError as ThrottledError
import java.lang.reflect.Method

object SuggestHandleResponseAdapter {

    /**
     * Adapter for the root data object, which holds exactly one required field.
     */
    object DataAdapter : Adapter<SuggestHandleData> {
        val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_suggestHandle")

        fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleData {
            var suggestHandle: SuggestHandleResult? = null
            // selectName returns 0 only while the next key matches the single expected name, and
            // any other result ends the loop. If the key appears twice, the last value read wins.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the whole nested object in memory. This lets the result
                // adapter call rewind and read the object more than once; an unbuffered reader
                // could not go back.
                suggestHandle = SuggestHandleResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            // missingField throws, so a response without this field never yields a data object
            // holding null.
            if (suggestHandle == null) {
                missingField(reader, "ngpPlayer_suggestHandle")
            }
            return SuggestHandleData(suggestHandle)
        }

        fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestHandleData) {
            writer.name("ngpPlayer_suggestHandle")
            // Uses the same buffered wrapper as reading; that wrapper also opens and closes the
            // nested object around the flat fields written by the result adapter.
            SuggestHandleResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpPlayer_suggestHandle)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleData {
            return readData(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestHandleData) {
            writeData(writer, customScalarAdapters, value)
        }
    }

    /**
     * Adapter for the union-like result. The typename decides which member object gets filled from
     * the same JSON object.
     */
    object SuggestHandleResultAdapter : Adapter<SuggestHandleResult> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Member fields are written with no key of their own, so they merge into this object. For
         * example, a suggested handle yields {"__typename": …, "handle": …,
         * "nextAvailableAfterMillis": …} inside the braces the obj wrapper writes.
         */
        fun writeResult(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestHandleResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.suggestedHandle?.let {
                SuggestedHandleAdapter.writeHandle(writer, customScalarAdapters, it)
            }
            value.poolExhaustedError?.let {
                PoolExhaustedErrorAdapter.writeError(writer, customScalarAdapters, it)
            }
            value.throttledError?.let {
                ThrottledErrorAdapter.writeError(writer, customScalarAdapters, it)
            }
        }

        /**
         * Reads in two passes: first only __typename, then one full pass after a rewind for the
         * member whose type matches. The result keeps the raw typename even when no member matches
         * and all three members are null.
         */
        fun readResult(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleResult {
            var throttledError: ThrottledError? = null
            var typename: String? = null
            // The loop stops at the first key other than __typename. The fields left unread do not
            // matter here, because each member adapter rereads the object from its start.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing typename throws IllegalStateException rather than going through
            // missingField, so no member selection can happen without it.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            val suggestedHandle: SuggestedHandle?
            if (possibleTypes("NGPPlayer_SuggestedHandle").evaluate(
                    customScalarAdapters.falseVariables, typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null
                )
            ) {
                // rewind moves the buffered reader back to the first key of the object, so the
                // member adapter sees every field, __typename included.
                reader.rewind()
                suggestedHandle = SuggestedHandleAdapter.readHandle(reader, customScalarAdapters)
            } else {
                suggestedHandle = null
            }
            val poolExhaustedError: PoolExhaustedError?
            if (possibleTypes("NGPPlayer_HandleSuggestionsPoolExhaustedError").evaluate(
                    customScalarAdapters.falseVariables, typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null
                )
            ) {
                reader.rewind()
                poolExhaustedError = PoolExhaustedErrorAdapter.readError(reader, customScalarAdapters)
            } else {
                poolExhaustedError = null
            }
            // Same pattern as the two checks above. throttledError was set to null at the start,
            // so a failed check needs no else branch.
            if (possibleTypes("NGPPlayer_SuggestHandleThottledError").evaluate(
                    customScalarAdapters.falseVariables, typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null
                )
            ) {
                reader.rewind()
                throttledError = ThrottledErrorAdapter.readError(reader, customScalarAdapters)
            }
            return SuggestHandleResult(typename, suggestedHandle, poolExhaustedError, throttledError)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleResult {
            return readResult(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestHandleResult) {
            writeResult(writer, customScalarAdapters, value)
        }
    }

    /**
     * Adapter for the pool-exhausted error member, which carries one required string field whose
     * key is built by decode.
     */
    object PoolExhaustedErrorAdapter : Adapter<PoolExhaustedError> {
        // Counters stepped by the decoder and the read/write paths
        private var decodeStep = 0
        private var decodeSeed = 1
        private var initSeed = 0
        private var stepCounter = 0
        private var stepSeed = 1
        private var cipherKey = 0
        private var initCounter = 1

        /**
         * Holds the one key that readError matches. It is assigned once in init, after initKey has
         * set cipherKey, because decode depends on that key.
         */
        val RESPONSE_NAMES: List<String>

        init {
            initKey()
            RESPONSE_NAMES = listOf(
                decode(
                    "",
                    7 - (ViewConfiguration.getEdgeSlop() shr 16),
                    false,
                    236 - TextUtils.indexOf("", "", 0),
                    -Process.getGidForName("")
                ).intern()
            )
            initCounter = (initSeed + 23) % 128
        }

        // Decodes an obfuscated string by offsetting, transforming, rotating and optionally reversing its chars
        private fun decode(source: String?, length: Int, reverse: Boolean, offset: Int, rotation: Int): String {
            val chars: CharArray?
            if (source != null) {
                chars = source.toCharArray()
                // The counters are reduced modulo 128, so they always stay within 0..127.
                decodeSeed = (decodeStep + 1) % 128
            } else {
                chars = null
            }
            val state = ShiftState()
            var output = CharArray(length)
            state.index = 0
            // Nothing in the loop body changes state.index except the second resolved method,
            // which receives state; the loop depends on that call to move the index forward.
            while (state.index < length) {
                state.current = chars!![state.index]
                // Step one for each char: add offset to the source char code. Step two is the
                // resolved method, which gets the sum and cipherKey.
                output[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val ch = output[position]
                val key = cipherKey
                val transformed: Char
                try {
                    // A Method is looked up in MethodCache by a fixed id and resolved only when it
                    // is not cached, so the platform calls in the resolve arguments run only on a
                    // miss.
                    var method = MethodCache.lookup(1292069735)
                    if (method == null) {
                        method = MethodCache.resolve(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            57 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            121 - TextUtils.getTrimmedLength(""),
                            2132277986,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    transformed = (method as Method).invoke(null, ch.code, key) as Char
                } catch (e: Throwable) {
                    // A reflective call wraps failures in InvocationTargetException; throwing its
                    // cause instead gives callers the exception the target method raised.
                    throw e.cause ?: e
                }
                output[position] = transformed
                try {
                    var method = MethodCache.lookup(66191017)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = MethodCache.resolve(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            57 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            121 - View.MeasureSpec.getMode(0),
                            837119788,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places. Example: length 7, output "abcdefg", rotation 1
            // becomes "bcdefga". A rotation larger than length makes arraycopy throw; zero or
            // negative values skip this step.
            if (rotation > 0) {
                decodeSeed = (decodeStep + 75) % 128
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, output, 0, length - state.shift)
            }
            // Reversal runs after rotation. Example: "abc" becomes "cba". As in the first loop,
            // the index moves only through the resolved call.
            if (reverse) {
                decodeStep = (decodeSeed + 39) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = output[length - state.index - 1]
                    try {
                        var method = MethodCache.lookup(66191017)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = MethodCache.resolve(
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 57,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 120,
                                837119788,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                output = reversed
            }
            // The callers intern the result, so repeated decodes of the same name share one String
            // instance.
            val result = String(output)
            decodeSeed = (decodeStep + 29) % 128
            return result
        }

        private fun initKey() {
            cipherKey = -1287798925
        }

        /**
         * The read happens before the parity check. When stepSeed + 121 is odd, the object has
         * already been consumed and ArithmeticException is thrown. With stepSeed at its start
         * value 1 the sum is 122, which is even, so the error is returned.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolExhaustedError {
            val step = stepSeed + 121
            stepCounter = step % 128
            val parity = step % 2
            val error = readError(reader, customScalarAdapters)
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return error
        }

        /**
         * The key passed to writer.name is computed fresh on every call rather than taken from
         * RESPONSE_NAMES; only its string value reaches the JSON.
         */
        fun writeError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolExhaustedError) {
            stepSeed = (stepCounter + 67) % 128
            val uptimeMillis = SystemClock.uptimeMillis()
            writer.name(
                decode(
                    "",
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 7,
                    false,
                    236 - (Process.myTid() shr 22),
                    if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1
                ).intern()
            )
            // The value is written as a plain JSON string; because it is non-null in the model,
            // StringAdapter gets no null here.
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
            stepSeed = (stepCounter + 45) % 128
        }

        /**
         * Matching uses RESPONSE_NAMES, so only the key decoded in init is read. Any other key
         * ends the loop, and a repeated key keeps its last value.
         */
        fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolExhaustedError {
            var value: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                value = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            if (value != null) {
                return PoolExhaustedError(value)
            }
            // missingField throws and never returns, so the function needs no return statement
            // after it. The name in its message comes from another decode call.
            missingField(
                reader,
                decode(
                    "",
                    Drawable.resolveOpacity(0, 0) + 7,
                    false,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 236,
                    Color.alpha(0) + 1
                ).intern()
            )
        }

        /**
         * Example from the start values: stepCounter becomes (1 + 67) % 128 = 68. writeError then
         * sets stepSeed to 7 and afterwards to 113, and this method finally sets it to (68 + 27) %
         * 128 = 95.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolExhaustedError) {
            stepCounter = (stepSeed + 67) % 128
            writeError(writer, customScalarAdapters, value)
            stepSeed = (stepCounter + 27) % 128
        }
    }

    /**
     * Adapter for the throttled error member. Like the pool-exhausted adapter it reads one
     * required string field, but its key comes from an xor-based decode and its counters add
     * checks on both reading and writing.
     */
    object ThrottledErrorAdapter : Adapter<ThrottledError> {
        // Counters stepped by the decoder and the read/write paths
        private var decodeStep = 0
        private var decodeSeed = 1
        private var cipherKey = 0L
        private var stepSeed = 1
        private var stepCounter = 0
        private var initSeed = 0
        private var initCounter = 1

        /**
         * Assigned once in init after initKey, because decode reads cipherKey.
         */
        val RESPONSE_NAMES: List<String>

        init {
            initKey()
            RESPONSE_NAMES = listOf(decode("", KeyEvent.keyCodeFromString("")).intern())
            initCounter = (initSeed + 79) % 128
        }

        // Decodes an obfuscated string by xoring its chars with a key stream; the first four chars are dropped
        private fun decode(source: String?, prefix: Int): String {
            val chars: CharArray?
            if (source != null) {
                val step = decodeSeed + 31
                decodeStep = step % 128
                // With decodeSeed at its start value 1 the step is 32, which is even, so the chars
                // are taken. An odd step throws NullPointerException before any decoding.
                if (step % 2 != 0) {
                    source.toCharArray()
                    throw NullPointerException()
                }
                chars = source.toCharArray()
            } else {
                chars = null
            }
            val state = XorState()
            // The first four chars of the buffer act as a repeating mask. Each later char is xored
            // with buffer[index % 4] before the resolved method transforms it.
            val buffer: CharArray = XorState.expand(cipherKey xor 0x7ea7d381492d2a41L, chars, prefix)
            state.index = 4
            decodeStep = (decodeSeed + 23) % 128
            while (state.index < buffer.size) {
                decodeSeed = (decodeStep + 85) % 128
                state.offset = state.index - 4
                val target = state.index
                // Example: at index 6 the char is xored with buffer[2], and the method gets
                // position 2 (index minus 4) together with cipherKey.
                val mixed = (buffer[state.index].code xor buffer[state.index % 4].code).toLong()
                val position = state.offset.toLong()
                val key = cipherKey
                val decoded: Char
                try {
                    var method = MethodCache.lookup(1705335354)
                    if (method == null) {
                        method = MethodCache.resolve(
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            Color.blue(0) + 57,
                            120 - TextUtils.indexOf("", '0'),
                            1471269823,
                            false,
                            "",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        )
                    }
                    decoded = (method as Method).invoke(null, mixed, position, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                buffer[target] = decoded
                // Only this call receives state, so it must move state.index forward for the loop
                // to end.
                try {
                    var method = MethodCache.lookup(2001851304)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = MethodCache.resolve(
                            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 57,
                            120 - TextUtils.indexOf("", '0'),
                            1162166829,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four mask chars, so the returned length is buffer.size - 4; a buffer of
            // four or fewer chars cannot be turned into a string this way.
            return String(buffer, 4, buffer.size - 4)
        }

        private fun initKey() {
            cipherKey = 8510177243486644949L
        }

        /**
         * With stepCounter at its start value 0 the step is 93, which is odd, so the error is
         * returned. An even step reads the object and then throws NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThrottledError {
            val step = stepCounter + 93
            stepSeed = step % 128
            if (step % 2 == 0) {
                readError(reader, customScalarAdapters)
                throw NullPointerException()
            }
            return readError(reader, customScalarAdapters)
        }

        /**
         * Same read rule as the pool-exhausted adapter: the one decoded key is required, a
         * repeated key keeps its last value, and missingField throws when the key is absent.
         */
        fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThrottledError {
            var value: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                value = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            if (value != null) {
                return ThrottledError(value)
            }
            missingField(reader, decode("", ViewConfiguration.getScrollBarFadeDuration() shr 16).intern())
        }

        /**
         * Example after toJson sets stepCounter to 100: stepSeed becomes (100 + 85) % 128 = 57,
         * then the check step is 137, which is odd, so nothing is thrown and stepSeed ends at 9.
         */
        fun writeError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThrottledError) {
            stepSeed = (stepCounter + 85) % 128
            writer.name(decode("", View.MeasureSpec.getSize(0)).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
            val step = stepCounter + 37
            stepSeed = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /**
         * Continuing from the start values: stepCounter = (1 + 99) % 128 = 100, and after
         * writeError the step is 217, which is odd, so the method returns with stepSeed at 89.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThrottledError) {
            stepCounter = (stepSeed + 99) % 128
            writeError(writer, customScalarAdapters, value)
            val step = stepCounter + 117
            stepSeed = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Adapter for the successful member, which has two required fields: the handle string and an
     * integer wait in milliseconds.
     */
    object SuggestedHandleAdapter : Adapter<SuggestedHandle> {
        val RESPONSE_NAMES: List<String> = listOf("handle", "nextAvailableAfterMillis")

        fun readHandle(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedHandle {
            var handle: String? = null
            var nextAvailableAfterMillis: Int? = null
            while (true) {
                // Keys may come in either order. A key outside the list ends the loop, and a
                // repeated key keeps its last value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> nextAvailableAfterMillis = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both checks throw through missingField, so the constructor below only ever gets
            // non-null values.
            if (handle == null) {
                missingField(reader, "handle")
            }
            if (nextAvailableAfterMillis == null) {
                missingField(reader, "nextAvailableAfterMillis")
            }
            return SuggestedHandle(handle, nextAvailableAfterMillis)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedHandle {
            return readHandle(reader, customScalarAdapters)
        }

        /**
         * Writes the fields without opening an object, because the result adapter calls this
         * inside the object it is already writing; the key order is fixed as handle, then the
         * millis.
         */
        fun writeHandle(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestedHandle) {
            writer.name("handle")
            StringAdapter.toJson(writer, customScalarAdapters, value.handle)
            writer.name("nextAvailableAfterMillis")
            IntAdapter.toJson(writer, customScalarAdapters, value.nextAvailableAfterMillis)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestedHandle) {
            writeHandle(writer, customScalarAdapters, value)
        }
    }
}
