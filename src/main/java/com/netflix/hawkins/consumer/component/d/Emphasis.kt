/*
 * Picks which divider border color token Divider uses, high or low.
 */
package com.netflix.hawkins.consumer.component.d

public enum class Emphasis {
  High,
  Low,
}
