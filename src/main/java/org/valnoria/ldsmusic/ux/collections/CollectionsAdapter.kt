/*
 * Shows collections as grid cards in a RecyclerView, with list updates diffed by collection id. A
 * card is rebound only when its title or image renditions change. Each card shows an image loaded
 * through ImageUtil and the collection title. A click is forwarded to the view model with that
 * collection's id.
 */
package org.valnoria.ldsmusic.ux.collections

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.ldsmusic.databinding.ItemCollectionGridBinding
import org.valnoria.ldsmusic.model.db.catalog.collection.Collection
import org.valnoria.ldsmusic.util.ImageUtil
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener

class CollectionsAdapter constructor(
    private val imageUtil: ImageUtil,
    private val viewModel: CollectionsViewModel
) : ListAdapter<Collection, CollectionsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The listener is attached once per holder and looks up the item at the clicked position, so a
     * recycled holder reports whichever collection it currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
            .also { holder ->
                holder.setOnClickListener { position ->
                    viewModel.onCollectionClick(getItem(position).id)
                }
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val imageRenditions = item.imageRenditions
        imageUtil.loadImageForCardFromRenditions(holder.binding.cardImageView, ImageRenditions(imageRenditions), 4f)
        holder.binding.cardTextView.text = item.title
    }

    /**
     * The default binding inflates the grid item without attaching it to the parent, because
     * RecyclerView attaches item views itself.
     */
    class ViewHolder(parent: ViewGroup, val binding: ItemCollectionGridBinding = ItemCollectionGridBinding.inflate(parent.inflater(), parent, false)) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Collection>() {
            override fun areItemsTheSame(oldItem: Collection, newItem: Collection): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Collection, newItem: Collection): Boolean {
                // The title and imageRenditions are compared, since both are shown in the row.
                return oldItem.title == newItem.title && oldItem.imageRenditions == newItem.imageRenditions
            }
        }
    }
}
