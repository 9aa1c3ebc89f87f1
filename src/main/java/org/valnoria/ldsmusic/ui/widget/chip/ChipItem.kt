package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One entry of a filter chip's list: an option, the category ("All ...") that stands for no option
 * picked, or a divider between groups of options.
 */
sealed class ChipItem {

    /**
     * True for the options themselves, not for the category or a divider.
     */
    val isOption: Boolean
        get() = this is Selectable && this !is Category

    @Composable
    abstract fun ShowListItem(onClick: () -> Unit)

    @Composable
    abstract fun ShowDropdownMenuItem(onClick: () -> Unit)

    /**
     * An option with its label, the thing it stands for and whether it is picked.
     */
    open class Selectable(
        val text: String,
        val item: Any? = null,
        val checked: Boolean = false,
    ) : ChipItem() {

        open fun copy(checked: Boolean = this.checked): Selectable = Selectable(text, item, checked)

        @Composable
        override fun ShowListItem(onClick: () -> Unit) {
            ListItem(
                headlineContent = { Text(text) },
                leadingContent = { Checkbox(checked = checked, onCheckedChange = { onClick() }) },
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
            )
        }

        @Composable
        override fun ShowDropdownMenuItem(onClick: () -> Unit) {
            DropdownMenuItem(
                text = { Text(text) },
                onClick = onClick,
                trailingIcon = if (checked) {
                    { Icon(Icons.Filled.Check, contentDescription = null) }
                } else null,
            )
        }

        override fun equals(other: Any?): Boolean =
            other is Selectable && other.javaClass == javaClass && other.text == text && other.item == item && other.checked == checked

        override fun hashCode(): Int = ((text.hashCode() * 31) + (item?.hashCode() ?: 0)) * 31 + checked.hashCode()

        override fun toString(): String = "${javaClass.simpleName}(text=$text, item=$item, checked=$checked)"
    }

    /**
     * The category chip: category names the filter, text is the "All ..." entry that is checked
     * while no option is.
     */
    class Category(
        val category: String,
        text: String,
        item: Any? = null,
        checked: Boolean = false,
    ) : Selectable(text, item, checked) {

        override fun copy(checked: Boolean): Category = Category(category, text, item, checked)

        override fun equals(other: Any?): Boolean = super.equals(other) && (other as Category).category == category

        override fun hashCode(): Int = super.hashCode() * 31 + category.hashCode()
    }

    data object Divider : ChipItem() {
        @Composable
        override fun ShowListItem(onClick: () -> Unit) {
            HorizontalDivider()
        }

        @Composable
        override fun ShowDropdownMenuItem(onClick: () -> Unit) {
            HorizontalDivider()
        }
    }
}

/**
 * True when the list holds at least one option besides its category and dividers.
 */
fun List<ChipItem>.hasOptions(): Boolean = any { it.isOption }
