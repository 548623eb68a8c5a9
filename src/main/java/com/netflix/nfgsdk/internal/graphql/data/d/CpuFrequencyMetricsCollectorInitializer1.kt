/*
 * Describes, as Apollo compiled selections, the fields a GraphQL query reads: the nullable
 * ngpLoginConfiguration object and the countries list. Each private list is the selection set of
 * one object field, and a parent attaches its child list through selections(), so the lists form a
 * tree rooted at rootSelections. Object properties initialize top to bottom, so every child list
 * is declared above the parent that uses it; moving a parent above its child would hand the parent
 * a null reference.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.addContext as CountryType
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

public object CpuFrequencyMetricsCollectorInitializer1 {
  /**
   * Both fields are marked non-null, unlike the length and pattern fields below, which may come
   * back null.
   */
  private val recaptchaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "siteKey",
      type = StringScalar.Companion.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeoutMs",
      type = IntScalar.type().notNull()
    ).build()
  )

  /**
   * Length bounds and pattern for the login id, all nullable; passwordSelections repeats the same
   * three fields as a separate list, so editing one leaves the other unchanged.
   */
  private val userLoginIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minLength",
      type = IntScalar.type()
    ).build(),
    CompiledField.Builder(
      name = "maxLength",
      type = IntScalar.type()
    ).build(),
    CompiledField.Builder(
      name = "validationPattern",
      type = StringScalar.Companion.type()
    ).build()
  )

  private val passwordSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minLength",
      type = IntScalar.type()
    ).build(),
    CompiledField.Builder(
      name = "maxLength",
      type = IntScalar.type()
    ).build(),
    CompiledField.Builder(
      name = "validationPattern",
      type = StringScalar.Companion.type()
    ).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringScalar.Companion.type()
    ).build()
  )

  /**
   * label is an object rather than a string, and its text is read from the nested value field.
   */
  private val startGuestModeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = ErrorDetails.type
    ).selections(valueSelections).build()
  )

  /**
   * The format argument is the literal "MARKDOWN" rather than a variable, so every request asks
   * for the description in that format.
   */
  private val welcomeDescriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringScalar.Companion.type()
    ).arguments(listOf(CompiledArgument.Builder(
        HistogramBucket.formatArgument
    ).value("MARKDOWN").build())).build()
  )

  private val signInValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringScalar.Companion.type()
    ).build()
  )

  /**
   * signIn and startGuestMode share a field type and select the same label.value shape, but each
   * through its own list.
   */
  private val signInSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = ErrorDetails.type
    ).selections(signInValueSelections).build()
  )

  /**
   * flowKey is the only non-null field here; each nested object is nullable and carries its own
   * selection list declared above.
   */
  private val ngpLoginFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "flowKey",
      type = StringScalar.Companion.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "recaptchaConfiguration",
      type = com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke.CompositeMetrics()
    ).selections(recaptchaSelections).build(),
    CompiledField.Builder(
      name = "userLoginId",
      type = com.netflix.nfgsdk.internal.graphql.data.type.invoke.type()
    ).selections(userLoginIdSelections).build(),
    CompiledField.Builder(
      name = "password",
      type = com.netflix.nfgsdk.internal.graphql.data.type.invoke.type()
    ).selections(passwordSelections).build(),
    CompiledField.Builder(
      name = "supportsSignup",
      type = BooleanScalar.Companion.type()
    ).build(),
    CompiledField.Builder(
      name = "startGuestMode",
      type = com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics.Companion.type()
    ).selections(startGuestModeSelections).build(),
    CompiledField.Builder(
      name = "welcomeDescription",
      type = HistogramBucket.Companion.type()
    ).selections(welcomeDescriptionSelections).build(),
    CompiledField.Builder(
      name = "signIn",
      type = com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics.Companion.type()
    ).selections(signInSelections).build()
  )

  private val nameValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringScalar.Companion.type()
    ).build()
  )

  /**
   * code is the only non-null country field; name is an object whose text lives in value.
   */
  private val countrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "phoneCodePrefix",
      type = StringScalar.Companion.type()
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = StringScalar.Companion.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = ErrorDetails.type
    ).selections(nameValueSelections).build()
  )

  /**
   * countries is a list of non-null country objects, while the list itself may be null, because
   * notNull() wraps only the element type before list() is applied.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLoginConfiguration",
      type = com.netflix.nfgsdk.internal.graphql.data.type.logIncorrectSequence.putMetric()
    ).selections(ngpLoginFieldSelections).build(),
    CompiledField.Builder(
      name = "countries",
      type = CountryType.type().notNull().list()
    ).selections(countrySelections).build()
  )

  /**
   * Each call returns the same list instance, built once when the object initializes.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = rootSelections
}
