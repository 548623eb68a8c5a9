/*
 * Defines an Apollo GraphQL mutation that sends one handle string to upiSetHandle. The reply is
 * either a success carrying the resulting handle or one of three error results that each carry an
 * alert. Apollo identifies the operation through id(), name() and document(), writes the handle
 * variable through AppView.writeVariables, and parses the reply with ErrorAdapters into Data. Data
 * holds a nullable UpiSetHandle whose four nullable members each mirror one inline fragment of the
 * query, so callers tell the outcome by which member is non-null. Every result class compares and
 * hashes by value over all its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.AppView
import com.netflix.nfgsdk.internal.graphql.data.adapter.ErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.RequestResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

/**
 * The only variable. It maps to $handle, which the document declares as a non-null String, hence
 * the non-null type here.
 */
public class NoConnectionError(
  public val handle: String,
) : Mutation<NoConnectionError.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = Document.query()

  public override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated to AppView.writeVariables with this instance, which reads handle from it;
   * withDefaultValues is not forwarded.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    AppView.writeVariables(writer, this, customScalarAdapters)
  }

  /**
   * Response parsing goes through ErrorAdapters.DataAdapter, wrapped with obj() so that Data is
   * read from a JSON object.
   */
  public override fun adapter(): Adapter<Data> = ErrorAdapters.DataAdapter.obj()

  /**
   * Builds the compiled selection tree of the reply: a root field named data of the mutation type,
   * whose children come from RequestResourceLocationType.selections().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      JsonSerializer.MutationType.type()).selections(RequestResourceLocationType.selections()).build()

  /**
   * The hash uses only handle, the same field that equals compares, so equal mutations hash alike.
   */
  public override fun hashCode(): Int = handle.hashCode()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoConnectionError) return false

    if (handle != other.handle) return false

    return true
  }

  public override fun toString(): String = "UpiSetHandleMutation(handle=$handle)"

  /**
   * The root of the reply. upiSetHandle is nullable, so callers must cope with a reply that has no
   * result object.
   */
  public class Data(
    public val upiSetHandle: UpiSetHandle?,
  ) : Mutation.Data {
    /**
     * A null upiSetHandle hashes to 0 through Kotlin's nullable hashCode.
     */
    public override fun hashCode(): Int = upiSetHandle.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (upiSetHandle != other.upiSetHandle) return false

      return true
    }

    public override fun toString(): String = "Data(upiSetHandle=$upiSetHandle)"
  }

  /**
   * __typename names the concrete result type the server returned. Each of the four branch
   * parameters corresponds to one inline fragment of the query, and which of them are non-null
   * depends on that type, as the response adapter decides.
   */
  public class UpiSetHandle(
    public val __typename: String,
    onUPISetHandleSuccess: OnUPISetHandleSuccess?,
    onUPIHandleValidationError: OnUPIHandleValidationError?,
    onUPIHandleModerationError: OnUPIHandleModerationError?,
    onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
  ) {
    public val onUPISetHandleSuccess: OnUPISetHandleSuccess? = onUPISetHandleSuccess

    public val onUPIHandleValidationError: OnUPIHandleValidationError? = onUPIHandleValidationError

    public val onUPIHandleModerationError: OnUPIHandleModerationError? = onUPIHandleModerationError

    public val onUPIHandleUnavailableError: OnUPIHandleUnavailableError? =
        onUPIHandleUnavailableError

    /**
     * Folds __typename and the four branches in declaration order with multiplier 31, and each
     * null branch adds 0. For example, a reply with only the success branch set, with t as the
     * typename hash and s as the success hash, gives t, then 31*t + s, then three more
     * multiplications by 31, which is 31^3 * (31*t + s).
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUPISetHandleSuccess?.hashCode() ?: 0)
      result = 31 * result + (onUPIHandleValidationError?.hashCode() ?: 0)
      result = 31 * result + (onUPIHandleModerationError?.hashCode() ?: 0)
      result = 31 * result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
      return result
    }

    /**
     * Checks the same five fields, in the same order, that hashCode combines, so equality and
     * hashing agree.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpiSetHandle) return false

      if (__typename != other.__typename) return false
      if (onUPISetHandleSuccess != other.onUPISetHandleSuccess) return false
      if (onUPIHandleValidationError != other.onUPIHandleValidationError) return false
      if (onUPIHandleModerationError != other.onUPIHandleModerationError) return false
      if (onUPIHandleUnavailableError != other.onUPIHandleUnavailableError) return false

      return true
    }

    public override fun toString(): String =
        "UpiSetHandle(__typename=$__typename, onUPISetHandleSuccess=$onUPISetHandleSuccess, onUPIHandleValidationError=$onUPIHandleValidationError, onUPIHandleModerationError=$onUPIHandleModerationError, onUPIHandleUnavailableError=$onUPIHandleUnavailableError)"
  }

  /**
   * Unlike the three error branches, this class has no __typename. The query's UPISetHandleSuccess
   * fragment selects only handle and no __typename at its own level.
   */
  public class OnUPISetHandleSuccess(
    public val handle: Handle?,
  ) {
    /**
     * A null handle hashes to 0.
     */
    public override fun hashCode(): Int = handle.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPISetHandleSuccess) return false

      if (handle != other.handle) return false

      return true
    }

    public override fun toString(): String = "OnUPISetHandleSuccess(handle=$handle)"
  }

  /**
   * fullHandle is nullable, so callers must handle a success whose handle has no fullHandle value.
   */
  public class Handle(
    public val __typename: String,
    public val fullHandle: String?,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fullHandle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false

      if (__typename != other.__typename) return false
      if (fullHandle != other.fullHandle) return false

      return true
    }

    public override fun toString(): String = "Handle(__typename=$__typename, fullHandle=$fullHandle)"
  }

  /**
   * Filled from the UPIHandleValidationError fragment. alert is nullable, so an error of this type
   * may carry no AlertDialog data.
   */
  public class OnUPIHandleValidationError(
    public val __typename: String,
    public val alert: Alert?,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (alert?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleValidationError) return false

      if (__typename != other.__typename) return false
      if (alert != other.alert) return false

      return true
    }

    public override fun toString(): String =
        "OnUPIHandleValidationError(__typename=$__typename, alert=$alert)"
  }

  /**
   * Holds the alertFields fragment data for the validation branch: title, message, errorCode,
   * dismissAction and secondaryAction, per the document. Alert1 and Alert2 have the same shape but
   * are separate classes, so instances of different branches never compare equal.
   */
  public class Alert(
    public val __typename: String,
    public val alertFields: AlertFields,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + alertFields.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Alert) return false

      if (__typename != other.__typename) return false
      if (alertFields != other.alertFields) return false

      return true
    }

    public override fun toString(): String = "Alert(__typename=$__typename, alertFields=$alertFields)"
  }

  /**
   * Same shape as the validation branch, but its alert is typed as Alert1 and it is filled from
   * the UPIHandleModerationError fragment.
   */
  public class OnUPIHandleModerationError(
    public val __typename: String,
    public val alert: Alert1?,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (alert?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleModerationError) return false

      if (__typename != other.__typename) return false
      if (alert != other.alert) return false

      return true
    }

    public override fun toString(): String =
        "OnUPIHandleModerationError(__typename=$__typename, alert=$alert)"
  }

  /**
   * Alert payload of the moderation branch. equals rejects any object that is not an Alert1, even
   * one with matching fields.
   */
  public class Alert1(
    public val __typename: String,
    public val alertFields: AlertFields,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + alertFields.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Alert1) return false

      if (__typename != other.__typename) return false
      if (alertFields != other.alertFields) return false

      return true
    }

    public override fun toString(): String =
        "Alert1(__typename=$__typename, alertFields=$alertFields)"
  }

  /**
   * Filled from the UPIHandleUnavailableError fragment, with its alert typed as Alert2.
   */
  public class OnUPIHandleUnavailableError(
    public val __typename: String,
    public val alert: Alert2?,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (alert?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleUnavailableError) return false

      if (__typename != other.__typename) return false
      if (alert != other.alert) return false

      return true
    }

    public override fun toString(): String =
        "OnUPIHandleUnavailableError(__typename=$__typename, alert=$alert)"
  }

  /**
   * Alert payload of the unavailable branch. equals rejects Alert and Alert1 instances even when
   * their fields match.
   */
  public class Alert2(
    public val __typename: String,
    public val alertFields: AlertFields,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + alertFields.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Alert2) return false

      if (__typename != other.__typename) return false
      if (alertFields != other.alertFields) return false

      return true
    }

    public override fun toString(): String =
        "Alert2(__typename=$__typename, alertFields=$alertFields)"
  }

  public companion object {
    /**
     * id() returns this fixed value unchanged.
     */
    public const val OPERATION_ID: String = "dc81ba66-bc83-4a43-a2c0-1b756afb3fac"

    /**
     * Matches the operation name upiSetHandle in the query string below; name() returns it.
     */
    public val OPERATION_NAME: String = "upiSetHandle"
  }

  public object Document {
    /**
     * Query text sent as the document. All three error branches share the alertFields fragment,
     * whose localized strings go through localizedStringFields and request value with no locale
     * argument.
     */
    public fun query(): String = "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
  }
}
