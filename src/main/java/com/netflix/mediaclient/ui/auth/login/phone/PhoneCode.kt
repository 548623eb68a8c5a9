package com.netflix.mediaclient.ui.auth.login.phone

/** A country of the sign-in phone picker: its id (ISO code), its name and its dialling code. */
data class PhoneCode(val id: String, val name: String, val code: String) {
    /** The dialling code as the picker's label shows it, with one leading "+". */
    fun getFormattedCountryCode(): String = if (code.startsWith("+")) code else "+$code"
}

/** A row of the country picker; currentLocation marks the country the device is in. */
data class PhoneCodeListWrapper(val phoneCode: PhoneCode, val currentLocation: Boolean)
