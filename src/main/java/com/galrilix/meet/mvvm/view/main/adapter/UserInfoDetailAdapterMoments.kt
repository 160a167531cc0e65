/*
 * Binds a UserInfoBeanM row to a layout holding a single UserInfoDetailBottomView and hands that
 * view the wrapped user u.u. No other fields of the row are read.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.galrilix.meet.mvvm.view.main.user_detail.info.UserInfoDetailBottomView
import com.garsaren.citymet.R
import com.evtevex.utils.bean.UserInfoBeanM

class UserInfoDetailAdapterMoments(private val toMoment: Boolean = false) : ItemViewBinder<UserInfoBeanM, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
            inflater.inflate(R.layout.view_user_info_detail_2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, u: UserInfoBeanM) {
        val view = holder.getView<UserInfoDetailBottomView>(R.id.v_uidb)
        // The detail info is updated first and the moment info second, both from the same u.u.
        view.updateDetailInfo(u.u)
        view.updateMomentInfo(u.u)
    }
}
