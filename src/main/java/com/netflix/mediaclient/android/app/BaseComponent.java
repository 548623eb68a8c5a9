package com.netflix.mediaclient.android.app;

/**
 * Base of the platform's components that are not agents (the client-logging event sender): made by
 * an agent, over the agents that it looks up.
 */
public abstract class BaseComponent {
}
