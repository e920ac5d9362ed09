/*
 * Shows feed items in a RecyclerView with one card layout, binding only NewsTitleBean rows: title,
 * an optional description and a Glide-loaded image. The owner fills the public items list directly
 * and calls notify itself, and a tap reports the position and item to the onItemClick callback
 * passed in.
 */
package com.quaronia.easywifi.module.find

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaronia.easywifi.bean.FeedItem
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.binding.ItemFindListBinding

class FindAdapter(val onItemClick: (Int, Any) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<FeedItem> = mutableListOf()

    override fun getItemCount(): Int  = items.size

    override fun getItemViewType(position: Int): Int {
        // Each item's itemType becomes the view type, but onCreateViewHolder builds the same
        // holder for every type.
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NewsTitleBean ->{
                if (holder is FindViewHolder) {
                    holder.binding.descriptionText.run {
                        // Visibility is set in both branches, so a recycled row never keeps the
                        // state of its previous item, and GONE frees the space.
                        if (item.description.isNotEmpty()) {
                            text = item.description
                            isVisible = true
                        } else {
                            isGone = true
                        }
                    }

                    holder.binding.titleText.text = item.title
                    val imgUrl = item.pictures

                    holder.binding.imageView.run {

                        // Glide is tied to the ImageView, and centerCrop fills its bounds.
                        Glide.with(this)
                            .load(imgUrl)
                            .centerCrop()
                            .into(this)
                    }


                    holder.binding.root.setOnClickListener {
                        // The position captured at bind time is passed along with the item at that
                        // index when clicked.
                        onItemClick(position, items[position])
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ItemFindListBinding.inflate(inflater, parent, false)

        return FindViewHolder(binding)
    }

    inner class FindViewHolder (val binding: ItemFindListBinding) : RecyclerView.ViewHolder(binding.root)
}
