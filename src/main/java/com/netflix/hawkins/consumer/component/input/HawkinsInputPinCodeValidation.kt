package com.netflix.hawkins.consumer.component.input

/**
 * Validation state of PIN code input field.
 *
 * @param message message of this state; empty for [Valid].
 */
sealed class HawkinsInputPinCodeValidation(val message: String) {
    object Valid : HawkinsInputPinCodeValidation(message = "")
    class Invalid(message: String) : HawkinsInputPinCodeValidation(message)
    class Warning(message: String) : HawkinsInputPinCodeValidation(message)
    class Info(message: String) : HawkinsInputPinCodeValidation(message)

    /**
     * This returns only the subclass name, such as "Invalid", and leaves out the message.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }
}
