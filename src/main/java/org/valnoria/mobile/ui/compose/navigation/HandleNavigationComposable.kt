/*
 * Redraws a view model's HandleNavigation call with a stored navigation controller and changed
 * flags. It ignores the incoming changed value.
 */
package org.valnoria.mobile.ui.compose.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import kotlin.Function2
import org.valnoria.ldsmusic.ux.BaseViewModel

internal class HandleNavigationComposable(
    val viewModel: BaseViewModel,
    val navController: NavController,
    val flags: Int,
    val classId: Int,
) : Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                // Forcing the lowest bit with flags or 1 before updateChangedFlags; both classId
                // branches make this identical call, so classId does not change the result.
                viewModel.HandleNavigation(navController, composer, updateChangedFlags(flags or 1))
            }

            else -> {
                viewModel.HandleNavigation(navController, composer, updateChangedFlags(flags or 1))
            }
        }
    }
}
