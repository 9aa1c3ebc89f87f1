/*
 * Feeds a ViewPager2 with one SongFragment per entry of itemIds, and gives each page its id and
 * the adapter's current view type as arguments. The ids also serve as stable item ids, so
 * FragmentStateAdapter can match saved fragments to pages after the list is replaced.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.ldsmusic.ux.songs.song.SongFragment
import org.valnoria.ldsmusic.ux.songs.song.SongFragmentArgs

class SongPagerAdapter(
    parentFragment: Fragment,
    private var viewType: ViewType
) : FragmentStateAdapter(parentFragment) {

    var itemIds: List<Long> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = itemIds.size

    /**
     * Returns the page's own id rather than its position, and containsItem must give the same
     * answer for the same list.
     */
    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment {
        return SongFragment().apply {
            arguments = SongFragmentArgs(
                itemId = itemIds[position],
                viewType = viewType
            ).toBundle()
        }
    }

    fun changeViewType(viewType: ViewType) {
        this.viewType = viewType
        notifyDataSetChanged()
    }

    fun getPageItemId(position: Int): Long = itemIds[position]
}
