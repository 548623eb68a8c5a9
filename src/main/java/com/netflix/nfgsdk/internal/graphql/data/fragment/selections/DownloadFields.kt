package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DirectDownload
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Timestamp

public object DownloadFields {
  private val base64Fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "base64Data",
          type = GraphQLString.Companion.getType().notNull()
      ).build()
  )
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.Companion.getType().notNull()
      ).build(),
      CompiledField.Builder(
          name = "createTimestamp",
          type = Timestamp.Companion.getType().notNull()
      ).build(),
      CompiledField.Builder(
          name = "directDownload",
          type = DirectDownload.Companion.getType().notNull()
      ).selections(base64Fields).build()
  )
}
