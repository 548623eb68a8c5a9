package com.netflix.hawkins.consumer.component.iconstyle

import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * Defines the image to show: either an icon or a pictogram.
 */
public sealed class IconImage {
  /**
   * An icon image.
   *
   * @property [image] The [HawkinsIcon] to show.
   */
  public data class Icon(val image: HawkinsIcon) : IconImage()

  /**
   * A pictogram image.
   *
   * @property [drawable] The resource ID of the pictogram.
   */
  public data class Pictogram(val drawable: Int) : IconImage()
}
