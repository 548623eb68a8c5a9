package com.netflix.hawkins.consumer.component.iconstyle

/**
 * @property [Border] Drawn with a border.
 * @property [Borderless] Drawn without a border.
 */
public enum class BorderStyle {
  /**
   * Declaration order fixes each value's ordinal, so reordering changes ordinal and compareTo
   * results.
   */
  Border,
  Borderless,
}
