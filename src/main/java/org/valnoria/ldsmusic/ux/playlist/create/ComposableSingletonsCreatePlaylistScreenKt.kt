/*
 * Builds four ComposableLambdaImpl wrappers once, when the object is first accessed, and hands
 * them out through static getters, so every call to a getter returns the same instance.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.runtime.internal.ComposableLambdaImpl

public object `ComposableSingletons$CreatePlaylistScreenKt` {
  /**
   * Each key equals the number in its field name, with a leading underscore marking a negative
   * value: this field holds -1518865961.
   */
  private val `_lambda$_1518865961`: Function2<*, *, *> =
      ComposableLambdaImpl(-1518865961, CreatePlaylistAppBarTitleLambda, false)

  /**
   * The only three-parameter wrapper, because its content also takes a RowScope.
   */
  private val `lambda$1740645988`: Function3<*, *, *, *> =
      ComposableLambdaImpl(1740645988, CreatePlaylistSaveActionLambda, false)

  private val `lambda$706176783`: Function2<*, *, *> =
      ComposableLambdaImpl(706176783, CreatePlaylistPromptTitleLambda, false)

  private val `_lambda$_542323386`: Function2<*, *, *> =
      ComposableLambdaImpl(-542323386, CreatePlaylistPromptDescriptionLambda, false)

  @JvmStatic
  public fun `getLambda$_1518865961$app_release`(): Function2<*, *, *> = `_lambda$_1518865961`

  @JvmStatic
  public fun `getLambda$_542323386$app_release`(): Function2<*, *, *> = `_lambda$_542323386`

  @JvmStatic
  public fun `getLambda$1740645988$app_release`(): Function3<*, *, *, *> = `lambda$1740645988`

  @JvmStatic
  public fun `getLambda$706176783$app_release`(): Function2<*, *, *> = `lambda$706176783`
}
