/*
 * Reads a text value from an object nested inside the given JSON, turns it into bytes and returns
 * them, or returns null with a log entry on every failure path. Control runs through fixed checks:
 * a top-level key must exist, a flag key in the nested object short-circuits with a logged integer
 * code, a missing value logs and stops, and otherwise the value is logged and passed to
 * EncodingUtils.decode. Every key, log tag and log message comes from a decodeString call that
 * fills slot 0 of a one-element array. The companion counters are read on entry and written on the
 * way out, so they carry over between calls.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import org.json.JSONObject
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.BaseServiceAgent
import com.netflix.mediaclient.service.deviceauth.common.DeviceAuthHandler
import com.netflix.mediaclient.util.EncodingUtils

/**
 * Service agent that also acts as a DeviceAuthHandler and MslHandler; its JSON helper sits in the
 * companion object, so it runs without an agent instance.
 */
class MslAgent : BaseServiceAgent(), DeviceAuthHandler, MslHandler {

    companion object {
        // Counters that only steer the inserted control-flow branches
        private var flowCounter = 1
        private var flowState = 0

        /**
         * Reads an encoded value from a nested object of [json] and decodes it.
         *
         * @return the decoded bytes, or null if the value is absent, flagged or cannot be decoded.
         */
        private fun extractEncodedBytes(json: JSONObject): ByteArray? {
            val remainder = 2 % 2
            // flowState comes from flowCounter + 55 and the branch from its parity; with
            // flowCounter at 1 the sum is 56, flowState becomes 56 and branch 0 selects the else
            // path.
            val counterSum = flowCounter + 55
            flowState = counterSum % 128
            val branch = counterSum % 2
            var bytes: ByteArray? = null
            // Both paths only check that one top-level key exists and return null when it is
            // absent, so json.set below is reached only when the key is present. With a measure
            // spec of 0, resolveSize returns the requested size, so 19 shr 1 and 0 + 9 both give a
            // length of 9.
            if (branch != 0) {
                val length = 19 shr View.resolveSize(1, 0)
                val key = KeyEvent.keyCodeFromString("").toChar()
                val offset = 7295 % TextUtils.indexOf("", '-', 1)
                val out = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, out)
                // The cast reads the string that decodeString put in slot 0; this method has no
                // guard here, so anything it throws leaves the method.
                if (!json.has((out[0] as String).intern())) {
                    return null
                }
            } else {
                val length = View.resolveSize(0, 0) + 9
                val key = KeyEvent.keyCodeFromString("").toChar()
                val offset = TextUtils.indexOf("", '0', 0) + 1051
                val out = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, out)
                if (!json.has((out[0] as String).intern())) {
                    return null
                }
            }
            // Each argument is built from a sign comparison that yields -1, 0 or 1 plus a
            // constant; a positive timeout, for example, gives a length of 1 + 8 = 9.
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val objectLength = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 8
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val objectKey = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
            val objectOffset = ExpandableListView.getPackedPositionGroup(0L) + 1050
            val objectOut = arrayOfNulls<Any>(1)
            decodeString(objectLength, objectKey, objectOffset, objectOut)
            // The object returned by json.set is the one all later lookups use.
            val nested = json.set((objectOut[0] as String).intern())
            val flagLength = Gravity.getAbsoluteGravity(0, 0) + 5
            val flagKey = Gravity.getAbsoluteGravity(0, 0).toChar()
            val flagOffset = 1059 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val flagOut = arrayOfNulls<Any>(1)
            decodeString(flagLength, flagKey, flagOffset, flagOut)
            // When the flag key is present, the nested object carries a code instead of a usable
            // value: the code is logged and null is returned without the value ever being read.
            if (nested.has((flagOut[0] as String).intern())) {
                val pointLength = PointF.length(0.0f, 0.0f)
                val codeLength = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 5
                val codeKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val codeOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1059
                val logArgs = arrayOfNulls<Any>(1)
                val codeOut = arrayOfNulls<Any>(1)
                decodeString(codeLength, codeKey, codeOffset, codeOut)
                // The code falls back to 0 when its key is missing or not numeric, so the log line
                // always gets an integer.
                val code = nested.optInt((codeOut[0] as String).intern(), 0)
                val tagLength = 12 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val firstNanos = SystemClock.elapsedRealtimeNanos()
                val tagKey = (1 - (if (firstNanos < 0L) -1 else if (firstNanos == 0L) 0 else 1)).toChar()
                val secondNanos = SystemClock.elapsedRealtimeNanos()
                val tagOffset = (if (secondNanos < 0L) -1 else if (secondNanos == 0L) 0 else 1) + 7
                val tagOut = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagOut)
                val tag = (tagOut[0] as String).intern()
                val thirdNanos = SystemClock.elapsedRealtimeNanos()
                val messageLength = 57 - (if (thirdNanos < 0L) -1 else if (thirdNanos == 0L) 0 else 1)
                val complexValue = TypedValue.complexToFloat(0)
                val messageKey = (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar()
                val messageOffset = TextUtils.indexOf("", "", 0, 0) + 1064
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageOut)
                val message = (messageOut[0] as String).intern()
                // The code goes into slot 0 and is passed as varargs, so the message format
                // receives exactly one argument.
                logArgs[0] = code
                Log.logFormat(tag, message, *logArgs)
                return null
            }
            val valueLength = ExpandableListView.getPackedPositionChild(0L) + 8
            val valueKey = TextUtils.indexOf("", "", 0).toChar()
            val valueOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1120
            val valueOut = arrayOfNulls<Any>(1)
            decodeString(valueLength, valueKey, valueOffset, valueOut)
            // The null fallback makes a missing key take the early return below rather than
            // yielding an empty string.
            val encoded: String? = nested.optString((valueOut[0] as String).intern(), null)
            if (encoded == null) {
                // This path updates flowState but leaves flowCounter unchanged, so the next call
                // starts from the same counter.
                val missingSum = flowCounter + 63
                flowState = missingSum % 128
                val missingBranch = missingSum % 2
                val missingNanos = SystemClock.elapsedRealtimeNanos()
                val missingTagLength = 13 - (if (missingNanos < 0L) -1 else if (missingNanos == 0L) 0 else 1)
                val missingTagKey = Color.red(0).toChar()
                val missingTagOffset = 8 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val missingTagOut = arrayOfNulls<Any>(1)
                decodeString(missingTagLength, missingTagKey, missingTagOffset, missingTagOut)
                val missingTag = (missingTagOut[0] as String).intern()
                val missingMessageLength = 85 - View.MeasureSpec.getMode(0)
                val missingMessageKey = (android.os.Process.myPid() shr 22).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val missingMessageOffset = 1127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val missingMessageOut = arrayOfNulls<Any>(1)
                decodeString(missingMessageLength, missingMessageKey, missingMessageOffset, missingMessageOut)
                Log.logMessage(missingTag, (missingMessageOut[0] as String).intern())
                return null
            }
            // Before decoding, the raw encoded text is logged together with its tag and message.
            val decodeTagLength = View.resolveSizeAndState(0, 0, 0) + 12
            val decodeTagKey = Drawable.resolveOpacity(0, 0).toChar()
            val uptime = SystemClock.uptimeMillis()
            val decodeTagOffset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 7
            val decodeTagOut = arrayOfNulls<Any>(1)
            decodeString(decodeTagLength, decodeTagKey, decodeTagOffset, decodeTagOut)
            val decodeTag = (decodeTagOut[0] as String).intern()
            val decodeMessageLength = TextUtils.indexOf("", "", 0) + 46
            val decodeMessageKey = (AndroidCharacter.getMirror('0').code + 17242).toChar()
            val decodeMessageOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1212
            val decodeMessageOut = arrayOfNulls<Any>(1)
            decodeString(decodeMessageLength, decodeMessageKey, decodeMessageOffset, decodeMessageOut)
            Log.logWithValue(decodeTag, (decodeMessageOut[0] as String).intern(), encoded)
            // Any Throwable from decode is caught, Errors included; bytes is still null at that
            // point, so the catch block logs the throwable and returns null.
            try {
                bytes = EncodingUtils.decode(encoded)
            } catch (e: Throwable) {
                val errorNanos = SystemClock.elapsedRealtimeNanos()
                val errorTagLength = 13 - (if (errorNanos < 0L) -1 else if (errorNanos == 0L) 0 else 1)
                val errorTagKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val errorTagOffset = 7 - TextUtils.indexOf("", '0', 0)
                val errorTagOut = arrayOfNulls<Any>(1)
                decodeString(errorTagLength, errorTagKey, errorTagOffset, errorTagOut)
                val errorTag = (errorTagOut[0] as String).intern()
                val errorComplex = TypedValue.complexToFloat(0)
                val errorMessageLength = (if (errorComplex > 0.0f) 1 else if (errorComplex == 0.0f) 0 else -1) + 42
                val maxVolume = AudioTrack.getMaxVolume()
                val errorMessageKey = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 55816).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val errorMessageOffset = 1258 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val errorMessageOut = arrayOfNulls<Any>(1)
                decodeString(errorMessageLength, errorMessageKey, errorMessageOffset, errorMessageOut)
                Log.logThrowable(errorTag, e, (errorMessageOut[0] as String).intern())
                return bytes
            }
            // Only the success path writes flowCounter back; starting from flowState 56 the sum is
            // 141, so flowCounter becomes 13 for the next call.
            val exitSum = flowState + 85
            flowCounter = exitSum % 128
            val exitBranch = exitSum % 2
            // bytes now holds what EncodingUtils.decode returned for the encoded value.
            return bytes
        }
    }
}
