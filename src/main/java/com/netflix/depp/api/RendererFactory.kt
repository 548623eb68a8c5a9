package com.netflix.depp.api

import com.apollographql.apollo.api.Fragment

/** Picks the renderer of each element of a page (page, section, entity); null for an element it does not draw. */
interface RendererFactory {
    fun <T : Fragment.Data, U : ServerElement<T>> rendererFor(item: U): ItemRenderer<T, U>?
}
