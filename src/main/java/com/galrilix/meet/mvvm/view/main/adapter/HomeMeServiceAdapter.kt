/*
 * Shows the service entries on the me page and reports which one was tapped. The entries are fixed
 * once, when the adapter is created, from the cached user's sex and is_white values and from the
 * package name, so the list does not follow later changes to the user. Each entry carries a title,
 * an icon, a type code and a count that controls its badge.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.databinding.ItemHomeMeServiceBinding
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeMeServiceBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2

class HomeMeServiceAdapter : RecyclerView.Adapter<HomeMeServiceAdapter.ViewHolder>() {

    private val user: User? by lazy { UserManager.getUser() }

    val serviceList: List<HomeMeServiceBean> = ArrayList<HomeMeServiceBean>().apply {
        // Task center appears only for sex "1"; a null user drops every conditional entry.
        if ("1" == user?.sex) {
            // 任务中心
            add(HomeMeServiceBean("任务中心", R.drawable.ic_home_task_center, 0, 0))
        }

        // 认证中心
        add(HomeMeServiceBean("认证中心", R.drawable.ic_home_vertify_center, 1, 0))

        if ("1" == user?.is_white) {
            // 专属任务
            add(HomeMeServiceBean("专属任务", R.drawable.ic_home_only_task, 2, 0))
        }

        // 活动中心
        add(HomeMeServiceBean("活动中心", R.drawable.ic_home_active_center, 3, 0))

        // 邀请有奖
        add(HomeMeServiceBean("邀请有奖", R.drawable.ic_home_invite_friends, 4, 0))

        // 帮助中心
        add(HomeMeServiceBean("帮助中心", R.drawable.ic_home_help_center, 5, 0))

        // 在线客服
        add(HomeMeServiceBean("在线客服", R.drawable.ic_home_online_service, 6, 0))

        // Privilege setting, type 8, is added only in the MEET and NIGHTLOVE packages.
        if (AppConstants.pName() == AppConstants.MAJIA.MEET || AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE) {
            // 特权设置
            add(HomeMeServiceBean("特权设置", com.evtevex.utils.R.mipmap.icon_privilege_setting, 8, 0))
        }
    }

    /**
     * Receives the tapped bean; while it is null, taps do nothing.
     */
    var itemClickListener: ((HomeMeServiceBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemHomeMeServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = serviceList[position]
        holder.binding.tvTitle.text = bean.title
        holder.binding.ivIcon.setBackgroundResource(bean.img)

        // Reset before the branch so that a recycled holder never keeps the previous row's badge.
        holder.binding.tvNum.visibility = View.GONE
        holder.binding.tvNum.text = bean.size.toString()

        // Type 7 shows a numeric count only when it is positive, and every other type shows a dot
        // for any non-zero count. The entries built above use types 0 to 6 and 8 with count 0, so
        // they all start without a badge.
        if (bean.type == 7) {
            holder.binding.tvNum.visibility = if (bean.size > 0) View.VISIBLE else View.GONE
            holder.binding.ifvPoint.visibility = View.GONE
        } else {
            holder.binding.tvNum.visibility = View.GONE
            holder.binding.ifvPoint.visibility = if (bean.size == 0) View.GONE else View.VISIBLE
        }

        holder.itemView.setOnClickListener2 { itemClickListener?.invoke(bean) }
    }

    class ViewHolder(@NonNull viewBinding: ItemHomeMeServiceBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemHomeMeServiceBinding = viewBinding
    }
}
