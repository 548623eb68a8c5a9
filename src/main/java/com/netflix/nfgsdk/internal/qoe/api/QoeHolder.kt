package com.netflix.nfgsdk.internal.qoe.api

/**
 * Where the GraphQL client finds the running QoE session; the QoE manager puts itself here once
 * it is created.
 */
object QoeHolder {
    object Instance {
        @Volatile
        private var current: QoeSession? = null

        fun session(): QoeSession? = current

        fun set(session: QoeSession?) {
            current = session
        }
    }
}
