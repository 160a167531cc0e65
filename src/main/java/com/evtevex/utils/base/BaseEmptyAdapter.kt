/*
 * RecyclerView adapter for a placeholder list that always holds exactly one row. The row shows the
 * img drawable as its background and the alert string as its text, and both default to the
 * empty-view resources.
 */
package com.evtevex.utils.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.util.ScreenUtils
import com.evtevex.utils.R
import com.evtevex.utils.databinding.ItemBaseEmptyBinding

/**
 * 暂无数据Adapter
 *
 */
class BaseEmptyAdapter(
    val img: Int = R.mipmap.icon_empty_view,
    val alert: Int = R.string.empty_content
) :
    RecyclerView.Adapter<BaseEmptyAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both values are resource ids, so the text is resolved through the row's own context.
        holder.binding.tvEmptyView.setBackgroundResource(img)
        holder.binding.tvEmptyView.text = holder.binding.root.context.getString(alert)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // After inflation the row width is forced to the full screen width, overriding whatever
        // width the layout declared.
        return ViewHolder(
            ItemBaseEmptyBinding.inflate(
                LayoutInflater.from(
                parent.context
            )
            , parent, false))

            .apply { binding.root.layoutParams.width = ScreenUtils.getScreenWidth(parent.context) }
    }

    override fun getItemCount(): Int {
        return 1
    }

    class ViewHolder(viewBinding: ItemBaseEmptyBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        var binding = viewBinding
    }
}
