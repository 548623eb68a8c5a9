/*
 * Serializes the login operation's variables into an open JSON object as four name/value pairs,
 * always in the order credentials, recaptchaResult, profileIconSize, locale. Each name call must
 * come right before its value, because the writer pairs a name with the next value written.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as LoginOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ExclusiveAdapter as CredentialsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed as ProfileIconSizeAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.RecaptchaResultInputAdapter

object CredentialsWriter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: LoginOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("credentials")
    // obj() makes the credentials adapter write its fields inside their own nested JSON object.
    CredentialsInputAdapter.obj().toJson(writer, customScalarAdapters, value.credentials)
    writer.name("recaptchaResult")
    // nullable() writes JSON null when there is no recaptcha result, instead of passing null on to
    // the object adapter.
    RecaptchaResultInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaResult)
    writer.name("profileIconSize")
    ProfileIconSizeAdapter.write(writer, customScalarAdapters, value.profileIconSize)
    writer.name("locale")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
