/*
 * Builds stub agents that carry only a name and the names they depend on, and hands lists of them
 * to AgentGraph to check for cycles from a root agent. The diamond graph must pass the check. The
 * same graph with one edge turned back must throw IllegalArgumentException.
 */
package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The agents' dependency graph and its cycle check. */
@RunWith(RobolectricTestRunner::class)
class AgentGraphTest {
    /**
     * Only the name and getSupportedNames, which returns the dependency names, have real values.
     * The context and GraphQL getters throw, so a check that touched them would fail the test.
     */
    private fun agent(name: String, vararg dependencies: String): Agent = object : Agent {
        override fun addReadyListener(listener: AgentReadyListener<in Agent>) {}
        override fun getAgentName() = name
        override fun getPlatformClientContext(): PlatformClientContext = throw UnsupportedOperationException()
        override fun isAccepted(value: String) = false
        override fun getGraphQLClient(): GraphQlClient = throw UnsupportedOperationException()
        override fun getSupportedNames() = dependencies.toList()
        override fun isInitialized() = false
        override fun isReady() = false
    }

    /** A dependency shared by two branches is no cycle; a dependency leading back along the path is one. */
    @Test
    fun aSharedDependencyIsNoCycleButOneLeadingBackIs() {
        val top = agent("A", "B", "C")
        // B and C both lead to D, so D is reached twice. That second visit must not count as a
        // cycle.
        AgentGraph(listOf(top, agent("B", "D"), agent("C", "D"), agent("D")), emptyList()).checkCycles("A", top)

        // D now depends on B, so the path A→B→D returns to B, which is already on the path.
        val loop = AgentGraph(listOf(top, agent("B", "D"), agent("C", "D"), agent("D", "B")), emptyList())
        assertThrows(IllegalArgumentException::class.java) { loop.checkCycles("A", top) }
    }
}
