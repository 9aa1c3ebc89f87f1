/*
 * Navigation requests made on ViewModelNavigationImpl leave a NavigationAction in
 * navigationActionFlow. performPending runs that action on a real NavHostController whose graph
 * holds Home and Detail, and hands it resetNavigate so it can clear itself. The tests check the
 * back stack, the savedStateHandle and the flow afterwards.
 */
package org.valnoria.mobile.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner

@Serializable
internal object Home : NavigationRoute

@Serializable
internal data class Detail(val id: String) : NavigationRoute

@RunWith(ProgramTestRunner::class)
class ViewModelNavigationTest {
    /**
     * setup() moves the activity through create, start and resume, so the controller has a live
     * lifecycle owner.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The lifecycle owner, the ViewModelStore and a ComposeNavigator must be set before the graph,
     * because composable destinations need that navigator.
     */
    private val navController = NavHostController(activity).apply {
        setLifecycleOwner(activity)
        setViewModelStore(activity.viewModelStore)
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = Home) {
            composable<Home> {}
            composable<Detail> {}
        }
    }
    private val navigation = ViewModelNavigationImpl()

    private fun performPending() {
        // The !! fails the test if no action is pending.
        navigation.navigationActionFlow.value!!.navigate(activity, navController, navigation::resetNavigate)
    }

    @Test
    fun navigateWithPopReplacesTheCurrentScreenAndClearsTheAction() {
        navigation.navigate(Detail("1"))
        performPending()
        // The back stack goes from Home, Detail("1") to Home, Detail("2"), as the checks below
        // show.
        navigation.navigate(Detail("2"), popBackStack = true)
        performPending()

        assertTrue(navController.currentDestination!!.hasRoute(Detail::class))
        assertEquals(Detail("2"), navController.currentBackStackEntry!!.toRoute<Detail>())
        assertTrue(navController.previousBackStackEntry!!.destination.hasRoute(Home::class))
        assertNull(navigation.navigationActionFlow.value)
    }

    @Test
    fun popWithResultHandsTheValueToTheScreenBelow() {
        navigation.navigate(Detail("1"))
        performPending()
        // Given only a value, the result is expected on Home under the key returnResultPlaylistId.
        navigation.popBackStackWithResult(listOf(PopResultKeyValue(value = "playlist-7")))
        performPending()

        val home = navController.currentBackStackEntry!!
        assertTrue(home.destination.hasRoute(Home::class))
        assertEquals("playlist-7", home.savedStateHandle.get<String>("returnResultPlaylistId"))
    }

    @Test
    fun resetKeepsAnActionRequestedMeanwhile() {
        navigation.navigate(Detail("1"))
        val first = navigation.navigationActionFlow.value!!
        navigation.navigate(Detail("2"))
        // Resetting with the stale first action must leave the newer Detail("2") action in place.
        navigation.resetNavigate(first)

        assertEquals(NavigationAction.Navigate(Detail("2")), navigation.navigationActionFlow.value)
    }

    @Test
    fun backFromTheStartScreenFinishesTheActivity() {
        navigation.navigate(Detail("1"))
        performPending()
        // The first call pops Detail. The second finds only Home and finishes the activity.
        navController.popBackStackOrFinishActivity(activity)
        assertFalse(activity.isFinishing)

        navController.popBackStackOrFinishActivity(activity)
        assertTrue(activity.isFinishing)
    }
}
