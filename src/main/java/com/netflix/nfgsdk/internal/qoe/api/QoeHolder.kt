package com.netflix.nfgsdk.internal.qoe.api

/**
 * Where the GraphQL client finds the running QoE session.
 */
object QoeHolder {
    object Instance {
        /** The QoE manager once it runs, or null. */
        fun session(): QoeManager? = QoeManager.getManager()
    }
}
