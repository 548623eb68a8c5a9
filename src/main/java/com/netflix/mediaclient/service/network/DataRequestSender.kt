/*
 * Declares an agent that also sends requests, exposing a network client, an integer timeout, a web
 * client config and the GraphQL client it returns.
 */
package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.net.NetworkClient
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.WebClientConfig
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

interface DataRequestSender : Agent, RequestSender {
  companion object Default {}

  val networkClient: NetworkClient

  val timeoutMs: Int

  fun getWebClientConfig(): WebClientConfig

  override fun getGraphQLRepository(): GraphQlClient
}
