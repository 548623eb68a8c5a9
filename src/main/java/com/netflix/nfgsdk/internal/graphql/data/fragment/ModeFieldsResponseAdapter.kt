/*
 * Converts GraphQL response JSON for a sign-up mode selection to and from ModeFields and its
 * nested value classes, using Apollo Kotlin's Adapter interface. ModeFieldsAdapter reads
 * __typename first, then rewinds the reader and hands the same object to whichever of six mode
 * adapters has a type condition matching that name. Those mode adapters read their own keys and
 * pass each nested object to a per-type adapter further down. Most of those leaf adapters read
 * __typename, rewind, and let an adapter from another object parse the whole object again as a
 * fragment; within this file, each nested adapter that rewinds is reached through obj(true), the
 * buffered form, while adapters that never rewind use obj(). Writing mirrors reading: each toJson
 * emits keys into an object its caller has opened, and fragment or mode fields are written flat
 * into that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon as Icon
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.IconAdapter

/**
 * JSON adapters for the [ModeFields] fragment and its nested selections.
 */
object ModeFieldsResponseAdapter {
  /**
   * Decodes and encodes the ModeFields fragment itself; rather than selecting keys, it chooses
   * which of six optional mode properties to fill from the value of __typename.
   */
  object ModeFieldsAdapter : Adapter<ModeFields> {
    /**
     * Only __typename is picked out in the first pass; every other key is left for the mode
     * adapters, which see the object again after a rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Requires a reader that is already inside an opened object and supports rewind, since the
     * object is read once for __typename and again for the matching mode; opening and closing the
     * object is left to the caller.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields {
      var __typename: String? = null
      // selectName yields the position in RESPONSE_NAMES of the next listed key, so 0 means
      // __typename; any other result, including the -1 returned once no listed key remains, leaves
      // the loop. For {"__typename":"NGPSignupCopyLinkMode","title":{...}} the loop sets
      // __typename to "NGPSignupCopyLinkMode" and then exits.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this fixed message, unlike the
      // nested adapters, which report a missing __typename through missingField.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each of the six type conditions below names one type, and the six names differ, so for a
      // given __typename at most one branch is true and at most one mode property ends up
      // non-null. NGPSignupCopyLinkMode fills only copyLinkMode; a type name outside the six
      // leaves all six null.
      var registrationMode: ModeFields.RegistrationMode? = null
      // evaluate checks __typename against the single listed type; the variable and
      // deferred-fragment inputs are passed in from customScalarAdapters because the call takes
      // them, and a bare type condition does not depend on them.
      if (possibleTypes("NGPSignupRegistrationMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already moved through the object, so the reader must go back to the
        // object's start; without the rewind the mode adapter would see only what is left after
        // __typename, or nothing.
        reader.rewind()
        // Called directly rather than through obj(), because the reader is already inside the
        // object and the mode's keys are siblings of __typename, not a nested object.
        registrationMode = RegistrationModeAdapter.fromJson(reader, customScalarAdapters)
      }
      // Each branch rewinds for itself, so the branches do not depend on where an earlier branch
      // left the reader.
      var orderConfirmMode: ModeFields.OrderConfirmMode? = null
      if (possibleTypes("NGPSignupOrderConfirmMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // The order-confirm mode selects only title, so every other key in the object, __typename
        // included, reaches no branch of that adapter.
        orderConfirmMode = OrderConfirmModeAdapter.fromJson(reader, customScalarAdapters)
      }
      // Of the six mode types, only this one has a required key: a matched object without account
      // fails inside MembershipActiveModeAdapter.fromJson.
      var membershipActiveMode: ModeFields.MembershipActiveMode? = null
      if (possibleTypes("NGPSignupMembershipActiveMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // When this branch is taken, a missing account throws here, so the whole ModeFields read
        // fails rather than producing a value with a null membershipActiveMode.
        membershipActiveMode = MembershipActiveModeAdapter.fromJson(reader, customScalarAdapters)
      }
      // The returning-account, account-confirm and copy-link properties hold types whose names
      // start with On, but they are chosen and read in the same way as the first three.
      var returningAccountMode: ModeFields.OnNGPSignupReturningAccountMode? = null
      if (possibleTypes("NGPSignupReturningAccountMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Reads title, description and continue from the rewound object.
        returningAccountMode = ReturningAccountModeAdapter.fromJson(reader, customScalarAdapters)
      }
      var accountConfirmMode: ModeFields.OnNGPSignupAccountConfirmMode? = null
      if (possibleTypes("NGPSignupAccountConfirmMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Reads up to nine keys from the rewound object; any of them may be absent.
        accountConfirmMode = AccountConfirmModeAdapter.fromJson(reader, customScalarAdapters)
      }
      var copyLinkMode: ModeFields.OnNGPSignupCopyLinkMode? = null
      if (possibleTypes("NGPSignupCopyLinkMode").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Last of the six checks; after it the reader may sit anywhere in the object, depending on
        // which branch, if any, read it.
        copyLinkMode = CopyLinkModeAdapter.fromJson(reader, customScalarAdapters)
      }
      // __typename is non-null here because check throws otherwise; each mode property keeps
      // whatever its branch assigned, or null.
      return ModeFields(
        __typename = __typename,
        registrationMode = registrationMode,
        orderConfirmMode = orderConfirmMode,
        membershipActiveMode = membershipActiveMode,
        returningAccountMode = returningAccountMode,
        accountConfirmMode = accountConfirmMode,
        copyLinkMode = copyLinkMode
      )
    }

    /**
     * Writes into an object the caller has already begun: __typename first, then the fields of
     * each non-null mode property, flattened into that same object with no extra key or nesting,
     * matching the layout fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields
    ) {
      // __typename is always written first, so a reader of this output meets it before the mode's
      // keys.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null mode writes nothing, not even a key; a value holding only orderConfirmMode produces
      // just __typename and title.
      if (value.registrationMode != null) {
        RegistrationModeAdapter.toJson(writer, customScalarAdapters, value.registrationMode)
      }
      if (value.orderConfirmMode != null) {
        OrderConfirmModeAdapter.toJson(writer, customScalarAdapters, value.orderConfirmMode)
      }
      // The account object goes out under the key account through MembershipActiveModeAdapter.
      if (value.membershipActiveMode != null) {
        MembershipActiveModeAdapter.toJson(writer, customScalarAdapters,
            value.membershipActiveMode)
      }
      // For the returning-account type the keys title, description and continue follow __typename.
      if (value.returningAccountMode != null) {
        ReturningAccountModeAdapter.toJson(writer, customScalarAdapters, value.returningAccountMode)
      }
      // Writes nine keys after __typename when present.
      if (value.accountConfirmMode != null) {
        AccountConfirmModeAdapter.toJson(writer, customScalarAdapters, value.accountConfirmMode)
      }
      // Writes seven keys after __typename when present.
      if (value.copyLinkMode != null) {
        CopyLinkModeAdapter.toJson(writer, customScalarAdapters, value.copyLinkMode)
      }
    }
  }

  /**
   * Reads the label object nested under continue; its fields are parsed by
   * CpuMetrics.FieldValueAdapter, and its caller wraps it in obj(true) so the rewind below has a
   * buffered object to return to.
   */
  object ContinueLabelAdapter : Adapter<ModeFields.ContinueLabel> {
    /**
     * Only __typename is selected directly; the other keys belong to the fragment adapter that
     * reads the object after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ContinueLabel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above may already have passed keys the fragment adapter needs, so it must start
      // again from the object's first key.
      reader.rewind()
      // The fragment adapter is handed the whole object, not just the keys left after __typename.
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment has been parsed, so a failure in the
      // fragment surfaces before a missing __typename does; missingField throws, which lets
      // __typename be used as non-null below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.ContinueLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ContinueLabel
    ) {
      // The fragment's fields are written into the same object right after __typename rather than
      // under a key of their own, giving the flat shape fromJson expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the registration mode's eight keys from the object ModeFieldsAdapter rewound; none is
   * checked for presence, so a key missing from the response leaves its property null.
   */
  object RegistrationModeAdapter : Adapter<ModeFields.RegistrationMode> {
    /**
     * The position of each name is the index tested in fromJson: title is 0, submit 5, footerLines
     * 7. Moving a name without renumbering its branch would put values into the wrong property.
     */
    val RESPONSE_NAMES =
        listOf("title", "description", "email", "password", "consents", "submit", "privacyStatementURL", "footerLines")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationMode {
      var title: ModeFields.RegistrationTitle? = null
      var description: ModeFields.RegistrationDescription? = null
      var email: ModeFields.Email? = null
      var password: ModeFields.Password? = null
      var consents: List<ModeFields.RegistrationConsent>? = null
      var submit: ModeFields.Submit? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.RegistrationFooterLine>? = null
      // Keys such as __typename, which sit in the same object but are not listed here, reach no
      // branch.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nested text objects go through obj(true) because their adapters rewind; nullable()
          // turns a JSON null into a Kotlin null instead of passing it to the object adapter.
          0 -> title = RegistrationTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> description = RegistrationDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // The email and password objects use a different fragment adapter from the title and
          // description, but are wrapped the same way.
          2 -> email = EmailAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> password = PasswordAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // list() applies the element adapter to each array entry, and nullable() sits outside
          // it, so the list may be null while its entries still go through the object adapter.
          4 -> consents = RegistrationConsentAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // submit uses obj() without buffering because SubmitAdapter selects only label and never
          // rewinds.
          5 -> submit = SubmitAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // A plain string; NullableStringAdapter accepts null.
          6 -> privacyStatementURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // footerLines follows the same list-inside-nullable shape as consents, with each entry
          // buffered on its own.
          7 -> footerLines = RegistrationFooterLineAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every property is nullable, so even an empty object yields a RegistrationMode with all
      // eight fields null.
      return ModeFields.RegistrationMode(
        title = title,
        description = description,
        email = email,
        password = password,
        consents = consents,
        submit = submit,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines
      )
    }

    /**
     * Always writes all eight keys in RESPONSE_NAMES order and writes null for any absent value,
     * so an input that omitted a key comes back out with that key present and null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationMode
    ) {
      // Each name call is followed by exactly one value write; the wrapper adapters write the
      // value but not the key.
      writer.name("title")
      RegistrationTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("description")
      RegistrationDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("email")
      EmailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.email)
      writer.name("password")
      PasswordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.password)
      // A null list is written as JSON null; otherwise each entry is written as its own object
      // through the buffered element adapter.
      writer.name("consents")
      RegistrationConsentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.consents)
      writer.name("submit")
      SubmitAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.submit)
      writer.name("privacyStatementURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementURL)
      writer.name("footerLines")
      RegistrationFooterLineAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.footerLines)
    }
  }

  /**
   * Handles the order-confirm mode, which selects a single optional title object.
   */
  object OrderConfirmModeAdapter : Adapter<ModeFields.OrderConfirmMode> {
    val RESPONSE_NAMES = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmMode {
      var title: ModeFields.OrderConfirmTitle? = null
      while(true) {
        // Any key other than title, including __typename from the surrounding object, reaches no
        // branch, and the loop exits.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = OrderConfirmTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An object without title still produces a value, with title null.
      return ModeFields.OrderConfirmMode(
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OrderConfirmMode
    ) {
      // title is written even when it is null.
      writer.name("title")
      OrderConfirmTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
    }
  }

  /**
   * Reads the membership-active mode, whose one key, account, is required: it is read without
   * nullable() and checked afterwards.
   */
  object MembershipActiveModeAdapter : Adapter<ModeFields.MembershipActiveMode> {
    val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.MembershipActiveMode {
      var account: ModeFields.Account? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), a JSON null for account reaches the object adapter directly rather
          // than becoming a Kotlin null.
          0 -> account = AccountAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so account is known non-null when the constructor runs.
      if (account == null) {
        missingField(reader, "account")
      }
      return ModeFields.MembershipActiveMode(
        account = account
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.MembershipActiveMode
    ) {
      // account is always non-null in a built value, so no null is written here.
      writer.name("account")
      AccountAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Reads the returning-account mode: a title, a description parsed by a different fragment
   * adapter from the titles, and a continue object.
   */
  object ReturningAccountModeAdapter : Adapter<ModeFields.OnNGPSignupReturningAccountMode> {
    /**
     * The JSON key continue sits at index 2; only the Kotlin identifiers need backticks.
     */
    val RESPONSE_NAMES = listOf("title", "description", "continue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupReturningAccountMode {
      var title: ModeFields.ReturningAccountTitle? = null
      var description: ModeFields.ReturningAccountDescription? = null
      // continue is a Kotlin keyword, so the variable and the constructor parameter are written in
      // backticks.
      var `continue`: ModeFields.Continue? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = ReturningAccountTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> description = ReturningAccountDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // ContinueAdapter selects only label and does not rewind, so the unbuffered obj() is
          // enough; its label is buffered one level down.
          2 -> `continue` = ContinueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All three properties are nullable and unchecked, so an empty object yields three nulls.
      return ModeFields.OnNGPSignupReturningAccountMode(
        title = title,
        description = description,
        `continue` = `continue`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupReturningAccountMode
    ) {
      writer.name("title")
      ReturningAccountTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("description")
      ReturningAccountDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      // The key is written as the plain string continue, matching index 2 on the way in.
      writer.name("continue")
      ContinueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.`continue`)
    }
  }

  /**
   * Reads the account-confirm mode's nine optional keys; like the registration mode it never
   * checks presence, so any subset of them is accepted.
   */
  object AccountConfirmModeAdapter : Adapter<ModeFields.OnNGPSignupAccountConfirmMode> {
    /**
     * Indexes follow this list: termsOfUseURL is 5, privacyStatementURL 6, footerLines 7 and
     * accept 8, matching the branches below.
     */
    val RESPONSE_NAMES = listOf("title", "description", "disclaimer", "primaryConsent",
        "consents", "termsOfUseURL", "privacyStatementURL", "footerLines", "accept")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupAccountConfirmMode {
      var title: ModeFields.AccountConfirmTitle? = null
      var description: ModeFields.AccountConfirmDescription? = null
      var disclaimer: ModeFields.Disclaimer? = null
      // primaryConsent is a single object, while consents is a list; both are parsed by the same
      // consent fragment adapter through their own wrapper types.
      var primaryConsent: ModeFields.PrimaryConsent? = null
      var consents: List<ModeFields.AccountConfirmConsent>? = null
      var termsOfUseURL: String? = null
      var privacyStatementURL: String? = null
      var footerLines: List<ModeFields.AccountConfirmFooterLine>? = null
      var accept: ModeFields.Accept? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = AccountConfirmTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // The description here is parsed by the same fragment adapter as the returning-account
          // description, not by the one used for titles.
          1 -> description = AccountConfirmDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> disclaimer = DisclaimerAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> primaryConsent = PrimaryConsentAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> consents = AccountConfirmConsentAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // The two URL fields are plain nullable strings, read and written with no object
          // wrapper.
          5 -> termsOfUseURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> privacyStatementURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> footerLines = AccountConfirmFooterLineAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // accept uses obj() without buffering because AcceptAdapter selects only label; the
          // label object below it is buffered.
          8 -> accept = AcceptAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ModeFields.OnNGPSignupAccountConfirmMode(
        title = title,
        description = description,
        disclaimer = disclaimer,
        primaryConsent = primaryConsent,
        consents = consents,
        termsOfUseURL = termsOfUseURL,
        privacyStatementURL = privacyStatementURL,
        footerLines = footerLines,
        accept = accept
      )
    }

    /**
     * Writes all nine keys in list order, each possibly null, so the output always carries the
     * full key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupAccountConfirmMode
    ) {
      writer.name("title")
      AccountConfirmTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("description")
      AccountConfirmDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("disclaimer")
      DisclaimerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.disclaimer)
      writer.name("primaryConsent")
      PrimaryConsentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.primaryConsent)
      writer.name("consents")
      AccountConfirmConsentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.consents)
      writer.name("termsOfUseURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsOfUseURL)
      writer.name("privacyStatementURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementURL)
      writer.name("footerLines")
      // As on input, the list itself may be null, while each entry is written as an object.
      AccountConfirmFooterLineAdapter.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.footerLines)
      writer.name("accept")
      AcceptAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accept)
    }
  }

  /**
   * Reads the copy-link mode: text objects for title, description, instruction and three actions,
   * plus an optional list of plan features.
   */
  object CopyLinkModeAdapter : Adapter<ModeFields.OnNGPSignupCopyLinkMode> {
    /**
     * Seven names, indexes 0 to 6; planFeatures is the only list, at index 2.
     */
    val RESPONSE_NAMES = listOf("title", "description", "planFeatures", "copyLinkInstruction",
        "copyLink", "deferCopyLink", "signOut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OnNGPSignupCopyLinkMode {
      var title: ModeFields.CopyLinkTitle? = null
      var description: ModeFields.CopyLinkDescription? = null
      var planFeatures: List<ModeFields.PlanFeature>? = null
      var copyLinkInstruction: ModeFields.CopyLinkInstruction? = null
      var copyLink: ModeFields.CopyLink? = null
      var deferCopyLink: ModeFields.DeferCopyLink? = null
      var signOut: ModeFields.SignOut? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = CopyLinkTitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> description = CopyLinkDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // List entries use obj() without buffering because PlanFeatureAdapter selects icon and
          // description by key and never rewinds; only the description inside each entry is
          // buffered.
          2 -> planFeatures = PlanFeatureAdapter.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> copyLinkInstruction = CopyLinkInstructionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // copyLink, deferCopyLink and signOut are separate objects with separate wrapper types,
          // though their adapters read them the same way.
          4 -> copyLink = CopyLinkAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> deferCopyLink = DeferCopyLinkAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> signOut = SignOutAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As with the other optional modes, absent keys become null properties and no presence check
      // is made.
      return ModeFields.OnNGPSignupCopyLinkMode(
        title = title,
        description = description,
        planFeatures = planFeatures,
        copyLinkInstruction = copyLinkInstruction,
        copyLink = copyLink,
        deferCopyLink = deferCopyLink,
        signOut = signOut
      )
    }

    /**
     * Writes all seven keys in list order, writing null for missing values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OnNGPSignupCopyLinkMode
    ) {
      writer.name("title")
      CopyLinkTitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("description")
      CopyLinkDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("planFeatures")
      PlanFeatureAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.planFeatures)
      writer.name("copyLinkInstruction")
      CopyLinkInstructionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.copyLinkInstruction)
      writer.name("copyLink")
      CopyLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.copyLink)
      writer.name("deferCopyLink")
      DeferCopyLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.deferCopyLink)
      writer.name("signOut")
      SignOutAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.signOut)
    }
  }

  /**
   * Reached from the registration mode's title key through obj(true); its remaining fields are
   * parsed by CpuMetrics.FieldValueAdapter from the same object.
   */
  object RegistrationTitleAdapter : Adapter<ModeFields.RegistrationTitle> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationTitle {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the first key so the fragment adapter sees the full object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // missingField throws, so the constructor below gets a non-null __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.RegistrationTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationTitle
    ) {
      // The fragment fields are written flat after __typename, with no key of their own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Same shape as the registration title, read from the description key; the fragment's result is
   * kept in textFields.
   */
  object RegistrationDescriptionAdapter : Adapter<ModeFields.RegistrationDescription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationDescription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after __typename and could miss keys
      // that came before it.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // An absent __typename fails here even though the fragment has already been read
      // successfully.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.RegistrationDescription(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationDescription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the email input object; its fragment fields come from TextFieldAdapters.TextFieldAdapter
   * and are kept as inputFields, not textFields.
   */
  object EmailAdapter : Adapter<ModeFields.Email> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Email {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The caller's obj(true) buffering is what makes this rewind possible.
      reader.rewind()
      // The fragment adapter parses the same object from its start.
      val inputFields = TextFieldAdapters.TextFieldAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.Email(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Email
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The input-field fragment writes its keys straight after __typename in the same object.
      TextFieldAdapters.TextFieldAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * Reads the password input object the same way as the email object, through the same text-field
   * fragment adapter.
   */
  object PasswordAdapter : Adapter<ModeFields.Password> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Password {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the object for the fragment adapter.
      reader.rewind()
      val inputFields = TextFieldAdapters.TextFieldAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        // Fails if the object carried no __typename key.
        missingField(reader, "__typename")
      }
      return ModeFields.Password(
        __typename = __typename,
        inputFields = inputFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Password
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextFieldAdapters.TextFieldAdapter.toJson(writer, customScalarAdapters, value.inputFields)
    }
  }

  /**
   * Reads the copy-link mode's signOut object; its fields come from CpuMetrics.FieldValueAdapter.
   */
  object SignOutAdapter : Adapter<ModeFields.SignOut> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.SignOut {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter needs the object from its first key, so the reader goes back to it.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.SignOut(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.SignOut
    ) {
      // Mirrors fromJson: __typename first, then the fragment keys flat in the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads one entry of the planFeatures array; both keys are selected directly, so unlike most
   * leaf adapters here it needs no rewind or buffering.
   */
  object PlanFeatureAdapter : Adapter<ModeFields.PlanFeature> {
    val RESPONSE_NAMES = listOf("icon", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PlanFeature {
      // The value type is AcquisitionIcon, imported under the alias Icon.
      var icon: Icon? = null
      var description: ModeFields.PlanFeatureDescription? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IconAdapter reads the icon value; nullable() lets a JSON null through as null.
          0 -> icon = IconAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The description is a nested text object, buffered through obj(true) because its
          // adapter rewinds.
          1 -> description = PlanFeatureDescriptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Neither key is required, so an empty entry yields a PlanFeature with both fields null.
      return ModeFields.PlanFeature(
        icon = icon,
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.PlanFeature
    ) {
      // Both keys are always written, null or not.
      writer.name("icon")
      IconAdapter.nullable().toJson(writer, customScalarAdapters,
          value.icon)
      writer.name("description")
      PlanFeatureDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.description)
    }
  }

  /**
   * Reads the account-confirm disclaimer object, whose fields come from
   * CpuMetrics.FieldValueAdapter after the rewind.
   */
  object DisclaimerAdapter : Adapter<ModeFields.Disclaimer> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Disclaimer {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered disclaimer object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // The disclaimer is optional in its parent, but once the object is present its __typename is
      // required.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.Disclaimer(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Disclaimer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads one entry of the registration footerLines array; list() calls it once per entry, and
   * obj(true) buffers each entry separately so each can be rewound.
   */
  object RegistrationFooterLineAdapter : Adapter<ModeFields.RegistrationFooterLine> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationFooterLine {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind goes back only to the start of the current entry, not to the start of the
      // array.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // One entry lacking __typename fails the whole list, and with it the registration mode.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.RegistrationFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationFooterLine
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the registration submit object; it selects only label and never rewinds, so its caller
   * wraps it in obj() without buffering.
   */
  object SubmitAdapter : Adapter<ModeFields.Submit> {
    val RESPONSE_NAMES = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Submit {
      var label: ModeFields.SubmitLabel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The label is a separate nested object that does rewind, hence obj(true) here.
          0 -> label = SubmitLabelAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An object without label still yields a Submit, with label null.
      return ModeFields.Submit(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Submit
    ) {
      // label is written even when it is null.
      writer.name("label")
      SubmitLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  /**
   * Reads the account-confirm accept object; like SubmitAdapter it selects only label and relies
   * on its caller's unbuffered obj().
   */
  object AcceptAdapter : Adapter<ModeFields.Accept> {
    val RESPONSE_NAMES = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Accept {
      var label: ModeFields.AcceptLabel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The label object is buffered because AcceptLabelAdapter rewinds.
          0 -> label = AcceptLabelAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ModeFields.Accept(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Accept
    ) {
      // Writes the single label key, possibly as null.
      writer.name("label")
      AcceptLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  /**
   * Reads one entry of the account-confirm footerLines array, parsed the same way as the
   * registration footer entries but into its own type.
   */
  object AccountConfirmFooterLineAdapter : Adapter<ModeFields.AccountConfirmFooterLine> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmFooterLine {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each entry is rewound on its own, inside its own buffered copy.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // A missing __typename in any entry fails the whole list.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.AccountConfirmFooterLine(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmFooterLine
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the account-confirm primary consent; its consent fields come from
   * StatefulSystemMetricsCollectorAdapters.CollectorAdapter, the same fragment adapter used for
   * each entry of both consents lists.
   */
  object PrimaryConsentAdapter : Adapter<ModeFields.PrimaryConsent> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PrimaryConsent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The consent fragment adapter is given the object from its first key.
      reader.rewind()
      val consentFields = StatefulSystemMetricsCollectorAdapters.CollectorAdapter.fromJson(reader,
          customScalarAdapters)
      // missingField throws, which lets the constructor take __typename as non-null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.PrimaryConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.PrimaryConsent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The consent fragment writes its keys into the same object right after __typename.
      StatefulSystemMetricsCollectorAdapters.CollectorAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Reads the copy-link mode's copyLink object; its fields come from CpuMetrics.FieldValueAdapter.
   */
  object CopyLinkAdapter : Adapter<ModeFields.CopyLink> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.CopyLink {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the buffered object so the fragment adapter reads it in full.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.CopyLink(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.CopyLink
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the account object of the membership-active mode: ownerGuid is required, isNonMember
   * optional; neither is a nested object, so there is no rewind.
   */
  object AccountAdapter : Adapter<ModeFields.Account> {
    /**
     * ownerGuid is index 0 and isNonMember index 1.
     */
    val RESPONSE_NAMES = listOf("ownerGuid", "isNonMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.Account {
      var ownerGuid: String? = null
      var isNonMember: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string, so an explicit JSON null is refused by that
          // adapter itself, while an absent key falls through to the check below.
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter keeps false and null apart; both an absent key and an explicit
          // null give null.
          1 -> isNonMember = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so ownerGuid is known non-null in the constructor.
      if (ownerGuid == null) {
        missingField(reader, "ownerGuid")
      }
      return ModeFields.Account(
        ownerGuid = ownerGuid,
        isNonMember = isNonMember
      )
    }

    /**
     * Always writes both keys; isNonMember may be written as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModeFields.Account) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("isNonMember")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isNonMember)
    }
  }

  /**
   * Element adapter for the registration consents list; each entry's consent fields come from the
   * consent fragment adapter after a rewind.
   */
  object RegistrationConsentAdapter : Adapter<ModeFields.RegistrationConsent> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.RegistrationConsent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds only within the current list entry, which obj(true) has buffered.
      reader.rewind()
      val consentFields = StatefulSystemMetricsCollectorAdapters.CollectorAdapter.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) {
        // An entry without __typename fails the whole consents list.
        missingField(reader, "__typename")
      }
      return ModeFields.RegistrationConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.RegistrationConsent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StatefulSystemMetricsCollectorAdapters.CollectorAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Reads the continue object of the returning-account mode; only label is selected, and the label
   * object itself is buffered by obj(true).
   */
  object ContinueAdapter : Adapter<ModeFields.Continue> {
    val RESPONSE_NAMES = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.Continue {
      var label: ModeFields.ContinueLabel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null label becomes null rather than reaching ContinueLabelAdapter.
          0 -> label = ContinueLabelAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ModeFields.Continue(
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.Continue
    ) {
      // label is written even when it is null.
      writer.name("label")
      ContinueLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  /**
   * Differs from the title adapters in its fragment: CpuMetricsCollector.TotalCoresAdapter parses
   * the object, and the result is kept as descriptionFields.
   */
  object ReturningAccountDescriptionAdapter : Adapter<ModeFields.ReturningAccountDescription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountDescription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The description fragment adapter reads the object again from its first key.
      reader.rewind()
      val descriptionFields = CpuMetricsCollector.TotalCoresAdapter.fromJson(reader,
          customScalarAdapters)
      // Checked after the fragment read, so a fragment failure is reported first.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.ReturningAccountDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountDescription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The description fragment's keys follow __typename in the same object.
      CpuMetricsCollector.TotalCoresAdapter.toJson(writer, customScalarAdapters,
          value.descriptionFields)
    }
  }

  /**
   * Reads the account-confirm title; its fields come from CpuMetrics.FieldValueAdapter.
   */
  object AccountConfirmTitleAdapter : Adapter<ModeFields.AccountConfirmTitle> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmTitle {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The caller's obj(true) buffering makes this rewind possible.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        // Fails if the title object has no __typename.
        missingField(reader, "__typename")
      }
      return ModeFields.AccountConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ModeFields.AccountConfirmTitle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the label object under submit; its fields come from CpuMetrics.FieldValueAdapter, and
   * obj(true) in SubmitAdapter buffers it.
   */
  object SubmitLabelAdapter : Adapter<ModeFields.SubmitLabel> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.SubmitLabel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the label object for the fragment adapter.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        // missingField throws, so the constructor gets a non-null __typename.
        missingField(reader, "__typename")
      }
      return ModeFields.SubmitLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ModeFields.SubmitLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the copy-link mode's title object; its fields come from CpuMetrics.FieldValueAdapter.
   */
  object CopyLinkTitleAdapter : Adapter<ModeFields.CopyLinkTitle> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.CopyLinkTitle {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the first key of the buffered title object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.CopyLinkTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ModeFields.CopyLinkTitle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the account-confirm description; it uses the same fragment adapter as the
   * returning-account description, and the result is kept as descriptionFields.
   */
  object AccountConfirmDescriptionAdapter : Adapter<ModeFields.AccountConfirmDescription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AccountConfirmDescription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The description fragment adapter reads from the object's first key.
      reader.rewind()
      val descriptionFields = CpuMetricsCollector.TotalCoresAdapter.fromJson(reader,
          customScalarAdapters)
      // Fails if __typename is absent, after the fragment has been read.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.AccountConfirmDescription(
        __typename = __typename,
        descriptionFields = descriptionFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AccountConfirmDescription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetricsCollector.TotalCoresAdapter.toJson(writer, customScalarAdapters,
          value.descriptionFields)
    }
  }

  /**
   * Reads the order-confirm title, the only nested object of that mode; its fields come from
   * CpuMetrics.FieldValueAdapter.
   */
  object OrderConfirmTitleAdapter : Adapter<ModeFields.OrderConfirmTitle> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.OrderConfirmTitle {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the buffered title object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.OrderConfirmTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.OrderConfirmTitle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Element adapter for the account-confirm consents list, parsed with the same consent fragment
   * adapter as the primary consent and the registration consents.
   */
  object AccountConfirmConsentAdapter : Adapter<ModeFields.AccountConfirmConsent> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.AccountConfirmConsent
        {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each list entry is rewound within its own buffered copy.
      reader.rewind()
      val consentFields = StatefulSystemMetricsCollectorAdapters.CollectorAdapter.fromJson(reader,
          customScalarAdapters)
      // A missing __typename in one entry fails the whole list.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.AccountConfirmConsent(
        __typename = __typename,
        consentFields = consentFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ModeFields.AccountConfirmConsent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StatefulSystemMetricsCollectorAdapters.CollectorAdapter.toJson(writer, customScalarAdapters,
          value.consentFields)
    }
  }

  /**
   * Reads the label object under accept; its fields come from CpuMetrics.FieldValueAdapter, and
   * obj(true) in AcceptAdapter buffers it.
   */
  object AcceptLabelAdapter : Adapter<ModeFields.AcceptLabel> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.AcceptLabel {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the label object for the fragment adapter.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.AcceptLabel(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.AcceptLabel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the copy-link mode's copyLinkInstruction object; its fields come from
   * CpuMetrics.FieldValueAdapter.
   */
  object CopyLinkInstructionAdapter : Adapter<ModeFields.CopyLinkInstruction> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModeFields.CopyLinkInstruction {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter needs the whole buffered object, so the reader goes back to its
      // start.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.CopyLinkInstruction(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.CopyLinkInstruction
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the copy-link mode's description; unlike the account-confirm and returning-account
   * descriptions, it uses the CpuMetrics.FieldValueAdapter fragment and keeps textFields.
   */
  object CopyLinkDescriptionAdapter : Adapter<ModeFields.CopyLinkDescription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.CopyLinkDescription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts the buffered description object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.CopyLinkDescription(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.CopyLinkDescription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the description inside one plan feature entry, the only buffered object within that
   * entry; its fields come from CpuMetrics.FieldValueAdapter.
   */
  object PlanFeatureDescriptionAdapter : Adapter<ModeFields.PlanFeatureDescription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.PlanFeatureDescription {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds only this nested description, not the plan feature entry around it.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // A description without __typename fails the entry and with it the planFeatures list.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.PlanFeatureDescription(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.PlanFeatureDescription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the returning-account title; its fields come from CpuMetrics.FieldValueAdapter, while
   * the description beside it uses a different fragment adapter.
   */
  object ReturningAccountTitleAdapter : Adapter<ModeFields.ReturningAccountTitle> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.ReturningAccountTitle {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the first key of the buffered title object.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.ReturningAccountTitle(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.ReturningAccountTitle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }

  /**
   * Reads the copy-link mode's deferCopyLink object; its fields come from
   * CpuMetrics.FieldValueAdapter.
   */
  object DeferCopyLinkAdapter : Adapter<ModeFields.DeferCopyLink> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModeFields.DeferCopyLink {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the buffered object again from its start.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // missingField throws if __typename was absent, so the constructor gets a non-null value.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ModeFields.DeferCopyLink(
        __typename = __typename,
        textFields = textFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ModeFields.DeferCopyLink
    ) {
      // As in every fragment-backed adapter here, the fragment keys follow __typename flat in the
      // same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }
}
