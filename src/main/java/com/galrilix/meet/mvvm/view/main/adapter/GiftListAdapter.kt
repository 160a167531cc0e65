/*
 * Shows gift entries in a RecyclerView, one row per entry, each inflated from
 * item_gift_received_new. onCreateViewHolder builds a GiftViewHolder that caches the row's name,
 * count and image views. onBindViewHolder fills those views from the entry at the bound position.
 * The adapter keeps the caller's ArrayList itself rather than a copy, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsaren.citymet.R
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.image.ImageLoaderUtils
import java.util.ArrayList

class GiftListAdapter(
    private val context: Context,
    private val list: ArrayList<GiftCategoryEntity.GiftEntity>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvCount: TextView = itemView.findViewById(R.id.tv_count)
        var icon: ImageView = itemView.findViewById(R.id.iv)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > 0) {

            val giftEntity = list[position]
            // Every holder here comes from onCreateViewHolder, which returns a GiftViewHolder for
            // any viewType.
            if (holder is GiftViewHolder) {
                ImageLoaderUtils.setNormalImage2(
                    context,
                    giftEntity.icon,
                    holder.icon,
                    0,
                    0,
                    R.drawable.default_avatar,
                    false
                )
                holder.tvName.text = giftEntity.title
                // The count gets an x prefix, so num 3 shows as x3.
                holder.tvCount.text = "x${giftEntity.num}"
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_gift_received_new, parent, false)
        val giftViewHolder = GiftViewHolder(inflate)
        return giftViewHolder
    }
}
