package com.netflix.nfgsdk.lifecycle

/**
 * The source of activity lifecycle state that the agent repository hands to its agents.
 */
interface ActivityStateSource
