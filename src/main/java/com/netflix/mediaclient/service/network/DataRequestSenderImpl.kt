/*
 * Routes data requests into one started Volley queue built over the MSL HTTP stack: MSL and HTTPS
 * request types are accepted and any other type throws. initialize must run first, because it
 * builds the GraphQL client, registers a ready listener on the MSL agent and creates the queue.
 * MSL requests sent while the MSL agent is not ready are held in a list. They are resent through
 * addDataRequest when the agent reports ready, or dropped when it reports failure. HTTPS requests
 * get a retry policy, agents and config before queueing.
 */
package com.netflix.mediaclient.service.network

import android.os.Build
import android.text.TextUtils
import com.netflix.android.volley.Request
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.NoCache
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.NetworkClient
import com.netflix.mediaclient.net.speedcontrol.NetworkSpeedPrefs
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.msl.volley.MslHurlStack
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.WebClientConfig
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import java.util.Collections

/**
 * High-level network requests entrypoint. It could send both HTTP and MSL data requests.
 *
 * In order MSL data requests to be sent successfully, MSL Agent should be in ready state
 * @see [com.netflix.mediaclient.service.network.DataRequestSenderImpl.addDataRequest]
 */
class DataRequestSenderImpl(
  context: PlatformClientContext,
  tags: MutableList<String>,
  logger: ClLogger,
  private val repositoryFactory: (ClientConfig, RequestSender) -> GraphQlClient,
  override val networkClient: NetworkClient,
) :
  ServiceAgent(context, tags, logger),
  DataRequestSender {

  /**
   * The timeout of the HTTP requests' retry policy (the MSL stack's connections time out at 5 s).
   */
  override val timeoutMs = 10000
  override fun getAgentName() = "NetworkAgent"
  @JvmField
  var clientConfig = ClientConfig(context)
  /**
   * Null until initialize runs; both enqueue methods dereference it with !!, so sending a request
   * before initialize throws.
   */
  private var requestQueue: RequestQueue? = null
  private var graphQlRepo: GraphQlClient? = null
  /**
   * Holds MSL requests waiting for the MSL agent to become ready; the listener also locks it while
   * copying and clearing.
   */
  private val pendingMslRequests = Collections.synchronizedList(mutableListOf<MSLVolleyRequest<*>>())

  /**
   * Throws until initialize has run the repository factory.
   */
  override fun getGraphQLRepository(): GraphQlClient =
    graphQlRepo ?: throw IllegalStateException("GraphQlClient not initialized".toString())

  override fun getWebClientConfig(): WebClientConfig {
    return clientConfig
  }

  override fun initialize() {
    Log.d(TAG, "DataRequestSenderImpl starting doInit.")
    // Stored network speed settings are applied only in debug builds, and not when the build
    // fingerprint is robolectric.
    if ((DebugUtils.isDebugBuild() && !TextUtils.equals("robolectric", Build.FINGERPRINT))) {
      Log.d(TAG, "setControlNetworkSpeed true")
      NetworkSpeedPrefs.applyStored(context)
    }

    graphQlRepo = repositoryFactory(clientConfig, this)

    // Throws a NullPointerException if the registry has no MslAgent, so MslAgent must be
    // registered before initialize.
    val mslAgent = serviceRegistry.getAgent(MslAgent::class.java)!!
    mslAgent.addReadyListener(readyListener)

    Log.d(TAG, "Creating data request queue with threadPoolsize of 4")
    // Every MSL and HTTPS request shares this one queue, which has no response cache and opens
    // connections through MslHurlStack; it is started at once.
    requestQueue = networkClient
      .createRequestQueue(
        NoCache(),
        BasicNetwork(MslHurlStack(context, networkClient)),
        "msl",
        )
      .also { it.start() }

    Log.d(TAG, "DataRequestSenderImpl doInit completed.")
    onInitComplete(CommonStatus.OK)
  }

  private val readyListener = object : AgentReadyListener<Agent> {
    override fun onFailed() {
      synchronized(pendingMslRequests) { pendingMslRequests.clear() }
    }
    // Copies and clears the list under its lock, then resends outside it. Requests saved again by
    // addDataRequest, because the agent is still not ready, go into the emptied list and not into
    // the copy being iterated.
    override fun onReady(agent: Agent) = synchronized(pendingMslRequests) { pendingMslRequests.toList().also { pendingMslRequests.clear() } }.forEach { addDataRequest(it) }
  }

  /**
   * Returns false for null, for MSL requests saved or skipped, and true once a request is queued;
   * other types throw IllegalStateException. Locks this instance, so requests are enqueued one at
   * a time.
   */
  @Synchronized
  override fun addDataRequest(request: NetflixDataRequest?): Boolean {
    return when {
      request == null -> Log.w(TAG, "Request is null!").let { false }
      request is MSLVolleyRequest<*> -> enqueueMSLRequest(request)
      request is HttpsVolleyRequest<*> -> enqueueHTTPRequest(request)
      else -> throw IllegalStateException("Not supported implementation of NetflixDataRequest: ${request.javaClass.simpleName}")
    }
  }

  private fun enqueueMSLRequest(request: MSLVolleyRequest<*>): Boolean {
    val mslAgent = serviceRegistry.getAgent(MslAgent::class.java)!!

    if (!mslAgent.isReady()) {
      Log.w(TAG, "MSL agent is not ready, save request")
      pendingMslRequests.add(request)
      return false
    }

    Log.d(TAG, "Adding MSL request ${requestName(request)} to queue...")

    // If an Apollo MSL request has a non-empty profile GUID header with no matching user ID token
    // in the MSL agent, returns false without queueing or saving it; requests without a GUID go
    // on.
    profileGuid(request)
      ?.takeIf { it.isNotEmpty() && !mslAgent.hasUserIdToken(it) }
      ?.let { return false }

    mslAgent.prepareRequest(request as MSLRequest)
    requestQueue!!.add(request as Request<*>)
    return true
  }

  private fun enqueueHTTPRequest(request: HttpsVolleyRequest<*>): Boolean {
    Log.d(TAG, "Adding direct request ${requestName(request)} to queue...")

    // Get dependencies needed to execute Volley Request
    val accountAgent = serviceRegistry.getAgent(DeviceAuthAgent::class.java)
    val requestHeadersProvider = serviceRegistry.getAgent(LoggingAgent::class.java)
    val userAgent = serviceRegistry.getAgent(UserAgent::class.java)

    Log.d(TAG, "Setting default timeout value for data request to $timeoutMs ms")
    // With timeoutMs at 10000 the policy uses 10000 ms; 2500 applies only when the timeout is zero
    // or negative.
    request.setRetryPolicy(
      timeoutMs.let { DefaultRetryPolicy(if (it <= 0) 2500 else it, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) },
    )

    // Unlike the MslAgent lookup, these agents are assigned without a null check.
    request.deviceAuth = accountAgent
    request.logger = requestHeadersProvider
    request.userAgent = userAgent
    request.webClientConfig = clientConfig

    requestQueue!!.add(request)
    return true
  }

  companion object {
    private const val TAG = "nf_networkAgent"

    /**
     * Anonymous classes have an empty simpleName. They fall back to the request's tag as text, or to "" if it
     * is null.
     */
    private fun requestName(request: NetflixDataRequest) =
      if (StringUtils.isNotEmpty(request.javaClass.simpleName)) {
        request.javaClass.simpleName
      } else if (request is HttpsVolleyRequest<*>) {
        when (val clientName = request.getTag()) {
          is String -> clientName
          else -> clientName?.toString() ?: ""
        }
      } else ""

    private fun profileGuid(request: MSLVolleyRequest<*>) =
      if (request is NetflixApolloMslVolleyRequest) {
        try {
          // Any exception from getHeaders becomes null, which skips the user ID token check in
          // enqueueMSLRequest.
          request.getHeaders()["X-Netflix-Internal-Profile-Guid"] as String?
        } catch (e: Exception) {
          null
        }
      } else {
        null
      }
  }
}
