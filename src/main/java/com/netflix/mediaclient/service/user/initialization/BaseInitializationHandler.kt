/*
 * Base class for the user-agent startup handlers. initialize records the caller's callback and
 * then runs the subclass's doInitialize, which reports completion through that callback. Agents
 * are looked up from the service provider on every property access rather than stored. Subclasses
 * launch their work in this object's own coroutine scope, which runs on the IO dispatcher by
 * default. The saved profile id is read once, when the handler is constructed.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRepository as ServiceProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.StringUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseInitializationHandler : InitializationHandler, CoroutineScope {
    private var currentProfileId: String?

    protected var hasCurrentProfileId: Boolean

    protected val userAgent: UserAgentImpl
        get() = serviceProvider.getAgent(UserAgent::class.java) as UserAgentImpl

    protected val sdkConfigAgent: SdkConfigAgent
        get() = serviceProvider.getAgent(SdkConfigAgent::class.java) as SdkConfigAgent

    protected val mslAgentFromProvider: MslAgent
        get() = serviceProvider.getAgent(MslAgent::class.java) as MslAgent

    protected lateinit var callback: InitializationCallback
        private set

    protected val serviceProvider: ServiceProvider
    final override val coroutineContext: CoroutineContext

    /**
     * serviceProvider must be assigned before the userAgent read below, because that getter goes
     * through it.
     */
    constructor(serviceProvider: ServiceProvider, context: CoroutineContext = Dispatchers.IO + CoroutineName("BaseInitializationHandler")) {
        this.serviceProvider = serviceProvider
        this.coroutineContext = context
        currentProfileId = userAgent.userRepository.getSavedProfileId()
        hasCurrentProfileId = StringUtils.isNotEmpty(currentProfileId)
    }

    protected abstract fun doInitialize()

    /**
     * Reports OK only after refreshProfiles returns, so the callback set by initialize must
     * already exist; the shown subclasses call this as their last step.
     */
    protected suspend fun refreshProfileList() {
        Log.d("nf_userAgent_init", " refreshProfileList:: initialize user agent on response")
        userAgent.refreshProfiles(true)
        Log.d("nf_userAgent_init", "UserAgent initialized...")
        callback.setStatus(CommonStatus.OK)
    }

    final override fun initialize(callback: InitializationCallback) {
        this.callback = callback
        doInitialize()
    }

    companion object
}
