/*
 * Wraps a JSON object as NRTS parameters whose equality ignores key order and array order. At
 * construction the JSON is turned into nested maps and lists and then rendered into one canonical
 * string. In that string, map keys are sorted and list elements are ordered by their toString.
 * equals, hashCode and toString all use only that string.
 */
package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.nrts.api.NrtsParameters
import org.json.JSONArray
import org.json.JSONObject

class NrtsParametersJsonImpl(val json: JSONObject) : NrtsParameters {
    /**
     * Computed once at construction, so later changes to json do not affect equality or hashing.
     */
    private val valueAsString = mapToString(json.toMap())

    /**
     * Each array is rebuilt as a temporary JSONObject keyed by index, so the same recursion
     * converts its elements. JSONObject.NULL becomes null.
     */
    private fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { key ->
        when (val value = get(key)) {
            is JSONArray -> JSONObject((0 until value.length()).associate { i ->
                Pair(i.toString(), value[i])
            }).toMap().values.toList()
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
    }

    /**
     * Example: {"b":1,"a":[2,1]} sorts to a, b and renders as (a=[1, 2], b=1).
     */
    private fun mapToString(map: Map<String, Any?>) =
        map.toSortedMap().entries.joinToString(
            prefix = "(", postfix = ")", separator = ", "
        ) {
            mapElementToString(it)
        }

    private fun mapElementToString(map: Map.Entry<String, Any?>): String = when (map.value) {
        is Map<*, *> -> "${map.key}=" + mapToString(map.value as Map<String, Any?>)
        is List<*> -> "${map.key}=" + listToString(map.value as List<Any?>)
        else -> map.toString()
    }

    private fun listElementToString(value: Any?): String = when (value) {
        is Map<*, *> -> mapToString(value as Map<String, Any?>)
        is List<*> -> listToString(value as List<Any?>)
        else -> value.toString()
    }

    /**
     * Sorting uses each element's default text, not its canonical rendering, so nested maps and
     * lists are ordered by that text.
     */
    private fun listToString(list: List<Any?>) =
        list.sortedBy { it.toString() }.joinToString(
            prefix = "[", postfix = "]", separator = ", "
        ) {
            listElementToString(it)
        }

    override fun equals(other: Any?) =
        when {
            this === other -> true
            // Requires the exact same class, so a string-based parameters object with matching
            // text never compares equal.
            javaClass != other?.javaClass -> false
            else -> valueAsString == (other as NrtsParametersJsonImpl).valueAsString
        }

    override fun hashCode() = valueAsString.hashCode()

    override fun toString() = "NrtsParametersJsonImpl($valueAsString)"
}
