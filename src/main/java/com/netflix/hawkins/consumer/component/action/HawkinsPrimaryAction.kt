/*
 * Bundles a label, a branded flag that defaults to false, and a click callback.
 */
package com.netflix.hawkins.consumer.component.action

data class HawkinsPrimaryAction(
  val text: String,
  var branded: Boolean = false,
  val onClick: () -> Unit,
)
