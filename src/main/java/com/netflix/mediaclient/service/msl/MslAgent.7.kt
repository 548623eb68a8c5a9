/*
 * Connects a service agent to an MSL client object, sends prepared requests through it, and
 * reports start-up and client failures. execute logs its progress, gets a Status from dispatch,
 * and reports either that status or a failure status. sendRequest fills a volley request with the
 * shared client, tracker, logging agent, user agent, manager, context and handler before
 * submitting it. The other overrides mostly hand their arguments to mslClient, and the query and
 * transform paths log and report errors. Most methods also step the companion counters flowIndex
 * and flowState modulo 128, and some branch on the parity of the new value.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthInfo
import com.netflix.mediaclient.service.deviceauth.client.DeviceAuthClient
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.backoff.Backoff
import com.netflix.mediaclient.util.backoff.BackoffConfig
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo

class MslAgent : ServiceAgent, DeviceAuthClient, MslManager {
    /**
     * lateinit, so any method that reads it before it is assigned throws
     * UninitializedPropertyAccessException; every client call in this class goes through this one
     * instance.
     */
    private lateinit var mslClient: com.netflix.msl.client.getMetrics
    /**
     * Passed to each request in sendRequest, so request callbacks run on whatever thread this
     * handler belongs to.
     */
    private val handler: Handler
    private val backoff: Backoff
    /**
     * Returned as is by getLabel.
     */
    private val labelText: String

    /**
     * Gets the UserAgent through dispatch with the same two fixed codes that sendRequest uses, so
     * both paths get the agent the same way; the three extra random ints are passed along with
     * this as the only argument.
     */
    private fun getUserAgent(): UserAgent {
        val args = arrayOf<Any>(this)
        val first = AchievementsRepo.Entropy.nextInt()
        val second = AchievementsRepo.Entropy.nextInt()
        val third = AchievementsRepo.Entropy.nextInt()
        return dispatch(957231643, AchievementsRepo.Entropy.nextInt(), -957231639, third, first, second, args) as UserAgent
    }

    /**
     * Step 57 is added to flowState, so a state of 0 gives flowIndex 57 and odd parity.
     */
    override fun execute() {
        val zero = 2 % 2
        val step = flowState + 57
        flowIndex = step % 128
        val parity = step % 2
        val tagLength = 12 - KeyEvent.keyCodeFromString("")
        val tagKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
        val tagOffset = android.os.Process.getGidForName("") + 9
        val tagOut = arrayOfNulls<Any>(1)
        decodeString(tagLength, tagKey, tagOffset, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = TextUtils.lastIndexOf("", '0') + 24
        val messageKey = (2083 - ExpandableListView.getPackedPositionType(0L)).toChar()
        val messageOffset = View.MeasureSpec.getMode(0) + 20
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageKey, messageOffset, messageOut)
        Log.logMessage(tag, (messageOut[0] as String).intern())
        val args = arrayOf<Any>(this)
        val first = AchievementsRepo.Entropy.nextInt()
        val second = AchievementsRepo.Entropy.nextInt()
        val third = AchievementsRepo.Entropy.nextInt()
        // The start-up result comes from dispatch with this as its only argument, and only its
        // succeeded() flag picks the branch below.
        val status = dispatch(-123526963, AchievementsRepo.Entropy.nextInt(), 123526964, third, first, second, args) as Status
        // On failure the status from dispatch is dropped and createFailureStatus() is reported in
        // its place, and the method returns early so the closing counter update is skipped.
        if (!status.succeeded()) {
            val failureStatus = createFailureStatus()
            val noticeTagLength = 12 - (ViewConfiguration.getEdgeSlop() shr 16)
            val noticeTagKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val noticeTagOffset = 8 - TextUtils.getTrimmedLength("")
            val noticeTagOut = arrayOfNulls<Any>(1)
            decodeString(noticeTagLength, noticeTagKey, noticeTagOffset, noticeTagOut)
            val noticeTag = (noticeTagOut[0] as String).intern()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val noticeLength = 39 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val noticeKey = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val noticeOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 83
            val noticeOut = arrayOfNulls<Any>(1)
            decodeString(noticeLength, noticeKey, noticeOffset, noticeOut)
            Log.logMessage(noticeTag, (noticeOut[0] as String).intern())
            reportStatus(failureStatus)
            return
        }
        val noticeTagLength = 12 - TextUtils.indexOf("", "", 0)
        val noticeTagKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val noticeTagOffset = 8 - (KeyEvent.getMaxKeyCode() shr 16)
        val noticeTagOut = arrayOfNulls<Any>(1)
        decodeString(noticeTagLength, noticeTagKey, noticeTagOffset, noticeTagOut)
        val noticeTag = (noticeTagOut[0] as String).intern()
        val realtime = SystemClock.elapsedRealtimeNanos()
        val noticeLength = (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 39
        val noticeKey = (43188 - TextUtils.indexOf("", '0')).toChar()
        val noticeOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 43
        val noticeOut = arrayOfNulls<Any>(1)
        decodeString(noticeLength, noticeKey, noticeOffset, noticeOut)
        Log.logMessage(noticeTag, (noticeOut[0] as String).intern())
        // The success path reports the status from dispatch unchanged, and only this path moves
        // flowState at the end.
        reportStatus(status)
        val tail = flowIndex + 51
        flowState = tail % 128
        val tailParity = tail % 2
    }

    /**
     * Hands both strings to the client's putMetric and returns its answer unchanged; only
     * flowIndex is updated here.
     */
    override fun checkPair(first: String, second: String): Boolean {
        val zero = 2 % 2
        val step = flowState + 103
        flowIndex = step % 128
        val parity = step % 2
        return mslClient.putMetric(first, second)
    }

    /**
     * value begins as null, so any exception from the client makes the method return null after
     * logging and reporting.
     */
    override fun getClientValue(): String? {
        val zero = 2 % 2
        var value: String? = null
        try {
            value = mslClient.SystemMetricsLogger()
        } catch (exception: Exception) {
            val exceptionArgs = arrayOf<Any>(exception)
            val tagLength = MotionEvent.axisFromString("") + 13
            val firstFloat = TypedValue.complexToFloat(0)
            val tagKey = (if (firstFloat > 0.0f) 1 else if (firstFloat == 0.0f) 0 else -1).toChar()
            val secondFloat = TypedValue.complexToFloat(0)
            val tagOffset = (if (secondFloat > 0.0f) 1 else if (secondFloat == 0.0f) 0 else -1) + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24
            val thirdFloat = TypedValue.complexToFloat(0)
            val messageKey = (if (thirdFloat > 0.0f) 1 else if (thirdFloat == 0.0f) 0 else -1).toChar()
            val messageOffset = 2461 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            // The exception is the only format argument for the decoded message.
            Log.logFormatted(tag, (messageOut[0] as String).intern(), *exceptionArgs)
            // Reported as CLIENT_QUERY_FAILED together with the SDK description, so callers only
            // see the null and the error goes through reportError.
            reportError(CommonStatus.CLIENT_QUERY_FAILED as Status,
                    getSdkInfo().describe(), exception)
            return value
        }
        val step = flowIndex + 9
        flowState = step % 128
        val parity = step % 2
        return value
    }

    /**
     * The data is passed through the client's diff only when flowIndex plus 81 is even; for
     * example, flowIndex 1 gives 82, which is even, so diff runs.
     */
    override fun transformData(data: ByteArray): ByteArray? {
        val zero = 2 % 2
        val step = flowIndex + 81
        flowState = step % 128
        val parity = step % 2
        val result: ByteArray? = null
        try {
            if (parity == 0) {
                return mslClient.diff(data)
            }
            throw NullPointerException()
        } catch (exception: Exception) {
            val tagLength = 12 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val tagKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val tagOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 7
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder(31)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val messageLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 15
            val messageKey = ((ViewConfiguration.getTouchSlop() shr 8) + 3309).toChar()
            val laterThreadTime = SystemClock.currentThreadTimeMillis()
            val messageOffset = 2486 - (if (laterThreadTime < -1L) -1 else if (laterThreadTime == -1L) 0 else 1)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            Log.logException(tag,
                    builder.append((messageOut[0] as String).intern()).append(data).toString(),
                    exception)
            // Every exception on this path is reported as CLIENT_TRANSFORM_FAILED, and the method
            // then falls through to return the null result.
            reportError(CommonStatus.CLIENT_TRANSFORM_FAILED as Status,
                    getSdkInfo().describe(), exception)
        }

        return result
    }

    /**
     * The client snapshot is returned only when flowIndex plus 75 is even; with flowIndex 1 the
     * sum is 76, so getSnapshot() is called.
     */
    override fun getClientSnapshot(): com.netflix.msl.getMetrics? {
        val zero = 2 % 2
        val step = flowIndex + 75
        flowState = step % 128
        val parity = step % 2
        if (parity != 0) {
            throw NullPointerException()
        }
        return mslClient.getSnapshot()
    }

    /**
     * The client is called only on odd parity; with flowState 0 the step is 41, so
     * mslClient.equals() runs and flowIndex ends at 81.
     */
    override fun triggerClient() {
        val zero = 2 % 2
        val step = flowState + 41
        flowIndex = step % 128
        val parity = step % 2
        if (parity == 0) {
            throw NullPointerException()
        }
        mslClient.equals()
        val tail = flowState + 81
        flowIndex = tail % 128
        val tailParity = tail % 2
    }

    /**
     * Both branches map the error with statusFromError, and the !! turns a null result into a
     * NullPointerException rather than a null Status.
     */
    override fun toStatus(error: MslErrorException): Status {
        val zero = 2 % 2
        val step = flowState + 99
        flowIndex = step % 128
        val status: Status
        if (step % 2 == 0) {
            status = statusFromError(error)!!
            val fault = 16 / 0
        } else {
            status = statusFromError(error)!!
        }
        return status
    }

    /**
     * The cast means any MSLRequest that is not an MSLVolleyRequest throws ClassCastException
     * here, before the try block.
     */
    override fun sendRequest(mslRequest: MSLRequest) {
        val zero = 2 % 2
        val request = mslRequest as MSLVolleyRequest<*>
        try {
            // The client is attached first, and if that fails the throwable is logged and the
            // request is never set up or submitted.
            request.setMslClient(mslClient)
        } catch (throwable: Throwable) {
            val tagLength = Drawable.resolveOpacity(0, 0) + 12
            val tagKey = TextUtils.indexOf("", "", 0).toChar()
            val tagOffset = KeyEvent.keyCodeFromString("") + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 153 - Color.green(0)
            val messageKey = (56085 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
            val messageOffset = 2108 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            Log.logThrowable(tag, throwable, (messageOut[0] as String).intern())
            return
        }
        val step = flowIndex + 49
        flowState = step % 128
        val parity = step % 2
        val authArgs = arrayOf<Any>(this)
        val first = AchievementsRepo.Entropy.nextInt()
        val second = AchievementsRepo.Entropy.nextInt()
        val third = AchievementsRepo.Entropy.nextInt()
        val authInfo = dispatch(-1604182589, AchievementsRepo.Entropy.nextInt(), 1604182591,
                third, first, second, authArgs) as DeviceAuthInfo
        // Each collaborator is set on the request before onRequestPrepared and submit, so the
        // request is complete by the time the tracker is told about it and it is queued.
        request.setRequestTracker(getRequestTracker())
        request.setLoggingAgent(getLoggingAgent())
        val agentArgs = arrayOf<Any>(this)
        val fourth = AchievementsRepo.Entropy.nextInt()
        val fifth = AchievementsRepo.Entropy.nextInt()
        val sixth = AchievementsRepo.Entropy.nextInt()
        // Uses the same dispatch codes as getUserAgent, so the request gets the same UserAgent
        // that method returns.
        request.setUserAgent(dispatch(957231643, AchievementsRepo.Entropy.nextInt(), -957231639,
                sixth, fourth, fifth, agentArgs) as UserAgent)
        request.setMslManager(this)
        request.setAgentContext(getAgentContext())
        request.setHandler(handler)
        // The tracker is told about the request before submit, so it has counted the request by
        // the time it is queued.
        getRequestTracker().onRequestPrepared()
        submit(request)
    }

    /**
     * A null key returns false without calling the client; otherwise the result depends only on
     * whether the client's set(key) returns a non-null value.
     */
    override fun hasEntry(key: String?): Boolean {
        val zero = 2 % 2
        if (key == null) {
            return false
        }
        if (mslClient.set(key) != null) {
            // Both counter steps start from the same base value; with flowIndex 1, flowState
            // becomes 82 and then 106, which is even, so the method returns true.
            val base = flowIndex
            val step = base + 81
            flowState = step % 128
            val parity = step % 2
            val next = base + 105
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }
        return false
    }

    /**
     * Returns labelText while stepping both counters; with flowState 0 the step is 1, flowIndex
     * becomes 1, and flowState ends at 22.
     */
    override fun getLabel(): String {
        val zero = 2 % 2
        val step = flowState + 1
        val base = step % 128
        flowIndex = base
        val parity = step % 2
        val label = labelText
        val next = base + 21
        flowState = next % 128
        val nextParity = next % 2
        return label
    }

    /**
     * Hands both strings to the client's CompositeMetrics, and any MslException from it reaches
     * the caller.
     */
    @Throws(MslException::class)
    override fun storePair(first: String, second: String) {
        val zero = 2 % 2
        val step = flowIndex + 43
        flowState = step % 128
        val parity = step % 2
        mslClient.CompositeMetrics(first, second)
    }

    companion object {
        // Control-flow counters updated throughout the class
        private var flowIndex = 1
        /**
         * Kept in the companion object, so every MslAgent instance reads and writes the same two
         * counters, and each value stays between 0 and 127 because of the modulo 128.
         */
        private var flowState = 0

        /**
         * Builds a new BackoffConfig from fixed constants on every call, so callers never share
         * one config instance.
         */
        private fun createBackoffConfig(): BackoffConfig {
            return BackoffConfig(1000, 0.5, 2.0, 60000, 900000)
        }
    }
}
