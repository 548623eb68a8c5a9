/*
 * Coordinates MSL requests for the service layer: it sends requests through a shared dispatch
 * routine, sorts MSL errors into blacklisted-device, entity-auth and user-auth cases, retries with
 * a bounded back-off, and keeps the server clock in step with responses. Every call into dispatch
 * packs its arguments into an object array whose first element is the agent, and the static
 * helpers in the companion unpack that same layout. Log tags, messages and JSON keys are produced
 * at runtime by decodeString, which writes its result into element 0 of a one-element array that
 * the caller then casts to String and interns. retryCount carries state between scheduleRetry
 * calls, and the companion counters are shared by all instances.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import org.json.JSONException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.client.DeviceAuthErrorReporter
import com.netflix.mediaclient.service.deviceauth.client.DeviceAuthHandler
import com.netflix.mediaclient.service.error.source.ErrorSource
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.mediaclient.util.ServerClock
import com.netflix.mediaclient.util.retry.RetryPolicy
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.client.getMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MslAgent : ServiceAgent, DeviceAuthHandler, MslService {

    /**
     * Number of retries requested so far through scheduleRetry. It is incremented on every call,
     * including calls that end up refused, and compared against the fixed limit of 5.
     */
    private var retryCount = 0
    private var mslClient: getMetrics? = null
    /**
     * Receives fatal reports. handleBlacklistedDevice uses it to report
     * MSL_BLACKLISTED_DEVICE_FATAL with ErrorSource.msl before returning the blacklisted status.
     */
    private val errorReporter: DeviceAuthErrorReporter
    private val handler: Handler
    /**
     * Second gate for retries, checked after the count limit, and the source of the back-off delay
     * in milliseconds used by scheduleRetry.
     */
    private val retryPolicy: RetryPolicy

    /**
     * Decides whether another attempt may be made and, if so, starts it. The count limit is
     * checked first, then retryPolicy.canRetry; only then is a delay taken and the attempt either
     * sent at once or launched after the delay. Returns true when the attempt was sent or
     * scheduled, and false when it was refused or the immediate send threw. The boolean says
     * nothing about whether the retried request itself succeeds.
     */
    private fun scheduleRetry(reason: String, immediate: Boolean): Boolean {
        val i = 2 % 2
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val tagLength = elapsedRealtimeNanos.compareTo(0L) + 11
        val tagKey = ExpandableListView.getPackedPositionType(0L).toChar()
        val tagOffset = 8 - View.MeasureSpec.getSize(0)
        val tagText = arrayOfNulls<Any>(1)
        // The same interned tag is used for every log line this method writes, including the
        // warning and error paths below.
        decodeString(tagLength, tagKey, tagOffset, tagText)
        val tag = (tagText[0] as String).intern()
        val builder = StringBuilder(43)
        val prefixLength = (android.os.Process.myTid() shr 22) + 9
        val prefixKey = (KeyEvent.getDeadChar(0, 0) + 16260).toChar()
        val prefixOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1576
        val prefixText = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, prefixOffset, prefixText)
        val message = builder.append((prefixText[0] as String).intern()).append(reason)
        val suffixLength = 18 - Color.alpha(0)
        val suffixKey = (50877 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        val threadTime = SystemClock.currentThreadTimeMillis()
        val suffixOffset = 1585 - threadTime.compareTo(-1L)
        val suffixText = arrayOfNulls<Any>(1)
        decodeString(suffixLength, suffixKey, suffixOffset, suffixText)
        Log.debug(tag, message.append((suffixText[0] as String).intern()).toString())
        // Incrementing before the check means the limit counts calls, not successes. With
        // retryCount at 4, this call makes it 5 and passes; with retryCount at 5, it becomes 6 and
        // is refused, so five retries are allowed.
        val attempts = retryCount + 1
        retryCount = attempts
        if (attempts > 5) {
            val limitBuilder = StringBuilder(68)
            val limitPrefixLength = 36 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val limitPrefixKey = (53754 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val limitPrefixOffset = groupPosition.compareTo(0L) + 683
            val limitPrefixText = arrayOfNulls<Any>(1)
            decodeString(limitPrefixLength, limitPrefixKey, limitPrefixOffset, limitPrefixText)
            val limitMessage = limitBuilder.append((limitPrefixText[0] as String).intern()).append(attempts)
            val limitSuffixLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 5
            val limitSuffixKey = (View.MeasureSpec.getMode(0) + 30679).toChar()
            val limitSuffixOffset = 1602 - View.combineMeasuredStates(0, 0)
            val limitSuffixText = arrayOfNulls<Any>(1)
            decodeString(limitSuffixLength, limitSuffixKey, limitSuffixOffset, limitSuffixText)
            Log.warn(tag, limitMessage.append((limitSuffixText[0] as String).intern()).append(reason).toString())
            val next = branchIndex + 61
            branchCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        // The policy is only asked once the count limit has passed, so a call refused by the count
        // never consults the policy.
        if (!retryPolicy.canRetry()) {
            // Reads the already incremented counter, so the warning reports a count that includes
            // this refused call.
            val count = retryCount
            val refusedBuilder = StringBuilder(83)
            val refusedPrefixLength = 46 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val refusedPrefixKey = (TextUtils.indexOf("", "", 0, 0) + 7874).toChar()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val refusedPrefixOffset = 1608 - elapsedCpuTime.compareTo(0L)
            val refusedPrefixText = arrayOfNulls<Any>(1)
            decodeString(refusedPrefixLength, refusedPrefixKey, refusedPrefixOffset, refusedPrefixText)
            val refusedMessage = refusedBuilder.append((refusedPrefixText[0] as String).intern()).append(count)
            val refusedSuffixLength = (android.os.Process.myPid() shr 22) + 10
            val refusedSuffixKey = (View.resolveSize(0, 0) + 8974).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val refusedSuffixOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1653
            val refusedSuffixText = arrayOfNulls<Any>(1)
            decodeString(refusedSuffixLength, refusedSuffixKey, refusedSuffixOffset, refusedSuffixText)
            Log.warn(tag, refusedMessage.append((refusedSuffixText[0] as String).intern()).append(reason).toString())
            return false
        }
        val logArgs = arrayOfNulls<Any>(4)
        // The delay is taken before the immediate flag is checked. It is therefore logged on both
        // paths, even though the immediate path ignores it.
        val delayMs = retryPolicy.nextDelayMs()
        val formatLength = 35 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val formatKey = ExpandableListView.getPackedPositionType(0L).toChar()
        val formatOffset = 1663 - TextUtils.getOffsetAfter("", 0)
        val formatText = arrayOfNulls<Any>(1)
        decodeString(formatLength, formatKey, formatOffset, formatText)
        val format = (formatText[0] as String).intern()
        // The four format arguments are in a fixed order: attempt count, the limit 5, delay in
        // milliseconds and the reason. The decoded format string consumes them in that order.
        logArgs[0] = retryCount
        logArgs[1] = 5
        logArgs[2] = delayMs
        logArgs[3] = reason
        Log.debugFormat(tag, format, *logArgs)
        // On the immediate path the send runs on the calling thread. Any Throwable from it is
        // logged with the attempt count and reason, and the method then returns false.
        if (immediate) {
            val next = branchCounter + 1
            branchIndex = next % 128
            val parity = next % 2
            try {
                // The array holds this agent and false. sendEmptyRequest reads an array of that
                // shape as the agent and its allowRetry flag.
                val args = arrayOf<Any?>(this, false)
                val seed1 = AchievementsRepo.DispatchSeed.value()
                val seed2 = AchievementsRepo.DispatchSeed.value()
                val seed3 = AchievementsRepo.DispatchSeed.value()
                dispatch(1583622946, AchievementsRepo.DispatchSeed.value(), -1583622941, seed3, seed1, seed2, args)
            } catch (e: Throwable) {
                val count = retryCount
                val failureBuilder = StringBuilder(67)
                val failurePrefixLength = Gravity.getAbsoluteGravity(0, 0) + 30
                val failurePrefixKey = ((KeyEvent.getMaxKeyCode() shr 16) + 57209).toChar()
                val failurePrefixOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1698
                val failurePrefixText = arrayOfNulls<Any>(1)
                decodeString(failurePrefixLength, failurePrefixKey, failurePrefixOffset, failurePrefixText)
                val failureMessage = failureBuilder.append((failurePrefixText[0] as String).intern()).append(count)
                val failureMiddleLength = (android.os.Process.myTid() shr 22) + 4
                val failureMiddleKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val failureMiddleOffset = 1728 - TextUtils.getOffsetBefore("", 0)
                val failureMiddleText = arrayOfNulls<Any>(1)
                decodeString(failureMiddleLength, failureMiddleKey, failureMiddleOffset, failureMiddleText)
                val failureWithReason = failureMessage.append((failureMiddleText[0] as String).intern()).append(reason)
                val failureSuffixLength = TextUtils.indexOf("", '0') + 7
                val failureSuffixKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val failureSuffixOffset = 1732 - (ViewConfiguration.getEdgeSlop() shr 16)
                val failureSuffixText = arrayOfNulls<Any>(1)
                decodeString(failureSuffixLength, failureSuffixKey, failureSuffixOffset, failureSuffixText)
                Log.errorFormat(tag, e, failureWithReason.append((failureSuffixText[0] as String).intern()).toString())
                return false
            }
        } else {
            // Retry later, after the back-off delay.
            (this as CoroutineScope).launch {
                // The coroutine is launched and the method returns true at once, while the
                // dispatch below happens only after delayMs. Its outcome therefore cannot change
                // the value this method has already returned.
                delay(delayMs)
                val args = arrayOf<Any?>(this@MslAgent, false)
                val seed1 = AchievementsRepo.DispatchSeed.value()
                val seed2 = AchievementsRepo.DispatchSeed.value()
                val seed3 = AchievementsRepo.DispatchSeed.value()
                dispatch(1583622946, AchievementsRepo.DispatchSeed.value(), -1583622941, seed3, seed1, seed2, args)
            }
        }
        // Reached after a successful immediate send or after the delayed send has been launched.
        return true
    }

    /**
     * Maps an MSL error to a Status by checking three cases in a fixed order: a blacklisted device
     * first, then an entity authentication error, then a user authentication error. An error
     * matching more than one test takes the first matching branch, so a blacklisted device is
     * never handled as an auth error. Returns null when none of the cases match.
     */
    private fun resolveErrorStatus(error: MslErrorException): Status? {
        val i = 2 % 2
        // The value passed to every MslErrorUtils test below comes from this one call on the
        // exception.
        val mslError = error.CompositeMetrics()
        if (!MslErrorUtils.isDeviceBlacklisted(mslError)) {
            if (MslErrorUtils.isEntityAuthError(mslError)) {
                val tagLength = 12 - View.resolveSize(0, 0)
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val tagKey = (-1 - childPosition.compareTo(0L)).toChar()
                val tagOffset = 8 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val tagText = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagText)
                val tag = (tagText[0] as String).intern()
                val messageLength = 123 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val messageKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val messageOffset = 412 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val messageText = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageText)
                Log.debug(tag, (messageText[0] as String).intern())
                // The entity-auth handler's result is returned as is, null included.
                val status = handleEntityAuthError(error)
                val next = branchIndex + 123
                branchCounter = next % 128
                val parity = next % 2
                return status
            }
            if (MslErrorUtils.isUserAuthError(mslError)) {
                val next = branchCounter + 123
                branchIndex = next % 128
                val parity = next % 2
                val tagLength = 12 - (android.os.Process.myPid() shr 22)
                val tagKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                val tagOffset = View.getDefaultSize(0, 0) + 8
                val tagText = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagText)
                val tag = (tagText[0] as String).intern()
                val messageLength = Gravity.getAbsoluteGravity(0, 0) + 106
                val messageKey = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val messageOffset = TextUtils.indexOf("", '0', 0) + 536
                val messageText = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageText)
                Log.debug(tag, (messageText[0] as String).intern())
                // Follows the same pattern as the entity branch: log, then return the user-auth
                // handler's result unchanged.
                return handleUserAuthError(error)
            }
            // The device is not blacklisted and the error is neither kind of auth error, so there
            // is no status to give.
            return null
        }
        val tagLength = 12 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val tagKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
        val tagOffset = 8 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val tagText = arrayOfNulls<Any>(1)
        decodeString(tagLength, tagKey, tagOffset, tagText)
        val tag = (tagText[0] as String).intern()
        val messageLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 100
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val messageKey = (1 - elapsedRealtime.compareTo(0L)).toChar()
        val messageOffset = 311 - TextUtils.lastIndexOf("", '0', 0)
        val messageText = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageKey, messageOffset, messageText)
        Log.debug(tag, (messageText[0] as String).intern())
        // A one-element array holding only the agent. handleBlacklistedDevice reads exactly this
        // layout, reports the fatal error and returns CommonStatus.DEVICE_BLACKLISTED, which the
        // cast below turns back into a Status.
        val args = arrayOf<Any?>(this)
        val seed1 = AchievementsRepo.DispatchSeed.value()
        val seed2 = AchievementsRepo.DispatchSeed.value()
        val seed3 = AchievementsRepo.DispatchSeed.value()
        return dispatch(-1014983472, AchievementsRepo.DispatchSeed.value(), 1014983472, seed3, seed1,
                seed2, args) as Status?
    }

    // Stores the server time: the reported seconds plus half of the round trip.
    private fun updateServerTime(response: org.json.JSONObject, roundTripMs: Long) {
        val i = 2 % 2
        val keyLength = 18 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val pointLength = PointF.length(0.0f, 0.0f)
        val keyKey = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 42875).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val keyOffset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2018
        val keyText = arrayOfNulls<Any>(1)
        decodeString(keyLength, keyKey, keyOffset, keyText)
        // The clock is touched only when this Boolean check on the decoded key passes. Otherwise
        // the method leaves the server time unchanged.
        if (response.toString((keyText[0] as String).intern())) {
            val valueKeyLength = TextUtils.getCapsMode("", 0, 0) + 18
            val valueKeyKey = (AndroidCharacter.getMirror('0').code + 42827).toChar()
            val valueKeyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 2020
            val valueKeyText = arrayOfNulls<Any>(1)
            decodeString(valueKeyLength, valueKeyKey, valueKeyOffset, valueKeyText)
            // The value is treated as whole seconds, since it is multiplied by 1000 before it is
            // stored.
            val serverSeconds = response.getMetric((valueKeyText[0] as String).intern())
            val tagLength = 12 - ExpandableListView.getPackedPositionType(0L)
            val tagKey = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val tagOffset = 8 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val tagText = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagText)
            val tag = (tagText[0] as String).intern()
            val builder = StringBuilder(111)
            val prefixLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 52
            val prefixKey = (TextUtils.indexOf("", "", 0, 0) + 43881).toChar()
            val prefixOffset = MotionEvent.axisFromString("") + 2038
            val prefixText = arrayOfNulls<Any>(1)
            decodeString(prefixLength, prefixKey, prefixOffset, prefixText)
            val message = builder.append((prefixText[0] as String).intern()).append(serverSeconds)
            val suffixLength = ExpandableListView.getPackedPositionChild(0L) + 20
            val suffixKey = (TextUtils.getTrimmedLength("") + 44362).toChar()
            val suffixOffset = 2089 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val suffixText = arrayOfNulls<Any>(1)
            decodeString(suffixLength, suffixKey, suffixOffset, suffixText)
            Log.debug(tag, message.append((suffixText[0] as String).intern()).append(roundTripMs).toString())
            // Worked example: serverSeconds 100 and roundTripMs 300 store 100000 + 150 = 100150
            // ms. The halving uses integer division, so a 301 ms trip also adds 150. Adding half
            // the trip assumes the server read its clock halfway between send and receive.
            ServerClock.setServerTime(getContext(), serverSeconds * 1000L + roundTripMs / 2L)
            val next = branchIndex + 5
            branchCounter = next % 128
            val parity = next % 2
        }
        val next = branchCounter + 55
        branchIndex = next % 128
        if (next % 2 != 0) {
            val crash = 49 / 0
        }
    }

    /**
     * Hands the response and the allowRetry flag to dispatch in the order agent, response, flag.
     * The MslException it declares passes through to the caller.
     */
    @Throws(MslException::class)
    private fun processResponse(response: org.json.JSONObject, allowRetry: Boolean) {
        val args = arrayOf<Any?>(this, response, allowRetry)
        val seed1 = AchievementsRepo.DispatchSeed.value()
        val seed2 = AchievementsRepo.DispatchSeed.value()
        val seed3 = AchievementsRepo.DispatchSeed.value()
        dispatch(-2109896572, AchievementsRepo.DispatchSeed.value(), 2109896575, seed3, seed1, seed2, args)
    }

    /**
     * Records a DRM error event in the client logger. The status code's name, its numeric value as
     * text and the throwable's stack trace string fill ErrorDetails. The message and the game SDK
     * type from the platform provider go on the event itself, and its other fields are left null.
     */
    private fun logErrorEvent(status: Status, message: String?, throwable: Throwable?) {
        val i = 2 % 2
        getClLogger().logEvent(ErrorOccurred(null, ErrorType.drm, null,
                ErrorDetails(status.getStatusCode().name, status.getStatusCode().getValue().toString(), null,
                        Log.getStackTraceString(throwable), null), message, NetflixPlatformProvider.INSTANCE.getGameSdkType(), null))
        val next = branchIndex + 17
        branchCounter = next % 128
        val parity = next % 2
    }

    /**
     * Sends target and payload through dispatch in the order agent, target, payload, allowRetry,
     * and returns the bytes that come back, or null. sendEmptyRequest uses the same dispatch
     * arguments with a null target and payload.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun sendRequest(target: String?, payload: ByteArray?, allowRetry: Boolean): ByteArray? {
        val args = arrayOf<Any?>(this, target, payload, allowRetry)
        val seed1 = AchievementsRepo.DispatchSeed.value()
        val seed2 = AchievementsRepo.DispatchSeed.value()
        val seed3 = AchievementsRepo.DispatchSeed.value()
        return dispatch(1089952423, AchievementsRepo.DispatchSeed.value(), -1089952416, seed3, seed1,
                seed2, args) as ByteArray?
    }

    companion object {
        /**
         * Counters shared by every MslAgent instance. Each update takes a running sum modulo 128,
         * so both stay within 0 to 127.
         */
        private var branchCounter = 1
        private var branchIndex = 0

        /**
         * Looks up an agent from this agent's provider under a decoded name and casts it to
         * UserAgent. A result of another type, or null, makes the cast throw instead of returning.
         */
        @JvmStatic
        private fun getUserAgent(agent: MslAgent): UserAgent {
            val i = 2 % 2
            val next = branchIndex + 19
            branchCounter = next % 128
            val parity = next % 2
            val agentProvider = agent.getAgentProvider()
            val nameLength = TextUtils.lastIndexOf("", '0') + 10
            val nameKey = (52061 - KeyEvent.normalizeMetaState(0)).toChar()
            val nameOffset = KeyEvent.keyCodeFromString("") + 2540
            val nameText = arrayOfNulls<Any>(1)
            decodeString(nameLength, nameKey, nameOffset, nameText)
            val found = agentProvider.getAgent((nameText[0] as String).intern())
            val userAgent = found as UserAgent
            val nextCheck = branchIndex + 111
            branchCounter = nextCheck % 128
            if (nextCheck % 2 == 0) {
                throw NullPointerException()
            }
            return userAgent
        }

        /**
         * Array-in, object-out helper whose args[0] must be the MslAgent. It reports the
         * blacklisted device as a fatal MSL error and returns CommonStatus.DEVICE_BLACKLISTED as
         * Any?, which resolveErrorStatus casts back to Status.
         */
        @JvmStatic
        private fun handleBlacklistedDevice(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val i = 2 % 2
            val next = branchIndex + 81
            branchCounter = next % 128
            val parity = next % 2
            agent.errorReporter.reportError(ErrorSource.msl,
                    StatusCode.MSL_BLACKLISTED_DEVICE_FATAL, null)
            val status: Status = CommonStatus.DEVICE_BLACKLISTED
            val nextCheck = branchIndex + 21
            branchCounter = nextCheck % 128
            if (nextCheck % 2 == 0) {
                throw NullPointerException()
            }
            return status
        }

        /**
         * Reads the agent and allowRetry from args[0] and args[1]. It then sends a request with no
         * target and no payload, using the same dispatch arguments as sendRequest.
         */
        @JvmStatic
        private fun sendEmptyRequest(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val allowRetry = args[1] as Boolean
            val i = 2 % 2
            val next = branchIndex + 125
            branchCounter = next % 128
            if (next % 2 != 0) {
                // The flag read from args[1] is forwarded unchanged as the request's allowRetry
                // element.
                val requestArgs = arrayOf<Any?>(agent, null, null, allowRetry)
                val seed1 = AchievementsRepo.DispatchSeed.value()
                val seed2 = AchievementsRepo.DispatchSeed.value()
                val seed3 = AchievementsRepo.DispatchSeed.value()
                val response = dispatch(1089952423, AchievementsRepo.DispatchSeed.value(), -1089952416, seed3,
                        seed1, seed2, requestArgs) as ByteArray?
                val nextCheck = branchIndex + 55
                branchCounter = nextCheck % 128
                val parity = nextCheck % 2
                // On this path the method returns null, whatever bytes come back from the request.
                return null
            }
            val requestArgs = arrayOf<Any?>(agent, null, null, allowRetry)
            val seed1 = AchievementsRepo.DispatchSeed.value()
            val seed2 = AchievementsRepo.DispatchSeed.value()
            val seed3 = AchievementsRepo.DispatchSeed.value()
            val response = dispatch(1089952423, AchievementsRepo.DispatchSeed.value(), -1089952416, seed3, seed1,
                    seed2, requestArgs) as ByteArray?
            throw NullPointerException()
        }
    }
}
