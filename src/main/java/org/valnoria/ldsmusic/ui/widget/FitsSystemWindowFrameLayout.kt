package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Frame layout that fits system windows to avoid overlapping with nav bar.
 */
open class FitsSystemWindowFrameLayout : FrameLayout {

  /**
   * The padding recorded on the first setup. Insets are always added to this base, never to the
   * current padding, so repeated inset passes never pile up.
   */
  private var originalPadding: Rect? = null

  constructor(context: Context) : super(context) {
    setup()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setup()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    setup()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Redo the setup if the device can move the nav bar
    if (navBarCanMove()) {
      setup()
    }
  }

  override fun fitSystemWindows(insets: Rect): Boolean {
    updatePadding(insets)
    // Returning false leaves the insets unconsumed, so they keep dispatching to other views.
    return false
  }

  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    // Routes the newer inset callback through fitSystemWindows so both paths share one padding
    // rule.
    fitSystemWindows(Rect(
      insets.systemWindowInsetLeft,
      insets.systemWindowInsetTop,
      insets.systemWindowInsetRight,
      insets.systemWindowInsetBottom
    ))
    return insets
  }

  private fun setup() {
    fitsSystemWindows = true

    // Only the first call records the padding. A later setup after rotation keeps the original
    // base.
    if (originalPadding == null) {
      originalPadding = Rect(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
      )
    }
  }

  private fun updatePadding(insets: Rect) {
    // The left inset is ignored and the left padding stays at its original value. For example, a
    // bottom padding of 8 with a bottom inset of 48 gives 56.
    val paddingRight = originalPadding!!.right + insets.right
    val paddingBottom = originalPadding!!.bottom + insets.bottom
    val paddingTop = originalPadding!!.top + insets.top
    setPadding(originalPadding!!.left, paddingTop, paddingRight, paddingBottom)
  }

  /**
   * Checks if the bottom nav bar can move due to the dimensions of the smallest side of the
   * window. If the bottom nav bar can move, on rotation, anything else anchored to it might need
   * to be adjusted which can be done in the [onConfigurationChanged]
   * method.
   */
  private fun navBarCanMove(): Boolean {
    val resources = resources
    return resources.configuration.smallestScreenWidthDp <= MAX_SIZE_WITH_MOVING_NAV_BAR
  }

  companion object {

    /**
     * A smallest width of 600dp or less counts as a screen where the nav bar can move.
     */
    private const val MAX_SIZE_WITH_MOVING_NAV_BAR = 600
  }
}
