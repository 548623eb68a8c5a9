package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerAgeGate
import java.util.Calendar

/**
 * Judges a birth year against the gate's age bounds; the age is the current year minus the birth
 * year.
 */
class BirthYearValidator(
    private val ageGate: PlayerAgeGate,
    private val currentYear: () -> Int = { Calendar.getInstance().get(Calendar.YEAR) },
) {
    sealed interface Result {
        sealed interface Invalid : Result {
            object FutureYear : Invalid
            object TooYoung : Invalid
            object TooOld : Invalid
        }

        object Valid : Result
    }

    fun validate(birthYear: Int): Result {
        val year = currentYear()
        val age = year - birthYear
        return when {
            birthYear > year -> Result.Invalid.FutureYear
            age < ageGate.minimumAllowedAgeYears -> Result.Invalid.TooYoung
            age > ageGate.maximumAllowedAgeYears -> Result.Invalid.TooOld
            else -> Result.Valid
        }
    }
}
