/*
 * Sends requests through an MSL client, times and logs each one, and decides from the response
 * whether to retry. sendRequest takes its arguments as an array. It calls the client's diff when a
 * destination is given and putMetric when it is not, encodes the response to bytes and hands the
 * response to processResponse. processResponse asks sendMetric whether a retry was scheduled; if
 * one was, it only logs, and otherwise it dispatches the response and calls intercept with it.
 * Retries are counted per agent in retryCount up to MAX_RETRY, and they run at once through
 * dispatch, after a delay read from the response, or immediately on a coroutine. The static
 * flowGuard and flowCounter are shared by every instance and are advanced on each pass.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import org.json.JSONException
import org.json.JSONObject
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.BaseService
import com.netflix.mediaclient.service.deviceauth.api.DeviceAuthCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.support.SupportTools
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.client.getMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Instance state is the retry count, the MSL client and collaborators that the static helpers
 * reach through an agent passed in their argument arrays.
 */
class MslAgent : BaseService, DeviceAuthCallback, MslService {

    /** Retry count. */
    private var retryCount = 0

    /**
     * Read by sendRequest twice per request: once for the header from setIsValid and once for the
     * diff or putMetric call.
     */
    private lateinit var mslClient: getMetrics

    /** Main thread handler. */
    private val handler: Handler

    private val supportTools: SupportTools

    /** Pending task. */
    private val pendingTask: Runnable

    /**
     * Resolved only when userAgentOf reads value, so the UserAgent is created on the first such
     * read and reused after that.
     */
    private val userAgentLazy: Lazy<UserAgent>

    /**
     * Checks the response for a retry request. Returns true when a retry
     * was scheduled and false when the response is to be handled directly.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun sendMetric(
        metric: JSONObject,
        retry: Boolean,
    ): Boolean {
        // decodeString writes its result into element 0 of this one-element array; that string is
        // interned and used as the key checked on metric.
        val keyArgs = arrayOfNulls<Any>(1)
        decodeString(
            ((Process.getThreadPriority(0) + 20) shr 6) + 5,
            (AndroidCharacter.getMirror('0').code + 35876).toChar(),
            1299 - TextUtils.indexOf("", '0', 0, 0),
            keyArgs,
        )
        // When this check fails, no retry is scheduled and retryCount is left unchanged, so the
        // caller handles the response directly.
        if (!metric.toString((keyArgs[0] as String).intern())) {
            val next = flowCounter + 39
            flowGuard = next % 128
            return false
        }

        // Give up once the retry limit has been exceeded.
        if (++retryCount > MAX_RETRY) {
            // retryCount is incremented before the comparison, so with MAX_RETRY 5, requests 1 to
            // 5 pass and the sixth is the first one refused.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                12 - TextUtils.getOffsetBefore("", 0),
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                TextUtils.indexOf("", '0', 0) + 9,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 52,
                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                1304 - KeyEvent.getModifierMetaStateMask().toByte(),
                messageArgs,
            )
            // Logs the limit and the current count; returning false sends the response down the
            // normal handling path in processResponse.
            Log.warn(tag, (messageArgs[0] as String).intern(), MAX_RETRY, retryCount)
            return false
        }

        // Delay before the retry, sent in seconds and kept in milliseconds.
        val bodyKeyArgs = arrayOfNulls<Any>(1)
        decodeString(
            5 - (ViewConfiguration.getScrollBarSize() shr 8),
            (35972 - AndroidCharacter.getMirror('0').code).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 1300,
            bodyKeyArgs,
        )
        // The object returned by set is the one the delay key is looked up in on the next lines.
        val mslReq = metric.set((bodyKeyArgs[0] as String).intern())
        val delayKeyArgs = arrayOfNulls<Any>(1)
        decodeString(
            Gravity.getAbsoluteGravity(0, 0) + 5,
            (34396 - View.MeasureSpec.getMode(0)).toChar(),
            1357 - (ViewConfiguration.getEdgeSlop() shr 16),
            delayKeyArgs,
        )
        // For example, a value of 3 gives 3000 ms, while a missing key gives -1 * 1000 = -1000,
        // which falls through to the immediate branch when retry is false.
        val future = mslReq.optInt((delayKeyArgs[0] as String).intern(), -1) * 1000
        // With retry set, the retry runs synchronously through dispatch and any delay in the
        // response is ignored.
        if (retry) {
            val complexToFloat = TypedValue.complexToFloat(0)
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                11 - KeyEvent.getModifierMetaStateMask().toByte(),
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                8 - (KeyEvent.getMaxKeyCode() shr 16),
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                18 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (33374 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                1362 - ExpandableListView.getPackedPositionType(0L),
                messageArgs,
            )
            Log.debug(tag, (messageArgs[0] as String).intern())
            // The agent and true are passed; runPendingTask builds the same dispatch call with
            // false.
            val dispatchArgs = arrayOf<Any?>(this, true)
            val seed0 = (null as AchievementsRepo.Token).value()
            val seed1 = (null as AchievementsRepo.Token).value()
            val seed2 = (null as AchievementsRepo.Token).value()
            dispatch(1583622946, (null as AchievementsRepo.Token).value(), -1583622941, seed2, seed0, seed1, dispatchArgs)
            val next = flowCounter + 41
            flowGuard = next % 128
        } else if (future > 0) {
            // A positive delay schedules the pending task on this agent's coroutine scope, and
            // sendMetric returns true without waiting for it.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                Color.red(0) + 12,
                View.resolveSize(0, 0).toChar(),
                TextUtils.getTrimmedLength("") + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                28 - KeyEvent.getDeadChar(0, 0),
                (22483 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).toChar(),
                1378 - MotionEvent.axisFromString(""),
                messageArgs,
            )
            // The logged value is the delay in milliseconds after the conversion above.
            Log.debug(tag, (messageArgs[0] as String).intern(), future)
            (this@MslAgent as CoroutineScope).launch {
                delay(future.toLong())
                accessPendingTask(this@MslAgent)
            }
        } else {
            // A zero or negative delay, including a missing key, logs a warning and launches the
            // pending task with no delay.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                13 - java.lang.Long.signum(SystemClock.uptimeMillis()),
                Color.blue(0).toChar(),
                8 - Drawable.resolveOpacity(0, 0),
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 30,
                ExpandableListView.getPackedPositionType(0L).toChar(),
                View.MeasureSpec.getSize(0) + 1407,
                messageArgs,
            )
            Log.warn(tag, (messageArgs[0] as String).intern())
            (this@MslAgent as CoroutineScope).launch {
                accessPendingTask(this@MslAgent)
            }
        }
        // True from any of the three retry branches tells processResponse not to handle this
        // response further.
        return true
    }

    /**
     * Handles the response of a request, or passes it on when no retry was
     * scheduled for it.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun processResponse(
        metric: JSONObject,
        timeout: Long,
        retry: Boolean,
    ) {
        val next = flowCounter + 51
        flowGuard = next % 128
        // When a retry was scheduled, only a warning is logged, and neither dispatch nor intercept
        // runs for this response.
        if (sendMetric(metric, retry)) {
            val after = flowGuard + 53
            flowCounter = after % 128
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 11,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                37 - java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                (View.MeasureSpec.getMode(0) + 10549).toChar(),
                1014 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                messageArgs,
            )
            Log.warn(tag, (messageArgs[0] as String).intern())
            return
        }
        // Otherwise the agent, response and retry flag go through dispatch, and then intercept
        // receives the response together with the elapsed time measured in sendRequest.
        val dispatchArgs = arrayOf<Any?>(this, metric, retry)
        val seed0 = (null as AchievementsRepo.Token).value()
        val seed1 = (null as AchievementsRepo.Token).value()
        val seed2 = (null as AchievementsRepo.Token).value()
        dispatch(-2109896572, (null as AchievementsRepo.Token).value(), 2109896575, seed2, seed0, seed1, dispatchArgs)
        intercept(metric, timeout)
    }

    /**
     * The helpers below take an agent as their first argument, or in an argument array, and share
     * the two counters across all agents.
     */
    companion object {

        // Maximum number of retries.
        private const val MAX_RETRY = 5

        // Control-flow counters; the parity of their sums selects the branches taken.
        private var flowGuard = 1
        /**
         * Both counters stay in 0..127 because every update is taken modulo 128.
         */
        private var flowCounter = 0

        /**
         * Sends a request through the MSL client and returns the encoded
         * response. Arguments: agent, destination, payload, retry flag.
         */
        @JvmStatic
        @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
        private fun sendRequest(args: Array<Any?>): Any? {
            // Arguments are cast by position, so a wrong type or a short array throws before any
            // request is made.
            val agent = args[0] as MslAgent
            val destination = args[1] as String
            val payload = args[2] as ByteArray
            val retry = args[3] as Boolean
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 11,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                Color.blue(0) + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val startArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getScrollBarSize() shr 8) + 23,
                (8859 - TextUtils.getTrimmedLength("")).toChar(),
                java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 868,
                startArgs,
            )
            Log.debug(tag, (startArgs[0] as String).intern())
            // The check only advances the counter; mslClient is read on the next line in either
            // case.
            if (!agent::mslClient.isInitialized) {
                val next = flowCounter + 89
                flowGuard = next % 128
            }
            // The header is asserted non-null, so a null from setIsValid throws
            // NullPointerException before any network call.
            val header = agent.mslClient.setIsValid()!!
            val builder = StringBuilder(78)
            val prefixArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 34,
                (TextUtils.lastIndexOf("", '0', 0) + 13327).toChar(),
                KeyEvent.keyCodeFromString("") + 892,
                prefixArgs,
            )
            val builder1 = builder.append((prefixArgs[0] as String).intern()).append(destination)
            val separatorArgs = arrayOfNulls<Any>(1)
            decodeString(
                11 - View.combineMeasuredStates(0, 0),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                927 - TextUtils.getOffsetBefore("", 0),
                separatorArgs,
            )
            Log.debug(tag, builder1.append((separatorArgs[0] as String).intern()).append(header).toString())
            // The timing covers only the client call, so the elapsed value excludes logging and
            // encoding.
            val start = Clock.now()
            val response: JSONObject
            // A non-empty destination goes to diff; an empty one goes to putMetric with only the
            // header.
            if (!StringUtils.isEmpty(destination)) {
                response = agent.mslClient.diff(destination, header, emptyList())!!
            } else {
                val next = flowGuard + 37
                flowCounter = next % 128
                if (next % 2 != 0) {
                    // Throws ArithmeticException.
                    53 / 0
                }
                response = agent.mslClient.putMetric(header, emptyList())!!
            }
            // Passed on to processResponse as its timeout argument and from there to intercept.
            val elapsed = Clock.now() - start
            val builder2 = StringBuilder(47)
            val durationArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtime()) + 23,
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 938,
                durationArgs,
            )
            val builder3 = builder2.append((durationArgs[0] as String).intern()).append(elapsed)
            val unitArgs = arrayOfNulls<Any>(1)
            decodeString(
                3 - Color.blue(0),
                (26707 - java.lang.Long.signum(SystemClock.elapsedRealtimeNanos())).toChar(),
                View.resolveSizeAndState(0, 0, 0) + 962,
                unitArgs,
            )
            Log.debug(tag, builder3.append((unitArgs[0] as String).intern()).toString())
            val builder4 = StringBuilder(65)
            val responseArgs = arrayOfNulls<Any>(1)
            decodeString(
                49 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                TextUtils.indexOf("", "", 0) + 965,
                responseArgs,
            )
            Log.verbose(tag, builder4.append((responseArgs[0] as String).intern()).append(response).toString())
            // The response is encoded before processResponse runs; if processResponse throws, the
            // exception propagates and these bytes are not returned.
            val bytes = toBytes(response)
            agent.processResponse(response, elapsed, retry)
            return bytes
        }

        @JvmStatic
        private fun pendingTaskOf(args: Array<Any?>): Any? {
            // Returns the agent's pendingTask only when the new counter sum is odd. For example,
            // flowCounter 0 gives 101, which is odd, so the task is returned; flowCounter 27 gives
            // 128, which is even, so NullPointerException is thrown.
            val agent = args[0] as MslAgent
            val next = flowCounter + 101
            flowGuard = next % 128
            val parity = next % 2
            val task = agent.pendingTask
            if (parity == 0) {
                throw NullPointerException()
            }
            return task
        }

        @JvmStatic
        private fun userAgentOf(args: Array<Any?>): Any? {
            // The lazy is resolved before the parity check, so the UserAgent is created even on a
            // call that then throws. For example, flowGuard 1 gives 84, which is even, so the
            // value is returned.
            val agent = args[0] as MslAgent
            val next = flowGuard + 83
            flowCounter = next % 128
            val parity = next % 2
            val userAgent = agent.userAgentLazy.value
            if (parity != 0) {
                // Throws ArithmeticException.
                90 / 0
            }
            val after = flowCounter + 17
            flowGuard = after % 128
            return userAgent
        }

        @JvmStatic
        private fun runPendingTask(agent: MslAgent) {
            val next = flowGuard + 23
            flowCounter = next % 128
            try {
                val dispatchArgs = arrayOf<Any?>(agent, false)
                val seed0 = (null as AchievementsRepo.Token).value()
                val seed1 = (null as AchievementsRepo.Token).value()
                val seed2 = (null as AchievementsRepo.Token).value()
                dispatch(1583622946, (null as AchievementsRepo.Token).value(), -1583622941, seed2, seed0, seed1, dispatchArgs)
            } catch (e: Throwable) {
                val tagArgs = arrayOfNulls<Any>(1)
                decodeString(
                    (KeyEvent.getMaxKeyCode() shr 16) + 12,
                    View.combineMeasuredStates(0, 0).toChar(),
                    java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 7,
                    tagArgs,
                )
                val tag = (tagArgs[0] as String).intern()
                val messageArgs = arrayOfNulls<Any>(1)
                decodeString(
                    40 - Color.argb(0, 0, 0, 0),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 2500,
                    messageArgs,
                )
                Log.error(tag, e, (messageArgs[0] as String).intern())
                return
            }
            // This runs only after a successful dispatch. An odd sum throws NullPointerException
            // outside the try, so it is not caught here; for example, flowGuard 1 gives 16, which
            // is even, so the method returns normally.
            val after = flowGuard + 15
            flowCounter = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
