/*
 * Turns one UserInfoBean into seven fixed profile rows (height, weight, emotion, job, area,
 * cohabitation, income) and shows each in a RecyclerView with a title, a value and an icon. The
 * row list is built once, on first access from getItemCount or onBindViewHolder, and later edits
 * to the bean are not picked up. Binding just reads the row at the given position.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrilix.meet.databinding.ItemUserInfoValueBinding
import com.garsaren.citymet.R
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.manager.CityUtil

/**
 * The info bean is read only inside the lazy list builder below.
 */
class UserInfoValueAdapter(info: UserInfoBean, val context: Context) :
    RecyclerView.Adapter<UserInfoValueAdapter.ViewHolder>() {
    // Missing values fall back to the "secrecy" label
    private val userBaseList by lazy {
        // TextUtils.isEmpty treats both null and "" as empty, so a height of "170" shows as
        // "170cm" and a missing one shows the fallback label.
        var height = if (TextUtils.isEmpty(info.heights))  context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)  else info?.heights + "cm"
        var weight = if (TextUtils.isEmpty(info.weights)) context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy) else info?.weights + "kg"
        // A null code is replaced by the fallback label, which is then looked up like any code; if
        // the lookup gives no name, the label is used again.
        var emotionstatus = info?.emotion_state ?: context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)
        emotionstatus = CommonResourceBean.getEmotionStatusLocal(emotionstatus)?.name ?:  context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)
        var job = CommonResourceBean.getJob(info?.occupation)
        // The job lookup runs twice, once for the empty check and once for the shown name.
        val jobName = if (TextUtils.isEmpty(job?.name)) context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy) else CommonResourceBean.getJob(info?.occupation)?.name
        // Area gets no fallback label and is used as returned.
        var area = CityUtil.searchCityByCodeOnlyCity(info?.area)
        var cohabitation = info?.is_cohabitation ?: context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)
        cohabitation = CommonResourceBean.getCohabitationInfoLocal(cohabitation)?.name ?: context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)
        var annualIncome = info?.annual_income ?: context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)
        annualIncome = CommonResourceBean.getSalary(annualIncome)?.name ?: context.resources?.getString(com.evtevex.utils.R.string.str_person_base_info_secrecy)

        // List order sets row order, and the !! assertions throw only if a fallback string itself
        // comes out null.
        mutableListOf(
            BaseInfoValue(height!!, R.mipmap.icon_user_height, "身高"),
            BaseInfoValue(weight!!, R.mipmap.icon_user_weight, "体重"),
            BaseInfoValue(emotionstatus!!, R.mipmap.icon_user_heart, "情感状态"),
            BaseInfoValue(jobName!!, R.mipmap.icon_user_job, "职业"),
            BaseInfoValue(area, R.mipmap.icon_user_location, "地区"),
            BaseInfoValue(cohabitation!!, R.mipmap.icon_user_cohabitation, "同居"),
            BaseInfoValue(annualIncome!!, R.mipmap.icon_user_incom, "年收入"),
        )
    }

    /**
     * One display row, where icon is a drawable resource id.
     */
    data class BaseInfoValue(val value: String, val icon: Int, val title: String)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflated without the parent, so the item root's layout params are not resolved against
         * the RecyclerView.
         */
        val binding = ItemUserInfoValueBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Valid positions are 0 through 6.
        val bean = userBaseList[position]
        holder.binding.tvTitle.text = bean.title
        holder.binding.tvValue.text = bean.value
        Glide.with(context).load(bean.icon).into(holder.binding.ivIcon)
    }


    override fun getItemCount(): Int {
        // Always 7, and the first call builds the list.
        return userBaseList.size
    }


    class ViewHolder(viewBinding: ItemUserInfoValueBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Kept so onBindViewHolder can reach the row's views.
         */
        val binding: ItemUserInfoValueBinding = viewBinding
    }
}
