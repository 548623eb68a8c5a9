/*
 * Builds in-game telemetry events whose JSON is the base event's JSON with caller-supplied fields
 * merged in. fromEvent turns a typed event into a JSON string, with Gson or from a Custom event's
 * raw data, and hands it to fromJson. fromJson rejects oversized payloads, parses the rest and
 * tags each event with a context type: the metric name on success, or an error marker on failure.
 * A parse failure is not thrown; parseEventData puts a one-entry error object in place of the
 * data, and its key comes from decode. The stored data is copied into the output only when
 * toJSONObject runs.
 */
package com.netflix.games.performance.telemetry

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.cipher.Cursor
import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.reflection.reflect
import com.netflix.mediaclient.util.GsonProvider as JsonProvider
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.HashMap

// Maximum size in bytes of an event's data payload.
const val MAX_EVENT_PAYLOAD: Int = 8000

/**
 * A generic in-game event. Allows dynamic json and [InGameEvent] classes to be passed
 * to CL for processing.
 */
class GenericInGameEvent(val metricName: String, val eventData: JSONObject, private val contextType: String?) :
    InGameEventBase(
        null,
        contextType,
        null,
        null,
        null
    ) {
    /**
     * Starts from the superclass JSON and copies each top-level key of eventData into it; put
     * replaces existing values, so a key present in both ends up with eventData's value.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        val obj: JSONObject = super.toJSONObject()

        // Add the event data to the generic class
        val eventDataKeys: Iterator<String?> = eventData.keys()
        while (eventDataKeys.hasNext()) {
            val key: String? = eventDataKeys.next()
            obj.put(key, eventData.get(key))
        }
        return obj
    }

    companion object {
        // Key passed to the reflective character transform in decode
        private const val DECODE_KEY = -1287798844

        /**
         * Get an instance of [GenericInGameEvent] with custom [metricName] and json [metricData]
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromJson(metricName: String, metricData: String, contextType: String?): GenericInGameEvent {
            // The limit counts UTF-8 bytes, not characters: 3000 characters that each take three
            // bytes make 9000 bytes and are rejected. Exactly 8000 bytes still passes, because the
            // check is strictly greater-than.
            if (metricData.toByteArray(Charsets.UTF_8).size > MAX_EVENT_PAYLOAD) {
                throw IllegalArgumentException(
                    "The event data for event $metricName provided exceeds the maximum byte limit of $MAX_EVENT_PAYLOAD"
                )
            }
            // parseEventData catches JSONException itself, so malformed JSON reaches here as error
            // data plus false instead of an exception.
            val (eventData, successfullyParsed) = parseEventData(metricName, metricData)
            // Both branches build the same event and differ only in the context type they add: the
            // metric name on success, "ExceptionOccurred" on failure.
            return (if (successfullyParsed)
                GenericInGameEvent(metricName, eventData, contextType).apply { addContextType(metricName) }
            else GenericInGameEvent(
                metricName,
                eventData,
                contextType
            ).apply { addContextType("ExceptionOccurred") })
        }

        /**
         * Get an instance of [GenericInGameEvent] for an [InGameEvent] specified by [eventType]
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromEvent(eventType: InGameEvent, contextType: String?): GenericInGameEvent {
            // A Custom event already carries its metric name and a raw JSON string, so it skips
            // Gson serialization and goes through the same size check and parse.
            if (eventType is Custom) {
                // Special case for the Custom class can simply get metric with its data and metric name
                return fromJson(eventType.name, eventType.data, contextType)
            }
            // The Gson output is size-checked and parsed by fromJson like caller JSON, so a large
            // typed event can also raise IllegalArgumentException.
            val customEventData = JsonProvider.getGson().toJson(eventType)
            val mRelease: String = eventType.name
            // Adds the event name as a context type on top of what fromJson already added, which
            // is that same name or "ExceptionOccurred".
            return fromJson(mRelease, customEventData!!, contextType).apply { addContextType(eventType.name) }
        }

        // if there was any JSON parsing error, return an error message and false to indicate unsuccessful
        private fun parseEventData(metricName: String, metricData: String): Pair<JSONObject, Boolean> {
            return try {
                Pair(JSONObject(metricData), true)
            } catch (e: JSONException) {
                // Only JSONException is caught; the size limit has already been enforced before
                // this point.
                val message = "Error parsing event json for type $metricName"
                Log.error("nf_GenericInGameEvent", message, e)
                val errorData = HashMap<String, String>()
                // The key is produced at runtime by decode instead of being written literally.
                // intern makes equal results share one String instance.
                val errorKey = decode(
                    "\u0004\u0004\ufff7\u0004\u0001",
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5,
                    true,
                    161 - TextUtils.lastIndexOf("", '0', 0),
                    3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ).intern()
                // If the exception has no message, Kotlin string concatenation appends the text
                // "null".
                errorData[errorKey] = message + e.message
                // The error object replaces the whole payload, so none of the caller's fields
                // survive a parse failure.
                Pair(JSONObject(errorData), false)
            }
        }

        // Decodes an obfuscated string literal: shifts each character, transforms it reflectively,
        // then optionally rotates and reverses the result.
        private fun decode(encoded: String, length: Int, reverse: Boolean, offset: Int, rotation: Int): String {
            val input = encoded.toCharArray()
            val cursor = Cursor()
            // output is sized by length, not by encoded's size, so encoded must hold at least
            // length characters or input indexing throws.
            var output = CharArray(length)
            cursor.index = 0
            // The loop body never changes cursor.index itself; the loop ends only because the
            // reflective advance call further down moves it forward.
            while (cursor.index < length) {
                cursor.current = input[cursor.index]
                // Each character is first shifted by offset: a character with code 10 and offset 5
                // becomes code 15.
                output[cursor.index] = (offset + cursor.current.code).toChar()
                val position = cursor.index
                try {
                    val transform = reflect.lookup(1292069735) ?: reflect.resolve(
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        57 - KeyEvent.keyCodeFromString(""),
                        121 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        2132277986,
                        false,
                        "u",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    // The shifted character is then replaced by the result of the resolved static
                    // method, called with its code and DECODE_KEY.
                    output[position] = (transform as Method).invoke(null, output[position].code, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap failures, so the underlying cause is rethrown when one
                    // exists.
                    throw e.cause ?: e
                }
                try {
                    // Advances the cursor
                    val advance = reflect.lookup(66191017) ?: reflect.resolve(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        57 - View.getDefaultSize(0, 0),
                        122 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        837119788,
                        false,
                        "w",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab". A rotation larger than length would make arraycopy throw.
            if (rotation > 0) {
                cursor.shift = rotation
                val rotated = CharArray(length)
                System.arraycopy(output, 0, rotated, 0, length)
                System.arraycopy(rotated, 0, output, length - cursor.shift, cursor.shift)
                System.arraycopy(rotated, cursor.shift, output, 0, length - cursor.shift)
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = output[length - cursor.index - 1]
                    try {
                        // Advances the cursor
                        val advance = reflect.lookup(66191017) ?: reflect.resolve(
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            57 - (ViewConfiguration.getScrollBarSize() shr 8),
                            120 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                            837119788,
                            false,
                            "w",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                        (advance as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                output = reversed
            }
            return String(output)
        }
    }
}
