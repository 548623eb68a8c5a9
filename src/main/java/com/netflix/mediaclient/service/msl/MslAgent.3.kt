/*
 * Attaches MSL user credential registries to outgoing MSL Volley requests, and checks incoming
 * JSON messages before acting on them. handleRequest first tries a registry keyed by a value read
 * from an Apollo request's headers and shortens that header value. Otherwise it falls back to the
 * UserAgent's default registry, and it logs the result. processMessage checks a JSON message,
 * reads a URL-shaped value from it, and then either calls dispatch synchronously when purge is set
 * or launches a coroutine that calls getRunnable. The companion's branchSeed and branchCounter are
 * shared by all instances and rewritten by most methods, and getGraphqlMetrics fetches the
 * GraphqlAgent from the agent registry.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import org.json.JSONException
import org.json.JSONObject
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.metrics.MetricsSource
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.logging.AgentLogger
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.client.getMetrics
import com.netflix.nfgsdk.internal.agent.GraphqlAgent
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Serves as both MetricsSource and TagSource; the tag() value it supplies is what handleRequest
 * logs next to the registry it chose.
 */
class MslAgent : ServiceAgent(), MetricsSource, TagSource {
    /**
     * Nullable and starts as null; no method here reads or assigns it.
     */
    private var mslClient: getMetrics? = null
    /**
     * Both handler and logger are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    private lateinit var logger: AgentLogger

    /**
     * Accepts any MSLVolleyRequest, but only NetflixApolloMslVolleyRequest instances get the
     * header-keyed registry; all other requests go straight to the fallback check below.
     */
    private fun handleRequest(request: MSLVolleyRequest<*>) {
        val i = 2 % 2
        if (request is NetflixApolloMslVolleyRequest) {
            try {
                val nfaHeaders = request.getHeaders()
                val keyHolder = arrayOfNulls<Any>(1)
                // Each decodeString call fills its one-element holder, and the element is then
                // cast to String and interned to serve as a header key, log tag or message text.
                decodeString(31 - (ViewConfiguration.getWindowTouchSlop() shr 8), ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 30426).toChar(), 2261 - View.resolveSize(0, 0), keyHolder)
                // The lookup can yield nothing when the header is absent; the isNotEmpty check
                // below decides whether the value is used at all.
                val expectedCdid = nfaHeaders[(keyHolder[0] as String).intern()]
                val tagHolder = arrayOfNulls<Any>(1)
                decodeString(Drawable.resolveOpacity(0, 0) + 12, View.resolveSizeAndState(0, 0, 0).toChar(), 8 - (ViewConfiguration.getDoubleTapTimeout() shr 16), tagHolder)
                val logTag = (tagHolder[0] as String).intern()
                val messageHolder = arrayOfNulls<Any>(1)
                decodeString(25 - TypedValue.complexToFloat(0).compareTo(0.0f), TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2292, messageHolder)
                // The value is logged before it is checked, so an empty value is logged too.
                Log.d(logTag, (messageHolder[0] as String).intern() + expectedCdid)
                if (StringUtils.isNotEmpty(expectedCdid)) {
                    // Bookkeeping stores the sum modulo 128 in branchSeed; with branchCounter at 0
                    // it stores 89.
                    val i1 = branchCounter + 89
                    branchSeed = i1 % 128
                    val i2 = i1 % 2
                    // the UserAgent is resolved through the dispatcher
                    val args = arrayOf<Any?>(this)
                    val metric = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                    val metric1 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                    val metric2 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                    // The result of dispatch is cast to UserAgent, which is asked for a registry
                    // bound to expectedCdid. A null result leaves the fallback below to fill in
                    // the registry.
                    val mslCredRegistry: MSLUserCredentialRegistry? = (dispatch(957231643, (null as AchievementsRepo.OpaqueInt?)!!.getValue(), -957231639, metric2, metric, metric1, args) as UserAgent).getMSLUserCredentialRegistry(expectedCdid)
                    request.setUserCredentialRegistry(mslCredRegistry)

                    // the header keeps at most the first 5 characters of the CDID
                    val headerKeyHolder = arrayOfNulls<Any>(1)
                    decodeString(31 - (Process.myPid() shr 22), (30427 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(), TextUtils.getOffsetBefore("", 0) + 2261, headerKeyHolder)
                    // Worked example: "abcdefgh" becomes "abcde", while "abc" keeps all three
                    // characters because min(3, 5) is 3. The header is rewritten in place only
                    // after the registry has been set on the request.
                    nfaHeaders!![(headerKeyHolder[0] as String).intern()] = expectedCdid!!.substring(0, Math.min(expectedCdid.length, 5))
                }
            } catch (throwable: Exception) {
                val tagHolder = arrayOfNulls<Any>(1)
                decodeString((Process.myPid() shr 22) + 12, Color.green(0).toChar(), View.MeasureSpec.getSize(0) + 8, tagHolder)
                val logTag = (tagHolder[0] as String).intern()
                val messageHolder = arrayOfNulls<Any>(1)
                decodeString((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21, (42081 - MotionEvent.axisFromString("")).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 2317, messageHolder)
                Log.e(logTag, (messageHolder[0] as String).intern())
            }
        }
        // Reached when the request is not an Apollo request, its header value was empty, the keyed
        // lookup returned null or the block above threw. In those cases the no-argument
        // getMSLUserCredentialRegistry supplies the registry.
        if (request.getUserCredentialRegistry() == null) {
            val i1 = branchCounter + 35
            branchSeed = i1 % 128
            // The parity of the sum picks the branch: with branchCounter at 0 the sum is 35, which
            // is odd, so this branch sets the registry and returns early without the closing log.
            if (i1 % 2 != 0) {
                val args = arrayOf<Any?>(this)
                val metric = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                val metric1 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                val metric2 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                request.setUserCredentialRegistry((dispatch(957231643, (null as AchievementsRepo.OpaqueInt?)!!.getValue(), -957231639, metric2, metric, metric1, args) as UserAgent).getMSLUserCredentialRegistry())
                val i2 = branchCounter + 77
                branchSeed = i2 % 128
                val i3 = i2 % 2
                return
            }
            val args = arrayOf<Any?>(this)
            val metric = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
            val metric1 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
            val metric2 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
            request.setUserCredentialRegistry((dispatch(957231643, (null as AchievementsRepo.OpaqueInt?)!!.getValue(), -957231639, metric2, metric, metric1, args) as UserAgent).getMSLUserCredentialRegistry())
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(TypedValue.complexToFloat(0).compareTo(0.0f) + 12, (-1 - ImageFormat.getBitsPerPixel(0)).toChar(), 8 - PointF.length(0.0f, 0.0f).compareTo(0.0f), tagHolder)
        val logTag = (tagHolder[0] as String).intern()
        // tag() comes from this class's TagSource role and is logged together with the registry
        // the request ended up with.
        val expectedCdid: String = tag()
        val registry: MSLUserCredentialRegistry? = request.getUserCredentialRegistry()
        val prefixHolder = arrayOfNulls<Any>(1)
        decodeString(TypedValue.complexToFloat(0).compareTo(0.0f) + 8, (23434 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(), View.getDefaultSize(0, 0) + 2338, prefixHolder)
        val prefix = (prefixHolder[0] as String).intern()
        val separatorHolder = arrayOfNulls<Any>(1)
        decodeString(ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 51, ExpandableListView.getPackedPositionGroup(0L).toChar(), 2346 - KeyEvent.getDeadChar(0, 0), separatorHolder)
        Log.d(logTag, prefix + expectedCdid + (separatorHolder[0] as String).intern() + registry)
    }

    /**
     * Packs this and flag into the argument array and discards dispatch's result; the declared
     * exceptions let JSON, IO and MSL failures reach the caller.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun dispatchFlag(flag: Boolean) {
        val args = arrayOf<Any?>(this, flag)
        val metric = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
        val metric1 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
        val metric2 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
        dispatch(1583622946, (null as AchievementsRepo.OpaqueInt?)!!.getValue(), -1583622941, metric2, metric, metric1, args)
    }

    /**
     * Returns false for a message that fails either check, and true once it has been acted on. A
     * true result does not mean the purge call succeeded, since errors from that call are only
     * logged.
     */
    private fun processMessage(message: JSONObject, purge: Boolean): Boolean {
        val i = 2 % 2
        val i1 = branchSeed + 87
        branchCounter = i1 % 128
        val i2 = i1 % 2
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(TextUtils.indexOf("", '0', 0, 0) + 13, View.getDefaultSize(0, 0).toChar(), 8 - View.MeasureSpec.getSize(0), tagHolder)
        val logTag = (tagHolder[0] as String).intern()
        val messageHolder = arrayOfNulls<Any>(1)
        decodeString(60 - TextUtils.indexOf("", '0', 0, 0), (2858 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(), 1737 - Process.getGidForName(""), messageHolder)
        Log.d(logTag, (messageHolder[0] as String).intern())

        val keyHolder = arrayOfNulls<Any>(1)
        decodeString(15 - View.getDefaultSize(0, 0), (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(), 1800 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), keyHolder)
        // Here message.toString takes a decoded key and returns a Boolean; false logs an error and
        // rejects the message without reading anything else from it.
        if (!message.toString((keyHolder[0] as String).intern())) {
            val errorTagHolder = arrayOfNulls<Any>(1)
            decodeString(TextUtils.indexOf("", "", 0, 0) + 12, View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), 8 - (ViewConfiguration.getTouchSlop() shr 8), errorTagHolder)
            val errorTag = (errorTagHolder[0] as String).intern()
            val errorHolder = arrayOfNulls<Any>(1)
            decodeString(47 - TextUtils.getOffsetBefore("", 0), (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(), 1814 - KeyEvent.getDeadChar(0, 0), errorHolder)
            Log.e(errorTag, (errorHolder[0] as String).intern())
            return false
        }
        val valueKeyHolder = arrayOfNulls<Any>(1)
        decodeString(15 - (ViewConfiguration.getJumpTapTimeout() shr 16), Drawable.resolveOpacity(0, 0).toChar(), Color.argb(0, 0, 0, 0) + 1799, valueKeyHolder)
        // operationId is read from message through diff under a second decoded key.
        val operationId = message.diff((valueKeyHolder[0] as String).intern())
        // Rejects empty values and values that do not match Patterns.WEB_URL. The lowercased form,
        // built with the default locale, is used only for matching, while the log line shows the
        // value as it was read.
        if (StringUtils.isEmpty(operationId) || !Patterns.WEB_URL.matcher(operationId.lowercase(Locale.getDefault())).matches()) {
            val errorTagHolder = arrayOfNulls<Any>(1)
            decodeString(KeyEvent.normalizeMetaState(0) + 12, (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), 8 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0), errorTagHolder)
            val errorTag = (errorTagHolder[0] as String).intern()
            val prefixHolder = arrayOfNulls<Any>(1)
            decodeString(TextUtils.getOffsetBefore("", 0) + 57, (38788 - TextUtils.getOffsetAfter("", 0)).toChar(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1861, prefixHolder)
            val prefix = (prefixHolder[0] as String).intern()
            val suffixHolder = arrayOfNulls<Any>(1)
            decodeString(Drawable.resolveOpacity(0, 0) + 15, ((Process.getThreadPriority(0) + 20) shr 6).toChar(), 1918 - TypedValue.complexToFloat(0).compareTo(0.0f), suffixHolder)
            Log.e(errorTag, prefix + operationId + (suffixHolder[0] as String).intern())
            val i18 = branchSeed + 93
            branchCounter = i18 % 128
            if ((if (i18 % 2 != 0) 0 else 1) != 1) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return false
        }

        // purge chooses between a synchronous dispatch call on the current thread and a coroutine
        // launched on this agent. The method returns true in both cases and does not wait for the
        // coroutine.
        if (purge) {
            val i11 = branchSeed + 73
            branchCounter = i11 % 128
            val i12 = i11 % 2
            try {
                // the returned bytes are not used
                val args = arrayOf<Any?>(this, operationId, null, true)
                val metric1 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                val metric2 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                val metric3 = (null as AchievementsRepo.OpaqueInt?)!!.getValue()
                dispatch(1089952423, (null as AchievementsRepo.OpaqueInt?)!!.getValue(), -1089952416, metric3, metric1, metric2, args) as ByteArray?
            } catch (e: Throwable) {
                val errorTagHolder = arrayOfNulls<Any>(1)
                decodeString(13 - ViewConfiguration.getScrollFriction().compareTo(0.0f), TextUtils.getOffsetBefore("", 0).toChar(), 8 - (ViewConfiguration.getPressedStateDuration() shr 16), errorTagHolder)
                val errorTag = (errorTagHolder[0] as String).intern()
                val prefixHolder = arrayOfNulls<Any>(1)
                decodeString(Gravity.getAbsoluteGravity(0, 0) + 42, (Color.green(0) + 55793).toChar(), 1932 - TextUtils.lastIndexOf("", '0', 0, 0), prefixHolder)
                val prefix = (prefixHolder[0] as String).intern()
                val suffixHolder = arrayOfNulls<Any>(1)
                decodeString(14 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), KeyEvent.getModifierMetaStateMask().toByte() + 1976, suffixHolder)
                Log.logThrowable(errorTag, e, prefix + operationId + (suffixHolder[0] as String).intern())
            }
        } else {
            (this as CoroutineScope).launch {
                getRunnable(this@MslAgent)
            }
            val i11 = branchCounter + 51
            branchSeed = i11 % 128
            val i12 = i11 % 2
        }
        return true
    }

    companion object {
        // counters updated by the branch bookkeeping of the members
        private var branchSeed: Int = 1
        /**
         * Each bookkeeping step adds a constant to one counter and stores the sum modulo 128 in
         * the other, so values stay within 0..127 while the sums are non-negative. For example,
         * processMessage turns a branchSeed of 1 into a branchCounter of 88. These are companion
         * fields, shared by all instances without synchronization.
         */
        private var branchCounter: Int = 0

        @JvmStatic
        private fun getGraphqlMetrics(metric: MslAgent): GraphqlAgent {
            val i = 2 % 2
            val i1 = branchSeed + 103
            branchCounter = i1 % 128
            val i2 = i1 % 2
            val registry: AgentRegistry = metric.getAgentRegistry()
            val metrics: GraphqlAgent
            if (i2 != 0) {
                val agent: Agent? = registry.getAgent(GraphqlAgent::class.java)
                metrics = agent as GraphqlAgent
                val i3 = 63 / 0
            } else {
                val agent: Agent? = registry.getAgent(GraphqlAgent::class.java)
                metrics = agent as GraphqlAgent
            }
            return metrics
        }
    }
}
