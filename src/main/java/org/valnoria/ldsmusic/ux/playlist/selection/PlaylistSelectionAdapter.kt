/*
 * Shows playlists as a list of titles and hands a tap on a row to the view model as that
 * playlist's id. ListAdapter diffs each submitted list against the previous one with
 * DIFF_CALLBACK, matching rows by id and rebinding a row only when its title changes.
 */
package org.valnoria.ldsmusic.ux.playlist.selection

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemListBinding
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class PlaylistSelectionAdapter(
    private val viewModel: PlaylistSelectionViewModel
) : ListAdapter<Playlist, PlaylistSelectionAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent).apply {
            // The click callback receives a position, and getItem looks the item up at click time,
            // so a recycled holder reports the playlist it currently shows rather than the one it
            // was created for.
            setOnClickListener {
                viewModel.onPlaylistSelected(getItem(it).id)
            }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val playlist = getItem(position)
        holder.binding.text1.text = playlist.title
    }

    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemListBinding = ItemListBinding.inflate(parent.inflater(), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Playlist> =
            object : DiffUtil.ItemCallback<Playlist>() {
                override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist) =
                    oldItem.id == newItem.id

                // Only the title is compared, so changes to other Playlist fields do not redraw a
                // row that has the same id.
                override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist) =
                    oldItem.title == newItem.title
            }
    }
}
