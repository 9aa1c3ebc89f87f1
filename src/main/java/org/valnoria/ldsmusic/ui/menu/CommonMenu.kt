/*
 * Handles the app-wide options menu items. Search and settings navigate through the global
 * navigation actions, while the language item rebuilds its submenu from the catalog's languages.
 * The submenu lists the current language first, checked, then the others in repository order. Each
 * entry carries an intent that starts LanguageChangeActivity with the chosen language id.
 */
package org.valnoria.ldsmusic.ui.menu

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.router.LanguageChangeActivity
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommonMenu @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {

    /**
     * Returns true for the three handled ids even when navController is null and nothing
     * navigates; any other id returns false so the caller can handle it.
     */
    fun onOptionsItemSelected(activity: AppCompatActivity, navController: NavController?, item: MenuItem, optionsMenu: Menu, languageId: Long): Boolean {
        when (item.itemId) {
            R.id.menu_item_search -> navController?.navigate(MainNavigationDirections.actionGlobalSearchFragment())
            R.id.menu_item_language -> updateLanguagesSubMenu(activity, optionsMenu, languageId)
            R.id.menu_item_settings -> navController?.navigate(MainNavigationDirections.actionGlobalSettingsFragment())
            else -> {
                Timber.i("Unknown common menu item id: %d, ignoring", item.itemId)
                return false
            }
        }
        return true
    }

    private fun updateLanguagesSubMenu(baseActivity: Activity, optionsMenu: Menu?, currentLanguageId: Long) {
        // Blocks the caller until the suspend repository query returns, so the submenu is filled
        // within this call.
        runBlocking {
            // If the menu has no language item or it has no submenu, nothing is built.
            val subMenu = optionsMenu?.findItem(R.id.menu_item_language)?.subMenu ?: return@runBlocking
            // Clearing first keeps repeated selections from adding duplicate entries.
            subMenu.clear()

            val languageItems = createLanguageMenuItems(currentLanguageId)

            // The list index becomes the item order, which keeps the current language at the top.
            languageItems.forEachIndexed { index, languageItem ->
                val subItem = subMenu.add(Menu.NONE, languageItem.itemId, index, languageItem.title)
                subItem.intent = createLanguageChangeCatalogRootIntent(baseActivity, languageItem.itemId.toLong())

                // Only the current language is made checkable, so only it shows a check mark.
                if (currentLanguageId == subItem.itemId.toLong()) {
                    subItem.isCheckable = true
                    subItem.isChecked = true
                } else {
                    subItem.isCheckable = false
                }
            }
        }
    }

    /**
     * For languages with ids 3, 1, 2 and a current id of 2, the result is 2, 3, 1. An unknown
     * current id just gives repository order. Ids are narrowed to Int because menu item ids are
     * Ints.
     */
    @VisibleForTesting
    internal suspend fun createLanguageMenuItems(currentLanguageId: Long): List<LanguageItem> {
        val allLanguages = catalogRepository.getAllLanguages()
        val allLanguagesMap = allLanguages.associateBy { it.id }
        val languages = mutableListOf<LanguageItem>()
        val languageIdsAdded = mutableSetOf<Long>()

        // Add the current language first
        allLanguagesMap[currentLanguageId]?.let {
            languages.add(LanguageItem(it.id.toInt(), it.name))
            languageIdsAdded.add(it.id)
        }

        // Add the remaining languages
        allLanguages.forEach { language ->
            if (languageIdsAdded.contains(language.id).not()) {
                languages.add(LanguageItem(language.id.toInt(), language.name))
            }
        }

        return languages
    }

    private fun createLanguageChangeCatalogRootIntent(activity: Activity, languageId: Long): Intent {
        return Intent(activity, LanguageChangeActivity::class.java).apply {
            putExtra("languageId", languageId)
            // Together these flags clear the existing task, so the app starts over from
            // LanguageChangeActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    @VisibleForTesting
    internal inner class LanguageItem(
        val itemId: Int,
        val title: String,
    )
}
