/*
 * Converts the JSON of an NgpLoginConfigurationQuery response to and from its Kotlin data types,
 * with one stateless singleton adapter per type. DataAdapter is the root: it hands the
 * configuration object to ConfigurationAdapter and each country to CountryAdapter, and those call
 * the smaller adapters in turn. Each fromJson matches keys against its RESPONSE_NAMES list and
 * fills local variables until the object ends, then builds the result. A missing required field,
 * such as flowKey, code, siteKey or timeoutMs, throws through missingField. Each toJson writes
 * every field in a fixed order, nulls included.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * JSON adapters for the response data of [NgpLoginConfigurationQuery].
 */
object NgpLoginConfigurationQueryAdapters {
  /**
   * Reads one country entry, in which only code must be present.
   */
  object CountryAdapter : Adapter<NgpLoginConfigurationQuery.Country> {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches below depend on this order; reordering or inserting a name without renumbering the
     * branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES = listOf(
      "phoneCodePrefix",
      "code",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Country {
      // Every local starts as null, so a key that never appears leaves its field null, and a key
      // that appears twice keeps the later value.
      var phoneCodePrefix: String? = null
      var code: String? = null
      var name: NgpLoginConfigurationQuery.Name? = null
      // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
      // entries, which reaches the else branch and ends the loop. The obj() wrapper used by
      // callers opens and closes the surrounding object, so this loop sees only its entries.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // This is the one non-nullable reader here, because code is a required String in the
          // result type.
          1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() supplies the object braces around NameAdapter, and nullable() lets a JSON null
          // through as a null name.
          2 ->
            name = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"code":"X","extra":1}, "extra" is skipped and the result has code X with
      // phoneCodePrefix and name null. For {"name":null}, code is still null here, so missingField
      // throws and nothing is returned.
      return NgpLoginConfigurationQuery.Country(
        phoneCodePrefix = phoneCodePrefix,
        code = code ?: missingField(reader, "code"),
        name = name,
      )
    }

    /**
     * Writes only the three name/value pairs. The wrapping obj() adapter writes the object's
     * braces, so calling this directly without it would emit entries outside any object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Country,
    ) {
      writer.name("phoneCodePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Root adapter for the query's data. Neither field is required, so {} reads as Data with both
   * fields null.
   */
  object DataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    val RESPONSE_NAMES = listOf(
      "ngpLoginConfiguration",
      "countries",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Data {
      var ngpLoginConfiguration: NgpLoginConfigurationQuery.Configuration? = null
      var countries: List<NgpLoginConfigurationQuery.Country>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null is accepted here, but an object that lacks flowKey makes
          // ConfigurationAdapter throw, which fails the whole read.
          0 ->
            ngpLoginConfiguration =
              ConfigurationAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          // nullable() sits outside list(), so the whole array may be null, but each entry goes
          // through CountryAdapter.obj() and must be an object.
          1 ->
            countries =
              CountryAdapter.obj().list().nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Data(
        ngpLoginConfiguration = ngpLoginConfiguration,
        countries = countries,
      )
    }

    /**
     * Writes both keys even when their values are null, so the output always carries both keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Data,
    ) {
      writer.name("ngpLoginConfiguration")
      ConfigurationAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)
      writer.name("countries")
      CountryAdapter.obj().list().nullable()
        .toJson(writer, customScalarAdapters, value.countries)
    }
  }

  /**
   * Holds one optional string under "value". Label, Name and WelcomeDescription have the same JSON
   * shape but separate adapters, because each builds a different result type.
   */
  object LabelValueAdapter : Adapter<NgpLoginConfigurationQuery.LabelValue> {
    val RESPONSE_NAMES = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.LabelValue {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Absent and explicit null both end as a null value; the result does not tell them
          // apart.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.LabelValue(
        value = value,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.LabelValue,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Read through LabelContainerAdapter for the signIn label.
   */
  object LabelAdapter : Adapter<NgpLoginConfigurationQuery.Label> {
    val RESPONSE_NAMES = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Label {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Label(
        value = value,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Label,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Read through CountryAdapter for a country's name.
   */
  object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
    val RESPONSE_NAMES = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Name {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Name(
        value = value,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Name,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the login configuration. Only flowKey is required, and its nested objects go to the
   * adapters below.
   */
  object ConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.Configuration> {
    val RESPONSE_NAMES = listOf(
      "flowKey",
      "recaptchaConfiguration",
      "userLoginId",
      "password",
      "supportsSignup",
      "startGuestMode",
      "welcomeDescription",
      "signIn",
    )

    /**
     * Fills one local per RESPONSE_NAMES index, 0 through 7, and checks flowKey only after the
     * loop ends, so key order in the JSON does not matter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Configuration {
      var flowKey: String? = null
      var recaptchaConfiguration: NgpLoginConfigurationQuery.Recaptcha? = null
      var userLoginId: NgpLoginConfigurationQuery.UserLoginIdRules? = null
      var password: NgpLoginConfigurationQuery.PasswordRules? = null
      var supportsSignup: Boolean? = null
      var startGuestMode: NgpLoginConfigurationQuery.Description? = null
      var welcomeDescription: NgpLoginConfigurationQuery.WelcomeDescription? = null
      var signIn: NgpLoginConfigurationQuery.LabelContainer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // flowKey is the only required field at this level and is read with the non-nullable
          // StringAdapter.
          0 -> flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // If recaptchaConfiguration is present but lacks siteKey or timeoutMs, RecaptchaAdapter
          // throws and this whole read fails, even though this field itself may be null.
          1 ->
            recaptchaConfiguration =
              RecaptchaAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          2 ->
            userLoginId =
              UserLoginIdRulesAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          3 ->
            password =
              PasswordRulesAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          // Three states result: true, false, or null when the key is absent or null.
          4 ->
            supportsSignup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The startGuestMode key is read by DescriptionAdapter into a Description value.
          5 ->
            startGuestMode =
              DescriptionAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          6 ->
            welcomeDescription =
              WelcomeDescriptionAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          7 ->
            signIn =
              LabelContainerAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"supportsSignup":true} with no flowKey, the loop ends with flowKey still null and
      // missingField throws instead of building a partial Configuration.
      return NgpLoginConfigurationQuery.Configuration(
        flowKey = flowKey ?: missingField(reader, "flowKey"),
        recaptchaConfiguration = recaptchaConfiguration,
        userLoginId = userLoginId,
        password = password,
        supportsSignup = supportsSignup,
        startGuestMode = startGuestMode,
        welcomeDescription = welcomeDescription,
        signIn = signIn,
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order and sends each nested value through the same
     * obj().nullable() adapter used for reading, so a written value reads back into an equal
     * structure.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Configuration,
    ) {
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
      writer.name("recaptchaConfiguration")
      RecaptchaAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.recaptchaConfiguration)
      writer.name("userLoginId")
      UserLoginIdRulesAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.userLoginId)
      writer.name("password")
      PasswordRulesAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.password)
      writer.name("supportsSignup")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.supportsSignup)
      writer.name("startGuestMode")
      DescriptionAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.startGuestMode)
      writer.name("welcomeDescription")
      WelcomeDescriptionAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.welcomeDescription)
      writer.name("signIn")
      LabelContainerAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.signIn)
    }
  }

  /**
   * All three fields are optional. The adapter copies minLength, maxLength and validationPattern
   * as given and checks no relation between them, such as minLength being at most maxLength.
   */
  object PasswordRulesAdapter : Adapter<NgpLoginConfigurationQuery.PasswordRules> {
    val RESPONSE_NAMES = listOf(
      "minLength",
      "maxLength",
      "validationPattern",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.PasswordRules {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter lets a JSON null or a missing key become a null Int instead of
          // failing.
          0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->
            validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"minLength":8}, the result has minLength 8 and maxLength and validationPattern null.
      return NgpLoginConfigurationQuery.PasswordRules(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.PasswordRules,
    ) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * Both fields are required. A recaptcha object missing either one throws, unlike the other
   * optional nested objects.
   */
  object RecaptchaAdapter : Adapter<NgpLoginConfigurationQuery.Recaptcha> {
    val RESPONSE_NAMES = listOf(
      "siteKey",
      "timeoutMs",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Recaptcha {
      var siteKey: String? = null
      var timeoutMs: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // timeoutMs uses the non-nullable IntAdapter, matching its required Int type.
          1 -> timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"siteKey":"s"}, timeoutMs stays null and missingField throws for "timeoutMs". If both
      // are absent, siteKey is checked first, so its name is the one reported.
      return NgpLoginConfigurationQuery.Recaptcha(
        siteKey = siteKey ?: missingField(reader, "siteKey"),
        timeoutMs = timeoutMs ?: missingField(reader, "timeoutMs"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Recaptcha,
    ) {
      writer.name("siteKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
      writer.name("timeoutMs")
      IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
    }
  }

  /**
   * Wraps an optional Label under the key "label". ConfigurationAdapter uses it for signIn.
   */
  object LabelContainerAdapter : Adapter<NgpLoginConfigurationQuery.LabelContainer> {
    val RESPONSE_NAMES = listOf(
      "label",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.LabelContainer {
      var label: NgpLoginConfigurationQuery.Label? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            label =
              LabelAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without "label", or with "label":null, gives a LabelContainer whose label is
      // null.
      return NgpLoginConfigurationQuery.LabelContainer(
        label = label,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.LabelContainer,
    ) {
      writer.name("label")
      LabelAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Same JSON shape as LabelContainer, but the nested "label" is read as a LabelValue instead of a
   * Label.
   */
  object DescriptionAdapter : Adapter<NgpLoginConfigurationQuery.Description> {
    val RESPONSE_NAMES = listOf(
      "label",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.Description {
      var label: NgpLoginConfigurationQuery.LabelValue? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            label =
              LabelValueAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.Description(
        label = label,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.Description,
    ) {
      writer.name("label")
      LabelValueAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Same keys and reading steps as PasswordRulesAdapter, but it builds a UserLoginIdRules, so a
   * change to one rule set has to be made in both adapters.
   */
  object UserLoginIdRulesAdapter : Adapter<NgpLoginConfigurationQuery.UserLoginIdRules> {
    val RESPONSE_NAMES = listOf(
      "minLength",
      "maxLength",
      "validationPattern",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.UserLoginIdRules {
      var minLength: Int? = null
      var maxLength: Int? = null
      var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->
            validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.UserLoginIdRules(
        minLength = minLength,
        maxLength = maxLength,
        validationPattern = validationPattern,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.UserLoginIdRules,
    ) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }
  }

  /**
   * Reads the optional "value" string of welcomeDescription the same way LabelValueAdapter does.
   */
  object WelcomeDescriptionAdapter : Adapter<NgpLoginConfigurationQuery.WelcomeDescription> {
    val RESPONSE_NAMES = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginConfigurationQuery.WelcomeDescription {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpLoginConfigurationQuery.WelcomeDescription(
        value = value,
      )
    }

    /**
     * Always writes a "value" key, with null when the description has no text.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLoginConfigurationQuery.WelcomeDescription,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
