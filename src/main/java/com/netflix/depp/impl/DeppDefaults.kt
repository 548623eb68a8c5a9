package com.netflix.depp.impl

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.ItemRenderer
import com.netflix.depp.api.RendererFactory
import com.netflix.depp.api.ServerElement
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.PinotSectionRenderer
import com.netflix.depp.impl.pinot.treatment.PinotEntityRenderer

/** The renderers of a Pinot page that the discovery screens use. */
object DeppDefaults {
    private val sectionRenderer by lazy { PinotSectionRenderer() }
    private val entityRenderer by lazy { PinotEntityRenderer() }

    /** Sections and entities get the Pinot renderers; anything else is not drawn. */
    val deppPageMapper: RendererFactory = object : RendererFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Fragment.Data, U : ServerElement<T>> rendererFor(item: U): ItemRenderer<T, U>? =
            when (item) {
                is ServerElementSectionData -> sectionRenderer as ItemRenderer<T, U>
                is ServerElementEntityData -> entityRenderer as ItemRenderer<T, U>
                else -> null
            }
    }
}
