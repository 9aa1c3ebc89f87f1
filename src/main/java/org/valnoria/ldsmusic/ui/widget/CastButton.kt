/*
 * A media route button set up for Cast: every one of its three constructors calls init, which
 * hands the button and its context to CastButtonFactory.
 */
package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton
import javax.inject.Inject
import com.google.android.gms.cast.framework.CastButtonFactory
import org.valnoria.media.cast.CastManager

class CastButton : MediaRouteButton {
  @Inject
  lateinit var castManager: CastManager

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr,
  ) {
    init(context)
  }

  /**
   * Runs after the superclass constructor has finished, so the button is fully built before the
   * factory configures it.
   */
  private fun init(context: Context) {
    CastButtonFactory.setUpMediaRouteButton(context, this)
  }
}
