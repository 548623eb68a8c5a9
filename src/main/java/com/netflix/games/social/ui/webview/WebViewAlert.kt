/*
 * Holds an alert's content as Gson fills it from JSON through the SerializedName keys, plus
 * alertAsString, which has no annotation. Gson writes backing fields by reflection, so the private
 * setters and the val fields initialised to null still receive JSON values. equals, hashCode and
 * toString all read every lateinit field.
 */
package com.netflix.games.social.ui.webview

import com.google.gson.annotations.SerializedName

class WebViewAlert {
    companion object {
        private var alertSequence = 0
    }
    @SerializedName("alertId") val alertId: Number? = null
    /**
     * A lateinit field that was never set throws UninitializedPropertyAccessException when read.
     * If the JSON lacks this key, Gson leaves it unset, and equals, hashCode and toString will
     * then throw.
     */
    @SerializedName("contentTitle") lateinit var contentTitle: String
        private set
    @SerializedName("contentDescription") lateinit var contentDescription: String
        private set
    @SerializedName("primaryButtonText") lateinit var primaryButtonText: String
        private set
    @SerializedName("primaryButtonType") lateinit var primaryButtonType: AlertType
        private set
    @SerializedName("secondaryButtonText") val secondaryButtonText: String? = null
    @SerializedName("secondaryButtonType") val secondaryButtonType: AlertType? = null
    /**
     * Without an annotation, Gson matches this field by its own name. Otherwise it must be
     * assigned before equals, hashCode or toString is called.
     */
    lateinit var alertAsString: String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewAlert) return false

        if (alertId != other.alertId) return false
        if (contentTitle != other.contentTitle) return false
        if (contentDescription != other.contentDescription) return false
        if (primaryButtonText != other.primaryButtonText) return false
        if (primaryButtonType != other.primaryButtonType) return false
        if (secondaryButtonText != other.secondaryButtonText) return false
        if (secondaryButtonType != other.secondaryButtonType) return false
        if (alertAsString != other.alertAsString) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals compares, with nullable ones contributing 0, so equal
     * alerts hash alike.
     */
    override fun hashCode(): Int {
        var result = alertId?.hashCode() ?: 0
        result = 31 * result + contentTitle.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + primaryButtonText.hashCode()
        result = 31 * result + primaryButtonType.hashCode()
        result = 31 * result + (secondaryButtonText?.hashCode() ?: 0)
        result = 31 * result + (secondaryButtonType?.hashCode() ?: 0)
        result = 31 * result + alertAsString.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebViewAlert(alertId=$alertId, contentTitle=$contentTitle, contentDescription=$contentDescription, primaryButtonText=$primaryButtonText, primaryButtonType=$primaryButtonType, secondaryButtonText=$secondaryButtonText, secondaryButtonType=$secondaryButtonType, alertAsString=$alertAsString)"
    }
}
