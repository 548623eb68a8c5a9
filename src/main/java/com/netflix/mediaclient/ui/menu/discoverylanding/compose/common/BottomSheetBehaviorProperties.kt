/*
 * Immutable bottom sheet behaviour settings; by default the sheet is expanded, draggable and
 * hideable, fits its contents and skips the collapsed state.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

data class BottomSheetBehaviorProperties(
  val state: State = State.Expanded,
  val isDraggable: Boolean = true,
  val expandedOffset: Int = 0,
  val halfExpandedRatio: Float = 0.5f,
  val isHideable: Boolean = true,
  val peekHeight: PeekHeight = PeekHeight.Auto,
  val isFitToContents: Boolean = true,
  val skipCollapsed: Boolean = true,
  val isGestureInsetBottomIgnored: Boolean = false,
) {
  @JvmInline
  value class Size(val value: Int)

  /**
   * Wrapping the raw int means a peek height cannot be passed by mistake where another int is
   * expected.
   */
  @JvmInline
  value class PeekHeight(val value: Int) {
    companion object {
      val Auto: PeekHeight = PeekHeight(-1)
    }
  }

  enum class State {
    Expanded,
    HalfExpanded,
    Collapsed,
  }
}
