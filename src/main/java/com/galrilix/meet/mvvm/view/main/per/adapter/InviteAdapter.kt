/*
 * Shows a list of 积分 records in a RecyclerView using two row layouts. getItemViewType picks the
 * title layout for records whose typeconnect is 1 and the content layout for all others.
 * onCreateViewHolder inflates the layout that matches that type, and onBindViewHolder fills the
 * holder it gets back. Both row kinds show content, second and a signed, coloured 积分 amount, and
 * title rows also show createtime.
 */
package com.galrilix.meet.mvvm.view.main.per.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.R
import com.evtevex.utils.bean.InviteIntegralBean

/**
 * The adapter keeps the list reference it is given and only reads it, so the owner must notify the
 * adapter after changing that list.
 */
class InviteAdapter(
    private val context: Context,
    private val dataList: List<InviteIntegralBean.DataBean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //标题类型
    private val titleViewType = -1
    //内容类型
    private val contentViewType = 1

    /**
     * A null list gives zero rows, so RecyclerView never reaches the null or empty guards in
     * getItemViewType and onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        if (dataList.isNullOrEmpty()) {
            return contentViewType
        }
        // For example, a record with typeconnect 1 returns -1 and gets item_invite_title, while
        // typeconnect 0 or 2 returns 1 and gets item_invite_content.
        return if (dataList[position].typeconnect == 1) {
            titleViewType
        } else {
            contentViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        val bean = dataList[position]
        if (holder is TitleViewHolder) {
            // Only the title layout has tvTitle, so createtime appears only on rows whose
            // typeconnect is 1.
            holder.tvTitle.text = bean.createtime
            holder.tvContent.text = bean.content
            holder.tvTime.text = bean.second
            // add_sub of exactly 1 gives a plus sign and any other value, including 0, gives a
            // minus sign; integral 20 with add_sub 1 shows "+20积分".
            holder.tvDescribe.text = if (bean.add_sub == 1) {
                "+${bean.integral}积分"
            } else {
                "-${bean.integral}积分"
            }
            // The colour is set on every bind because holders are recycled, and a row would
            // otherwise keep the previous record's colour.
            holder.tvDescribe.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (bean.add_sub == 1) R.color.c_ffc544 else R.color.c_1c182e
                )
            )
        } else if (holder is ContentViewHolder) {
            holder.tvContent.text = bean.content
            holder.tvTime.text = bean.second
            holder.tvDescribe.text = if (bean.add_sub == 1) {
                "+${bean.integral}积分"
            } else {
                "-${bean.integral}积分"
            }
            holder.tvDescribe.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (bean.add_sub == 1) R.color.c_ffc544 else R.color.c_1c182e
                )
            )
        }
    }

    /**
     * Any viewType other than -1 falls through to the content layout, so the two type constants
     * must stay distinct.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == titleViewType) {
            val view =
                LayoutInflater.from(context).inflate(com.garsaren.citymet.R.layout.item_invite_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(com.garsaren.citymet.R.layout.item_invite_content, parent, false)
            ContentViewHolder(view)
        }
    }

    /**
     * 标题
     */
    inner class TitleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvTitle: TextView = rootView.findViewById(com.garsaren.citymet.R.id.tv_title)
        val tvContent: TextView = rootView.findViewById(com.garsaren.citymet.R.id.tv_content)
        /**
         * tv_time is resolved through the utils module's R while the other ids use citymet's R,
         * and the inflated layout must contain each id or the non-null property fails when the
         * holder is created.
         */
        val tvTime: TextView = rootView.findViewById(com.evtevex.utils.R.id.tv_time)
        val tvDescribe: TextView = rootView.findViewById(com.garsaren.citymet.R.id.tv_describe)
    }

    /**
     * 内容
     */
    inner class ContentViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvContent: TextView = rootView.findViewById(com.garsaren.citymet.R.id.tv_content)
        val tvTime: TextView = rootView.findViewById(com.evtevex.utils.R.id.tv_time)
        val tvDescribe: TextView = rootView.findViewById(com.garsaren.citymet.R.id.tv_describe)
    }
}
