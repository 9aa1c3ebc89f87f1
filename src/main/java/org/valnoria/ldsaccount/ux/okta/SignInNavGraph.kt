/*
 * Builds the sign-in flow's navigation. MainSignInScreen creates a controller, applies the app
 * theme following the system dark setting, and hosts SignInNavGraph inside a Scaffold. The graph
 * starts at the username route and maps each route class to its screen. Every screen gets the same
 * controller and view model, so they share sign-in state and move between steps by navigating.
 * Only the TOTP route declares a typeMap, which supplies the custom NavTypes declared here to
 * decode its arguments.
 */
package org.valnoria.ldsaccount.ux.okta

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import kotlin.reflect.typeOf
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ui.theme.AccountTheme
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaOptionsRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaOptionsScreen
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaPushRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaPushScreen
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaTotpRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaTotpScreen
import org.valnoria.ldsaccount.ux.okta.screens.SignInPasswordRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInPasswordScreen
import org.valnoria.ldsaccount.ux.okta.screens.SignInUsernameRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInUsernameScreen
import org.valnoria.mobile.navigation.NavUriLogger

/**
 * Shared instances handed to the TOTP route's typeMap. Its keys must match the declared types of
 * the route's properties, nullability included, or building and decoding the route fails.
 */
val OktaAuthNFactorTypeNavType: NavType<OktaAuthNFactorType> = OktaAuthNFactorNavType()
val OktaAuthNFactorProviderTypeNullableNavType: NavType<OktaAuthNFactorProviderType?> = OktaAuthNFactorProviderNullableNavType()

@Composable
fun MainSignInScreen(viewModel: SignInViewModel) {
    val mainSignInNavHostController = rememberNavController()

    AccountTheme(
        darkTheme = isSystemInDarkTheme()
    ) {
        Scaffold { paddingValues ->
            SignInNavGraph(
                navController = mainSignInNavHostController,
                viewModel = viewModel
            )
        }
    }
}

@Composable
fun SignInNavGraph(
    navController: NavHostController,
    viewModel: SignInViewModel
) {
    // Every destination change is passed to NavUriLogger, registered once per controller.
    DisposableEffect(navController) {
        val navUriLogger = NavUriLogger()
        navController.addOnDestinationChangedListener(navUriLogger)
        // The listener is removed on dispose, or when a different controller replaces this one, so
        // an old controller keeps no stale listener.
        onDispose { navController.removeOnDestinationChangedListener(navUriLogger) }
    }

    NavHost(
        navController = navController,
        startDestination = SignInUsernameRoute,
    ) {
        composable<SignInUsernameRoute> { SignInUsernameScreen(navController, viewModel) }
        composable<SignInPasswordRoute> { SignInPasswordScreen(navController, viewModel) }
        composable<SignInMfaOptionsRoute> { SignInMfaOptionsScreen(navController, viewModel) }
        composable<SignInMfaPushRoute> { SignInMfaPushScreen(navController, viewModel) }
        composable<SignInMfaTotpRoute>(
            typeMap = mapOf(
                typeOf<OktaAuthNFactorType>() to OktaAuthNFactorTypeNavType,
                typeOf<OktaAuthNFactorProviderType?>() to OktaAuthNFactorProviderTypeNullableNavType,
            ),
        ) { backStackEntry ->
            val totpRoute = backStackEntry.toRoute<SignInMfaTotpRoute>()
            // toRoute rebuilds the route object from the entry's arguments using the typeMap
            // above, and only its type field is passed to the screen.
            SignInMfaTotpScreen(navController, viewModel, totpRoute.type)
        }
    }
}
