package com.netflix.depp.api

import com.apollographql.apollo.api.Fragment

/** One element of a server-driven page (page, section or entity), with the fragment it was read from. */
interface ServerElement<T : Fragment.Data> {
    val data: T

    fun fragmentData(): T = data
}
