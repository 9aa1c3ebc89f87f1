/*
 * Restart callback that calls SignInHandleNavigation again with the captured view model and nav
 * controller, using whichever composer the runtime supplies.
 */
package org.valnoria.ldsaccount.ui.compose.shared

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

private class SignInHandleNavigationLambda(
  private val signInViewModel: SignInViewModelNavigation,
  private val navController: NavController,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    // Restarts with the flags captured at the original call site
    SignInHandleNavigation(
      signInViewModel,
      navController,
      `$composer`,
      updateChangedFlags(73),
    )
  }
}
