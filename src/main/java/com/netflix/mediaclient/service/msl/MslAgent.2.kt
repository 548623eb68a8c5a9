/*
 * Turns MSL errors into service statuses and gives access to lazily created collaborators: the
 * core agent, the logging agent, the device auth manager and an SDK component. handleMslError is
 * the main path. It counts transient errors in errorCount and logs each one. Once the count passes
 * five, it logs the count and returns CommonStatus.FAILURE; otherwise the error goes to
 * statusForError. Log tags and messages are not literals: decodeString rebuilds them at run time
 * from the shared encodedChars table, a length, a salt and an offset. Several accessors go through
 * dispatch, which picks a static helper from six integer keys, and every branch counter lives in
 * the companion object, shared by all instances without synchronisation.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.state.DecodeState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.invoke.MethodCache
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.core.CoreAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthManager
import com.netflix.mediaclient.service.deviceauth.callback.DeviceAuthCallback
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.mediaclient.util.metrics.MetricsHelper
import com.netflix.msl.MslErrorException
import com.netflix.nfgsdk.internal.common.SdkComponent
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import java.lang.reflect.Method

/**
 * A service agent that also receives device-auth callbacks and provides MSL access; its error
 * policy is kept per instance in errorCount, while routing and decoding state is static.
 */
class MslAgent : ServiceAgent, DeviceAuthCallback, MslProvider {
    /**
     * Number of transient MSL errors seen by this instance; only handleMslError increments it, and
     * its value decides when a transient error stops being passed to statusForError.
     */
    private var errorCount: Int = 0
    private var mslClient: com.netflix.msl.client.getMetrics? = null
    private val handler: Handler
    private val metricLogger: MetricsHelper
    /**
     * Kotlin Lazy holders: each collaborator is created on the first read of value, and later
     * reads return the same object.
     */
    private val loggingMetrics: Lazy<LoggingAgent>
    private val deviceAuth: Lazy<DeviceAuthManager>
    private val nfgMetrics: Lazy<SdkComponent>

    /**
     * Looks the CoreAgent up in the agent registry. The !! makes a missing registration fail with
     * NullPointerException before the cast runs.
     */
    private fun getCoreAgent(): CoreAgent {
        val counter = 2 % 2
        // Updates the shared branchCounter/branchToggle pair; taking the result modulo 128 keeps
        // both in the range 0 to 127 however many calls come in.
        val next = branchCounter + 39
        branchToggle = next % 128
        val parity = next % 2
        val agent: Agent? = getAgentRegistry().getAgent(CoreAgent::class.java)
        val coreAgent = agent!! as CoreAgent
        if (parity == 0) {
            throw NullPointerException()
        }
        return coreAgent
    }

    /**
     * Reading nfgMetrics.value builds the SdkComponent on the first call, so the first caller pays
     * its construction cost.
     */
    private fun getNfgMetrics(): SdkComponent {
        val counter = 2 % 2
        val next = branchCounter + 59
        branchToggle = next % 128
        val parity = next % 2
        val value = nfgMetrics.value
        val next2 = branchToggle + 19
        branchCounter = next2 % 128
        if (next2 % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Packs this agent into args and hands it to dispatch together with fixed keys and three token
     * values. The result is cast to DeviceAuthManager, so the helper the keys select must return
     * one or a ClassCastException follows.
     */
    private fun getDeviceAuthDiff(): DeviceAuthManager {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.Token.value()
        val token1 = AchievementsRepo.Token.value()
        val token2 = AchievementsRepo.Token.value()
        return dispatch(-1604182589, AchievementsRepo.Token.value(), 1604182591, token2, token, token1, args) as DeviceAuthManager
    }

    /**
     * Returns the lazily built LoggingAgent, creating it on first access through the Lazy holder.
     */
    private fun getLoggingAgent(): LoggingAgent {
        val counter = 2 % 2
        val next = branchCounter + 39
        branchToggle = next % 128
        val parity = next % 2
        val value = loggingMetrics.value
        if (parity == 0) {
            val failure = 34 / 0
        }
        return value
    }

    /**
     * Like getDeviceAuthDiff, this routes through dispatch with its own key constants, and the
     * selected helper's result must be a Status for the cast to succeed.
     */
    private fun primaryStatus(): Status {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.Token.value()
        val token1 = AchievementsRepo.Token.value()
        val token2 = AchievementsRepo.Token.value()
        return dispatch(-1014983472, AchievementsRepo.Token.value(), 1014983472, token2, token, token1, args) as Status
    }

    /**
     * A second Status accessor routed through dispatch; it differs from primaryStatus only in the
     * key constants passed.
     */
    private fun secondaryStatus(): Status {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.Token.value()
        val token1 = AchievementsRepo.Token.value()
        val token2 = AchievementsRepo.Token.value()
        return dispatch(-123526963, AchievementsRepo.Token.value(), 123526964, token2, token, token1, args) as Status
    }

    /**
     * Chooses the status for an MSL error. Transient errors, as judged by MslErrorUtils on the
     * error's CompositeMetrics, are logged and counted. When the count goes past five the result
     * is FAILURE; in every other case the result comes from statusForError.
     */
    private fun handleMslError(error: MslErrorException): Status {
        val counter = 2 % 2
        val next = branchToggle + 39
        branchCounter = next % 128
        if (next % 2 != 0) {
            MslErrorUtils.isTransient(error.CompositeMetrics())
            throw NullPointerException()
        }
        // Only transient errors touch errorCount, so non-transient errors never bring the agent
        // closer to the FAILURE cutoff.
        if (MslErrorUtils.isTransient(error.CompositeMetrics())) {
            val step = branchCounter + 113
            branchToggle = step % 128
            val stepParity = step % 2
            // Each decodeString argument is a constant combined with a platform call on empty or
            // zero input. The decoded text comes back in tagOut[0] and is interned.
            val tagLength = TextUtils.getOffsetAfter("", 0) + 12
            val tagSalt = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val tagOffset = View.resolveSizeAndState(0, 0, 0) + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagSalt, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = KeyEvent.keyCodeFromString("") + 42
            val messageSalt = (65201 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
            val elapsed = SystemClock.elapsedRealtime()
            // The offset depends on the sign of elapsedRealtime. With a positive clock, as is
            // normal after boot, it is 642 - 1 = 641, and a clock reading of zero gives 642.
            val messageOffset = 642 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageSalt, messageOffset, messageOut)
            Log.debug(tag, (messageOut[0] as String).intern())
            // Give up once the error has been seen more than five times.
            if (++errorCount > 5) {
                val limitTagLength = 12 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val limitTagSalt = TextUtils.indexOf("", "", 0, 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val limitTagOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 7
                val limitTagOut = arrayOfNulls<Any>(1)
                decodeString(limitTagLength, limitTagSalt, limitTagOffset, limitTagOut)
                val limitTag = (limitTagOut[0] as String).intern()
                // The count is read after the increment, so the first time this branch runs it
                // logs 6.
                val count = errorCount
                // The error line is built as decoded prefix, then the count, then decoded suffix;
                // 58 is only the builder's starting capacity.
                val builder = StringBuilder(58)
                val prefixLength = 36 - View.resolveSize(0, 0)
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val prefixSalt = ((if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 53754).toChar()
                val prefixOffset = 682 - KeyEvent.getModifierMetaStateMask().toByte()
                val prefixOut = arrayOfNulls<Any>(1)
                decodeString(prefixLength, prefixSalt, prefixOffset, prefixOut)
                val withCount = builder.append((prefixOut[0] as String).intern()).append(count)
                val suffixLength = ExpandableListView.getPackedPositionChild(0L) + 12
                val suffixSalt = TextUtils.getCapsMode("", 0, 0).toChar()
                val suffixOffset = TextUtils.indexOf("", '0', 0) + 720
                val suffixOut = arrayOfNulls<Any>(1)
                decodeString(suffixLength, suffixSalt, suffixOffset, suffixOut)
                Log.error(limitTag, withCount.append((suffixOut[0] as String).intern()).toString())
                // Returning here skips statusForError, so from the sixth transient error on,
                // callers get the fixed FAILURE status instead of an error-specific one.
                val failure = CommonStatus.FAILURE as Status
                val next2 = branchToggle + 29
                branchCounter = next2 % 128
                if (next2 % 2 != 0) {
                    val fault = 91 / 0
                }
                return failure
            }
        }
        // Reached for non-transient errors and for transient ones still within the limit of five.
        return statusForError(error)
    }

    companion object {
        // Counters driving the opaque branch checks of this class.
        private var decodeCounter: Int = 0
        private var decodeToggle: Int = 1
        private var branchToggle: Int = 1
        private var guardCounter: Int = 1
        /**
         * Source table for decodeString, read at offset + position. It must be filled before the
         * first decode, since the !! throws NullPointerException while it is null.
         */
        private var encodedChars: CharArray? = null
        /**
         * Key passed to the per-character combining helper for every decoded string; changing it
         * changes every decoded tag and message.
         */
        private var decodeKey: Long = 0
        private var branchCounter: Int = 0
        private var guardState: Int = 0

        // Decodes a string from encodedChars through reflectively resolved helpers and stores it in out[0].
        private fun decodeString(length: Int, salt: Char, offset: Int, out: Array<Any?>) {
            val counter = 2 % 2
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            val next = decodeCounter + 83
            decodeToggle = next % 128
            val parity = next % 2
            // Nothing in this loop changes state.index except the reflective call at the end, so
            // the loop ends only if that helper advances the index.
            while (state.index < length) {
                val step = decodeToggle + 123
                decodeCounter = step % 128
                val stepParity = step % 2
                val position = state.index
                val encoded = encodedChars!![offset + position]
                val mapped: Long = try {
                    val args = arrayOf<Any?>(encoded.code)
                    // Resolved Methods are cached in MethodCache under a fixed key, so resolve
                    // runs only when lookup finds nothing.
                    var method: Any? = MethodCache.lookup(1772997744)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = MethodCache.resolve(
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                            57 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 121 - View.resolveSize(0, 0),
                            1538874869, false, "C", arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause lets the helper's own exception reach the caller.
                    throw e.cause ?: e
                }
                val index = position.toLong()
                val globalKey = decodeKey
                // Mixes the mapped value with the char's position, the shared decodeKey and the
                // salt, so the same encoded char decodes differently at different positions.
                val decoded: Long = try {
                    val args = arrayOf<Any?>(mapped, index, globalKey, salt.code)
                    var method: Any? = MethodCache.lookup(1728223476)
                    if (method == null) {
                        method = MethodCache.resolve(
                            KeyEvent.keyCodeFromString("").toChar(),
                            57 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            KeyEvent.getModifierMetaStateMask().toByte() + 122, 1427507569, false, "A",
                            arrayOf<Class<*>?>(
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Results are kept as Long until the second pass narrows them with
                // toInt().toChar(), which keeps only the low 16 bits.
                values[position] = decoded
                try {
                    // The same DecodeState object is passed as both arguments; this call is what
                    // moves state.index forward.
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.lookup(-1445822548)
                    if (method == null) {
                        val mirrored = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val base = 57 - (android.os.Process.myPid() shr 22)
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.resolve(
                            mirrored, base,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 121, -1681461719, false, "z",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The index is reset so the second pass walks the same positions from zero, again
            // relying on the helper to advance it.
            state.index = 0
            while (state.index < length) {
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.lookup(-1445822548)
                    if (method == null) {
                        method = MethodCache.resolve(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 57, 121 - Color.alpha(0),
                            -1681461719, false, "z", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Decodes a tag and a message, logs them at debug level and always returns true. When the
         * maximum volume is positive the tag length is 13 - 1 = 12. The message length is 0 + 30 =
         * 30, since PointF.length(0, 0) is zero. The message offset is -1 + 1990 = 1989, because
         * lastIndexOf on an empty string finds nothing.
         */
        private fun logAndAccept(): Boolean {
            val counter = 2 % 2
            val next = branchCounter + 5
            branchToggle = next % 128
            val parity = next % 2
            val maxVolume = AudioTrack.getMaxVolume()
            val tagLength = 13 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val elapsed = SystemClock.elapsedRealtime()
            val tagSalt = ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar()
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val tagOffset = (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 7
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagSalt, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val length = PointF.length(0.0f, 0.0f)
            val messageLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 30
            val messageSalt = ExpandableListView.getPackedPositionType(0L).toChar()
            val messageOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1990
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageSalt, messageOffset, messageOut)
            Log.debug(tag, (messageOut[0] as String).intern())
            val next2 = branchToggle + 39
            branchCounter = next2 % 128
            val parity2 = next2 % 2
            return true
        }

        /**
         * Fetches the LoggingAgent straight from the agent's registry instead of using the
         * loggingMetrics Lazy, so it returns whatever is registered at call time.
         */
        private fun lookupLoggingAgent(agent: MslAgent): LoggingAgent {
            val counter = 2 % 2
            val next = branchCounter + 3
            branchToggle = next % 128
            val parity = next % 2
            val loggingAgent = agent.getAgentRegistry().getAgent(LoggingAgent::class.java)
            val next2 = branchToggle + 85
            branchCounter = next2 % 128
            val parity2 = next2 % 2
            return loggingAgent
        }

        // Routes to a static accessor selected by mixing the given keys.
        @JvmStatic
        fun dispatch(k0: Int, k1: Int, k2: Int, k3: Int, k4: Int, k5: Int, args: Array<Any?>): Any? {
            // Builds three bitwise masks from k0, k2 and k4. Together with a linear and a
            // quadratic term over all six keys, they produce the selector value below.
            val notK2 = k2.inv()
            val k2WithoutK4 = (notK2 or k4).inv()
            val notK0 = k0.inv()
            val notK4 = k4.inv()
            val notK4OrK2 = notK4 or k2
            val firstMask = (notK0 or k2).inv() or k2WithoutK4 or notK4OrK2.inv()
            val notK2OrK0 = notK2 or k0
            val secondMask = k2WithoutK4 or notK2OrK0.inv()
            val thirdMask = (k4 or notK2OrK0).inv() or (notK2 or notK0 or notK4).inv() or (notK4OrK2 or k0).inv()
            // Int multiplication and addition wrap on overflow, so these sums and the squares
            // below are in effect taken modulo 2^32 and never throw.
            val linear = k2 + k0 + k5 + -1254723898 * k3 + -1667789834 * k1
            val linearSquared = linear * linear
            val quadratic = k2 * -402395399 - 1316031342 + k0 * -402392591 + firstMask * -936 + secondMask * 1872 +
                thirdMask * 936 + k5 * -402393527 + k3 * -1219896714 + k1 * -610841306 + linearSquared * -825819136
            // Selector values 1 to 7 map to named helpers. Any other value falls to
            // trampolineAssign, so an unexpected key combination still returns a result instead of
            // failing.
            val result: Any?
            when (-534547663 * k2 + 1379663872 + -481802647 * k0 + -17581672 * firstMask + 35163344 * secondMask +
                17581672 * thirdMask + -499384320 * k5 + -1033371648 * k3 + -106430464 * k1 +
                1552875520 * linearSquared + quadratic * quadratic * -1063190528) {
                1 -> result = trampolineGet(args)
                2 -> result = deviceAuthOf(args)
                3 -> result = trampolineCompose(args)
                4 -> result = trampolinePut(args)
                5 -> result = trampolineDescribe(args)
                6 -> result = trampolineValidate(args)
                7 -> result = trampolineCollect(args)
                else -> result = trampolineAssign(args)
            }
            return result
        }

        /**
         * args[0] must be an MslAgent or the cast throws ClassCastException. The method returns
         * that agent's DeviceAuthManager, creating it on first access.
         */
        private fun deviceAuthOf(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val counter = 2 % 2
            val next = branchCounter + 115
            branchToggle = next % 128
            val parity = next % 2
            val value = agent.deviceAuth.value
            val next2 = branchToggle + 81
            branchCounter = next2 % 128
            if (next2 % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }
    }
}
