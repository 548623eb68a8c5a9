package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Schema object PinotBanner, the banner of a multi-headline section treatment, and its artwork
 * argument.
 */
public class Banner {
  public companion object {
    public val artworkArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("params").build()

    public val type: ObjectType = ObjectType.Builder("PinotBanner").build()
  }
}
