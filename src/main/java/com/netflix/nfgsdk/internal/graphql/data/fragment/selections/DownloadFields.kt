/*
 * Selects the fields of a download record: its id, its creation timestamp and a direct download
 * object that holds base64 data, all marked non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DirectDownloadType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as Timestamp

public object DownloadFields {
  /**
   * Nested under directDownload; base64Data must be present whenever that object is, because its
   * type is notNull.
   */
  private val base64Fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "base64Data",
          type = StringType.type.notNull()
      ).build()
  )
  /**
   * Because directDownload is also notNull, under GraphQL rules a null there propagates up to the
   * nearest nullable parent rather than yielding a null field.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = IdType.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "createTimestamp",
          type = Timestamp.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "directDownload",
          type = DirectDownloadType.type.notNull()
      ).selections(base64Fields).build()
  )
}
