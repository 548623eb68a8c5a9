/*
 * Chooses whether Divider fills the width or the height of its slot.
 */
package com.netflix.hawkins.consumer.component.d

public enum class Orientation {
  Vertical,
  Horizontal,
}
