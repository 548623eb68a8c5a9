/*
 * Checks a set of service agents for a usable startup order, treating the names an agent returns
 * from getSupportedNames as the agents it depends on. The constructor indexes agents by name and
 * builds a reverse map from each dependency to the agents that list it, and fails at once if a
 * named dependency is absent. validateDependencies and validateAgentsToInitOnError reject self,
 * circular and forbidden dependencies. getRootAgents yields the agents with no dependencies, and
 * getDependentAgents gives the agents that declared a dependency on a given name.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AgentDependencyValidator {
    /**
     * Keyed by getAgentName; when two agents share a name, the later one in the list replaces the
     * earlier.
     */
    private final Map<String, Agent> agentsByName;
    /**
     * Holds the reverse edges, from a dependency name to the agents that list it, in list order;
     * for example, A depending on B gives B mapped to [A].
     */
    private final Map<String, List<Agent>> dependentsByName;
    private final List<Agent> agentsToInitOnError;
    /**
     * Current path of the depth-first circular check; it is shared across calls, so it must be
     * empty when a check starts.
     */
    private final List<Agent> visitedAgents;

    /**
     * Both lists are read only during construction; onErrorAgents is copied into a new list, and
     * an empty one is only logged.
     */
    AgentDependencyValidator(List<Agent> agents, List<Agent> onErrorAgents) {
        Object[] arrayOfObject = new Object[1];
        agentsByName = new HashMap<>();
        dependentsByName = new HashMap<>();
        agentsToInitOnError = new ArrayList<>();
        visitedAgents = new ArrayList<>();
        arrayOfObject[0] = Integer.valueOf(hashCode());
        Log.d("nf_AgentInitializer", "Created %d...", arrayOfObject);
        if (agents == null) {
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        }
        Log.d("nf_AgentInitializer", "Agents to initialize: %d", agents.size());
        for (Agent agent : agents) {
            agentsByName.put(agent.getAgentName(), agent);
        }
        agentsToInitOnError.addAll(onErrorAgents);
        if (onErrorAgents.isEmpty()) {
            Log.d("nf_AgentInitializer", "No agents to initialize on error...");
        }
        // Runs after the name index is complete, so a dependency that appears later in the list
        // than the agent that needs it is still found.
        for (Agent agent : agents) {
            for (String dependencyName : agent.getSupportedNames()) {
                Agent dependency = agentsByName.get(dependencyName);
                if (dependency == null) {
                    throw new IllegalArgumentException(String.format("Service agent %s is not found!", new Object[] { dependencyName }));
                }
                // The key is the dependency's registered name, so it matches the name later passed
                // to getDependentAgents.
                dependentsByName.computeIfAbsent(dependency.getAgentName(), s -> new ArrayList<Agent>()).add(agent);
                Log.d("nf_AgentInitializer", "Service %s added as alert dependency to service %s", agent.getAgentName(), dependency.getAgentName());
            }
        }
    }

    /**
     * Depth-first walk from agent; fails when any reached agent depends back on name or an agent
     * is reached twice on one path.
     */
    private void checkCircularDependency(String name, Agent agent) {
        // The visited list holds the current path and is cleared by validateDependencies after each
        // direct dependency.
        visitedAgents.add(agent);
        for (String dependencyName : agent.getSupportedNames()) {
            // The comparison ignores case, so a dependency naming the start agent in different
            // case still counts as circular, while the map lookup below is case-sensitive.
            if (name.equalsIgnoreCase(dependencyName)) {
                throw new IllegalArgumentException(
                        String.format("Agents %s and %s has direct circular dependency! Fix it!", new Object[] { name, agent.getAgentName() }));
            }
            Agent dependency = agentsByName.get(dependencyName);
            if (dependencyName == null) {
                throw new IllegalArgumentException(
                        String.format("Check dependency list for service agent %s. It declares dependency on %s and that service agent is not in service provider map!",
                                new Object[] { agent.getAgentName(), dependencyName }));
            }
            // An agent already on the current path means a loop that does not pass through the
            // start agent, for example B to C to B while checking A.
            if (visitedAgents.contains(dependency)) {
                throw new IllegalArgumentException(
                        String.format("You have circular dependency between %s and %s", new Object[] { dependency.getAgentName(), agent.getAgentName() }));
            }
            checkCircularDependency(name, dependency);
        }
        // Popping on the way back lets an agent be reached again through a separate branch, so a
        // shared dependency in a diamond shape is not reported as a cycle.
        visitedAgents.remove(agent);
    }

    /**
     * Any declared dependency on an on-error agent is rejected with IllegalArgumentException; an
     * empty on-error list passes.
     */
    final void validateAgentsToInitOnError() {
        for (Agent agent : agentsToInitOnError) {
            if (!agent.getSupportedNames().isEmpty()) {
                throw new IllegalArgumentException("ServiceProviderImpl:init:: agentsToInitOnError cannot have any dependencies!");
            }
        }
    }

    /**
     * Roots are agents with no dependencies that are not in the on-error list; for example, A
     * needing B while B needs nothing gives [B]. Order follows the HashMap, and an empty result
     * throws.
     */
    public final List<Agent> getRootAgents() {
        List<Agent> rootAgents = new ArrayList<>();
        for (Agent agent : agentsByName.values()) {
            if (!agentsToInitOnError.contains(agent) && agent.getSupportedNames().isEmpty()) {
                rootAgents.add(agent);
            }
        }
        if (rootAgents.isEmpty()) {
            throw new IllegalArgumentException("All service agents had dependencies! Check your configuration!");
        }
        return rootAgents;
    }

    /**
     * A null or unknown name gives an empty immutable list; a known name returns the stored list
     * itself, not a copy.
     */
    final List<Agent> getDependentAgents(String name) {
        if (name == null) {
            return Collections.emptyList();
        }
        List<Agent> dependents = dependentsByName.get(name);
        return dependents == null ? Collections.emptyList() : dependents;
    }

    /**
     * True only when every indexed agent reports isInitialized; an empty agent set gives true.
     */
    final boolean hasAllSnapshots() {
        for (Agent agent : agentsByName.values()) {
            if (!agent.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Agents with no dependencies are skipped. For each direct dependency, the walk starts at that
     * dependency with the dependent's name as its target, so A needing B while B needs a fails as
     * a direct circular dependency.
     */
    final void validateDependencies() {
        for (Agent agent : agentsByName.values()) {
            String agentName = agent.getAgentName();
            if (agent.getSupportedNames().isEmpty()) {
                Log.d("nf_AgentInitializer", "No dependency violations for agent %s", agentName);
                continue;
            }
            for (String dependencyName : agent.getSupportedNames()) {
                if (agentName.equalsIgnoreCase(dependencyName)) {
                    throw new IllegalArgumentException("Agent can not be dependent on itself!");
                }
                Agent dependency = agentsByName.get(dependencyName);
                if (dependencyName == null) {
                    throw new IllegalArgumentException(
                            String.format("Check dependency list for service agent %s. It declares dependency on %s and that service agent is not in service provider map!",
                                    new Object[] { agent.getAgentName(), dependencyName }));
                }
                checkCircularDependency(agentName, dependency);
                visitedAgents.clear();
            }
        }
    }

    final List<Agent> getAgentsToInitOnError() {
        return agentsToInitOnError;
    }
}
