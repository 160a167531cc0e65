/*
 * Shows a list of LikeMeBean rows through view binding. Each row loads head_portrait as a picture
 * and shows to_nickname and createtime. A click on a row builds a UserInfoBean from that row and
 * opens a personal page through RouterManager. The payload overload runs the full bind only when
 * no payload is given.
 */
package com.galrilix.meet.mvvm.view.main.per.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.LikeMeBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.databinding.ItemLikeMeBinding
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

/**
 * context must be an Activity, because onBindViewHolder casts it for GlideUtil and any other
 * Context throws ClassCastException.
 */
class LikeMeAdapter(
    private val context: Context,
    private val dataList: MutableList<LikeMeBean>?
) : RecyclerView.Adapter<LikeMeAdapter.ViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list leaves the holder unbound, but getItemCount already returns 0 in that case.
        val item = dataList?.get(position) ?: return
        holder.binding.let {
            GlideUtil.loadCornersIms(
                context as Activity,
                item.head_portrait, it.img, 0
            )
            it.tvName.text = item.to_nickname
            it.tvDescribe.text = item.createtime
            // The listener is replaced on every bind so that it captures the current item, and a
            // recycled holder never opens the previous row's user.
            it.item.setOnClickListener2 {
                // Only uid, nickname and head_portrait are copied, and every other field keeps the
                // value it had when constructed.
                val bean = UserInfoBean()
                bean.uid = item.to_uid
                bean.nickname = item.to_nickname
                bean.head_portrait = item.head_portrait
                RouterManager.openPersonalActivity2(bean)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payloads list means a full rebind, and when payloads are present only the first
        // element is compared.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads[0] == 1) {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLikeMeBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    inner class ViewHolder(val binding: ItemLikeMeBinding) : RecyclerView.ViewHolder(binding.root)
}
