/*
 * Builds JavaScript call strings for the page's window.webBridge object and wraps each in a
 * BridgeMessage with a command name and, for openView calls, the ViewRequest used to build it.
 * Each method formats the script, logs it at debug level and returns the message; nothing here
 * runs the script or keeps state between calls. String arguments go through JSONObject.quote, so
 * quotes and backslashes in them are escaped into a JS string literal. JSONObject arguments are
 * embedded through their toString, which yields an object literal.
 */
package com.netflix.games.social.ui.webview

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import org.json.JSONObject

internal object WebBridgeHelper: LogTag("nf_WebBridgeHelper") {

    /**
     * Equality covers all three fields, so openViewParams inherits ViewRequest's identity
     * comparison of params.
     */
    class BridgeMessage(val script: String, val command: String, val openViewParams: ViewRequest? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BridgeMessage) return false

            if (script != other.script) return false
            if (command != other.command) return false
            if (openViewParams != other.openViewParams) return false

            return true
        }

        override fun hashCode(): Int {
            var result = script.hashCode()
            result = 31 * result + command.hashCode()
            result = 31 * result + (openViewParams?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BridgeMessage(script=$script, command=$command, openViewParams=$openViewParams)"
        }
    }

    fun onAlertClose(alertType: AlertType, alertId: Number?): BridgeMessage {
        // The alert type name is quoted, but alertId is interpolated raw. For example, id 7 ends
        // the call with ", 7)", and a null id becomes the JS literal null.
        val formattedScript = "window.webBridge.social.onAlertClose(${org.json.JSONObject.quote(alertType.name)}, $alertId)"
        Log.d(logTag, "getOnAlertCloseScript: $formattedScript")
        return BridgeMessage(formattedScript, "onAlertClose")
    }

    fun onGameplaySessionIdChange(sessionId: String?): BridgeMessage {
        // A null session id is sent as a quoted empty string rather than as JS null.
        val id = sessionId ?: ""
        val formattedScript = "window.webBridge.social.onGameplaySessionIdChange(${org.json.JSONObject.quote(id)})"
        Log.d(logTag, "getGameplaySessionIdChangeScript: $formattedScript")
        return BridgeMessage(formattedScript, "onGameplaySessionIdChange")
    }

    fun openFriendsList(): BridgeMessage {
        val params = ViewRequest(ViewName.FRIENDS_LIST)
        // ViewRequest.toString supplies the argument, giving
        // window.webBridge.social.openView({"view":"friendsList"}).
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenFriendsListScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun openBlockedPlayers(): BridgeMessage {
        val params = ViewRequest(ViewName.BLOCKED_LIST)
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenBlockedPlayersScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun openSocialActionSheet(playerId: String): BridgeMessage {
        val json = org.json.JSONObject()
        // The player id is placed inside the JSON object, so JSONObject handles its escaping
        // rather than JSONObject.quote.
        json.put("playerId", playerId)
        val params = ViewRequest(ViewName.ACTION_SHEET, json)
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenSocialActionSheetScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun openBlockPlayerActionSheet(playerId: String): BridgeMessage {
        val json = org.json.JSONObject()
        json.put("playerId", playerId)
        val params = ViewRequest(ViewName.BLOCK_PLAYER_SHEET, json)
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenBlockPlayerActionSheetScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun openReportPlayerActionSheet(playerId: String): BridgeMessage {
        val json = org.json.JSONObject()
        json.put("playerId", playerId)
        val params = ViewRequest(ViewName.REPORT_PLAYER_SHEET, json)
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenReportPlayerActionSheetScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun openPrivacySettings(): BridgeMessage {
        val params = ViewRequest(ViewName.PRIVACY_SETTINGS)
        val formattedScript = "window.webBridge.social.openView($params)"
        Log.d(logTag, "getOpenPrivacySettingsScript: $formattedScript")
        return BridgeMessage(formattedScript, "openView", params)
    }

    fun onNRTSEvent(event: JSONObject): BridgeMessage {
        // The event is embedded as raw JSON text, so the script receives an object rather than a
        // string.
        val formattedScript = "window.webBridge.social.onNRTSEvent($event)"
        Log.d(logTag, "getOnNRTSEventScript: $formattedScript")
        return BridgeMessage(formattedScript, "onNRTSEvent")

    }

    fun goBack(): BridgeMessage {
        val formattedScript: String = "window.webBridge.social.goBack()"
        Log.d(logTag, "getGoBackScript: $formattedScript")
        return BridgeMessage(formattedScript, "goBack")
    }

    fun initWebBridge(data: JSONObject): BridgeMessage {
        // Unlike the other calls, this one targets window.webBridge directly, not its social
        // member, and is tagged with the command "init".
        val formattedScript = "window.webBridge.init($data)"
        Log.d(logTag, "getInitWebBridgeScript: $formattedScript")
        return BridgeMessage(formattedScript, "init")
    }

}
