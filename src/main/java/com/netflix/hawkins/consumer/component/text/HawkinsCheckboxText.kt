package com.netflix.hawkins.consumer.component.text

/**
 * Holds information about text for a Checkbox.
 *
 * @param label Label of the checkbox.
 * @param description Optional description of the checkbox.
 * @param errorMessage Optional error message.
 */
data class HawkinsCheckboxText(
  val label: String,
  val description: HawkinsText? = null,
  val errorMessage: String? = null,
)
