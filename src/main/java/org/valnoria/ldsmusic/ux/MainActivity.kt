/*
 * Hosts the app's navigation graph and wires the toolbar and bottom navigation bar to its
 * NavController. While the activity is resumed, a global layout listener estimates how much of the
 * window the soft keyboard covers. It hides the bottom bar while the keyboard is open and shows it
 * again when the keyboard closes.
 */
package org.valnoria.ldsmusic.ux

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.MainActivityBinding

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set in onCreate, so reading binding before then throws.
     */
    private var _binding: MainActivityBinding? = null
    private val binding: MainActivityBinding
        get() = _binding!!

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment).navController
    }

    /**
     * Holds the last detected keyboard state, so show and hide run only when it changes, not on
     * every layout pass.
     */
    private var keyboardVisible: Boolean = false

    // Kept as a single listener instance so the same object is added and removed
    private val layoutKeyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        binding.collectionLayout.getWindowVisibleDisplayFrame(r)

        val screenHeight = binding.collectionLayout.rootView.height
        // This is the height below the visible frame, and more than 15% of the root counts as a
        // keyboard. Example: a root of 2000 px with a frame bottom of 1200 gives 800 > 300, so
        // visible; a bottom of 1900 gives 100, so hidden.
        val keypadHeight = screenHeight - r.bottom
        val visible = keypadHeight > screenHeight * 0.15
        if (keyboardVisible != visible) {
            if (visible) {
                onKeyboardShown()
            } else {
                onKeyboardHidden()
            }
        }
        keyboardVisible = visible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appbar.mainToolbar)
        // Clears the subtitle on each destination change so one screen's subtitle does not carry
        // over to the next.
        navController.addOnDestinationChangedListener { _, _, _ ->
            supportActionBar?.subtitle = ""
        }
        // These four destinations are top level, so the toolbar shows no Up arrow on them. No
        // drawer is attached, and the fallback reports that Up was not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.collectionsFragment, R.id.topicsFragment, R.id.sourcesFragment, R.id.playlistsFragment)
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.mainBottomNavBar.setupWithNavController(navController)
    }

    override fun navController() = navController

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // The same instance is removed in onPause, so the listener runs only while the activity is
        // resumed.
        binding.collectionLayout.viewTreeObserver
            .addOnGlobalLayoutListener(layoutKeyboardVisibilityListener)
    }

    override fun onPause() {
        super.onPause()
        binding.collectionLayout.viewTreeObserver
            .removeOnGlobalLayoutListener(layoutKeyboardVisibilityListener)
    }

    private fun onKeyboardShown() {
        binding.mainBottomNavBar.isGone = true
    }

    private fun onKeyboardHidden() {
        binding.mainBottomNavBar.isVisible = true
    }

    fun showBottomNavigation() {
        binding.mainBottomNavBar.isVisible = true
    }

    fun hideBottomNavigation() {
        binding.mainBottomNavBar.isGone = true
    }

    fun setToolbarVisible(visible: Boolean) {
        binding.appbar.mainToolbar.isVisible = visible
    }
}
