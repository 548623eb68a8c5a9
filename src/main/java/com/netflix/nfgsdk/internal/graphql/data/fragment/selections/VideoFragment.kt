/*
 * Holds a flat list of four scalar fields with no arguments or nested selections. Only "title" is
 * nullable, while "__typename", the Int "videoId" and the ID "unifiedEntityId" are declared
 * non-null. VideoEntityFragment applies these fields under its "Video" type condition.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

// Fields selected on a Video.
internal object VideoFragment {
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("videoId", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("unifiedEntityId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type).build()
  )
}
