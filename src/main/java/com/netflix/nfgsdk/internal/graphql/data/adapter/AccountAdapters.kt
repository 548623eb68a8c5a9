/*
 * Converts the account query's response between JSON and its data classes. AccountFieldAdapter
 * reads the top-level "account" field and hands that object to ProxyAdapter. ProxyAdapter takes
 * "__typename", then rewinds so the membership fragment adapter can read its own fields from the
 * same object. Writing follows the same path, with the fragment adding its fields to the object
 * that ProxyAdapter's wrapper opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as AccountQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters as AccountFragmentAdapters

object AccountAdapters {
  
  object AccountFieldAdapter: Adapter<AccountQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountQuery.Data {

      var account: AccountQuery.Account? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(true) buffers the whole account object so that ProxyAdapter's rewind can return to
          // its start. nullable() turns a JSON null into a null account, and an absent "account"
          // field also leaves it null.
          0 -> account = ProxyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountQuery.Data(
          account = account
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountQuery.Data) {
      
      writer.name("account")
      ProxyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
      
    }

    
    val RESPONSE_NAMES = listOf(
        "account"
    )
  }
  
  object ProxyAdapter: Adapter<AccountQuery.Account> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountQuery.Account {
      var __typename: String? = null
      

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its own fields from the start of the same object
      reader.rewind()
      val fragment = AccountFragmentAdapters.MembershipDataAdapter.fromJson(reader, customScalarAdapters)

      // __typename is required: if it never appeared, missingField throws instead of building the
      // Account.
      return AccountQuery.Account(
          __typename = __typename ?: missingField(reader, "__typename"),
          accountFields = fragment
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountQuery.Account) {
      
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written here; the fragment adapter writes its own fields into the same object,
      // after __typename.
      AccountFragmentAdapters.MembershipDataAdapter.toJson(writer, customScalarAdapters, value.accountFields)
      
    }

    
    val RESPONSE_NAMES = listOf(
        "__typename"
    )
  }
}
