/*
 * Describes the GraphQL object "PinotGallerySection" together with three argument definitions:
 * sectionVersion, first and after. Reference exposes each one as a getter over the same instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public object GallerySectionType {
  /**
   * Each argument definition carries only its name, because nothing else is set on the builder.
   */
  public val sectionVersion: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("sectionVersion").build()

  public val first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

  public val after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

  /**
   * ErrorType appears twice in the three-entry list: once through ErrorType.diff.putMetric() and
   * once as ErrorType.type.
   */
  public val type: ObjectType = ObjectType.Builder("PinotGallerySection")
      .interfaces(listOf(Navigate.putMetric.putMetric(),
      ErrorType.diff.putMetric(),
      ErrorType.type)).build()

  public object Reference {
    public val sectionVersion: CompiledArgumentDefinition
      get() = GallerySectionType.sectionVersion

    public val after: CompiledArgumentDefinition
      get() = GallerySectionType.after

    public val first: CompiledArgumentDefinition
      get() = GallerySectionType.first

    public val type: ObjectType
      get() = GallerySectionType.type
  }
}
