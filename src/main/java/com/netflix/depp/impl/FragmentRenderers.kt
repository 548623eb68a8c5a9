/*
 * Keeps one lazily built instance of each of three renderers and hands out routers that choose
 * among them by the runtime type of an element's fragment data. Each router() call builds a new
 * MetricRouter around an anonymous resolver. That resolver matches fragmentData() against
 * NetworkError, ProxyFragment and EventSender and returns the shared renderer for that type, or
 * null for any other type so the router can fall back. The public accessors read the same lazy
 * holders, so all routers and direct callers share the same instances.
 */
package com.netflix.depp.impl

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.FragmentRenderer
import com.netflix.depp.impl.pinot.error.NetworkErrorRenderer
import com.netflix.depp.impl.pinot.event.EventSenderRenderer
import com.netflix.depp.impl.pinot.proxy.ProxyFragmentRenderer
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProxyFragment

/**
 * Singleton that lazily creates the [FragmentRenderer]s and wires them into a [MetricRouter].
 */
internal object FragmentRenderers {
    /**
     * These use Kotlin's default synchronized lazy, so each constructor runs once, on first
     * access, even across threads.
     */
    private val networkErrorRendererHolder by lazy { createNetworkErrorRenderer() }
    private val proxyFragmentRendererHolder by lazy { createProxyFragmentRenderer() }
    private val eventSenderRendererHolder by lazy { createEventSenderRenderer() }

    private fun createNetworkErrorRenderer(): NetworkErrorRenderer {
        return NetworkErrorRenderer()
    }

    private fun createProxyFragmentRenderer(): ProxyFragmentRenderer {
        return ProxyFragmentRenderer()
    }

    private fun createEventSenderRenderer(): EventSenderRenderer {
        return EventSenderRenderer()
    }
    
    @JvmStatic
    fun router(): com.netflix.depp.api.FragmentRouter {
        return MetricRouter(object : com.netflix.depp.api.FragmentRendererResolver {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Fragment.Data, U : com.netflix.depp.api.ServerElement<T>> resolve(element: com.netflix.depp.api.ServerElement<T>): FragmentRenderer<T, U>? {
                // The unchecked casts rely on this type match, for example a NetworkError payload
                // always gets the NetworkErrorRenderer. The caller-chosen U is not checked.
                return when (element.fragmentData()) {
                    is NetworkError -> networkErrorRenderer() as FragmentRenderer<T, U>
                    is ProxyFragment-> proxyFragmentRenderer() as FragmentRenderer<T, U>
                    is EventSender-> eventSenderRenderer() as FragmentRenderer<T, U>
                    else -> null
                }
            }

        })
    }

    fun eventSenderRenderer(): EventSenderRenderer {
        return eventSenderRendererHolder
    }

    fun networkErrorRenderer(): NetworkErrorRenderer {
        return networkErrorRendererHolder
    }

    fun proxyFragmentRenderer(): ProxyFragmentRenderer {
        return proxyFragmentRendererHolder
    }
}
