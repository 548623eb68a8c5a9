/*
 * Converts the JSON response of the link-context query to and from Kotlin objects, starting at
 * GetLinkContextAdapter for the root data. Reading passes through LinkContextResultAdapter, then
 * LinkAdapter, PayloadAdapter and PlayerAdapter, and ends in PlayerProfileFragmentAdapter. Two
 * adapters read __typename first and then rewind, so the same JSON object is read again for each
 * type condition or fragment. Rewinding only works on a buffered object, which is why callers wrap
 * those two adapters with obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.`data`.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGetLinkContextQuery as GetLinkContextQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter

object GetLinkContextQuery_ResponseAdapter {
	object LinkContextResultAdapter : Adapter<GetLinkContextQuery.LinkContextResult> {
		/**
		 * selectName returns the index of a matched name in this list, so 0 means __typename; the
		 * loop breaks on any other result.
		 */
		val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.LinkContextResult,
		) {
		  // No beginObject here: the obj wrapper in GetLinkContextAdapter opens and closes the
		  // object, and every non-null branch below writes its fields into that same object.
		  writer.name("__typename")
		  StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		  if (value.success != null) {
		    LinkAdapter.toJson(writer, customScalarAdapters, value.success)
		  }
		  if (value.linkNotFound != null) {
		    LinkNotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.linkNotFound)
		  }
		  if (value.linkError != null) {
		    LinkErrorAdapter.toJson(writer, customScalarAdapters, value.linkError)
		  }
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.LinkContextResult {

		  // Branches whose type condition does not match stay null, so usually only one of the
		  // three is set.
		  var __typename: String? = null
		  var success: GetLinkContextQuery.OnGetLinkContextSuccess? = null
		  var linkNotFound: GetLinkContextQuery.OnLinkNotFoundError? = null
		  var linkError: GetLinkContextQuery.OnLinkError? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }
		  // With no __typename the type conditions below cannot be evaluated, so parsing stops
		  // with an exception rather than through missingField.
		  if (__typename == null) {
		    throw IllegalStateException("__typename was not found")
		  }
		  // Each matching type condition reads the same object again from the start.
		  if (possibleTypes("NGPLinks_GetLinkContextSuccess").evaluate(
		      customScalarAdapters.falseVariables,
		      __typename,
		      customScalarAdapters.deferredFragmentIdentifiers,
		      null
		      )
		    ) {
		    // Needed because the loop above may already have consumed fields; this works only
		    // because GetLinkContextAdapter reads this object through obj(true). For example,
		    // __typename "NGPLinks_LinkError" sets only linkError, and success and linkNotFound
		    // stay null.
		    reader.rewind()
		    success = LinkAdapter.fromJson(reader, customScalarAdapters)
		  }
		  if (possibleTypes("NGPLinks_LinkNotFoundError").evaluate(
		      customScalarAdapters.falseVariables,
		      __typename,
		      customScalarAdapters.deferredFragmentIdentifiers,
		      null
		      )
		    ) {
		    reader.rewind()
		    linkNotFound = LinkNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
		  }
		  if (possibleTypes("NGPLinks_LinkError").evaluate(
		      customScalarAdapters.falseVariables,
		      __typename,
		      customScalarAdapters.deferredFragmentIdentifiers,
		      null
		      )
		    ) {
		    reader.rewind()
		    linkError = LinkErrorAdapter.fromJson(reader, customScalarAdapters)
		  }

		  return GetLinkContextQuery.LinkContextResult(
		    __typename = __typename,
		    success = success,
		    linkNotFound = linkNotFound,
		    linkError = linkError
		  )
		}
	}

	object GetLinkContextAdapter : Adapter<GetLinkContextQuery.Data> {
		/**
		 * The single root field; its value may be JSON null.
		 */
		val RESPONSE_NAMES: List<String> = listOf<String>("ngpLinks_getLinkContext")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.Data,
		) {
		  writer.name("ngpLinks_getLinkContext")
		  // obj(true) buffers the result object so LinkContextResultAdapter can rewind it.
		  // nullable() writes and reads a JSON null for a null result.
		  LinkContextResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLinks_getLinkContext)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.Data {
		  var ngpLinks_getLinkContext: GetLinkContextQuery.LinkContextResult? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      0 -> ngpLinks_getLinkContext = LinkContextResultAdapter.obj(true).nullable().fromJson(reader,
		          customScalarAdapters)
		      else -> break
		    }
		  }

		  // If the field is absent, the root data still builds with a null result.
		  return GetLinkContextQuery.Data(ngpLinks_getLinkContext =
		      ngpLinks_getLinkContext)
		}
	}

	object PayloadAdapter : Adapter<GetLinkContextQuery.Link> {
		/**
		 * Index 0 is player and index 1 is payload in the when below; both fields are optional.
		 */
		val RESPONSE_NAMES: List<String> = listOf<String>("player", "payload")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.Link,
		) {
		  writer.name("player")
		  // Buffered for the same reason as the root: PlayerAdapter rewinds the player object to
		  // read its fragment.
		  PlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.player)

		  writer.name("payload")
		  NullableStringAdapter.toJson(writer, customScalarAdapters, value.payload)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.Link {

		  var player: GetLinkContextQuery.Player? = null
		  var payload: String? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      0 -> player = PlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
		      1 -> payload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }

		  return GetLinkContextQuery.Link(
		    player = player,
		    payload = payload
		  )
		}
	}

	/**
	 * Reads the success branch, which the result adapter calls after rewinding to the start of the
	 * result object.
	 */
	object LinkAdapter : Adapter<GetLinkContextQuery.OnGetLinkContextSuccess> {
		val RESPONSE_NAMES: List<String> = listOf<String>("link")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.OnGetLinkContextSuccess,
		) {
		  writer.name("link")
		  // The obj() wrapper here is unbuffered, because PayloadAdapter never rewinds.
		  PayloadAdapter.obj().toJson(writer, customScalarAdapters, value.link)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.OnGetLinkContextSuccess {
		  var link: GetLinkContextQuery.Link? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      0 -> link = PayloadAdapter.obj().fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }
		  // missingField does not return, so link is smart-cast to non-null below, and a success
		  // value always carries a link.
		  if (link == null) {
		    missingField(reader, "link")
		  }
		  return GetLinkContextQuery.OnGetLinkContextSuccess(link = link)
		}
	}

	/**
	 * Same shape as LinkNotFoundErrorAdapter, and developerMessage may be null. The two error
	 * branches differ only in the type they build and in the __typename that selects them.
	 */
	object LinkErrorAdapter : Adapter<GetLinkContextQuery.OnLinkError> {
		val RESPONSE_NAMES: List<String> = listOf<String>("developerMessage")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.OnLinkError,
		) {
		  writer.name("developerMessage")
		  NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.OnLinkError {
		  var developerMessage: String? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      // A JSON null or an absent field both leave developerMessage null.
		      0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }

		  return GetLinkContextQuery.OnLinkError(developerMessage = developerMessage)
		}
	}

	/**
	 * Reads the branch that the result adapter selects for __typename
	 * "NGPLinks_LinkNotFoundError".
	 */
	object LinkNotFoundErrorAdapter : Adapter<GetLinkContextQuery.OnLinkNotFoundError> {
		val RESPONSE_NAMES: List<String> = listOf<String>("developerMessage")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.OnLinkNotFoundError,
		) {
		  writer.name("developerMessage")
		  NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.OnLinkNotFoundError {
		  var developerMessage: String? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      // As in LinkErrorAdapter, a missing message is not an error.
		      0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }

		  return GetLinkContextQuery.OnLinkNotFoundError(developerMessage = developerMessage)
		}
	}

	object PlayerAdapter : Adapter<GetLinkContextQuery.Player> {
		/**
		 * Only __typename is read directly; the remaining player fields come from the fragment.
		 */
		val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

		override fun toJson(
		  writer: JsonWriter,
		  customScalarAdapters: CustomScalarAdapters,
		  `value`: GetLinkContextQuery.Player,
		) {
		  writer.name("__typename")
		  StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		  // The fragment's fields go into the same JSON object, right after __typename.
		  PlayerProfileFragmentAdapter.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.defaultPlayer)
		}

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		    GetLinkContextQuery.Player {

		  var __typename: String? = null
		  while(true) {
		    when(reader.selectName(RESPONSE_NAMES)) {
		      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
		      else -> break
		    }
		  }
		  // The fragment reads the same object again from the start.
		  reader.rewind()
		  // The fragment is parsed before __typename is checked. An absent __typename therefore
		  // fails only after the fragment read, and through missingField rather than the
		  // IllegalStateException the result adapter uses.
		  val defaultPlayer = PlayerProfileFragmentAdapter.PlayerProfileAdapter.fromJson(reader, customScalarAdapters)
		  if (__typename == null) {
		    missingField(reader, "__typename")
		  }
		  return GetLinkContextQuery.Player(
		    __typename = __typename,
		    defaultPlayer = defaultPlayer
		  )
		}
	}
}
