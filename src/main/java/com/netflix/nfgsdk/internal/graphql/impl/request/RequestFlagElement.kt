package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo.api.ExecutionContext

/**
 * Execution context element carrying a boolean flag for the request.
 * The flag starts as the constructor argument.
 */
internal class RequestFlagElement(
    enabled: Boolean,
) : ExecutionContext.Element {

    @JvmField
    var enabled: Boolean = enabled

    override val key: ExecutionContext.Key<*>
        get() = Key

    /**
     * The companion object is the key, so the element is looked up with
     * context[RequestFlagElement].
     */
    companion object Key : ExecutionContext.Key<RequestFlagElement>
}
