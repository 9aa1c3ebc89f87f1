/*
 * Factory that returns a new null-filled array with one slot for each combined flow.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.coroutines.flow.Flow

internal class DownloadsViewModelSpecialInlinedCombine1Lambda2(
  private val flows: Array<Flow<*>>,
) : Function0<Array<List<*>?>> {
  override fun invoke() : Array<List<*>?> = arrayOfNulls(flows.size)
}
