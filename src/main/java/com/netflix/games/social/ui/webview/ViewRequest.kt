/*
 * Pairs a target view with optional JSON parameters and renders both as one JSON object string,
 * which WebBridgeHelper splices directly into openView scripts.
 */
package com.netflix.games.social.ui.webview

import org.json.JSONObject

class ViewRequest (val view: ViewName, @JvmField var params: JSONObject? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewRequest) return false

            if (view != other.view) return false
            // org.json's JSONObject does not override equals, so params are compared by identity:
            // two requests built separately with the same content are unequal.
            if (params != other.params) return false

            return true
        }

        override fun hashCode(): Int {
            var result = view.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val json = JSONObject()
            json.put("view", view.toString())
            // org.json's put with a null value removes the key, so a request without params
            // renders as {"view":"friendsList"}, while one with params renders as
            // {"view":"socialActionSheet","params":{"playerId":"p1"}}.
            json.put("params", params)
            return json.toString()
        }
    }
