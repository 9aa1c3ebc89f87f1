/*
 * Inflates a view-binding layout, then collects two view-model flows while the activity is
 * started. Progress values update the message and the progress bar. Events either start
 * MainActivity and finish, switch to Compose content, finish, or show a dialog that cannot be
 * cancelled and reports its OK back to the view model. The view model's startup is requested only
 * on first creation.
 */
package org.valnoria.ldsmusic.ux.startup

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.InternalIntents
import org.valnoria.ldsmusic.databinding.StartupActivityBinding
import org.valnoria.ldsmusic.ux.endoflife.EndOfLifeScreen
import org.valnoria.ldsmusic.ux.main.MainActivity

/**
 * The launcher: shows the start-up progress while StartupViewModel prepares the catalog, then
 * opens MainActivity, the end-of-life screen, or the start-up error.
 */
@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    /**
     * Set by the base class's inject call, which runs before the body of onCreate.
     */
    @Inject
    lateinit var internalIntents: InternalIntents

    /**
     * The view model is created on first access, through the base class's default factory.
     */
    private val viewModel: StartupViewModel by viewModels()

    private lateinit var binding: StartupActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            // Both collectors stop when the activity drops below STARTED and start again on the
            // next start, so the views are never updated while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null values are dropped, so a null progress leaves the last shown progress
                    // in place.
                    viewModel.startupProgressFlow.filterNotNull().collect { showProgress(it) }
                }
                launch {
                    viewModel.eventFlow.filterNotNull().collect { onEvent(it) }
                }
            }
        }

        // The view model outlives a configuration change, so start-up runs once.
        if (savedInstanceState == null) {
            viewModel.startup()
        }
    }

    private fun showProgress(startupProgress: StartupViewModel.StartupProgress) {
        binding.messageTextView.text = startupProgress.userMessage
        binding.startupProgressBar.isIndeterminate = startupProgress.indeterminate
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum. With an old maximum of 100, a new maximum of 500 and progress 300, the
        // reverse order would show 100.
        binding.startupProgressBar.max = startupProgress.maxProgress
        binding.startupProgressBar.progress = startupProgress.progress
    }

    private fun onEvent(event: StartupViewModel.Event) {
        when (event) {
            StartupViewModel.Event.StartupSuccess -> {
                // A deep link's address goes on to MainActivity, whose NavHost opens its screen
                startActivity(Intent(this, MainActivity::class.java).setData(intent.data))
                // Finishing removes the start-up screen, so Back from MainActivity does not return
                // to it.
                finish()
            }
            // The layout is replaced with Compose content and the activity stays open.
            StartupViewModel.Event.EndOfLife -> setContent { EndOfLifeScreen() }
            StartupViewModel.Event.CloseApp -> finish()
            is StartupViewModel.Event.ShowStartupError -> showStartupError(event.startupError)
        }
    }

    private fun showStartupError(startupError: StartupViewModel.StartupError) {
        // The dialog cannot be cancelled, so only the OK button dismisses it, and that button
        // always notifies the view model.
        AlertDialog.Builder(this)
            .setMessage(startupError.message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onErrorMessageOKClicked(startupError) }
            .show()
    }
}
