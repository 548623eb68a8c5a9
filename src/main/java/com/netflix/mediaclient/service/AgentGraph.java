/*
 * Indexes a list of agents by name and records, for each agent, which agents list it in
 * getSupportedNames. The constructor fills agentsByName, copies extraAgents and calls
 * linkDependencies, which fills dependents and rejects unknown names. checkCycles is a separate
 * depth-first walk that uses visited as the current path and throws on a dependency loop. The
 * messages come from static strings that initStrings sets in the static block.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A graph of agents and the agents that depend on them, built from a list of agents. The
 * constructor throws if an agent depends on a missing agent.
 */
public final class AgentGraph {
    static String cycleMessage;
    static String logTag;
    static String createdMessage;
    static String nullDependencySuffix;

    static String arrowSeparator;
    static String agentCountMessage;
    static String selfDependencySuffix;
    static String dependencyLinkedMessage;
    static String missingDependencyPrefix;

    static String listNullMessage;
    static String selfDependencyPrefix;

    static String missingDependencySuffix;
    static String nullDependencyMiddle;

    static String emptyListMessage;
    static String nullDependencyPrefix;
    /**
     * Keyed by getAgentName. If two agents share a name, the later one in the list replaces the
     * earlier one.
     */
    public final HashMap<String, Agent> agentsByName;
    /**
     * Maps an agent's name to the agents that listed it as a dependency. An agent nobody depends
     * on has no entry rather than an empty list.
     */
    public final HashMap<String, List<Agent>> dependents;
    public final ArrayList<Agent> extraAgents;
    /**
     * Holds the agents on the path from the start of checkCycles down to the current call.
     */
    public final ArrayList<Agent> visited;

    static {
        initStrings(false);
    }

    public AgentGraph(List<Agent> agents, List<Agent> extraAgents) {
        agentsByName = new HashMap<>();
        dependents = new HashMap<>();
        this.extraAgents = new ArrayList<>();
        this.visited = new ArrayList<>();

        // Logging runs before the null check, so the created message appears even when the
        // constructor then throws.
        Log.debugFormatted(logTag, createdMessage, hashCode());
        if (agents == null) {
            throw new IllegalArgumentException(listNullMessage);
        }

        Log.debugFormatted(logTag, agentCountMessage, agents.size());

        // Every agent is in the map before any link is made, so a dependency may come later in the
        // list than the agent that needs it.
        for (Agent ag : agents) {
            agentsByName.put(ag.getAgentName(), ag);
        }
        // A null extraAgents throws NullPointerException here. These agents are not added to
        // agentsByName, so linkDependencies still treats names found only among them as missing.
        this.extraAgents.addAll(extraAgents);
        if (extraAgents.isEmpty()) {
            Log.debug(logTag, emptyListMessage);
        }
        linkDependencies(agents);
    }

    public final void linkDependencies(List<Agent> agentList) {
        for (Agent agent : agentList) {
            for (String depend : agent.getSupportedNames()) {
                Agent dependAgent = agentsByName.get(depend);
                if (dependAgent == null) {
                    throw new IllegalArgumentException(missingDependencyPrefix + depend + missingDependencySuffix);
                }
                // Creates the list on first use. Example: if B and C both list A, dependents maps
                // A to [B, C]. A name repeated in one agent's list adds that agent twice.
                if (dependents.get(dependAgent.getAgentName()) == null) {
                    dependents.put(dependAgent.getAgentName(), new ArrayList<>());
                }
                dependents.get(dependAgent.getAgentName()).add(agent);
                Log.debugFormatted(logTag, dependencyLinkedMessage, agent.getAgentName(), dependAgent.getAgentName());
            }
        }
    }

    /**
     * Execute recursive cycle detection.
     * @param fullname The name we're checking against.
     * @param agent The current agent in the dependency chain.
     */
    public final void checkCycles(String fullname, Agent agent) {
        // Throws IllegalArgumentException in three cases: a dependency equal to fullname ignoring
        // case, a name not in agentsByName, or an agent already on the current path. Example: with
        // A→B, B→C, C→B, checkCycles("A", A) walks A, B, C, finds B on the path and throws naming
        // B and C. If instead C→A, it throws the self-dependency message naming A and C.
        visited.add(agent);
        for (String dependency : agent.getSupportedNames()) {
            if (fullname.equalsIgnoreCase(dependency)) {
                throw new IllegalArgumentException(selfDependencyPrefix + fullname + arrowSeparator + agent.getAgentName() + selfDependencySuffix);
            } else {
                Agent depend = agentsByName.get(dependency);

                if (depend == null) {
                    throw new IllegalArgumentException(nullDependencyPrefix + agent.getAgentName() + nullDependencyMiddle + dependency + nullDependencySuffix);
                }
                if (visited.contains(depend)) {
                    throw new IllegalArgumentException(cycleMessage + depend.getAgentName() + arrowSeparator + agent.getAgentName());
                } else {
                    checkCycles(fullname, depend);
                }
            }
        }
        // visited holds the current path only, so a dependency shared by two branches is no cycle.
        visited.remove(agent);
    }

    /**
     * Initialize the strings for this static class.
     * @param look When true, the strings are initialized twice.
     */
    public static void initStrings(boolean look) {
        // Each field is reassigned from AgentStatus.decode, which builds its shared table on first
        // use.
        if (look) {
            initStrings(false);
        }
        cycleMessage = AgentStatus.decode("");
        logTag = AgentStatus.decode("");
        createdMessage = AgentStatus.decode("");
        nullDependencySuffix = AgentStatus.decode("");
        arrowSeparator = AgentStatus.decode("");
        agentCountMessage = AgentStatus.decode("");
        selfDependencySuffix = AgentStatus.decode("");
        dependencyLinkedMessage = AgentStatus.decode("");
        missingDependencyPrefix = AgentStatus.decode("");
        listNullMessage = AgentStatus.decode("");
        selfDependencyPrefix = AgentStatus.decode("");
        missingDependencySuffix = AgentStatus.decode("");
        nullDependencyMiddle = AgentStatus.decode("");
        emptyListMessage = AgentStatus.decode("");
        nullDependencyPrefix = AgentStatus.decode("");
    }
}
