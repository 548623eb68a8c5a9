package com.netflix.mediaclient.service;

import java.util.List;

/**
 * An object that can accept init, and will transition to ready at some point.
 */
public interface Agent extends Readiness {

    public void addListener(AgentReadyListener listener);

    /**
     * Marks the named dependency as resolved.
     * @param dependency The dependency name.
     */
    public boolean addDependencyResolved(String dependency);

    public List<String> getDependencies();

    public String getAgentName();

    public boolean isInitCalled();

}
