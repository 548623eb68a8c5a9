/*
 * Gives realtime topic data, subscription results and connection states as Flows; subscribing
 * takes a full topic but unsubscribing takes only a name.
 */
package com.netflix.mediaclient.service.nrts.api

import kotlinx.coroutines.flow.Flow

/**
 * Retrieves realtime data asynchronously via Flows.
 */
interface NrtsRepository {
    interface Listener
    fun subscribe(topic: NrtsTopic): Flow<NrtsMessage>
    fun unsubscribe(topicName: String)
    fun results(): Flow<TopicResult>

    fun connectionStates(): Flow<ConnectionState>
}
